/*
 * Base for banner wrappers, holding the event callback, a load status and a show-time countdown
 * that TimeTick lowers by one.
 */
package com.prinera.yovoplugin.exampleNetworks.exampleBanners;

import com.prinera.yovoplugin.common.EAdUnitLoadStatus;
import com.prinera.yovoplugin.common.EGravity;
import com.prinera.yovoplugin.common.IExampleAdUnit;

public abstract class ExampleBanner {
    protected IExampleAdUnit m_callback = null;
    public EAdUnitLoadStatus me_isAdUnitlLoadStatus = EAdUnitLoadStatus._NONE;

    /**
     * Remaining show time; -1 is the idle value set initially and by SetShowTimeEnd.
     */
    private int m_timeCur = -1;

    public ExampleBanner(IExampleAdUnit callback) {
        m_callback = callback;
        me_isAdUnitlLoadStatus = EAdUnitLoadStatus._NONE;
    }

    public int GetShowTimeCur() { return m_timeCur; }
    public int TimeTick() { m_timeCur--; return GetShowTimeCur(); }
    public void SetShowTimeEnd() { m_timeCur = -1; }

    public abstract void Create(String adUnitId, EGravity eGravity);
    public abstract void SetGravity(EGravity eGravity);
    public void Show(int timeShow){
        // A new duration is taken only when the count is below 1, so Show during a running
        // countdown keeps it. For example, at 5, Show(30) leaves 5.
        if(GetShowTimeCur()<1)
            m_timeCur = timeShow;
    }
    public void Load(final int _ruleId){
    }
    public abstract void Hide();
    public abstract void OnAdDestroy();
}
