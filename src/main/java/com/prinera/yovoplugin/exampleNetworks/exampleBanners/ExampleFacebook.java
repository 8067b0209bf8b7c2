/*
 * Wraps a Facebook AdView as a banner laid over the current activity. The constructor calls
 * Create, which runs UI work that builds a hidden container, picks the ad size, attaches the view
 * and wires listener events that set the load status and notify the callback. SetGravity, Load,
 * Show and Hide also run on the UI thread and skip their work while the container or view is null.
 * runOnUiThread runs at once on the UI thread and otherwise queues in order, so Create's work
 * precedes later calls from the same thread. Show also passes this instance to the shared timer.
 */
package com.prinera.yovoplugin.exampleNetworks.exampleBanners;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.common.EAdUnitLoadFailed;
import com.prinera.yovoplugin.common.EAdUnitLoadStatus;
import com.prinera.yovoplugin.common.EContentRating;
import com.prinera.yovoplugin.common.EGravity;
import com.prinera.yovoplugin.common.IExampleAdUnit;
import com.prinera.yovoplugin.core.ThreadTimer;

public class ExampleFacebook extends ExampleBanner {
    /**
     * Self reference for use inside anonymous runnables, where "this" is the runnable. It is
     * assigned after Create, whose runnable never reads it.
     */
    private ExampleFacebook mc_this = null;
    FrameLayout m_adViewContainer = null;
    private AdView m_adView = null;
    private FrameLayout.LayoutParams m_params = null;

    public ExampleFacebook(IExampleAdUnit callback, String adUnitId, EGravity eGravity) {
        super(callback);
        Create(adUnitId, eGravity);
        mc_this = this;
    }

    @Override
    public void Create(final String adUnitId, final EGravity _eGravity) {
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_adViewContainer = new FrameLayout(DevInfo.getInstance().m_activity);
                m_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
                m_params.gravity= GetConvertionGravity(_eGravity);
                // Height 90 is the default; only a display banner height of exactly 50 selects the
                // 50 size.
                AdSize sizeBanner = AdSize.BANNER_HEIGHT_90;
                if(DevInfo.getInstance().mc_displayInfo._BANNER_HEIGHT_DPI ==50)
                    sizeBanner = AdSize.BANNER_HEIGHT_50;
                m_adView = new AdView(DevInfo.getInstance().m_activity, adUnitId, sizeBanner);
                // For children-rated content the SDK is told the audience is mixed, before the
                // view can load.
                if (DevInfo.getInstance().me_contentRating == EContentRating._Children) { AdSettings.setMixedAudience(true); }
                m_adViewContainer.addView(m_adView);
                // The container starts hidden, so a loaded ad appears only after Show makes it
                // visible.
                m_adViewContainer.setVisibility(View.GONE);
                DevInfo.getInstance().m_activity.addContentView(m_adViewContainer, m_params);

                m_adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        me_isAdUnitlLoadStatus = EAdUnitLoadStatus._READY;
                        m_callback.OnIExampleAdUnitLoaded();
                    }
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        me_isAdUnitlLoadStatus = EAdUnitLoadStatus._FAILED;
                        // The SDK's error code is mapped to the plugin's failure code, whose name
                        // and text are passed on.
                        int failed = EAdUnitLoadFailed.ConvertionFB(adError.getErrorCode());
                        m_callback.OnIExampleAdUnitFailedToLoad(EAdUnitLoadFailed.GetName(failed), EAdUnitLoadFailed.GetString(failed));
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {
                        m_callback.OnIExampleAdUnitShowing();
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                        m_callback.OnIExampleAdUnitClicked();
                    }
                });
            }
        });
    }

    /**
     * Maps plugin gravity to Android flags, e.g. _TOP_RIGHT gives TOP | RIGHT. Any value without a
     * case returns plain BOTTOM.
     */
    public static int GetConvertionGravity(EGravity _eGravity){
        switch (_eGravity){
            case _TOP_LEFT:
                return Gravity.TOP | Gravity.LEFT;
            case _TOP:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case _TOP_RIGHT:
                return Gravity.TOP | Gravity.RIGHT;
            case _BOTTON_LEFT:
                return Gravity.BOTTOM | Gravity.LEFT;
            case _BOTTON:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            case _BOTTON_RIGHT:
                return Gravity.BOTTOM | Gravity.RIGHT;
        }
        return Gravity.BOTTOM;
    }

    @Override
    public void SetGravity(final EGravity _eGravity) {
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(m_adViewContainer!=null) {
                    // The same params object is changed and reapplied so the container lays out
                    // again with the new gravity.
                    m_params.gravity = GetConvertionGravity(_eGravity);
                    m_adViewContainer.setLayoutParams(m_params);
                }
            }
        });
    }

    @Override
    public void Load(final int _ruleId) {
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(m_adView!=null) {
                    // Status becomes _LOADING before the request; the listener later sets _READY
                    // or _FAILED.
                    me_isAdUnitlLoadStatus = EAdUnitLoadStatus._LOADING;
                    m_adView.loadAd();
                }
            }
        });
    }
    @Override
    public void Show(int timeShow){
        // The base call sets the countdown first. Then, on the UI thread, the container is made
        // visible and handed to the shared timer.
        super.Show(timeShow);
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(m_adViewContainer!=null) {
                    m_adViewContainer.setVisibility(View.VISIBLE);
                    ThreadTimer.getInstance().BannerStartingTimer(mc_this);
                }
            }
        });
    }
    @Override
    public void Hide() {
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(m_adViewContainer!=null)
                    m_adViewContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void OnAdDestroy() {
        // Only notifies the callback; the view stays in the layout.
        m_callback.OnIExampleAdUnitDestroy();
    }
}
