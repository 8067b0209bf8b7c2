/*
 * Base for interstitial wrappers: keeps the client callback that subclasses report to, and by
 * default reports a load failure with its code and the text EAdUnitLoadFailed.GetString gives for
 * it.
 */
package com.prinera.yovoplugin.exampleNetworks;

import com.prinera.yovoplugin.enums.EAdUnitLoadFailed;

public abstract class ExampleInterstitial {
    protected IOnClientAdUnit mi_onClientAdUnit = null;

    public ExampleInterstitial(IOnClientAdUnit _onClientAdUnit) {
        super();

        mi_onClientAdUnit = _onClientAdUnit;
    }

    protected abstract void Create();

    public abstract void Load(String _adUnitId);

    public abstract void Show();

    protected void OnAdFailedToLoad(int _erroCode) {
        mi_onClientAdUnit.OnFailedToLoad(_erroCode, EAdUnitLoadFailed.GetString(_erroCode));
    }
}
