/*
 * Receives the install referrer broadcast and forwards its referrer to the install callback.
 * onReceive reads the referrer extra into m_referrer. Separately, it opens an
 * InstallReferrerClient whose asynchronous listener only logs the referrer details and then closes
 * the connection. If the extra was present, the broadcast is held with goAsync and a
 * ConversionTask posts the string built by GetParams; that task finishes the held result. The
 * details read through the referrer client are not part of what is sent.
 */
package com.prinera.yovoplugin.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.YovoSDK;
import com.prinera.yovoplugin.common.EKeys;

import java.net.URLEncoder;

public class ConversionTrack extends BroadcastReceiver
{
	private CountDownTimer mc_countDownTimer = null;
	private String m_referrer = "";
	private InstallReferrerClient m_referrerClient = null;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		try
		{
			// getStringExtra gives null when the extra is absent, and a null referrer skips
			// sending entirely.
			m_referrer = intent.getStringExtra("referrer");
			YovoSDK.Log(true, getClass().getName() + "_93663652", "m_referrer = " + m_referrer);
			
			m_referrerClient = InstallReferrerClient.newBuilder(context).build();

			m_referrerClient.startConnection(new InstallReferrerStateListener(){

				@Override
				public void onInstallReferrerSetupFinished(int responseCode)
				{
					switch(responseCode)
					{
						case InstallReferrerClient.InstallReferrerResponse.OK:
							try
							{
								ReferrerDetails response = m_referrerClient.getInstallReferrer();
								
						        YovoSDK.Log(true, getClass().getName() + "_171717", "getInstallReferrer: " + response.getInstallReferrer());
						        YovoSDK.Log(true, getClass().getName() + "_171717", "getReferrerClickTimestampSeconds: " + response.getReferrerClickTimestampSeconds());
						        YovoSDK.Log(true, getClass().getName() + "_171717", "getInstallBeginTimestampSeconds: " + response.getInstallBeginTimestampSeconds());
							} catch (RemoteException e)
							{
								YovoSDK.Log(true, getClass().getName() + "_285715652", "onInstallReferrerSetupFinished:InstallReferrerClient.InstallReferrerResponse.OK:RemoteException = " + e.getMessage());
							}
							break;
					}
					// Runs for every response code, so the connection is closed whether or not
					// details were read.
					m_referrerClient.endConnection();
				}

				@Override
				public void onInstallReferrerServiceDisconnected()
				{
				}
			});
		}
		catch (Exception e)
		{
			YovoSDK.Log(true, getClass().getName() + "_77263366121", e.getMessage());
		}
		
		if(m_referrer != null)
		{
		    // goAsync keeps the broadcast open after onReceive returns, and
		    // ConversionTask.onPostExecute calls finish on it. The thread-pool executor runs the
		    // task in parallel with other AsyncTasks instead of queuing it on the serial default
		    // executor.
		    final PendingResult pendingResult = goAsync();
		    new ConversionTask(pendingResult, intent).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, GetParams(m_referrer));
		}
	}
	
	/**
	 * Builds a form-style query string of bundle, SDK version, OS, account id, GAID and referrer,
	 * joined by &. Only the referrer is URL-encoded: utm_source=a&b becomes utm_source%3Da%26b, so
	 * it cannot split into extra pairs. If reading GAID or encoding fails, fixed text takes its
	 * place and the exception is logged, so a string is always returned.
	 */
	private String GetParams(String referrer)
	{
		String params = "";
		params = EKeys.GetString(EKeys._BUNDLE) + "=" + DevInfo.getInstance().m_packageName;
		params = params + "&" + EKeys.GetString(EKeys._SDK_VERSION_CODE) + "=" + DevInfo.getInstance()._SDK_VERSION_FULL;
		params = params + "&" + EKeys.GetString(EKeys._OPERATING_SYSTEM) + "=" + DevInfo.getInstance()._OPERATING_SYSTEM;
		params = params + "&IdAccountYovo=" + DevInfo.getInstance().m_prineRaAccountId;
		try
		{
			params = params + "&" + EKeys.GetString(EKeys._GAID) + "=" + DevInfo.getInstance()._GAID;
		}
		catch (Exception e)
		{
			params = params + "&" + EKeys.GetString(EKeys._GAID) + "=GAID ConversionTrack catch";
			YovoSDK.Log(true, getClass().getName() + "_30663665236", e.toString());
		}
		
		try
		{
			params = params + "&Referrer=" + URLEncoder.encode(referrer, "UTF-8");
		}
		catch (Exception e)
		{
			params = params + "&Referrer=Referrer ConversionTrack catch";
			YovoSDK.Log(true, getClass().getName() + "_8254155255236", e.toString());
		}

		Log.e("YOVO_BR", "URL: " + params);

		return params;
	}
}
