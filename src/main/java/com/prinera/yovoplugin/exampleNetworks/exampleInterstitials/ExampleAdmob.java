/*
 * Wraps a Google Mobile Ads interstitial behind ExampleInterstitial, turning its listener events
 * into IExampleAdUnit callbacks and recording load state in me_isAdUnitlLoadStatus. The
 * constructor calls Create, which builds and configures the ad on the activity's UI thread. Load
 * and Show post their work to that same thread, so when they are called from the constructor's
 * thread they run after the setup task. Each listener sets the status before it fires the matching
 * callback.
 */
package com.prinera.yovoplugin.exampleNetworks.exampleInterstitials;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.common.EAdUnitLoadFailed;
import com.prinera.yovoplugin.common.EAdUnitLoadStatus;
import com.prinera.yovoplugin.common.IExampleAdUnit;

public class ExampleAdmob extends ExampleInterstitial{
    /**
     * Null until the Create task has run on the UI thread; Load uses it without a check, while
     * Show tests for null first.
     */
    private InterstitialAd m_interstitial = null;

    public ExampleAdmob( IExampleAdUnit _callback, final String _adUnitId ){
        super (_callback);
        Create(_adUnitId);
    }

    @Override
    public void Create(final String _adUnitId) {
        // The ad unit id is captured as a final variable so the posted task can read it when it
        // runs.
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_interstitial = new InterstitialAd(DevInfo.getInstance().m_activity);
                m_interstitial.setAdUnitId(_adUnitId);
                m_interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The status is set before the callback, so a handler that reads it
                        // already sees _READY.
                        me_isAdUnitlLoadStatus = EAdUnitLoadStatus._READY;
                        m_callback.OnIExampleAdUnitLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        me_isAdUnitlLoadStatus = EAdUnitLoadStatus._FAILED;
                        // The SDK's integer error code is given to EAdUnitLoadFailed twice, once
                        // for a name and once for a message, and both are passed to the callback.
                        m_callback.OnIExampleAdUnitFailedToLoad(EAdUnitLoadFailed.GetName(errorCode), EAdUnitLoadFailed.GetString(errorCode) );
                    }

                    @Override
                    public void onAdOpened() {
                        m_callback.OnIExampleAdUnitShowing();
                    }

                    @Override
                    public void onAdImpression() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Leaving the application is reported as a click, since no separate click
                        // handler is installed.
                        m_callback.OnIExampleAdUnitClicked();
                    }

                    @Override
                    public void onAdClosed() {
                        // Closing sends closed and then destroy, and leaves me_isAdUnitlLoadStatus
                        // unchanged.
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
                // A request starts only when the ad is neither loading nor loaded, so repeated
                // Load calls during a request or while an ad is ready do nothing; _ruleId is not
                // used.
                if( !m_interstitial.isLoading() && !m_interstitial.isLoaded())
                {
                    me_isAdUnitlLoadStatus = EAdUnitLoadStatus._LOADING;
                    m_interstitial.loadAd(new AdRequest.Builder().build() );
                }
            }
        });
    }

    @Override
    public void Show(int _timeToClose) {
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When no ad is ready nothing happens and no callback fires; the showing callback
                // comes later from onAdOpened, and _timeToClose is not used.
                if( m_interstitial != null && m_interstitial.isLoaded() )
                    m_interstitial.show();
            }
        });
    }
}
