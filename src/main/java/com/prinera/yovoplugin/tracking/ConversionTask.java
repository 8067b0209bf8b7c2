/*
 * Sends an install-conversion report in the background for a broadcast that was kept alive with
 * goAsync. doInBackground logs the intent's action and URI. It then posts the query string in
 * params[0] to the callback/eventInstall path under DevInfo's _URL_QURATOR through YHttpBase. Any
 * error text the HTTP layer reports is stored in m_errorMessage. onPostExecute logs that text, a
 * null result, or a non-empty JsonParser.IsOK message.
 */
package com.prinera.yovoplugin.tracking;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.YovoSDK;
import com.prinera.yovoplugin.common.IErrorHttp;
import com.prinera.yovoplugin.core.YHttpBase;
import com.prinera.yovoplugin.core.qurator.JsonParser;

public class ConversionTask extends AsyncTask<String, String, String>
{
	private String m_errorMessage = "";

	private IErrorHttp mi_errorHttp = null;
	private BroadcastReceiver.PendingResult m_pendingResult = null;
	private Intent m_intent = null;
	
	public ConversionTask(BroadcastReceiver.PendingResult pendingResult, Intent intent)
	{
		m_pendingResult = pendingResult;
		m_intent = intent;
		
		// Captures HTTP error text for onPostExecute; it stays empty when no error is reported.
		mi_errorHttp = new IErrorHttp()
		{
			@Override
			public void SetError(String error)
			{
				m_errorMessage = error;
			}
		};
	}

	@Override
	protected String doInBackground(String... params)
	{
		String data = "Action: " + m_intent.getAction() + "\n";
        data = data + "URI: " + m_intent.toUri(Intent.URI_INTENT_SCHEME) + "\n";
        Log.e("ConversionTask", data);

		return (new YHttpBase()).CreateConnect(DevInfo.getInstance()._URL_QURATOR + "callback/eventInstall", params[0], mi_errorHttp);
	}

	@Override
	protected void onPostExecute(String result)
	{
		super.onPostExecute(result);

		if(result == null)
		{
			YovoSDK.Log(true, "ConversionTask_1282201745", "_error 85858");
		}
		else
		{
			if(!m_errorMessage.isEmpty())
			{
				YovoSDK.Log(true, "ConversionTask_8288554141", m_errorMessage);
			}
			
			String errMsg = JsonParser.IsOK(result);
            if(!errMsg.isEmpty())
           	{
           		YovoSDK.Log(true, "ConversionTask_82415421", errMsg);
           	}
		}
		
		// Runs on every path, releasing the held broadcast so the system can complete it.
		m_pendingResult.finish();
	}
}
