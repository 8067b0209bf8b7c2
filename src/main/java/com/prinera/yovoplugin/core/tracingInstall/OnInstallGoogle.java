/*
 * Obtains the app's install referrer and hands a UTM-style query string to OnDone. Get hops onto
 * the UI thread and then onto backgroundExecutor, reads the activity's launch intent, and, if the
 * intent has an action, connects an InstallReferrerClient whose setup callback reads, normalises
 * and commits the referrer. InstallCommit reports the string and then closes the client.
 * OnInstallError falls back to UTM pairs taken from the intent's "referrer" extra. m_intent and
 * m_referrerClient are shared between the background task and the listener callbacks.
 */
package com.prinera.yovoplugin.core.tracingInstall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.prinera.yovoplugin.core.DevInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class OnInstallGoogle extends AOnInstall{
    private InstallReferrerClient m_referrerClient = null;
    private Intent m_intent = null;

    @Override
    public void Get() {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    backgroundExecutor.execute(() -> {

                        try{
                            // Read on the background task; if this fails, a fixed string is
                            // reported and no referrer connection is tried.
                            m_intent = DevInfo._get()._activity().getIntent();
                        }catch (Exception e){
                            OnDone("utm_source=999&utm_medium=777"); // Unknow error
                            return;
                        }

                        try {

                            // An intent without an action skips the referrer client entirely and
                            // reports the fixed string below.
                            if(m_intent != null && m_intent.getAction() != null) {
                                m_referrerClient = InstallReferrerClient.newBuilder(DevInfo._get()._activity().getApplicationContext()).build();
                                // The connection is asynchronous, so the result arrives later in
                                // onInstallReferrerSetupFinished rather than on this task.
                                m_referrerClient.startConnection(new InstallReferrerStateListener() {
                                    @Override
                                    public void onInstallReferrerSetupFinished(int responseCode) {
                                        // Only OK is handled; any other response code leaves the
                                        // switch with nothing reported.
                                        switch (responseCode) {
                                            case InstallReferrerClient.InstallReferrerResponse.OK:
                                                String utmInstall = "";
                                                try {
                                                    utmInstall = m_referrerClient.getInstallReferrer().getInstallReferrer();
                                                    // Decoding runs only when an encoded '=' (%3D) or
                                                    // '&' (%26) is present, so a plain string is not
                                                    // decoded again. For example,
                                                    // "utm_source%3Dx%26utm_medium%3Dy" becomes
                                                    // "utm_source=x&utm_medium=y".
                                                    if (utmInstall.contains("%3D") || utmInstall.contains("%26")) {
                                                        utmInstall = URLDecoder.decode(utmInstall, "UTF-8");
                                                    }

                                                    // A referrer with no utm_ key has its '&' separators
                                                    // replaced by '$', so "a=1&b=2" becomes "a=1$b=2".
                                                    if (!utmInstall.contains("utm_")) {
                                                        utmInstall = utmInstall.replace("&", "$");
                                                    }

                                                    // The plain organic store referrer is rewritten so
                                                    // that its source reads Empty.
                                                    if (utmInstall.contains("utm_source=google-play&utm_medium=organic")) {
                                                        utmInstall = "utm_source=Empty&utm_medium=organic";
                                                    }

                                                } catch (RemoteException e) {
                                                    // A failure while reading or decoding the referrer
                                                    // falls back to the intent's referrer extra through
                                                    // OnInstallError.
                                                    OnInstallError(m_intent, 401);
                                                } catch (UnsupportedEncodingException e) {
                                                    OnInstallError(m_intent, 402);
                                                }
                                                InstallCommit(utmInstall);
                                                break;
                                        }

                                    }

                                    @Override
                                    public void onInstallReferrerServiceDisconnected() {

                                    }
                                });
                            }
                            else{
                                OnDone("utm_source=999&utm_medium=888"); // Empty intent
                                return;
                            }
                        }
                        catch (Exception ex){
                            // Any other exception while building or connecting the client also
                            // takes the intent-extra fallback.
                            OnInstallError(m_intent, 408);
                        }
                    });
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Reports first and only then ends the connection. Any exception from endConnection, including
     * one thrown for a client that was never built, is swallowed so it cannot undo the report.
     */
    private void InstallCommit(String utmInstall){
        OnDone(utmInstall);
        try {
            m_referrerClient.endConnection();
        }
        catch (Exception e){
        }
    }

    /**
     * Has no body; in this class the referrer arrives only through Get.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

    }

    /**
     * If the intent's extra yields no UTM pairs, nothing is committed and OnDone is not called on
     * this path.
     */
    private void OnInstallError(Intent intent, int _errorCode){
        String UTMParams = GetUTMParams(intent);
        if(UTMParams.isEmpty()){
            return;
        }
        InstallCommit(UTMParams);
    }

    private String GetUTMParams(Intent intent){
        // Missing extras and a missing "referrer" key both give an empty string, which
        // OnInstallError treats as nothing to commit.
        Bundle bundle = intent.getExtras();
        if(bundle == null){
            return "";
        }
        String referrer = bundle.getString("referrer");

        if(referrer == null){
            return "";
        }

        String utmInstall = "";
        try {
            // If decoding fails, utmInstall stays empty and the method returns an empty string.
            utmInstall = URLDecoder.decode(referrer, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        String utmParams = "";
        String[] params = utmInstall.split("&");
        if(params.length > 0){
            for (String param : params) {
                // A pair is kept only if it splits into exactly a key and a value and the key is
                // one of the five listed utm_ keys, so "utm_term=a=b" and a bare "utm_source" are
                // dropped. For example, "utm_source=x&ref=y&utm_medium=z" builds
                // "utm_source=x&utm_medium=z&" before trimming.
                String[] keyValue = param.split("=");
                if (keyValue.length == 2) {
                    switch (keyValue[0]) {
                        case "utm_source":
                            utmParams += "utm_source=" + keyValue[1] + "&";
                            break;
                        case "utm_medium":
                            utmParams += "utm_medium=" + keyValue[1] + "&";
                            break;
                        case "utm_campaign":
                            utmParams += "utm_campaign=" + keyValue[1] + "&";
                            break;
                        case "utm_content":
                            utmParams += "utm_content=" + keyValue[1] + "&";
                            break;
                        case "utm_term":
                            utmParams += "utm_term=" + keyValue[1] + "&";
                            break;
                    }
                }
            }
        }
        // Drops the single trailing '&' left by the loop; an empty result is returned unchanged.
        if(utmParams.length() > 0){
            if(utmParams.substring(utmParams.length()-1).equals("&")){
                utmParams = utmParams.substring(0, utmParams.length()-1);
            }
        }

        return utmParams;
    }
}
