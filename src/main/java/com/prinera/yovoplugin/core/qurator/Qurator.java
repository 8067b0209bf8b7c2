/*
 * Routes all Qurator server traffic through one singleton. Each Send method builds a fresh
 * QuratorSend with this object as the callback, and replies come back through the two
 * IQuratorResult methods. A successful init reply is applied and then immediately followed by a
 * scenario request with -1 and a queue reset. A scenario reply is parsed and handed to the banner,
 * interstitial and reward scenarios, and a reward event reply updates the stored reward limits.
 * Replies to the other commands are ignored, and errors are only logged.
 */
package com.prinera.yovoplugin.core.qurator;

import com.prinera.yovoplugin.YovoSDK;
import com.prinera.yovoplugin.common.EAdNetworkType;
import com.prinera.yovoplugin.common.EAdUnitLoadFailed;
import com.prinera.yovoplugin.common.EAdUnitPrice;
import com.prinera.yovoplugin.common.EAdUnitType;
import com.prinera.yovoplugin.common.EWwwCommand;
import com.prinera.yovoplugin.common.IQuratorResult;
import com.prinera.yovoplugin.core.ReLoadAdUnit;
import com.prinera.yovoplugin.core.scenario.ScenarioBanner;
import com.prinera.yovoplugin.core.scenario.ScenarioInterstitial;
import com.prinera.yovoplugin.core.scenario.ScenarioReward;

public class Qurator implements IQuratorResult {
    /**
     * Created on first use; the private constructor keeps every caller on this one instance.
     */
    public static Qurator getInstance() {
        if (mc_this == null)
            mc_this = new Qurator();
        return mc_this;
    }
    private static Qurator mc_this;
    private Qurator() { }


    /**
     * A new request object is needed per call because an Android AsyncTask can be executed only
     * once.
     */
    public void SendQuratorInit() {
        (new QuratorSend(EWwwCommand._QURATOR_INIT, this)).SendQuratorInit();
    }

    /**
     * After init this is called with -1 and true. Other callers pass their own type id and reset
     * flag.
     */
    public void SendScenarioGet(int p_adTypeId, boolean p_isQueueReset) {
        (new QuratorSend(EWwwCommand._SCENARIO_GET, this)).SendScenarioGet(p_adTypeId, p_isQueueReset);
    }

    public void SendSessionTime(int p_sessionTime) {
        (new QuratorSend(EWwwCommand._SEND_SESSION_TIME, this)).SendSessionTime(p_sessionTime);
    }

    public void SendEventLoadFailed(
            EAdNetworkType sourceEnum, EAdUnitType adUnitTypeId,
            EAdUnitPrice p_adUnitPriceEnum, String p_yovoAdId, EAdUnitLoadFailed p_errEnum) {
        (new QuratorSend(EWwwCommand._EVENT_LOADFAILED, this))
                .SendEventLoadFailed(sourceEnum, adUnitTypeId, p_adUnitPriceEnum, p_yovoAdId, p_errEnum);
    }

    public void SendEventShowing(
            EAdNetworkType sourceEnum, EAdUnitType adUnitTypeId,
            EAdUnitPrice p_adUnitPriceEnum, int p_ruleId, String p_yovoAdId) {
        ((new QuratorSend(EWwwCommand._EVENT_SHOWING, this))).SendEventShowing(
                sourceEnum, adUnitTypeId,
                p_adUnitPriceEnum, p_ruleId, p_yovoAdId);
    }

    public void SendEventShowError() {
        (new QuratorSend(EWwwCommand._EVENT_SHOWERROR, this)).SendEventShowError();
    }

    public void SendEventClick(EAdNetworkType sourceEnum,
                               EAdUnitType adUnitTypeId,
                               EAdUnitPrice p_adUnitPriceEnum,
                               int p_idRule, String p_yovoAdId){
        (new QuratorSend(EWwwCommand._EVENT_CLICK, this))
                .SendEventClick(sourceEnum, adUnitTypeId, p_adUnitPriceEnum, p_idRule, p_yovoAdId);
    }

    public void SendEventRewarded(EAdNetworkType sourceEnum,
                                  EAdUnitPrice p_adUnitPriceEnum,
                                  int p_idRule, String p_yovoAdId,
                                  boolean p_ignorReward){
        (new QuratorSend(EWwwCommand._EVENT_REWARD, this))
                .SendEventRewarded(sourceEnum, p_adUnitPriceEnum, p_idRule, p_yovoAdId, p_ignorReward);
    }

    @Override
    public void OnIQuratorResultError(EWwwCommand p_wwwCommand, String p_errorMessage) {
        // Every error is logged first. Init and scenario failures get a second log naming the
        // command, and no retry starts here.
        YovoSDK.Log(true, this.getClass().getName() + "_2882596", p_errorMessage);
        switch (p_wwwCommand) {
            case _QURATOR_INIT:
                YovoSDK.Log(false, this.getClass().getName() + "_1653417933399", p_wwwCommand.name());
                break;
            case _SCENARIO_GET:
                YovoSDK.Log(false, this.getClass().getName() + "_16538022588", p_wwwCommand.name());
                break;
        }
    }

    @Override
    public void OnIQuratorResult(EWwwCommand p_wwwCommand, String p_strReceive) {
        switch (p_wwwCommand) {
            // Init is applied before the scenario request so the stored session id and network
            // availability are in place when that request is built and its reply is handled.
            case _QURATOR_INIT:
                JsonParser.SetQuratorInit(p_strReceive);
                Qurator.getInstance().SendScenarioGet(-1, true);
                break;
            case _SCENARIO_GET:
                ScenarioSet(p_strReceive);
                break;
            // The reward event reply carries the same RewardData block as init, so the same parser
            // updates the limits.
            case _EVENT_REWARD:
                JsonParser.RewardSetData(p_strReceive);
                break;
        }
    }

    /**
     * For each of the three types, the parsed rule list goes to that type's scenario together with
     * the network list held by the QuratorScenario singleton. When a type has no rules, a reload
     * check with 300 is scheduled instead.
     */
    private void ScenarioSet(String p_strScenario) {
        // This temporary instance parses the reply, or the stored rules if the reply yields none.
        // Availability still comes from the singleton, not from this instance.
        QuratorScenario l_scenario = new QuratorScenario(p_strScenario);

        if(l_scenario.md_scenarioRules.containsKey(EAdUnitType._BANNER))
            ScenarioBanner.getInstance().SetScenario(
                    l_scenario.md_scenarioRules.get(EAdUnitType._BANNER), QuratorScenario.getInstance().md_quratorAdNetworksAvailable.get(EAdUnitType._BANNER));
        else
            ReLoadAdUnit.getInstance().BannerAddCheck(300);

        if(l_scenario.md_scenarioRules.containsKey(EAdUnitType._INTERSTITIAL))
            ScenarioInterstitial.getInstance().SetScenario(
                    l_scenario.md_scenarioRules.get(EAdUnitType._INTERSTITIAL), QuratorScenario.getInstance().md_quratorAdNetworksAvailable.get(EAdUnitType._INTERSTITIAL));
        else
            ReLoadAdUnit.getInstance().InterstitialAddCheck(300);

        if(l_scenario.md_scenarioRules.containsKey(EAdUnitType._REWARD))
            ScenarioReward.getInstance().SetScenario(
                l_scenario.md_scenarioRules.get(EAdUnitType._REWARD), QuratorScenario.getInstance().md_quratorAdNetworksAvailable.get(EAdUnitType._REWARD));
        else
            ReLoadAdUnit.getInstance().RewardAddCheck(300);

        // The rule lists now belong to the scenarios, so the reference held here is dropped.
        l_scenario.md_scenarioRules = null;
    }
}
