package com.prinera.yovoplugin.core.scenario;

import com.prinera.yovoplugin.common.EAdNetworkType;
import com.prinera.yovoplugin.common.EAdUnitPrice;

/**
 * One rule of the server's scenario: which network shows, from which price up, for how long and
 * how many times. The index is the rule's place among the rules the scenario kept.
 */
public class Rule
{
    private int m_ruleId = 0;
    private int m_ruleIndex = -1;
    private EAdNetworkType me_adNetworkType = EAdNetworkType._ERROR;
    private int m_showTime = 0;
    private EAdUnitPrice me_adUnitPrice = EAdUnitPrice._ERROR;
    private String m_crossDataJSON = "";
    private int m_countShowingLimit = 0;
    private int m_countShowingValue = 0;

    public Rule AddRule(int _ruleId, EAdNetworkType _adNetworkType, int _showTime, EAdUnitPrice _adUnitPrice,
                        String _crossDataJSON, int _countShowingLimit, int _countShowingValue)
    {
        m_ruleId = _ruleId;
        me_adNetworkType = _adNetworkType;
        m_showTime = _showTime;
        me_adUnitPrice = _adUnitPrice;
        m_crossDataJSON = _crossDataJSON;
        m_countShowingLimit = _countShowingLimit;
        m_countShowingValue = _countShowingValue;
        return this;
    }

    public Rule AddIndex(int _ruleIndex)
    {
        m_ruleIndex = _ruleIndex;
        return this;
    }

    public int GetRuleId() { return m_ruleId; }
    public int GetRuleIndex() { return m_ruleIndex; }
    public EAdNetworkType GetAdNetworkType() { return me_adNetworkType; }
    public int GetShowTime() { return m_showTime; }
    public EAdUnitPrice GetAdUnitPrice() { return me_adUnitPrice; }
    public String GetCrossDataJSON() { return m_crossDataJSON; }
    public int GetCountShowingLimit() { return m_countShowingLimit; }
    public int GetCountShowingValue() { return m_countShowingValue; }
    public void SetCountShowingValue(int _value) { m_countShowingValue = _value; }

    /**
     * A limit below 0 has no end; otherwise the rule shows until its count reaches the limit.
     */
    public boolean IsHaveSomethingToShow()
    {
        return m_countShowingLimit < 0 || m_countShowingValue < m_countShowingLimit;
    }
}
