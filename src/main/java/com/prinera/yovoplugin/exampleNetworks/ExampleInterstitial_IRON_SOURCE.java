/*
 * Interstitial wrapper whose constructor calls Create at once. Create does nothing, and Load and
 * Show only post empty work to the UI thread, so no event or failure reaches the client.
 */
package com.prinera.yovoplugin.exampleNetworks;

import com.prinera.yovoplugin.core.DevInfo;

public class ExampleInterstitial_IRON_SOURCE extends ExampleInterstitial {

    public ExampleInterstitial_IRON_SOURCE(IOnClientAdUnit _onClientAdUnit) {
        super(_onClientAdUnit);

        Create();
    }

    @Override
    protected void Create() {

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
