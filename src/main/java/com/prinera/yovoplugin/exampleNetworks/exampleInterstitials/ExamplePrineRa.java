/*
 * Adapts a YInterstitial of a given EAdNetworkType to the ExampleInterstitial interface and passes
 * its IExampleAdUnit events on to the caller's callback. The constructor builds the YInterstitial
 * directly, and Create then registers a forwarding listener on the UI thread. Load and Show hand
 * their arguments to the wrapped object on that thread. The listener updates
 * me_isAdUnitlLoadStatus on the loaded and failed events before passing them on.
 */
package com.prinera.yovoplugin.exampleNetworks.exampleInterstitials;

import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.common.EAdNetworkType;
import com.prinera.yovoplugin.common.EAdUnitLoadFailed;
import com.prinera.yovoplugin.common.EAdUnitLoadStatus;
import com.prinera.yovoplugin.common.IExampleAdUnit;
import com.prinera.yovoplugin.yovoImplementations.interstitial.YInterstitial;

public class ExamplePrineRa extends ExampleInterstitial{
    private YInterstitial m_interstitial = null;

    public ExamplePrineRa( IExampleAdUnit _callback, EAdNetworkType _type ){
        super (_callback);

        // Built on the calling thread rather than inside a UI-thread task, so the field is already
        // set before any posted work runs.
        m_interstitial = new YInterstitial(_type);

        // The empty string passed to Create is never read, because the wrapped object is already
        // built.
        Create("");
    }

    @Override
    public void Create(final String _adUnitId){
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The listener relays every event to m_callback except the reward event, which it
                // drops.
                m_interstitial.AddListner(new IExampleAdUnit() {
                    @Override
                    public void OnIExampleAdUnitLoaded() {
                        me_isAdUnitlLoadStatus = EAdUnitLoadStatus._READY;
                        m_callback.OnIExampleAdUnitLoaded();
                    }

                    @Override
                    public void OnIExampleAdUnitCrossData(int _ruleId, String _yovoAdId){
                        // The rule id and ad id from the wrapped interstitial pass through
                        // unchanged.
                        m_callback.OnIExampleAdUnitCrossData(_ruleId, _yovoAdId);
                    }

                    @Override
                    public void OnIExampleAdUnitFailedToLoad(EAdUnitLoadFailed _errorCode, String _errorMessage) {
                        me_isAdUnitlLoadStatus = EAdUnitLoadStatus._FAILED;
                        m_callback.OnIExampleAdUnitFailedToLoad(_errorCode, _errorMessage );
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
                        // Closed and destroy arrive here as two separate events and are forwarded
                        // one at a time.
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
        // The status becomes _LOADING at once on the caller's thread, before the posted load runs,
        // and it is set on every call with no check for an ad that is already loading or loaded.
        me_isAdUnitlLoadStatus = EAdUnitLoadStatus._LOADING;
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // _ruleId is passed on to the wrapped object; this is the only wrapper in the
                // package whose Load uses it.
                m_interstitial.Load(_ruleId);
            }
        });
    }

    @Override
    public void Show(final int _timeToClose){
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Readiness is not checked here, and _timeToClose is forwarded as is.
                m_interstitial.Show(_timeToClose);
            }
        });
    }
}
