/*
 * Wraps the Google Mobile Ads rewarded video object behind ExampleReward, turning its listener
 * events into IExampleAdUnit callbacks, including OnIExampleAdUnitRewarded when a reward is
 * earned. The ad unit id is kept in a field because this SDK takes it on each loadAd call rather
 * than at creation. Create gets the rewarded instance for the activity and installs the listener
 * on the UI thread. Load and Show post their work to that same thread and read the ad's loaded
 * state from the SDK.
 */
package com.prinera.yovoplugin.exampleNetworks.exampleRewards;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.common.EAdUnitLoadFailed;
import com.prinera.yovoplugin.common.EAdUnitLoadStatus;
import com.prinera.yovoplugin.common.IExampleAdUnit;

public class ExampleAdmob extends ExampleReward {
    private RewardedVideoAd m_reward = null;
    /**
     * The constructor stores this before calling Create, so the posted Load task can read it.
     */
    private String m_adUnitId = "";

    public ExampleAdmob(IExampleAdUnit _callback, final String _adUnitId) {
        super(_callback);
        m_adUnitId = _adUnitId;
        // Create receives an empty string because the real id is already saved in m_adUnitId.
        Create("");
    }

    @Override
    public void Create(final String _adUnitId) {
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The rewarded object is obtained from the SDK for the activity rather than
                // constructed, and the listener is attached to it straight away.
                m_reward = MobileAds.getRewardedVideoAdInstance(DevInfo.getInstance().m_activity);
                m_reward.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                    @Override
                    public void onRewardedVideoAdLoaded() {
                        // The status is set before the callback fires, as it is in the failure
                        // handler below.
                        me_isAdUnitlLoadStatus = EAdUnitLoadStatus._READY;
                        m_callback.OnIExampleAdUnitLoaded();
                    }

                    @Override
                    public void onRewardedVideoAdOpened() {
                        m_callback.OnIExampleAdUnitShowing();
                    }

                    // The started and completed events are ignored, so only onRewarded drives the
                    // reward callback.
                    @Override
                    public void onRewardedVideoStarted() {
                    }

                    @Override
                    public void onRewardedVideoAdFailedToLoad(int errorCode) {
                        me_isAdUnitlLoadStatus = EAdUnitLoadStatus._FAILED;
                        m_callback.OnIExampleAdUnitFailedToLoad(EAdUnitLoadFailed.GetName(errorCode), EAdUnitLoadFailed.GetString(errorCode) );
                    }

                    @Override
                    public void onRewardedVideoAdLeftApplication() {
                        // Leaving the application counts as a click.
                        m_callback.OnIExampleAdUnitClicked();
                    }

                    @Override
                    public void onRewardedVideoAdClosed() {
                        // Closing sends closed and then destroy, and the status is not reset.
                        m_callback.OnIExampleAdUnitClosed();
                        m_callback.OnIExampleAdUnitDestroy();
                    }

                    @Override
                    public void onRewarded(RewardItem rewardItem) {
                        m_callback.OnIExampleAdUnitRewarded();
                    }

                    @Override
                    public void onRewardedVideoCompleted() {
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
                // Only the SDK's loaded flag is checked before a request is made; _ruleId is not
                // used.
                if (!m_reward.isLoaded()) {
                    me_isAdUnitlLoadStatus = EAdUnitLoadStatus._LOADING;
                    m_reward.loadAd(  m_adUnitId, new AdRequest.Builder().build());
                }
            }
        });
    }

    @Override
    public void Show(int _timeToClose) {
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When no video is loaded nothing happens; the showing callback comes later from
                // onRewardedVideoAdOpened, and _timeToClose is not used.
                if (m_reward.isLoaded())
                    m_reward.show();
            }
        });
    }
}
