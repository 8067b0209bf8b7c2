/*
 * Wraps one network-specific banner, chosen from the network type at construction, and relays its
 * lifecycle between that banner and the banner scenario. Load starts a request on the wrapped
 * banner, which calls back through the IExampleAdUnit methods here. Those callbacks mark the unit
 * ready or failed in ScenarioBanner's next-unit tracker, report to NotifierAdUnitType and Qurator,
 * and drive reload timing through ReLoadAdUnit. Show keeps one active banner in ScenarioBanner by
 * hiding the previous one, and the static pause flag is shared by every instance.
 */
package com.prinera.yovoplugin.core.adUnit;

import com.prinera.yovoplugin.NotifierAdUnitType;
import com.prinera.yovoplugin.YovoSDK;
import com.prinera.yovoplugin.common.EAdNetworkType;
import com.prinera.yovoplugin.common.EAdUnitLoadFailed;
import com.prinera.yovoplugin.common.EAdUnitLoadStatus;
import com.prinera.yovoplugin.common.EAdUnitPrice;
import com.prinera.yovoplugin.common.EAdUnitType;
import com.prinera.yovoplugin.common.EGravity;
import com.prinera.yovoplugin.common.IExampleAdUnit;
import com.prinera.yovoplugin.core.ReLoadAdUnit;
import com.prinera.yovoplugin.core.ThreadTimer;
import com.prinera.yovoplugin.core.qurator.Qurator;
import com.prinera.yovoplugin.core.scenario.ScenarioBanner;
import com.prinera.yovoplugin.exampleNetworks.exampleBanners.ExampleAdmob;
import com.prinera.yovoplugin.exampleNetworks.exampleBanners.ExampleBanner;
import com.prinera.yovoplugin.exampleNetworks.exampleBanners.ExampleFacebook;
import com.prinera.yovoplugin.exampleNetworks.exampleBanners.ExampleUnityAds;
import com.prinera.yovoplugin.exampleNetworks.exampleBanners.ExamplePrineRa;

public class TemplateBanner extends TemplateAdUnit implements IExampleAdUnit {
    /**
     * Identity from AdNetworkData, compared in Show to tell whether this unit is already the
     * active banner.
     */
    private int m_id = 0;

    private ExampleBanner mc_exampleAdUnit = null;
    /**
     * Static, so one pause state covers all banners; Load clears it, and a showing callback that
     * arrives while it is set clears it instead of reporting.
     */
    public static boolean m_isPause = false;
    /**
     * Show time given to the last Load; it is passed to ReLoadAdUnit when a load fails.
     */
    private int m_timerShow = -1;
    /**
     * Gate for AdMob and Facebook loaded callbacks: set by Load, cleared for AdMob on destroy, and
     * required by OnIExampleAdUnitLoaded before the load is accepted.
     */
    private boolean m_isAdmobActive = false;

    /**
     * Keeps instances from being built without a network type and wrapped banner.
     */
    private TemplateBanner() {};

    public TemplateBanner(EAdNetworkType type, String adUnitId, EGravity gravity, EAdUnitPrice adUnitPrice)
    {
        m_id = AdNetworkData.getInstance().CreateIdForAdUnit();
        me_adUnitPrice = adUnitPrice;
        me_adNetworkType = type;
        // Any type outside these six cases leaves mc_exampleAdUnit null, and every method that
        // delegates to it would then throw NullPointerException.
        switch (me_adNetworkType) {

            case _ADMOB: mc_exampleAdUnit = new ExampleAdmob(this, adUnitId, gravity); break;
            case _FACEBOOK: mc_exampleAdUnit = new ExampleFacebook(this, adUnitId, gravity); break;
            case _UNITY_ADS: mc_exampleAdUnit = new ExampleUnityAds(this, adUnitId, gravity); break;
            // The three in-house types share ExamplePrineRa, which gets the type but no adUnitId.
            case _CROSS_PROMOTION: mc_exampleAdUnit = new ExamplePrineRa(this, gravity, EAdNetworkType._CROSS_PROMOTION); break;
            case _EXCHANGE: mc_exampleAdUnit = new ExamplePrineRa(this, gravity, EAdNetworkType._EXCHANGE); break;
            case _YOVO_ADVERTISING: mc_exampleAdUnit = new ExamplePrineRa(this, gravity, EAdNetworkType._YOVO_ADVERTISING); break;
        }
    }

    public void SetGravity(EGravity gravity) { mc_exampleAdUnit.SetGravity(gravity); }

    public void Hide() { mc_exampleAdUnit.Hide(); }

    public void ApplyPause() {
        // Paused: tell the timer and hide. Otherwise resume by showing again with the wrapped
        // banner's current show time.
        if (m_isPause) {
            ThreadTimer.getInstance().BannerSetPause(m_isPause);
            Hide();
        }
        else {
            Show(mc_exampleAdUnit.GetShowTimeCur());
            m_isPause = false;
        }
    }

    public void Load(int ruleIndex, int ruleId, int showTime) {
        // A new request is made only from _NONE or _FAILED, so a unit that is already loading or
        // ready is not asked again.
        if (mc_exampleAdUnit.me_isAdUnitlLoadStatus == EAdUnitLoadStatus._NONE || mc_exampleAdUnit.me_isAdUnitlLoadStatus == EAdUnitLoadStatus._FAILED) {
            // Arms the AdMob/Facebook gate before the request, so the loaded callback it triggers
            // is accepted.
            if (me_adNetworkType == EAdNetworkType._ADMOB || me_adNetworkType == EAdNetworkType._FACEBOOK) m_isAdmobActive = true;
            m_ruleIndex = ruleIndex;
            m_yovoAdId = "";
            m_isPause = false;
            m_timerShow = showTime;
            YovoSDK.Log(false, "TemplateBanner", "Loaded -> " + me_adNetworkType.name());
            mc_exampleAdUnit.Load(ruleId);
        }
        else if (mc_exampleAdUnit.me_isAdUnitlLoadStatus == EAdUnitLoadStatus._READY) {
            if (me_adNetworkType == EAdNetworkType._ADMOB || me_adNetworkType == EAdNetworkType._FACEBOOK) {
                YovoSDK.Log(true, "TemplateBanner", "...OnLoad START");
                m_isAdmobActive = true;
                OnIExampleAdUnitLoaded();
            }
        }
        else YovoSDK.Log(true, "TemplateBanner", "...OnLoad START ELSE");
    }

    public EAdUnitLoadStatus IsAdUnitlLoadStatus() { return mc_exampleAdUnit.me_isAdUnitlLoadStatus; }

    public boolean Show(int showTime) {
        // No active banner: take the slot. Another unit active: hide it first, then take the slot.
        // Already active: just show again. Always returns true.
        if (ScenarioBanner.getInstance().mc_bannerTemplateActive == null) {
            ScenarioBanner.getInstance().mc_bannerTemplateActive = this;
            mc_exampleAdUnit.Show(showTime);
        } else if (ScenarioBanner.getInstance().mc_bannerTemplateActive.m_id != m_id) {
            ScenarioBanner.getInstance().mc_bannerTemplateActive.Hide();
            ScenarioBanner.getInstance().mc_bannerTemplateActive = this;
            mc_exampleAdUnit.Show(showTime);
        }
        else mc_exampleAdUnit.Show(showTime);

        return true;
    }

    @Override
    public void OnIExampleAdUnitCrossData(int ruleId, String yovoAdId) {
        // Rule id and ad id stored here are what the Qurator showing and click events send.
        m_ruleId = ruleId;
        m_yovoAdId = yovoAdId;
    }

    @Override
    public void OnIExampleAdUnitLoaded() {
        // AdMob and Facebook are accepted only while m_isAdmobActive is set; every other network
        // is always accepted. For example, an AdMob load arriving after OnIExampleAdUnitDestroy
        // cleared the gate goes to the else branch.
        if (me_adNetworkType == EAdNetworkType._ADMOB && m_isAdmobActive
                || me_adNetworkType == EAdNetworkType._FACEBOOK && m_isAdmobActive
                || me_adNetworkType != EAdNetworkType._ADMOB && me_adNetworkType != EAdNetworkType._FACEBOOK) {
            // Marks this unit ready for the scenario, notifies listeners, and stops the banner
            // reload check before the optional auto-show.
            ScenarioBanner.getInstance().mc_adUnitTemplateNext.SetLoadReady(this);
            NotifierAdUnitType.getInstance().OnLoaded(NotifierAdUnitType.getInstance().mi_notifierBanner, me_adNetworkType, me_adUnitPrice);
            ReLoadAdUnit.getInstance().BannerStop();
            YovoSDK.Log(false, "TemplateBanner", me_adNetworkType + " -> OnAdLoaded -> " + me_adUnitPrice);
            // Shows at once only when the scenario is active, started awake, and banners are not
            // paused.
            if (ScenarioBanner.getInstance().m_isActive && ScenarioBanner.getInstance().m_startAwake && !m_isPause) ScenarioBanner.getInstance().Show();
        } else {
            YovoSDK.Log(true, this.getClass().getName() + "_5214521", me_adNetworkType.name());
            // A rejected load is put back to _LOADING, so Load neither starts a new request nor
            // takes the ready path for it.
            mc_exampleAdUnit.me_isAdUnitlLoadStatus = EAdUnitLoadStatus._LOADING;
        }
    }

    @Override
    public void OnIExampleAdUnitFailedToLoad(EAdUnitLoadFailed failed, String error) {
        YovoSDK.Log(false, "TemplateBanner", me_adNetworkType + " -> OnAdFailedToLoad -> " + me_adUnitPrice + "  ERROR="+error+" >> Timer : "+mc_exampleAdUnit.GetShowTimeCur());
        Qurator.getInstance().SendEventLoadFailed(me_adNetworkType, EAdUnitType._BANNER, me_adUnitPrice, m_yovoAdId, failed);
        NotifierAdUnitType.getInstance().OnFailedToLoad(NotifierAdUnitType.getInstance().mi_notifierBanner,
                me_adNetworkType, me_adUnitPrice, error);
        // Schedules a reload check using the show time kept from Load.
        ReLoadAdUnit.getInstance().BannerAddCheck(m_timerShow);
        // Moves to the next unit only when the tracker accepts this failure. In-house networks
        // also count the rule as shown, so the scenario can advance past them.
        if (ScenarioBanner.getInstance().mc_adUnitTemplateNext.SetLoadFailed(this)) {
            if (me_adNetworkType == EAdNetworkType._CROSS_PROMOTION || me_adNetworkType == EAdNetworkType._EXCHANGE
                        || me_adNetworkType == EAdNetworkType._YOVO_ADVERTISING) ScenarioBanner.getInstance().OnShowing(m_ruleIndex);
            ScenarioBanner.getInstance().RunLoadNextAdUnit();
        }
    }

    @Override
    public void OnIExampleAdUnitShowing() {
        // While paused, a showing callback is swallowed and only clears the shared pause flag.
        if (!m_isPause) {
            YovoSDK.Log(false, "TemplateBanner", me_adNetworkType + " -> OnAdShowing -> " + me_adUnitPrice);
            ScenarioBanner.getInstance().OnShowing(m_ruleIndex);
            Qurator.getInstance().SendEventShowing(me_adNetworkType, EAdUnitType._BANNER, me_adUnitPrice, m_ruleId, m_yovoAdId);
            NotifierAdUnitType.getInstance().OnShowing(NotifierAdUnitType.getInstance().mi_notifierBanner, me_adNetworkType, me_adUnitPrice);
        }
        else m_isPause = false;
    }

    @Override
    public void OnIExampleAdUnitClicked() {
        Qurator.getInstance().SendEventClick(me_adNetworkType, EAdUnitType._BANNER, me_adUnitPrice, m_ruleId, m_yovoAdId);
        NotifierAdUnitType.getInstance().OnClicked(NotifierAdUnitType.getInstance().mi_notifierBanner, me_adNetworkType, me_adUnitPrice);
        YovoSDK.Log(false, "TemplateBanner", me_adNetworkType + " -> OnAdClick -> " + me_adUnitPrice);
    }

    @Override
    public void OnIExampleAdUnitClosed() {
    }

    @Override
    public void OnIExampleAdUnitDestroy() {
        // Destroy notifies closed, hides the view, and resets status to _NONE so a later Load
        // makes a fresh request. It then resets the rule index and starts loading the next unit.
        YovoSDK.Log(false, "TemplateBanner", me_adNetworkType + " -> OnAdClosed 1-> " + me_adUnitPrice);
        if (me_adNetworkType == EAdNetworkType._ADMOB) m_isAdmobActive = false;
        NotifierAdUnitType.getInstance().OnClosed(NotifierAdUnitType.getInstance().mi_notifierBanner, me_adNetworkType, me_adUnitPrice);
        YovoSDK.Log(false, "TemplateBanner", me_adNetworkType + " -> OnAdDestroy 1-> " + me_adUnitPrice);
        mc_exampleAdUnit.Hide();
        mc_exampleAdUnit.me_isAdUnitlLoadStatus = EAdUnitLoadStatus._NONE;
        ScenarioBanner.getInstance().mc_adUnitTemplateNext.ResetRuleIndex();
        ScenarioBanner.getInstance().RunLoadNextAdUnit();
    }
}
