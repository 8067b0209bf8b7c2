/*
 * Sends one request body to the Qurator API on a background thread and delivers the outcome to an
 * IQuratorResult on the main thread, as AsyncTask does. The URL joins the API base, the command's
 * path and the account id and token as query parameters.
 */
package com.prinera.yovoplugin.core.qurator;

import android.os.AsyncTask;

import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.common.EWwwCommand;
import com.prinera.yovoplugin.common.IErrorHttp;
import com.prinera.yovoplugin.common.IQuratorResult;
import com.prinera.yovoplugin.core.YHttpBase;

public class QuratorHttp extends AsyncTask<String, Void,  String> {

    private String m_errorMessage = "";
    private IErrorHttp mi_errorHttp = null;

    protected EWwwCommand me_wwwCommand = null;
    protected IQuratorResult mi_quratorResult = null;

    protected QuratorHttp(EWwwCommand p_wwwCommand, IQuratorResult p_quratorResult) {
        me_wwwCommand = p_wwwCommand;
        mi_quratorResult = p_quratorResult;
        // YHttpBase reports transport errors through this callback, and they are kept for
        // onPostExecute.
        mi_errorHttp = new IErrorHttp() {
            @Override
            public void SetError(String p_errStr) {
                m_errorMessage = p_errStr;
            }
        };
    }

    @Override
    protected String doInBackground(String... params) {
        // params[0] is the body built by QuratorSend; any further params are not used.
        return (new YHttpBase()).CreateConnect(
                DevInfo.getInstance()._URL_QURATOR_API +
                        EWwwCommand.GetString(me_wwwCommand) +
                        "?id=" + DevInfo.getInstance().m_prineRaAccountId +
                        "&token=" + DevInfo.getInstance().m_prineRaToken,
                params[0],
                mi_errorHttp);
    }

    @Override
    protected void onPostExecute(String p_strReceive) {
        super.onPostExecute(p_strReceive);

        // A null body is always reported as an error, with a fixed code when no message was
        // recorded.
        if (p_strReceive == null) {
            if (!m_errorMessage.isEmpty()) {
                mi_quratorResult.OnIQuratorResultError(me_wwwCommand, m_errorMessage);
            }
            else {
                mi_quratorResult.OnIQuratorResultError(me_wwwCommand, "8966995914");
            }
            return;
        }

        // A recorded error is reported even when a body arrived. The body is then still checked,
        // so one request can produce both an error callback and a result callback.
        if (!m_errorMessage.isEmpty()){
            mi_quratorResult.OnIQuratorResultError(me_wwwCommand, m_errorMessage);
        }

        // Body-level success is decided by the reply's own error field.
        String errMsg = JsonParser.IsOK(p_strReceive);

        if(errMsg.isEmpty()) {
            mi_quratorResult.OnIQuratorResult(me_wwwCommand, p_strReceive);

        } else {
            mi_quratorResult.OnIQuratorResultError(me_wwwCommand, errMsg);
        }
    }
}
