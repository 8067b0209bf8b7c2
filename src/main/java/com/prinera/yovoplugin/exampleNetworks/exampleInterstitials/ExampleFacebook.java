/*
 * Wraps an interstitial from the Facebook ads library behind ExampleInterstitial, mapping its
 * listener events to IExampleAdUnit callbacks. The constructor runs Create, which builds the ad
 * with its unit id and installs the listener on the UI thread. Load and Show post later work to
 * that same thread. Load state lives in the inherited me_isAdUnitlLoadStatus, which the listener
 * writes and which Load both reads and writes.
 */
package com.prinera.yovoplugin.exampleNetworks.exampleInterstitials;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.common.EAdUnitLoadFailed;
import com.prinera.yovoplugin.common.EAdUnitLoadStatus;
import com.prinera.yovoplugin.common.IExampleAdUnit;

public class ExampleFacebook extends ExampleInterstitial{
    /**
     * Set by the Create task; Load and Show use it without a null check, so they depend on that
     * task having run first.
     */
    private InterstitialAd m_interstitial = null;

    public ExampleFacebook( IExampleAdUnit _callback, final String _adUnitId ){
        super (_callback);
        Create(_adUnitId);
    }

    @Override
    public void Create(final String _adUnitId) {
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_interstitial = new InterstitialAd(DevInfo.getInstance().m_activity, _adUnitId);
                m_interstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        me_isAdUnitlLoadStatus = EAdUnitLoadStatus._FAILED;
                        // ConvertionFB first turns the library's own error code into the code that
                        // GetName and GetString take.
                        int code = EAdUnitLoadFailed.ConvertionFB( adError.getErrorCode() );
                        m_callback.OnIExampleAdUnitFailedToLoad(EAdUnitLoadFailed.GetName(code), EAdUnitLoadFailed.GetString(code) );
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                        me_isAdUnitlLoadStatus = EAdUnitLoadStatus._READY;
                        m_callback.OnIExampleAdUnitLoaded();
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                        // Clicks come from a dedicated library event here, not from leaving the
                        // application.
                        m_callback.OnIExampleAdUnitClicked();
                    }
                    // The display and impression events report nothing, because Show sends the
                    // showing callback itself just before calling show().
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Dismissal sends closed and then destroy, and leaves the load status
                        // unchanged.
                        m_callback.OnIExampleAdUnitClosed();
                        m_callback.OnIExampleAdUnitDestroy();
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
            }
        });
    }

    @Override
    public void Load(int _ruleId) {
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The in-flight check uses the stored _LOADING status, so a second Load made
                // before the listener reports a result starts no new request; _ruleId is not used.
                if( !m_interstitial.isAdLoaded() && me_isAdUnitlLoadStatus != EAdUnitLoadStatus._LOADING )
                {
                    me_isAdUnitlLoadStatus = EAdUnitLoadStatus._LOADING;
                    m_interstitial.loadAd();
                }
            }
        });
    }

    @Override
    public void Show(int _timeToClose) {
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a loaded ad that is not invalidated is shown.
                if( m_interstitial.isAdLoaded() && !m_interstitial.isAdInvalidated() )
                {
                    // The showing callback fires before show() is called, not from a listener
                    // event.
                    m_callback.OnIExampleAdUnitShowing();
                    m_interstitial.show();
                }
            }
        });
    }
}
