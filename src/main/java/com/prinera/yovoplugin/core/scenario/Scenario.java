/*
 * Holds one ad unit type's ordered list of placement rules and its per-network ad unit templates,
 * and decides which rule is loaded and shown next. SetScenario rebuilds the rule list from a fresh
 * rule set, keeping only rules whose network is enabled and available. Subclasses then call
 * RunLoadNextAdUnit, which hands the first eligible rule's templates to the shared
 * AdUnitTemplateNext. OnShowing counts shows per rule and drops exhausted rules, and a new
 * scenario is requested from Qurator whenever no rule can be loaded or a show fails. Subclasses
 * must set me_adUnitType, mc_crossManager and mc_adUnitTemplateNext before SetScenario runs.
 */
package com.prinera.yovoplugin.core.scenario;

import com.prinera.yovoplugin.common.EAdNetworkType;
import com.prinera.yovoplugin.common.EAdUnitPrice;
import com.prinera.yovoplugin.common.EAdUnitType;
import com.prinera.yovoplugin.common.EGravity;
import com.prinera.yovoplugin.core.adUnit.AdNetworkData;
import com.prinera.yovoplugin.core.adUnit.TemplateAdUnit;
import com.prinera.yovoplugin.core.adUnit.TemplateBanner;
import com.prinera.yovoplugin.core.adUnit.TemplateInterstitial;
import com.prinera.yovoplugin.core.adUnit.TemplateReward;
import com.prinera.yovoplugin.core.qurator.Qurator;
import com.prinera.yovoplugin.yovoImplementations.CrossManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class Scenario
{
    /**
     * Static, so one gravity is shared by every scenario; AddNetworks reads it when it builds
     * banner templates, so a change only reaches templates built later unless existing ones are
     * updated directly.
     */
    public static EGravity m_gravity = EGravity._BOTTON;

    protected Scenario mc_this = null;
    public CrossManager mc_crossManager = null;
    public EAdUnitType me_adUnitType = EAdUnitType._ERROR;
    /**
     * Rules in load order; each rule's index is the list size at the moment it was added, so
     * indices keep increasing even after exhausted rules are removed.
     */
    protected ArrayList<Rule> ml_listRules = new ArrayList<>();
    /**
     * Built once per network type and not cleared by SetScenario, so the templates are reused
     * across scenarios.
     */
    protected HashMap<EAdNetworkType, ArrayList<TemplateAdUnit>> md_adUnitTemplate = new HashMap<>();
    public AdUnitTemplateNext mc_adUnitTemplateNext = null;
    protected boolean m_isShowOk = false;

    protected void SetScenario(ArrayList<Rule>_rules, ArrayList<EAdNetworkType>_availableNetworkTypes)
    {
        // Every call starts from empty state: old rules, cross rules and the show-in-progress flag
        // are dropped before the new rules are added.
        ml_listRules.clear();
        mc_crossManager.Clear();
        mc_adUnitTemplateNext.ScenarioReset();
        m_isShowOk = false;

        for (Rule rule : _rules)
        {
            // Rule network types not handled in this switch are dropped without being added.
            switch (rule.GetAdNetworkType())
            {
                case _ADMOB:
                    // A rule is kept only when its network is enabled in AdNetworkData and also
                    // listed in _availableNetworkTypes; otherwise it is skipped.
                    if(AdNetworkData.getInstance().m_isAdmob && _availableNetworkTypes.contains(EAdNetworkType._ADMOB))
                        AddNetworks(rule, EAdNetworkType._ADMOB, AdNetworkData.getInstance().GetAdUnitsAdmob(this.me_adUnitType));
                    break;
                case _FACEBOOK:
                    if(AdNetworkData.getInstance().m_isFacebook && _availableNetworkTypes.contains(EAdNetworkType._FACEBOOK))
                        AddNetworks(rule, EAdNetworkType._FACEBOOK, AdNetworkData.getInstance().GetAdUnitsFacebook(this.me_adUnitType));
                    break;
                case _UNITY_ADS:
                    if(AdNetworkData.getInstance().m_isUnityAds && _availableNetworkTypes.contains(EAdNetworkType._UNITY_ADS))
                        AddNetworks(rule, EAdNetworkType._UNITY_ADS, AdNetworkData.getInstance().GetAdUnitsUnityAds(this.me_adUnitType));
                    break;
                case _CROSS_PROMOTION:
                    if(AdNetworkData.getInstance().m_isCrossPromotion && _availableNetworkTypes.contains(EAdNetworkType._CROSS_PROMOTION))
                    {
                        // Cross-promotion rules also hand their JSON to the cross manager before
                        // being added like the others.
                        mc_crossManager.AddCrossRuleJSON(rule.GetCrossDataJSON());
                        AddNetworks(rule, EAdNetworkType._CROSS_PROMOTION, AdNetworkData.getInstance().GetAdUnitsCrossPromo(this.me_adUnitType));
                    }
                    break;
                case _EXCHANGE:
                    if(AdNetworkData.getInstance().m_isExchange && _availableNetworkTypes.contains(EAdNetworkType._EXCHANGE))
                        AddNetworks(rule, EAdNetworkType._EXCHANGE, AdNetworkData.getInstance().GetAdUnitsExchange(this.me_adUnitType));
                    break;
                case _YOVO_ADVERTISING:
                    if(AdNetworkData.getInstance().m_isYovoAdvertising && _availableNetworkTypes.contains(EAdNetworkType._YOVO_ADVERTISING))
                        AddNetworks(rule, EAdNetworkType._YOVO_ADVERTISING, AdNetworkData.getInstance().GetAdUnitsYovoAdvertising(this.me_adUnitType));
                    break;
            }
        }
    }

    private void AddNetworks(Rule _rule, EAdNetworkType _adNetworkType, String[] _networksNameIds)
    {
        // The first rule added gets index 0, the next 1, and so on, following the order of _rules.
        ml_listRules.add(_rule.AddIndex(ml_listRules.size()));

        // Templates are built only the first time a network type is seen; later rules for the same
        // network share that list.
        if (!md_adUnitTemplate.containsKey(_adNetworkType))
        {
            ArrayList<TemplateAdUnit> l_adUnitTemplate = new ArrayList<>();
            l_adUnitTemplate.ensureCapacity(_networksNameIds.length);

            switch (me_adUnitType)
            {
                case _BANNER:
                    for (int i = 0; i < _networksNameIds.length; i++)
                        l_adUnitTemplate.add(new TemplateBanner(_adNetworkType, _networksNameIds[i], Scenario.m_gravity, EAdUnitPrice.GetName(i)));
                    break;
                case _INTERSTITIAL:
                    for (int i = 0; i < _networksNameIds.length; i++)
                        l_adUnitTemplate.add(new TemplateInterstitial(_adNetworkType, _networksNameIds[i], EAdUnitPrice.GetName(i)));
                    break;
                case _REWARD:
                    for (int i = 0; i < _networksNameIds.length; i++)
                        l_adUnitTemplate.add(new TemplateReward(_adNetworkType, _networksNameIds[i], EAdUnitPrice.GetName(i)));
                    break;
                // Other unit types leave the list empty, but it is still stored for the network
                // type.
                default: break;
            }
            l_adUnitTemplate.trimToSize();
            md_adUnitTemplate.put(_adNetworkType, l_adUnitTemplate);
        }
    }

    public void RunLoadNextAdUnit()
    {
        // Rules are tried in list order, and only those after the last loaded rule (index above
        // m_ruleIndex) with something left to show qualify; the first whose templates fill at
        // least one slot is loaded and the method returns.
        for (Rule rule : ml_listRules)
        {
            if (rule.IsHaveSomethingToShow())
            {
                if (rule.GetRuleIndex() > mc_adUnitTemplateNext.m_ruleIndex)
                {
                    int l_priceNameIndex = EAdUnitPrice.GetIndex(rule.GetAdUnitPrice());
                    if (IsLoadAdUnit(rule, l_priceNameIndex))
                    {
                        mc_adUnitTemplateNext.LoadRun(rule.GetRuleIndex(), rule.GetRuleId(), rule.GetShowTime());
                        return;
                    }
                }
            }
        }

        // Reached when no later rule could be loaded, so the current scenario is used up and a new
        // one is requested.
        GetNewScenario();
    }

    /**
     * Fills each slot of the next-unit template list: slot i gets the network's template i when
     * the network has one there and i is at least the rule's price index, else null. Example:
     * price index 1, three network templates and four slots give null, t1, t2, null and true.
     * Returns false when no slot was filled.
     */
    private boolean IsLoadAdUnit(Rule _rule, int _priceNameIndex)
    {
        // Never null here, since a rule is only listed after AddNetworks has stored templates for
        // its network.
        ArrayList<TemplateAdUnit> l_adUnits = md_adUnitTemplate.get(_rule.GetAdNetworkType());
        boolean l_isLoadAdUnit = false;
        for (int i = 0; i < mc_adUnitTemplateNext.ml_adUnitTemplates.size(); i++)
        {
            if (l_adUnits.size() > i && _priceNameIndex <= i) {
                mc_adUnitTemplateNext.ml_adUnitTemplates.set(i, l_adUnits.get(i));
                l_isLoadAdUnit = true;
            }
            else
            {
                mc_adUnitTemplateNext.ml_adUnitTemplates.set(i, null);
            }
        }
        return l_isLoadAdUnit;
    }

    public void OnShowing(int _ruleIndex)
    {
        Rule rule = null;
        Iterator<Rule> iterator = ml_listRules.iterator();
        while (iterator.hasNext())
        {
            rule = iterator.next();
            // Only the first rule with this index is counted, and rules whose showing limit is
            // zero or negative are never counted or removed.
            if (rule.GetRuleIndex() == _ruleIndex && rule.GetCountShowingLimit() > 0)
            {
                rule.SetCountShowingValue(rule.GetCountShowingValue() + 1);
                if (!rule.IsHaveSomethingToShow())
                {
                    // Removing through the iterator avoids a ConcurrentModificationException; the
                    // exhausted rule then drops out of later RunLoadNextAdUnit passes.
                    iterator.remove();
                }
                break;
            }
        }
    }

    protected boolean ShowFirstAvailableAdUnit()
    {
        // The result is kept in m_isShowOk, which subclasses read to tell whether a show is in
        // progress.
        m_isShowOk = mc_adUnitTemplateNext.ShowAdUnitReady();
        if (!m_isShowOk) {
            GetNewScenario();
        }
        return m_isShowOk;
    }

    private void GetNewScenario()
    {
        // The unit type is sent as its EAdUnitType index.
        Qurator.getInstance().SendScenarioGet(EAdUnitType.GetIndex(me_adUnitType), true);
    }

}
