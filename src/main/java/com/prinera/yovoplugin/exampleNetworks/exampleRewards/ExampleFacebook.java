/*
 * Wraps a rewarded video ad from the Facebook ads library behind ExampleReward, converting its
 * listener events into IExampleAdUnit callbacks. Create builds the ad with its unit id and
 * installs the listener on the UI thread, and Load and Show post their work to that thread too.
 * The listener reports showing on the impression event and the reward on video completion. It also
 * destroys the ad when the video closes.
 */
package com.prinera.yovoplugin.exampleNetworks.exampleRewards;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.common.EAdUnitLoadFailed;
import com.prinera.yovoplugin.common.EAdUnitLoadStatus;
import com.prinera.yovoplugin.common.IExampleAdUnit;

public class ExampleFacebook extends ExampleReward {
    private RewardedVideoAd m_reward = null;

    public ExampleFacebook(IExampleAdUnit _callback, String _adUnitId ) {
        super(_callback);
        Create(_adUnitId);
    }

    @Override
    public void Create(final String _adUnitId) {
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The unit id is bound here at construction, which is why Load later calls loadAd
                // with no arguments.
                m_reward = new RewardedVideoAd(DevInfo.getInstance().m_activity, _adUnitId);
                m_reward.setAdListener(new RewardedVideoAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        me_isAdUnitlLoadStatus = EAdUnitLoadStatus._FAILED;
                        // ConvertionFB turns the library's error code into the code that GetName
                        // and GetString read.
                        int code = EAdUnitLoadFailed.ConvertionFB( adError.getErrorCode() );
                        m_callback.OnIExampleAdUnitFailedToLoad(EAdUnitLoadFailed.GetName(code), EAdUnitLoadFailed.GetString(code) );
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                        me_isAdUnitlLoadStatus = EAdUnitLoadStatus._READY;
                        m_callback.OnIExampleAdUnitLoaded();
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                        m_callback.OnIExampleAdUnitClicked();
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // The impression event is what reports the ad as showing.
                        m_callback.OnIExampleAdUnitShowing();
                    }
                    @Override
                    public void onRewardedVideoCompleted() {
                        // The reward is reported when the video completes.
                        m_callback.OnIExampleAdUnitRewarded();

                    }
                    @Override
                    public void onRewardedVideoClosed() {
                        // The ad is destroyed before the closed and destroy callbacks fire, and
                        // the next Load calls loadAd on this same object.
                        m_reward.destroy();
                        m_callback.OnIExampleAdUnitClosed();
                        m_callback.OnIExampleAdUnitDestroy();
                    }
                });
            }
        });
    }

    @Override
    public void Load(int _ruleId) {
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A request is made whenever the library reports no loaded ad, with destroy run on
                // the same object before loadAd; _ruleId is not used.
                if( !m_reward.isAdLoaded() )
                {
                    me_isAdUnitlLoadStatus = EAdUnitLoadStatus._LOADING;
                    m_reward.destroy();
                    m_reward.loadAd();

                }
            }
        });
    }

    @Override
    public void Show(final int _timeToClose) {
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Show needs a non-null, loaded ad and returns early if the library marks it
                // invalidated; _timeToClose is not used.
                if( m_reward != null && m_reward.isAdLoaded() )
                {
                    if( m_reward.isAdInvalidated() )
                        return;

                    m_reward.isAdInvalidated();
                    m_reward.show();
                }
            }
        });
    }
}
