/*
 * Wraps one network-specific rewarded-ad object and relays its lifecycle to the rest of the
 * plugin, in the same way as the interstitial wrapper but routed to the ScenarioReward singleton
 * and the reward notifier. The constructor picks the wrapped ExampleReward by network type and
 * passes itself in as the callback target. Load and Show are gated by the wrapped object's load
 * status. A reward flag is cleared on load, set by the rewarded callback, and reported to the
 * scenario only when the ad is destroyed, after which the next load starts.
 */
package com.prinera.yovoplugin.core.adUnit;

import com.prinera.yovoplugin.NotifierAdUnitType;
import com.prinera.yovoplugin.YovoSDK;
import com.prinera.yovoplugin.common.EAdNetworkType;
import com.prinera.yovoplugin.common.EAdUnitLoadFailed;
import com.prinera.yovoplugin.common.EAdUnitLoadStatus;
import com.prinera.yovoplugin.common.EAdUnitPrice;
import com.prinera.yovoplugin.common.EAdUnitType;
import com.prinera.yovoplugin.common.IExampleAdUnit;
import com.prinera.yovoplugin.core.qurator.Qurator;
import com.prinera.yovoplugin.core.scenario.ScenarioReward;
import com.prinera.yovoplugin.exampleNetworks.exampleRewards.ExampleAdmob;
import com.prinera.yovoplugin.exampleNetworks.exampleRewards.ExampleFacebook;
import com.prinera.yovoplugin.exampleNetworks.exampleRewards.ExampleReward;
import com.prinera.yovoplugin.exampleNetworks.exampleRewards.ExampleUnityAds;
import com.prinera.yovoplugin.exampleNetworks.exampleRewards.ExamplePrineRa;

public class TemplateReward extends TemplateAdUnit implements IExampleAdUnit
{
    /**
     * Every method below dereferences this without a null check, so the network type must match
     * one of the six switch cases; any other value leaves it null.
     */
    private ExampleReward mc_exampleAdUnit = null;
    /**
     * Carries the reward outcome from OnIExampleAdUnitRewarded to OnIExampleAdUnitDestroy, which
     * reports it and clears it.
     */
    private boolean m_isRewarded = false;

    /**
     * Private, so every instance goes through the constructor that chooses the wrapped network
     * object.
     */
    private TemplateReward()
    {
    }

    public TemplateReward(EAdNetworkType me_adNetworkType, String adUnitId, EAdUnitPrice me_adUnitPrice)
    {
        this.me_adUnitPrice = me_adUnitPrice;
        this.me_adNetworkType = me_adNetworkType;

        // The three own networks share ExamplePrineRa and ignore adUnitId.
        switch (this.me_adNetworkType) {
            case _ADMOB:
                mc_exampleAdUnit = new ExampleAdmob(this, adUnitId);
                break;

            case _FACEBOOK:
                mc_exampleAdUnit = new ExampleFacebook(this, adUnitId);
                break;

            case _UNITY_ADS:
                mc_exampleAdUnit = new ExampleUnityAds(this, adUnitId);
                break;

            case _CROSS_PROMOTION:
                mc_exampleAdUnit = new ExamplePrineRa(this, EAdNetworkType._CROSS_PROMOTION);
                break;

            case _EXCHANGE:
                mc_exampleAdUnit = new ExamplePrineRa(this, EAdNetworkType._EXCHANGE);
                break;

            case _YOVO_ADVERTISING:
                mc_exampleAdUnit = new ExamplePrineRa(this, EAdNetworkType._YOVO_ADVERTISING);
                break;
        }
    }

    @Override
    public void Load(int ruleIndex, int ruleId, int showTime)
    {
        // Only _NONE or _FAILED allow a new load; any other state, such as _READY, leaves the unit
        // as it is.
        if (mc_exampleAdUnit.me_isAdUnitlLoadStatus == EAdUnitLoadStatus._NONE ||
                mc_exampleAdUnit.me_isAdUnitlLoadStatus == EAdUnitLoadStatus._FAILED)
        {
            // The rule index is kept for OnShowing, and the ad id is cleared so that a failure
            // before any cross data reports an empty id. m_ruleId is set later by
            // OnIExampleAdUnitCrossData.
            m_ruleIndex = ruleIndex;
            m_yovoAdId = "";
            mc_exampleAdUnit.Load(ruleId);
        }
    }

    @Override
    public EAdUnitLoadStatus IsAdUnitlLoadStatus()
    {
        return mc_exampleAdUnit.me_isAdUnitlLoadStatus;
    }

    @Override
    public boolean Show(int showTime)
    {
        // Returns true only when the request reached the wrapped object; the showing is confirmed
        // through OnIExampleAdUnitShowing.
        if (mc_exampleAdUnit.me_isAdUnitlLoadStatus == EAdUnitLoadStatus._READY) {
            mc_exampleAdUnit.Show(showTime);
            return true;
        }
        return false;
    }

    //AdUnit Callbacks
    @Override
    public void OnIExampleAdUnitCrossData(int idRule, String yovoAdId)
    {
        // These values are reported by the showing, click, rewarded and load-failure events.
        m_ruleId = idRule;
        m_yovoAdId = yovoAdId;
    }

    @Override
    public void OnIExampleAdUnitLoaded()
    {
        YovoSDK.Log(false, "TemplateReward", (me_adNetworkType + " -> OnAdLoaded -> " + me_adUnitPrice));

        // A fresh load starts unrewarded, so a flag left over from an earlier ad cannot reach
        // OnRewardResult.
        m_isRewarded = false;

        ScenarioReward.getInstance().mc_adUnitTemplateNext.SetLoadReady(this);

        NotifierAdUnitType.getInstance().OnLoaded(NotifierAdUnitType.getInstance().mi_notifierReward, me_adNetworkType, me_adUnitPrice);
    }

    @Override
    public void OnIExampleAdUnitFailedToLoad(EAdUnitLoadFailed failedType, String error)
    {
        YovoSDK.Log(false, "TemplateReward", (me_adNetworkType + " -> OnAdFailedToLoad -> " + me_adUnitPrice + "  ERROR=" + error));

        // The ad id sent here is empty when no cross data arrived after the latest Load.
        Qurator.getInstance().SendEventLoadFailed(me_adNetworkType, EAdUnitType._REWARD, me_adUnitPrice, m_yovoAdId, failedType);

        NotifierAdUnitType.getInstance().OnFailedToLoad(NotifierAdUnitType.getInstance().mi_notifierReward, me_adNetworkType, me_adUnitPrice, error);

        // RunLoadNextAdUnit runs only when SetLoadFailed returns true; on false the failure is
        // only logged and reported.
        if (ScenarioReward.getInstance().mc_adUnitTemplateNext.SetLoadFailed(this))
        {
            //Для собственных сетей неудачная загрузка засчитывается как показ по правилу
            if (me_adNetworkType == EAdNetworkType._CROSS_PROMOTION ||
                    me_adNetworkType == EAdNetworkType._EXCHANGE ||
                    me_adNetworkType == EAdNetworkType._YOVO_ADVERTISING)
                ScenarioReward.getInstance().OnShowing(m_ruleIndex);

            ScenarioReward.getInstance().RunLoadNextAdUnit();
        }
    }

    @Override
    public void OnIExampleAdUnitShowing()
    {
        YovoSDK.Log(false, "TemplateReward", (me_adNetworkType + " -> OnAdShowing -> " + me_adUnitPrice));

        // Counts the showing against the rule index saved by Load.
        ScenarioReward.getInstance().OnShowing(m_ruleIndex);

        Qurator.getInstance().SendEventShowing(me_adNetworkType, EAdUnitType._REWARD, me_adUnitPrice, m_ruleId, m_yovoAdId);

        NotifierAdUnitType.getInstance().OnShowing(NotifierAdUnitType.getInstance().mi_notifierReward, me_adNetworkType, me_adUnitPrice);
    }

    @Override
    public void OnIExampleAdUnitClicked()
    {
        YovoSDK.Log(false, "TemplateReward", (me_adNetworkType + " -> OnAdClick -> " + me_adUnitPrice));

        Qurator.getInstance().SendEventClick(me_adNetworkType, EAdUnitType._REWARD, me_adUnitPrice, m_ruleId, m_yovoAdId);

        NotifierAdUnitType.getInstance().OnClicked(NotifierAdUnitType.getInstance().mi_notifierReward, me_adNetworkType, me_adUnitPrice);
    }

    @Override
    public void OnIExampleAdUnitRewarded()
    {
        YovoSDK.Log(false, "TemplateReward", (me_adNetworkType + " -> OnAdRewarded -> " + me_adUnitPrice));

        // Only recorded here; the scenario learns of the reward in OnIExampleAdUnitDestroy.
        m_isRewarded = true;

        // The scenario's current m_isIgnore value is sent with the event as it stands at the
        // moment of the reward.
        Qurator.getInstance().SendEventRewarded(me_adNetworkType, me_adUnitPrice, m_ruleId, m_yovoAdId, ScenarioReward.getInstance().m_isIgnore);
    }

    @Override
    public void OnIExampleAdUnitClosed()
    {
        YovoSDK.Log(false, "TemplateReward", (me_adNetworkType + " -> OnAdClosed -> " + me_adUnitPrice));

        NotifierAdUnitType.getInstance().OnClosed(NotifierAdUnitType.getInstance().mi_notifierReward, me_adNetworkType, me_adUnitPrice);

        // Resetting to _NONE reopens the Load guard; without it, this unit would never load again.
        // The reward outcome is not reported on close.
        mc_exampleAdUnit.me_isAdUnitlLoadStatus = EAdUnitLoadStatus._NONE;
        ScenarioReward.getInstance().mc_adUnitTemplateNext.ResetRuleIndex();
    }

    @Override
    public void OnIExampleAdUnitDestroy()
    {
        YovoSDK.Log(false, "TemplateReward", (me_adNetworkType + " -> OnAdDestroy -> " + me_adUnitPrice));

        // The reward result is delivered here rather than on close. For example, an ad that was
        // loaded, rewarded and then destroyed reports true, while one destroyed without the
        // rewarded callback reports false.
        ScenarioReward.getInstance().OnRewardResult(me_adNetworkType, me_adUnitPrice, m_isRewarded);

        // The flag is cleared before the next load starts, so the next ad begins unrewarded even
        // if its load callback is delayed.
        m_isRewarded = false;
        ScenarioReward.getInstance().RunLoadNextAdUnit();
    }
}
