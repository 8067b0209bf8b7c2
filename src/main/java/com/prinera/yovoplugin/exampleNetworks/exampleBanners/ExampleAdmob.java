/*
 * Wraps an AdMob banner view behind the plugin's banner interface. Create builds a hidden
 * container holding the AdView on the UI thread and registers a listener that turns AdMob's load,
 * failure, impression and leave-application events into load-status changes and IExampleAdUnit
 * callbacks. Load, Show, Hide and SetGravity post their work to the UI thread as well, and each
 * checks that the views exist, so a call whose task runs before Create's task has built them does
 * nothing. Show also starts the ThreadTimer banner timer for this instance.
 */
package com.prinera.yovoplugin.exampleNetworks.exampleBanners;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.common.EAdUnitLoadFailed;
import com.prinera.yovoplugin.common.EAdUnitLoadStatus;
import com.prinera.yovoplugin.common.EGravity;
import com.prinera.yovoplugin.common.IExampleAdUnit;
import com.prinera.yovoplugin.core.ThreadTimer;

/**
 * AdMob AdView banner adapter. The view is built on the UI thread and added hidden on top of the
 * activity's content.
 */
public class ExampleAdmob extends ExampleBanner {
    /**
     * Passed to ThreadTimer from inside Show's Runnable, where a bare this would be the Runnable.
     * It is assigned after Create, and only Show's task reads it.
     */
    private ExampleAdmob mc_this = null;
    /**
     * Holds the AdView; Show and Hide toggle its visibility rather than the AdView's.
     */
    FrameLayout m_adViewContainer = null;
    private AdView m_adView = null;
    /**
     * Kept so SetGravity can change the gravity and apply the same params again.
     */
    private FrameLayout.LayoutParams m_params = null;

    /**
     * Create only posts work to the UI thread, so the view and container stay null until it runs.
     */
    public ExampleAdmob(IExampleAdUnit callback, String adUnitId, EGravity eGravity) {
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
                // Full width, with height taken from the AdView; the gravity decides which screen
                // edge the strip sits on.
                m_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
                m_params.gravity = ExampleFacebook.GetConvertionGravity(_eGravity);
                m_adView = new AdView(DevInfo.getInstance().m_activity);
                // AdSize.BANNER is AdMob's standard 320x50 dp banner.
                m_adView.setAdSize(AdSize.BANNER);
                m_adView.setAdUnitId(adUnitId);
                m_adViewContainer.addView(m_adView);
                // Gone until Show, so a loaded ad is not visible before it is asked for.
                m_adViewContainer.setVisibility(View.GONE);
                // addContentView lays the container over the activity's existing content.
                DevInfo.getInstance().m_activity.addContentView(m_adViewContainer, m_params);

                m_adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The status is set before the callback, so the callback already sees
                        // _READY.
                        me_isAdUnitlLoadStatus = EAdUnitLoadStatus._READY;
                        m_callback.OnIExampleAdUnitLoaded();
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        me_isAdUnitlLoadStatus = EAdUnitLoadStatus._FAILED;
                        // AdMob's error codes are the enum's own first indices.
                        m_callback.OnIExampleAdUnitFailedToLoad(EAdUnitLoadFailed.GetName(errorCode), EAdUnitLoadFailed.GetString(errorCode));
                    }
                    @Override
                    public void onAdImpression() {
                        // The showing callback comes from AdMob's impression event, not from Show.
                        m_callback.OnIExampleAdUnitShowing();
                    }
                    @Override
                    public void onAdLeftApplication() {
                        // Leaving the app is what gets reported as a click.
                        m_callback.OnIExampleAdUnitClicked();
                    }
                });
            }
        });
    }

    @Override
    public void SetGravity(final EGravity _eGravity) {
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(m_adViewContainer!=null) {
                    // The same params object is reused, so only the gravity changes and the
                    // MATCH_PARENT and WRAP_CONTENT sizes stay.
                    m_params.gravity = ExampleFacebook.GetConvertionGravity(_eGravity);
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
                    // The status moves to _LOADING only when the AdView exists; otherwise Load
                    // leaves the status unchanged.
                    me_isAdUnitlLoadStatus = EAdUnitLoadStatus._LOADING;
                    m_adView.loadAd(new AdRequest.Builder().build());
                }
            }
        });
    }

    @Override
    public void Show(int timeShow){
        // The base class's part runs on the calling thread, before the visibility change is
        // posted.
        super.Show(timeShow);
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(m_adViewContainer!=null) {
                    m_adViewContainer.setVisibility(View.VISIBLE);
                    // The timer starts only when the container exists, right after it is made
                    // visible.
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
        // Only forwards the event to the callback.
        m_callback.OnIExampleAdUnitDestroy();
    }
}
