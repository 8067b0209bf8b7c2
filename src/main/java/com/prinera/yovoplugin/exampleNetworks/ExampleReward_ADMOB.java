/*
 * Loads and shows an AdMob rewarded ad and passes its events on to the client callback, including
 * the earned reward. Load runs on the UI thread, requests an ad only while none is held, and on
 * success stores it and reports OnLoaded. Show attaches a full-screen callback and shows the ad
 * with a reward listener. The stored ad is cleared only when it is dismissed or fails to show, and
 * each case ends with OnClosed and then OnDestroy.
 */
package com.prinera.yovoplugin.exampleNetworks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.prinera.yovoplugin.core.DevInfo;

public class ExampleReward_ADMOB extends ExampleReward {

    private RewardedAd m_reward     = null;

    public ExampleReward_ADMOB(IOnClientAdUnit _onClientAdUnit)
    {
        super(_onClientAdUnit);
    }

    @Override
    protected void OnAdFailedToLoad(int _erroCode) {
        // Only defers to the base class, so the reason text comes from
        // EAdUnitLoadFailed.GetString.
        super.OnAdFailedToLoad(_erroCode);
    }

    @Override
    public void Create(String _adUnitId) {

    }

    @Override
    public void Load(final String _adUnitId) {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            public void run() {
                // Checked on the UI thread. m_reward is cleared only after dismissal or a show
                // failure, so Load does nothing while an ad is loaded or on screen.
                if(m_reward == null) {

                    RewardedAd.load(DevInfo._get()._activity(), _adUnitId, new AdRequest.Builder().build(),
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error.
                            m_reward = null;

                            OnAdFailedToLoad(loadAdError.getCode());
                        }

                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            m_reward = rewardedAd;

                            mi_onClientAdUnit.OnLoaded();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void Show() {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            public void run() {
                // With no loaded ad, Show does nothing and the client gets no callback.
                if (m_reward != null) {

                    // Attached before show() so the click, impression and close events are all
                    // caught.
                    m_reward.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            // Called when a click is recorded for an ad.
                            mi_onClientAdUnit.OnClicked();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            m_reward = null;

                            mi_onClientAdUnit.OnClosed();
                            mi_onClientAdUnit.OnDestroy();
                        }

                        // A show failure reaches the client as a close, not as a load failure.
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when ad fails to show.
                            m_reward = null;

                            mi_onClientAdUnit.OnClosed();
                            mi_onClientAdUnit.OnDestroy();
                        }

                        @Override
                        public void onAdImpression() {
                            // Called when an impression is recorded for an ad.
                            mi_onClientAdUnit.OnShowing();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                        }
                    });
                    // The listener reports only that a reward was earned. The type and amount in
                    // RewardItem are not passed on.
                    m_reward.show(DevInfo._get()._activity(), new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // Handle the reward.
                            mi_onClientAdUnit.OnRewarded();
                        }
                    });
                }
            }
        });
    }
}
