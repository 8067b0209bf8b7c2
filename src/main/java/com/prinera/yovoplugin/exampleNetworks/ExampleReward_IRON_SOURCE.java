/*
 * Rewarded wrapper whose constructor calls Create with an empty id. Create, Load and Show only
 * post empty work to the UI thread, so no load, show or reward event reaches the client.
 */
package com.prinera.yovoplugin.exampleNetworks;

import com.prinera.yovoplugin.core.DevInfo;

public class ExampleReward_IRON_SOURCE extends ExampleReward {

    private boolean m_isShowing         = false;

    public ExampleReward_IRON_SOURCE(IOnClientAdUnit _onClientAdUnit)
    {
        super(_onClientAdUnit);

        Create("");
    }

    @Override
    public void Create(String _adUnitId) {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }

    /**
     * Replaces the base class lookup with the fixed reason text onAdUnavailable for any code.
     */
    @Override
    protected void OnAdFailedToLoad(int _erroCode) {
        mi_onClientAdUnit.OnFailedToLoad(_erroCode, "onAdUnavailable");
    }

    @Override
    public void Load(final String _adUnitId) {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }

    @Override
    public void Show() {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }

}
