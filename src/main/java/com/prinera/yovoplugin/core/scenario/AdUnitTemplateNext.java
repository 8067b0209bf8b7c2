package com.prinera.yovoplugin.core.scenario;

import com.prinera.yovoplugin.common.EAdUnitLoadStatus;
import com.prinera.yovoplugin.core.adUnit.TemplateAdUnit;

import java.util.ArrayList;

/**
 * The unit a scenario shows next. Its slots hold, per price level, the units of the rule being
 * loaded (Scenario fills them); they load one at a time, the dearest first, and the first that
 * loads is the ready one.
 */
public class AdUnitTemplateNext
{
    private static final int _PRICE_SLOTS = 3;

    public ArrayList<TemplateAdUnit> ml_adUnitTemplates = new ArrayList<>();
    public TemplateAdUnit mc_adUnitTemplateReady = null;
    /**
     * Index of the rule loaded last; -1 lets the scenario start again from its first rule.
     */
    public int m_ruleIndex = -1;

    private int m_slotLoading = -1;
    private int m_ruleId = 0;
    private int m_showTime = 0;

    public AdUnitTemplateNext()
    {
        for (int i = 0; i < _PRICE_SLOTS; i++)
            ml_adUnitTemplates.add(null);
    }

    public void ScenarioReset()
    {
        m_ruleIndex = -1;
        m_slotLoading = -1;
        mc_adUnitTemplateReady = null;
        for (int i = 0; i < ml_adUnitTemplates.size(); i++)
            ml_adUnitTemplates.set(i, null);
    }

    public void ResetRuleIndex()
    {
        m_ruleIndex = -1;
    }

    public void LoadRun(int _ruleIndex, int _ruleId, int _showTime)
    {
        m_ruleIndex = _ruleIndex;
        m_ruleId = _ruleId;
        m_showTime = _showTime;
        mc_adUnitTemplateReady = null;
        LoadSlotBelow(ml_adUnitTemplates.size());
    }

    /**
     * Loads the dearest filled slot below _slot. A unit that is ready already cannot load again,
     * so it is taken as loaded at once. False when no slot is left.
     */
    private boolean LoadSlotBelow(int _slot)
    {
        for (m_slotLoading = _slot - 1; m_slotLoading >= 0; m_slotLoading--)
        {
            TemplateAdUnit l_template = ml_adUnitTemplates.get(m_slotLoading);
            if (l_template != null)
            {
                if (l_template.IsAdUnitlLoadStatus() == EAdUnitLoadStatus._READY)
                    SetLoadReady(l_template);
                else
                    l_template.Load(m_ruleIndex, m_ruleId, m_showTime);
                return true;
            }
        }
        return false;
    }

    public void SetLoadReady(TemplateAdUnit _template)
    {
        mc_adUnitTemplateReady = _template;
    }

    /**
     * A failure of the unit loading now moves on to the next cheaper slot. True when none is left,
     * so the scenario goes on to its next rule; a failure of any other unit is only ignored.
     */
    public boolean SetLoadFailed(TemplateAdUnit _template)
    {
        if (m_slotLoading < 0 || ml_adUnitTemplates.get(m_slotLoading) != _template)
            return false;
        return !LoadSlotBelow(m_slotLoading);
    }

    /**
     * Shows the ready unit for the show time of its rule.
     */
    public boolean ShowAdUnitReady()
    {
        if (mc_adUnitTemplateReady != null && mc_adUnitTemplateReady.IsAdUnitlLoadStatus() == EAdUnitLoadStatus._READY)
            return mc_adUnitTemplateReady.Show(m_showTime);
        return false;
    }
}
