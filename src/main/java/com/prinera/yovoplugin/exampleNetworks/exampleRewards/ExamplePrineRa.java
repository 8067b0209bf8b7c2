/*
 * Adapts a YInterstitial, built for reward ads of a given network type, to the reward interface.
 * Create registers a listener on the UI thread that forwards YInterstitial's events to this unit's
 * callback and updates the load status on load and on failure. Load marks the unit _LOADING at
 * once on the calling thread and then posts the request. Show posts the display together with the
 * time before the ad may close. Whether the reward is due is decided on close from YInterstitial's
 * static m_timeToClose, a single value shared by every YInterstitial.
 */
package com.prinera.yovoplugin.exampleNetworks.exampleRewards;

import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.common.EAdNetworkType;
import com.prinera.yovoplugin.common.EAdUnitLoadFailed;
import com.prinera.yovoplugin.common.EAdUnitLoadStatus;
import com.prinera.yovoplugin.common.EAdUnitType;
import com.prinera.yovoplugin.common.IExampleAdUnit;
import com.prinera.yovoplugin.yovoImplementations.interstitial.YInterstitial;

/**
 * Rewarded adapter over YInterstitial asking for reward ads. The reward is earned when the ad is
 * closed after its countdown has ended, not when it is left through a click before.
 */
public class ExamplePrineRa extends ExampleReward {
    /**
     * Set in the constructor before Create posts its task, so that task never sees null.
     */
    private YInterstitial m_reward = null;

    public ExamplePrineRa(IExampleAdUnit _callback, EAdNetworkType _type) {
        super(_callback);

        // _REWARD makes YInterstitial ask the server for reward ads and use the reward scenario's
        // cross manager.
        m_reward = new YInterstitial(_type, EAdUnitType._REWARD);

        // The id is not used. YInterstitial is configured by the network type instead.
        Create("");
    }

    @Override
    public void Create(final String _adUnitId) {
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // AddListner replaces YInterstitial's single callback, so every event passes
                // through here first.
                m_reward.AddListner(new IExampleAdUnit() {
                    @Override
                    public void OnIExampleAdUnitLoaded() {
                        me_isAdUnitlLoadStatus = EAdUnitLoadStatus._READY;
                        m_callback.OnIExampleAdUnitLoaded();
                    }

                    @Override
                    public void OnIExampleAdUnitCrossData(int _ruleId, String _yovoAdId) {
                        // Passed through unchanged.
                        m_callback.OnIExampleAdUnitCrossData(_ruleId, _yovoAdId);
                    }

                    @Override
                    public void OnIExampleAdUnitFailedToLoad(EAdUnitLoadFailed _errorCode, String _errorMessage) {
                        me_isAdUnitlLoadStatus = EAdUnitLoadStatus._FAILED;
                        m_callback.OnIExampleAdUnitFailedToLoad(_errorCode, _errorMessage);
                    }

                    @Override
                    public void OnIExampleAdUnitShowing() {
                        m_callback.OnIExampleAdUnitShowing();
                    }

                    @Override
                    public void OnIExampleAdUnitClicked() {
                        m_callback.OnIExampleAdUnitClicked();
                    }

                    @Override
                    public void OnIExampleAdUnitRewarded() {
                    }

                    @Override
                    public void OnIExampleAdUnitClosed() {
                        // The view sets the time to close to -1 when its countdown ends.
                        if (YInterstitial.m_timeToClose < 1)
                            m_callback.OnIExampleAdUnitRewarded();
                        // Closed always follows. With m_timeToClose at -1 the callback gets
                        // Rewarded and then Closed; at 5 it gets only Closed. A value of 0 also
                        // passes the check.
                        m_callback.OnIExampleAdUnitClosed();
                    }

                    @Override
                    public void OnIExampleAdUnitDestroy() {
                        m_callback.OnIExampleAdUnitDestroy();
                    }
                });
            }
        });
    }

    @Override
    public void Load(final int _ruleId) {
        // Set synchronously before posting, so a status check right after Load sees _LOADING even
        // before the request starts.
        me_isAdUnitlLoadStatus = EAdUnitLoadStatus._LOADING;
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_reward.Load(_ruleId);
            }
        });
    }

    @Override
    public void Show(final int _timeToClose) {
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // YInterstitial.Show stores this time in the static m_timeToClose that the close
                // handler reads.
                m_reward.Show(_timeToClose);
            }
        });
    }
}
