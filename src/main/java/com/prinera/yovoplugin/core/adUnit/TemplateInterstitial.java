/*
 * Wraps one network-specific interstitial object and relays its lifecycle to the rest of the
 * plugin. The constructor picks the wrapped ExampleInterstitial by network type and passes itself
 * in, so the wrapped object reports back through the IExampleAdUnit callbacks here. Load and Show
 * act only when the wrapped object's load status allows it. Each callback forwards to the
 * ScenarioInterstitial singleton, to Qurator events and to NotifierAdUnitType under its
 * interstitial notifier. The inherited rule index, rule id and ad id are set by Load and the
 * cross-data callback and read by the later callbacks.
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
import com.prinera.yovoplugin.core.scenario.ScenarioInterstitial;
import com.prinera.yovoplugin.exampleNetworks.exampleInterstitials.ExampleAdmob;
import com.prinera.yovoplugin.exampleNetworks.exampleInterstitials.ExampleFacebook;
import com.prinera.yovoplugin.exampleNetworks.exampleInterstitials.ExampleInterstitial;
import com.prinera.yovoplugin.exampleNetworks.exampleInterstitials.ExampleUnityAds;
import com.prinera.yovoplugin.exampleNetworks.exampleInterstitials.ExamplePrineRa;

public class TemplateInterstitial extends TemplateAdUnit implements IExampleAdUnit
{
    /**
     * Every method below dereferences this without a null check, so the constructor's network type
     * must match one of the six switch cases; any other value leaves it null.
     */
    private ExampleInterstitial mc_exampleAdUnit = null;

    /**
     * Private, so instances can only be built through the constructor that chooses the wrapped
     * network object.
     */
    private TemplateInterstitial()
    {
    }

    public TemplateInterstitial(EAdNetworkType me_adNetworkType, String adUnitId, EAdUnitPrice me_adUnitPrice)
    {
        this.me_adUnitPrice = me_adUnitPrice;
        this.me_adNetworkType = me_adNetworkType;

        // The three own networks share ExamplePrineRa and are told apart only by the type passed
        // in, so adUnitId is not used for them.
        switch (this.me_adNetworkType)
        {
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
        // A new load starts only from _NONE (never loaded, or reset on close) or from _FAILED, so
        // a unit in any other state, such as _READY, is not reloaded by repeated calls.
        if (mc_exampleAdUnit.me_isAdUnitlLoadStatus == EAdUnitLoadStatus._NONE ||
                mc_exampleAdUnit.me_isAdUnitlLoadStatus == EAdUnitLoadStatus._FAILED)
        {
            // The rule index is kept for the OnShowing calls later. The ad id is cleared so that a
            // failure arriving before any cross data reports an empty id rather than one from an
            // earlier load. ruleId is only passed on; m_ruleId is set by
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
        // Returns true only when the request was handed to the wrapped object, and false means
        // nothing was shown; the showing itself is confirmed later through
        // OnIExampleAdUnitShowing.
        if (mc_exampleAdUnit.me_isAdUnitlLoadStatus == EAdUnitLoadStatus._READY)
        {
            mc_exampleAdUnit.Show(showTime);
            return true;
        }
        return false;
    }

    //AdUnit Callbacks
    @Override
    public void OnIExampleAdUnitCrossData(int idRule, String yovoAdId)
    {
        // These values are reported later by the showing, click and load-failure events.
        m_ruleId = idRule;
        m_yovoAdId = yovoAdId;
    }

    @Override
    public void OnIExampleAdUnitLoaded()
    {
        YovoSDK.Log(false, "TemplateInterstitial", (me_adNetworkType + " -> OnAdLoaded -> " + me_adUnitPrice + " -> idRule = " + m_ruleId));

        // Hands this unit to the scenario's mc_adUnitTemplateNext as ready, then reports the load
        // to interstitial listeners.
        ScenarioInterstitial.getInstance().mc_adUnitTemplateNext.SetLoadReady(this);

        NotifierAdUnitType.getInstance().OnLoaded(NotifierAdUnitType.getInstance().mi_notifierInterstitial, me_adNetworkType, me_adUnitPrice);
    }

    @Override
    public void OnIExampleAdUnitFailedToLoad(EAdUnitLoadFailed failedType, String error)
    {
        YovoSDK.Log(false, "TemplateInterstitial", (me_adNetworkType + " -> OnAdFailedToLoad -> " + me_adUnitPrice + "  ERROR=" + error));

        // The ad id sent here is empty when no cross data arrived after the latest Load.
        Qurator.getInstance().SendEventLoadFailed(me_adNetworkType, EAdUnitType._INTERSTITIAL, me_adUnitPrice, m_yovoAdId, failedType);

        NotifierAdUnitType.getInstance().OnFailedToLoad(NotifierAdUnitType.getInstance().mi_notifierInterstitial, me_adNetworkType, me_adUnitPrice, error);

        // The scenario advances only when SetLoadFailed returns true, and RunLoadNextAdUnit then
        // starts the next load. On false the failure is still logged and reported, but no next
        // load is started here.
        if (ScenarioInterstitial.getInstance().mc_adUnitTemplateNext.SetLoadFailed(this))
        {
            //Для собственных сетей неудачная загрузка засчитывается как показ по правилу
            if (me_adNetworkType == EAdNetworkType._CROSS_PROMOTION ||
                    me_adNetworkType == EAdNetworkType._EXCHANGE ||
                    me_adNetworkType == EAdNetworkType._YOVO_ADVERTISING)
                ScenarioInterstitial.getInstance().OnShowing(m_ruleIndex);

            ScenarioInterstitial.getInstance().RunLoadNextAdUnit();
        }
    }

    @Override
    public void OnIExampleAdUnitShowing()
    {
        YovoSDK.Log(false, "TemplateInterstitial", (me_adNetworkType + " -> OnAdShowing -> " + me_adUnitPrice));

        // Counts the showing against the rule index saved by Load, before the event is sent and
        // listeners are told.
        ScenarioInterstitial.getInstance().OnShowing(m_ruleIndex);

        Qurator.getInstance().SendEventShowing(me_adNetworkType, EAdUnitType._INTERSTITIAL, me_adUnitPrice, m_ruleId, m_yovoAdId);

        NotifierAdUnitType.getInstance().OnShowing(NotifierAdUnitType.getInstance().mi_notifierInterstitial, me_adNetworkType, me_adUnitPrice);
    }

    @Override
    public void OnIExampleAdUnitClicked()
    {
        YovoSDK.Log(false, "TemplateInterstitial", (me_adNetworkType + " -> OnAdClick -> " + me_adUnitPrice));

        Qurator.getInstance().SendEventClick(me_adNetworkType, EAdUnitType._INTERSTITIAL, me_adUnitPrice, m_ruleId, m_yovoAdId);

        NotifierAdUnitType.getInstance().OnClicked(NotifierAdUnitType.getInstance().mi_notifierInterstitial, me_adNetworkType, me_adUnitPrice);
    }

    @Override
    public void OnIExampleAdUnitClosed()
    {
        YovoSDK.Log(false, "TemplateInterstitial", (me_adNetworkType + " -> OnAdClosed -> " + me_adUnitPrice));

        NotifierAdUnitType.getInstance().OnClosed(NotifierAdUnitType.getInstance().mi_notifierInterstitial, me_adNetworkType, me_adUnitPrice);

        ScenarioInterstitial.getInstance().SetTimeLastShowing(); //Устанавливаем время последней показанной к-либо рекламы при закрытии рекламы

        // Runs after the last-showing time is set, so that time is already recorded when the
        // object in mi_unitySDK hears of the close.
        YovoSDK.getInstance().mi_unitySDK.OnInterstitialClosed();

        // Resetting to _NONE reopens the Load guard for this unit; without it, later Load calls
        // would skip it. ResetRuleIndex is then called on the scenario's mc_adUnitTemplateNext.
        mc_exampleAdUnit.me_isAdUnitlLoadStatus = EAdUnitLoadStatus._NONE;
        ScenarioInterstitial.getInstance().mc_adUnitTemplateNext.ResetRuleIndex();
    }

    @Override
    public void OnIExampleAdUnitDestroy()
    {
        YovoSDK.Log(false, "TemplateInterstitial", (me_adNetworkType + " -> OnAdDestroy -> " + me_adUnitPrice));

        // A destroyed unit only triggers the scenario's next load; its own load status is not
        // changed here.
        ScenarioInterstitial.getInstance().RunLoadNextAdUnit();
    }
}
