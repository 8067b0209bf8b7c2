/*
 * Counts down the close delay of an interstitial ad. A background loop wakes once per second and
 * publishes progress. Each progress call runs on the UI thread, decrements the count, shows it in
 * the text view and tells the view when the count reaches zero.
 */
package com.prinera.yovoplugin.yovoImplementations.interstitial;

import android.os.AsyncTask;
import android.widget.TextView;

public class YInterstitialTimer extends AsyncTask<Void, Void, Void> {

    private YInterstitialView m_yInterstitialView = null;
    private TextView m_textTimer = null;
    private int m_timeToClose=0;
    private boolean m_isRun=false;

    private YInterstitialTimer() {}

    public YInterstitialTimer(YInterstitialView yAdView, TextView textTimer, int timeToClose) {
        super();
        m_yInterstitialView = yAdView;
        m_textTimer = textTimer;
        m_timeToClose = timeToClose;
    }

    @Override
    protected void onPostExecute(Void result) {

    }

    @Override
    protected void onProgressUpdate(Void... values) {
        // Example: starting at 3, three ticks show 2, 1 and then 0. At 0 the loop flag is cleared
        // and TimerEnd runs.
        m_timeToClose--;
        m_textTimer.setText(String.valueOf(m_timeToClose));
        if (m_timeToClose < 1){
            m_isRun=false;
            m_yInterstitialView.TimerEnd();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        m_isRun = true;
        // also stop once the task has been cancelled, otherwise the loop never ends
        while (m_isRun && !isCancelled()){
            try {
                Thread.sleep(1000);
            }
            catch (InterruptedException e) {
            }
            publishProgress();
        }
        return null;
    }
}
