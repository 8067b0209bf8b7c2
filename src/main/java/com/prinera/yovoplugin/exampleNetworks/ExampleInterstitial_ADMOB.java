/*
 * Loads and shows an AdMob interstitial and passes its events on to the client callback. Load
 * starts a request only while no ad is held, and a successful load stores the ad and reports
 * OnLoaded. Show attaches a full-screen callback and displays the stored ad. The reference is
 * cleared as soon as the ad is shown, dismissed or fails to show, so the next Load can fetch
 * another. Dismissal and a show failure both end with OnClosed followed by OnDestroy.
 */
package com.prinera.yovoplugin.exampleNetworks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.prinera.yovoplugin.core.DevInfo;

public class ExampleInterstitial_ADMOB  extends ExampleInterstitial {

    private InterstitialAd m_interstitial = null;

    public ExampleInterstitial_ADMOB(IOnClientAdUnit _onClientAdUnit) {
        super(_onClientAdUnit);
    }

    @Override
    protected void Create() {

    }

    @Override
    public void Load(final String _adUnitId) {
        // This check runs on the calling thread. The field is set only when a load succeeds, so it
        // does not block requests started before that.
        if(m_interstitial == null) {
            DevInfo._get()._activity().runOnUiThread(new Runnable() {
                public void run() {
                    InterstitialAd.load(DevInfo._get()._activity(), _adUnitId, new AdRequest.Builder().build(),
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    // The m_interstitial reference will be null until
                                    // an ad is loaded.
                                    m_interstitial = interstitialAd;
                                    mi_onClientAdUnit.OnLoaded();
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    // Handle the error
                                    m_interstitial = null;

                                    // Reported with the AdMob error code and the base class's text
                                    // for it.
                                    OnAdFailedToLoad(loadAdError.getCode());
                                }
                            });

                }
            });
        }
    }

    @Override
    public void Show() {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            public void run() {
                // With no loaded ad, Show does nothing and the client gets no callback.
                if (m_interstitial != null) {
                    // The callback is attached before show() so the first events are caught.
                    m_interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            // Called when a click is recorded for an ad.
                            mi_onClientAdUnit.OnClicked();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            m_interstitial = null;

                            mi_onClientAdUnit.OnClosed();
                            mi_onClientAdUnit.OnDestroy();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when ad fails to show.
                            m_interstitial = null;

                            // A failed show is reported to the client as a close, not as a load
                            // failure.
                            mi_onClientAdUnit.OnClosed();
                            mi_onClientAdUnit.OnDestroy();
                        }

                        @Override
                        public void onAdImpression() {
                            // Called when an impression is recorded for an ad.
                            mi_onClientAdUnit.OnShowing();
                        }

                        // Clearing the reference while the ad is still on screen lets a Load
                        // during display start the next request.
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            m_interstitial = null;
                        }
                    });


                    m_interstitial.show(DevInfo._get()._activity());
                }
            }
        });
    }
}
