/*
 * Loads and shows a Kidoz interstitial and passes its events on to the client callback. The single
 * callback given to load covers the load result and also the later show, impression and close
 * events. Load ignores its ad unit id and starts only while no ad is held. The stored ad is kept
 * through display and cleared when it closes or fails to show, and each of these sends OnClosed
 * and then OnDestroy.
 */
package com.prinera.yovoplugin.exampleNetworks;

import com.prinera.yovoplugin.core.DevInfo;
import com.prinera.yovoplugin.enums.EAdUnitLoadFailed;

import net.kidoz.ads.fullscreen.interstial.KidozInterstitialAd;
import net.kidoz.ads.fullscreen.interstial.KidozInterstitialAdCallback;
import net.kidoz.sdk.KidozError;

public class ExampleInterstitial_KIDOZ extends ExampleInterstitial {

    private KidozInterstitialAd m_interstitial = null;

    public ExampleInterstitial_KIDOZ(IOnClientAdUnit _onClientAdUnit) {
        super(_onClientAdUnit);
    }

    @Override
    protected void Create() {

    }

    @Override
    public void Load(String _adUnitId) {
        // The null check runs on the calling thread. The field stays set until the ad closes or
        // fails to show, so Load does nothing while an ad is waiting or on screen.
        if(m_interstitial == null) {
            DevInfo._get()._activity().runOnUiThread(new Runnable() {
                public void run() {
                    // No ad unit id is passed: the request uses only the activity and this
                    // callback.
                    KidozInterstitialAd.load(DevInfo._get()._activity(), new KidozInterstitialAdCallback() {
                        @Override
                        public void onAdLoaded(KidozInterstitialAd interstitialAd) {
                            // Handle ad load
                            //  ready for showing interstitial

                            // The m_interstitial reference will be null until
                            // an ad is loaded.
                            m_interstitial = interstitialAd;
                            mi_onClientAdUnit.OnLoaded();
                        }

                        @Override
                        public void onAdFailedToLoad(KidozError kidozError) {
                            // Handle load failure error
                            m_interstitial = null;

                            OnAdFailedToLoad(kidozError.getCode());
                        }

                        @Override
                        public void onAdFailedToShow(KidozInterstitialAd kidozInterstitialAd, KidozError kidozError) {
                            // Handle show failure error
                            m_interstitial = null;

                            // A show failure reaches the client as a close, not as a load failure.
                            mi_onClientAdUnit.OnClosed();
                            mi_onClientAdUnit.OnDestroy();
                        }

                        @Override
                        public void onAdImpression(KidozInterstitialAd kidozInterstitialAd) {
                            // Handle impression action
                            mi_onClientAdUnit.OnShowing();
                        }

                        @Override
                        public void onAdShown(KidozInterstitialAd kidozInterstitialAd) {
                        }

                        @Override
                        public void onAdClosed(KidozInterstitialAd kidozInterstitialAd) {
                            // Handle ad shown and closed action

                            m_interstitial = null;

                            mi_onClientAdUnit.OnClosed();
                            mi_onClientAdUnit.OnDestroy();
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void OnAdFailedToLoad(final int _erroCode) {
        // Unlike the base version, this skips the report when no client callback was given. The
        // reason text comes from ConvertionKidoz.
        if(mi_onClientAdUnit != null)
        { mi_onClientAdUnit.OnFailedToLoad(_erroCode, String.valueOf(EAdUnitLoadFailed.ConvertionKidoz(_erroCode))); }
    }

    @Override
    public void Show() {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no loaded ad, Show does nothing and nothing is reported.
                if (m_interstitial != null) {

                    m_interstitial.show();
                }
            }
        });
    }
}
