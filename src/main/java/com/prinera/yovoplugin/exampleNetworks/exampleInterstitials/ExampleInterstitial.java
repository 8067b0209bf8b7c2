/*
 * Base type for the interstitial wrappers. It holds the caller's callback and a public load status
 * that starts at _NONE, which subclasses update as results arrive.
 */
package com.prinera.yovoplugin.exampleNetworks.exampleInterstitials;

import com.prinera.yovoplugin.common.EAdUnitLoadStatus;
import com.prinera.yovoplugin.common.IExampleAdUnit;

public abstract class ExampleInterstitial {
    protected IExampleAdUnit m_callback = null;
    public EAdUnitLoadStatus me_isAdUnitlLoadStatus;
    public ExampleInterstitial( IExampleAdUnit _callback ){

        m_callback = _callback;
        me_isAdUnitlLoadStatus = EAdUnitLoadStatus._NONE;
    }

    public abstract void Create(final String _adUnitId);
    /**
     * Load has an empty default, so a subclass that does not override it ignores load requests;
     * every subclass must supply Create and Show.
     */
    public void Load(final int _ruleId){}
    public abstract void Show(final int _timeToClose );
}
