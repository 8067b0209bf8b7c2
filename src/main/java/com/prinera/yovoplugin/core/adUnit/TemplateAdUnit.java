/*
 * Base state and no-op defaults for an ad unit: network type, price tier, rule index and id, and
 * an ad id. Load and rewarded do nothing, Show returns false, and load status reports _NONE until
 * a subclass overrides them.
 */
package com.prinera.yovoplugin.core.adUnit;

import com.prinera.yovoplugin.common.EAdNetworkType;
import com.prinera.yovoplugin.common.EAdUnitLoadStatus;
import com.prinera.yovoplugin.common.EAdUnitPrice;

public abstract class TemplateAdUnit {
    protected EAdNetworkType me_adNetworkType = null;
    public EAdUnitPrice me_adUnitPrice = null;
    public int m_ruleIndex = 0;
    public int m_ruleId = 0;
    protected String m_yovoAdId = "";

    public void Load(int ruleIndex, int ruleId, int showTime) {};
    public boolean Show(int showTime) { return false; }

    public EAdUnitLoadStatus IsAdUnitlLoadStatus() { return EAdUnitLoadStatus._NONE; }
    public void OnIExampleAdUnitRewarded() {}
}
