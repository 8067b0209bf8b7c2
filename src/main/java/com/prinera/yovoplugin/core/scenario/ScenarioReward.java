/*
 * Singleton rewarded-video scenario whose Show either starts the ready unit or reports a failed
 * reward at once through the notifier. The key and value given to Show are stored and sent back
 * with each reward result, and OnRewardResult clears the in-progress flag so a later Show can
 * pass.
 */
package com.prinera.yovoplugin.core.scenario;

import com.prinera.yovoplugin.NotifierAdUnitType;
import com.prinera.yovoplugin.common.EAdNetworkType;
import com.prinera.yovoplugin.common.EAdUnitPrice;
import com.prinera.yovoplugin.common.EAdUnitType;
import com.prinera.yovoplugin.core.ThreadTimer;
import com.prinera.yovoplugin.core.dbLocal;
import com.prinera.yovoplugin.yovoImplementations.CrossManager;

import java.util.ArrayList;

public class ScenarioReward extends Scenario
{
    private static ScenarioReward mc_this = null;
    public boolean m_isIgnore = false;

    private String m_key = "";
    private String m_value = "";

    /**
     * Active-time second after which a reward may be shown again; the check is strict, so an equal
     * time still blocks.
     */
    public static int m_rewardNextShowAvailable = 0;

    public ScenarioReward()
    {
        this.me_adUnitType = EAdUnitType._REWARD;
    }

    public static void Init()
    {
        if (mc_this == null)
        {
            mc_this = new ScenarioReward();
            mc_this.mc_crossManager = new CrossManager();
            mc_this.mc_adUnitTemplateNext  = new AdUnitTemplateNext();
        }
    }

    public static ScenarioReward getInstance() {
        return mc_this;
    }

    @Override
    public void SetScenario(ArrayList<Rule> _rules, ArrayList<EAdNetworkType> _availableNetworkTypes)
    {
        super.SetScenario(_rules, _availableNetworkTypes);
        RunLoadNextAdUnit();
    }

    public void Show(boolean _isIgnore, String _key, String _value )
    {
        m_key = _key;
        m_value = _value;

        // _isIgnore skips all three checks: stored availability, a show already in progress, and
        // the next-available time.
        if (_isIgnore || (dbLocal.getInstance().IsRewardAvailable() && !m_isShowOk && m_rewardNextShowAvailable < ThreadTimer.getInstance().GetActiveTimeInSecond()))
        {
            m_isIgnore = _isIgnore;
            // The returned flag is not checked here; on failure the base class requests a new
            // scenario.
            ShowFirstAvailableAdUnit();
        }
        else {
            // Any refused request is answered right away with _ERROR values and a false result,
            // still carrying the new key and value.
            OnRewardResult(EAdNetworkType._ERROR, EAdUnitPrice._ERROR, false);
        }
    }

    public void OnRewardResult(EAdNetworkType _adNetworkType, EAdUnitPrice _adUnitPrice, boolean _result)
    {
        // Cleared before notifying so a listener that calls Show again is not blocked by this
        // show.
        m_isShowOk = false;
        NotifierAdUnitType.getInstance().OnRewarded(NotifierAdUnitType.getInstance().mi_notifierReward, _adNetworkType, _adUnitPrice, _result, m_key, m_value);
    }
}
