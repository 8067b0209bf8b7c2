/*
 * Full-screen activity that shows the active interstitial ad, which it reads from static fields on
 * YInterstitial, and keeps the ad from closing until a countdown ends. When an orientation is set
 * up, the activity places the screenshot, icon, title and description. If
 * YInterstitial.m_timeToClose is positive, it hides the close control and starts a
 * YInterstitialTimer. TimerEnd then swaps the timer text for the close control and sets the shared
 * value to -1, which unlocks back presses. Clicking the screenshot opens the click URL and quits.
 * Quit stops the timer and fires the closed and destroy callbacks before finishing.
 */
package com.prinera.yovoplugin.yovoImplementations.interstitial;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinera.yovoplugin.YovoSDK;
import com.prinera.yovoplugin.common.EDisplayOrientation;
import com.prinera.yovoplugin.common.EPivol;
import com.prinera.yovoplugin.yovoImplementations.YovoActivity;

public class YInterstitialView extends YovoActivity {

    /**
     * The running countdown task; it is null when none is active or after StopTimer.
     */
    private YInterstitialTimer mc_yInterstitialTimer = null;
    private TextView m_textTimer = null;


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus){
            if (m_isFirst){
                m_isFirst = false;

                // In portrait the navigation bar stays visible, because the HIDE_NAVIGATION and
                // FULLSCREEN flags are left out. In any other orientation the bars are hidden in
                // immersive mode.
                m_isShowVirtualKeybord = mc_displayInfo._DISPLAY_ORIENTATION == EDisplayOrientation._PORTRAIT;
                if (!m_isShowVirtualKeybord) {
                   getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                           | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                           | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                           | View.SYSTEM_UI_FLAG_FULLSCREEN
                           | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                           | View.SYSTEM_UI_FLAG_IMMERSIVE
                           | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
                else{
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }

                if (mc_displayInfo._DISPLAY_ORIENTATION == EDisplayOrientation._LANDSCAPE){
                    //получить длину виртуальной клавиатуры
                    mc_displayInfo.SetVirtualKeybordLength(this);
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(m_frameLayout);
    }

    @Override
    public void onBackPressed(){
        // Back is ignored while the countdown runs. TimerEnd sets the value to -1, and a start
        // value of 0 or less never blocks back.
        if (YInterstitial.m_timeToClose < 1){
            Quit();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // m_isFirst stays true until the first window focus. So the showing callback fires on the
        // opening resume, but not on resumes after the window has had focus.
        if (m_isFirst){
            YInterstitial.m_callbackActive.OnIExampleAdUnitShowing();
        }
    }

    @Override
    protected void SetOrientationPortrait() {

        ImageView imageScreen = null;
        try {
            // Scales the screenshot height by the factor that fits its width to the display,
            // expressed as a fraction of display height. Example: a 720x1280 screenshot on a
            // 1080x1920 display gives (1080/720)*1280/1920 = 1.0.
            float ratioH = ((float)mc_displayInfo._DISPLAY_WIDTH/YInterstitial.m_adUnitDataActive.m_screenWidth)*YInterstitial.m_adUnitDataActive.m_screenHeight/mc_displayInfo._DISPLAY_HEIGHT;
        imageScreen=CreateImageView(m_frameLayoutLocal, -1, YInterstitial.m_adUnitDataActive.m_screenWidth,YInterstitial.m_adUnitDataActive.m_screenHeight,ratioH, 0.5f,0, EPivol._CENTER,EPivol._TOP);
        imageScreen.setImageBitmap(YInterstitial.m_adUnitDataActive.m_bitmapScreen);

            OnClickView(imageScreen);
        }
        catch (Exception ex){
            YovoSDK.Log(true,this.getClass().getName() + "_8541297876",ex.getMessage());
        }

        super.SetOrientationPortrait();
        m_icon.m_image.setImageBitmap(YInterstitial.m_adUnitDataActive.m_bitmapIcon);
        m_textTitle.setText(YInterstitial.m_adUnitDataActive.m_title);
        m_textDesc.setText(YInterstitial.m_adUnitDataActive.m_description);

        AddTextTimeToClose(0.05f,0.018f,-0.01f);
    }


    @Override
    protected void SetOrientationLandscape() {

        ImageView imageScreen = null;

        try {
            // Landscape uses a fixed height fraction of 0.721 instead of a ratio derived from the
            // screenshot size.
            imageScreen=CreateImageView(m_frameLayoutLocal, -1, YInterstitial.m_adUnitDataActive.m_screenWidth,YInterstitial.m_adUnitDataActive.m_screenHeight,0.721f, 0.5f,0, EPivol._CENTER,EPivol._TOP);
            imageScreen.setImageBitmap(YInterstitial.m_adUnitDataActive.m_bitmapScreen);

            OnClickView(imageScreen);
        }
        catch (Exception ex){
            YovoSDK.Log(true,this.getClass().getName() + "_854128851201",ex.getMessage());
        }

        super.SetOrientationLandscape();
        m_icon.m_image.setImageBitmap(YInterstitial.m_adUnitDataActive.m_bitmapIcon);
        m_textTitle.setText(YInterstitial.m_adUnitDataActive.m_title);
        m_textDesc.setText(YInterstitial.m_adUnitDataActive.m_description);

        AddTextTimeToClose(0.08f,0.018f,-0.01f);
    }


    private void AddTextTimeToClose(float textSize, float posX, float posY){
        // Only a positive delay adds the countdown text and hides the close control.
        if (YInterstitial.m_timeToClose>0){
            m_close.setVisibility(View.GONE);

            m_textTimer = CreateTextView(m_frameLayoutLocal, textSize, Gravity.LEFT, posX, posY);
            m_textTimer.setTextColor(Color.parseColor("#EDEDED"));
            m_textTimer.setText(String.valueOf(YInterstitial.m_timeToClose));

            // The task gets its own copy of the count, so the shared static changes only in
            // TimerEnd.
            mc_yInterstitialTimer = new YInterstitialTimer(this, m_textTimer, YInterstitial.m_timeToClose);

            // THREAD_POOL_EXECUTOR lets this task run in parallel instead of queuing behind other
            // AsyncTasks on the default serial executor.
            mc_yInterstitialTimer.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Called from the timer's progress callback on the UI thread once the count drops below 1.
     * Setting the value to -1 marks the delay as spent, so back presses work and later orientation
     * setups add no new timer.
     */
    public void TimerEnd(){
        m_textTimer.setVisibility(View.GONE);
        m_close.setVisibility(View.VISIBLE);
        StopTimer();
        YInterstitial.m_timeToClose = -1;
    }

    /**
     * Cancelling with interruption wakes the one-second sleep, and the loop then exits on
     * isCancelled. Clearing the field makes any further call do nothing.
     */
    private void StopTimer(){
        if (mc_yInterstitialTimer !=null){
            if (!mc_yInterstitialTimer.isCancelled()){
                mc_yInterstitialTimer.cancel(true);
            }
            mc_yInterstitialTimer=null;
        }
    }

    @Override
    protected void OnClickView(ImageView view) {
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A click opens the URL, reports the click and quits, even while the countdown is
                // still running.
                OnClick(YInterstitial.m_adUnitDataActive.m_UrlClick);
                YInterstitial.m_callbackActive.OnIExampleAdUnitClicked();
                Quit();
            }
        });
    }

    @Override
    protected void Quit() {
        // The timer is stopped first so the countdown stops ticking before the callbacks fire and
        // the activity finishes.
        StopTimer();

        YInterstitial.m_callbackActive.OnIExampleAdUnitClosed();
        YInterstitial.m_callbackActive.OnIExampleAdUnitDestroy();
        finish();
    }
}
