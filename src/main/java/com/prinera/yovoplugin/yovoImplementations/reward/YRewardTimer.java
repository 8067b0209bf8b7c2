package com.prinera.yovoplugin.yovoImplementations.reward;

import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.VideoView;

import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.YovoSDK;

public class YRewardTimer extends AsyncTask<Void, Void, Void> {
    private VideoView m_video = null;
    private float m_progressMax = 0;
    private ImageView m_progressBar = null;
    private boolean m_isRun = false;

    private YRewardTimer() {
    }

    public YRewardTimer(VideoView _video, ImageView _progressBar) {

        m_video = _video;
        // Duration is read once, so the progress scale stays fixed for this timer.
        m_progressMax = _video.getDuration();
        m_progressBar = _progressBar;

    }

    // Requests a progress update about every 21 ms while not paused, until playback reaches its end
    protected Void doInBackground(Void... params) {


        m_isRun = true;

        while (m_isRun) {

            if (!YRewardView.m_isPause) {

                try {
                    Thread.sleep(21);
                } catch (InterruptedException e) {
                    YovoSDK.Log(true, this.getClass().getName() + "_762989827309", e.getMessage());
                }
                publishProgress();
            }
        }
        return null;
    }

    protected void onProgressUpdate(Void... progress) {

        float time = m_video.getCurrentPosition();

        // Maps playback position to the bar's offset: at 15000 of 30000 ms on a 1080-px display, x
        // is 540.
        m_progressBar.setX(((time / m_progressMax) * DevInfo.getInstance().mc_displayInfo._DISPLAY_WIDTH));
        // The loop stops only here, once the position reaches the stored duration. The bar is
        // then pinned to the full width.
        if(time>=m_progressMax){
            m_progressBar.setX(DevInfo.getInstance().mc_displayInfo._DISPLAY_WIDTH);
            m_isRun = false;
        }

    }

    protected void onPostExecute(Void result) {

    }
}
