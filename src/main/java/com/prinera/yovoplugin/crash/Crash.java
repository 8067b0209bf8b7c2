/*
 * Builds a form-style parameter string from app and device fields plus the caller's crash text,
 * then hands it to a background task that posts it. A single shared instance from getInstance
 * holds the string. Each Send rebuilds it from scratch before starting a new task, and a failure
 * to start is logged, not thrown.
 */
package com.prinera.yovoplugin.crash;

import android.os.AsyncTask;

import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.YovoSDK;
import com.prinera.yovoplugin.common.EKeys;
import com.prinera.yovoplugin.common.IQuratorResult;

public class Crash {
    private static Crash mc_this;
    private IQuratorResult mi_quratorResult = null;
    private String m_postParams = ""; // parameters
    private Crash() { }

    /**
     * Creates the instance lazily on the first call and returns that same one afterwards.
     */
    public static Crash getInstance() {
        if(mc_this==null)
            mc_this = new Crash();
        return mc_this;
    }

    public void Send(String crashDetails, String report) {
        // Plain assignment resets the string so an earlier call leaves nothing behind; each
        // following line appends "&key=value".
        m_postParams = EKeys.GetString(EKeys._BUNDLE)+"="+DevInfo.getInstance().m_packageName;
        m_postParams += "&" + EKeys.GetString(EKeys._SDK_VERSION_CODE)+"="+DevInfo.getInstance()._SDK_VERSION_FULL;
        m_postParams += "&" + EKeys.GetString(EKeys._OPERATING_SYSTEM)+"="+DevInfo.getInstance()._OPERATING_SYSTEM;
        m_postParams += "&" + EKeys.GetString(EKeys._OPERATING_SYSTEM_VERSION)+"="+DevInfo.getInstance()._OPERATING_SYSTEM_VERSION;
        m_postParams += "&" + EKeys.GetString(EKeys._MAKE)+"="+DevInfo.getInstance()._MAKE;
        m_postParams += "&" + EKeys.GetString(EKeys._MODEL)+"="+DevInfo.getInstance()._MODEL;
        m_postParams += "&" + EKeys.GetString(EKeys._CRASH_REPORT)+"="+report;
        m_postParams += "&" + EKeys.GetString(EKeys._GAID)+"="+DevInfo.getInstance()._GAID;
        m_postParams += "&" + EKeys.GetString(EKeys._CRASH_DETAILS)+"="+crashDetails;
        try {
            // The shared thread pool lets several reports run in parallel instead of queuing one
            // after another.
            new CrashReports(m_postParams).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }catch (Exception e){
            YovoSDK.Log(false, getClass().getName()+"_5124584033623", e.getMessage());
        }
    }
}
