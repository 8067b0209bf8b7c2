/*
 * Singleton interstitial scenario that shows the ready unit only when it has finished loading and
 * at least m_periodShow active seconds have passed since the last recorded show. Init must run
 * before getInstance returns an instance, and the period counts only from the time recorded by
 * SetTimeLastShowing.
 */
package com.prinera.yovoplugin.core.scenario;

import com.prinera.yovoplugin.common.EAdNetworkType;
import com.prinera.yovoplugin.common.EAdUnitLoadStatus;
import com.prinera.yovoplugin.common.EAdUnitType;
import com.prinera.yovoplugin.core.ThreadTimer;
import com.prinera.yovoplugin.yovoImplementations.CrossManager;

import java.util.ArrayList;

public class ScenarioInterstitial extends Scenario
{
    private static ScenarioInterstitial mc_this = null;
    private int m_periodShow = 0;
    /**
     * Starts at -999 so the first check passes unless the period exceeds 999 seconds plus the
     * elapsed active time.
     */
    private int m_timeShowingLast = -999;

    private ScenarioInterstitial()
    {
        this.me_adUnitType = EAdUnitType._INTERSTITIAL;
    }

    public static void Init()
    {
        if (mc_this == null)
        {
            mc_this = new ScenarioInterstitial();
            mc_this.mc_crossManager = new CrossManager();
            mc_this.mc_adUnitTemplateNext = new AdUnitTemplateNext();
        }
    }

    public static ScenarioInterstitial getInstance() {
        return mc_this;
    }

    @Override
    public void SetScenario(ArrayList<Rule> _rules, ArrayList<EAdNetworkType> _availableNetworkTypes)
    {
        super.SetScenario(_rules, _availableNetworkTypes);
        RunLoadNextAdUnit();
    }

    public void SetTimeLastShowing()
    {
        m_timeShowingLast = ThreadTimer.getInstance().GetActiveTimeInSecond();
    }

    public void SetPeriodShow(int _val)
    {
        // Zero or negative values are ignored and the previous period is kept.
        if (_val > 0)
            m_periodShow = _val;
    }

    public boolean Show()
    {
        if (mc_adUnitTemplateNext.mc_adUnitTemplateReady != null && mc_adUnitTemplateNext.mc_adUnitTemplateReady.IsAdUnitlLoadStatus() == EAdUnitLoadStatus._READY)
        {
            // Example: a last show at 100 s and a period of 60 give 160, so a Show at 150 s
            // returns false and one at 160 s goes ahead.
            if (m_timeShowingLast + m_periodShow <= ThreadTimer.getInstance().GetActiveTimeInSecond())
            {
                return ShowFirstAvailableAdUnit();
            }
        }
        return false;
    }
}
