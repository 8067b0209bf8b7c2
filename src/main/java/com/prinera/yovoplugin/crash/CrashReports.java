/*
 * Background task that posts a prepared parameter string to the crash report address, with the
 * account id and token added as query parameters. Its HTTP error callback and result listener have
 * empty bodies, so the response only reaches onPostExecute.
 */
package com.prinera.yovoplugin.crash;

import android.os.AsyncTask;

import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.common.EWwwCommand;
import com.prinera.yovoplugin.common.IErrorHttp;
import com.prinera.yovoplugin.common.IQuratorResult;
import com.prinera.yovoplugin.core.YHttpBase;

public class CrashReports extends AsyncTask<Void, Void, String> {
    private IErrorHttp mi_errorHttp = null;
    private IQuratorResult mi_quratorResult = null;

    private String m_postParams = ""; // parameters

    public CrashReports(final String postParams){
        m_postParams = postParams;
        mi_quratorResult = new IQuratorResult() {
            @Override
            public void OnIQuratorResult(EWwwCommand eWwwCommand, String value) { }

            @Override
            public void OnIQuratorResultError(EWwwCommand eWwwCommand, String value) { }
        };
        mi_errorHttp = new IErrorHttp() {
            @Override
            public void SetError(String value) { }
        };
    }

    @Override
    protected String doInBackground(Void... voids) {
        // Runs on a worker thread. The URL, id and token are read from DevInfo when the task
        // executes, not when it is constructed.
        return new YHttpBase().CreateConnect(DevInfo.getInstance()._URL_CRASH_REPORT+"?id="+DevInfo.getInstance().m_prineRaAccountId+"&token="+DevInfo.getInstance().m_prineRaToken, m_postParams, mi_errorHttp);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
    }
}
