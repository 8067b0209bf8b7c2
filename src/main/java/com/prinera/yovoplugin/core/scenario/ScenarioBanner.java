/*
 * Singleton banner scenario: Init creates the one instance with its own cross manager and
 * next-unit holder, and getInstance returns null until Init has run. Setting a scenario starts
 * loading the next banner at once. Show and Hide toggle the shared TemplateBanner pause flag on
 * the ready banner, and SetGravity pushes a new position to the fragments and to every banner
 * template built so far.
 */
package com.prinera.yovoplugin.core.scenario;

import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.common.EAdNetworkType;
import com.prinera.yovoplugin.common.EAdUnitType;
import com.prinera.yovoplugin.common.EGravity;
import com.prinera.yovoplugin.core.adUnit.TemplateAdUnit;
import com.prinera.yovoplugin.core.adUnit.TemplateBanner;
import com.prinera.yovoplugin.yovoImplementations.CrossManager;
import com.prinera.yovoplugin.yovoImplementations.banner.YFragmentFon;
import com.prinera.yovoplugin.yovoImplementations.banner.YFragments;

import java.util.ArrayList;
import java.util.Map;

public class ScenarioBanner extends Scenario
{
    /**
     * Hides the inherited instance field; this static holds the single instance.
     */
    private static ScenarioBanner mc_this = null;
    public boolean m_startAwake = false;
    public TemplateBanner mc_bannerTemplateActive = null;
    public boolean m_isActive = false;

    private ScenarioBanner()
    {
        // Fixes the type so AddNetworks builds TemplateBanner objects, which SetGravity later
        // casts to.
        this.me_adUnitType = EAdUnitType._BANNER;
    }

    public static void Init()
    {
        if (mc_this == null)
        {
            mc_this = new ScenarioBanner();
            mc_this.mc_crossManager = new CrossManager();
            mc_this.mc_adUnitTemplateNext  = new AdUnitTemplateNext();
        }
    }

    public static ScenarioBanner getInstance() {
        return mc_this;
    }

    @Override
    public void SetScenario(ArrayList<Rule> _rules, ArrayList<EAdNetworkType> _availableNetworkTypes)
    {
        super.SetScenario(_rules, _availableNetworkTypes);
        // Loading starts at once so a banner can be ready by the time Show is called.
        RunLoadNextAdUnit();
    }

    /**
     * Does nothing while m_isActive is false. After a pause, only the pause flag is cleared and
     * ApplyPause is called; the ready unit is not shown again.
     */
    public void Show()
    {
        if (m_isActive)
        {
            // Set on every Show while active, whether or not a banner is ready.
            m_startAwake = true;
            if (TemplateBanner.m_isPause)
            {
                TemplateBanner.m_isPause = false;
                if (mc_adUnitTemplateNext.mc_adUnitTemplateReady != null) {
                    ((TemplateBanner)mc_adUnitTemplateNext.mc_adUnitTemplateReady).ApplyPause();
                }
            }
            else
            {
                if (mc_adUnitTemplateNext.mc_adUnitTemplateReady != null) {
                    mc_adUnitTemplateNext.ShowAdUnitReady();
                }
            }
        }
    }

    public void Hide()
    {
        // The flag is set before ApplyPause is called, so the banner sees the new value.
        TemplateBanner.m_isPause = true;
        // Unlike Show, Hide does not check m_isActive, so the pause flag is set even for an
        // inactive scenario.
        if (mc_adUnitTemplateNext.mc_adUnitTemplateReady != null)
            ((TemplateBanner)mc_adUnitTemplateNext.mc_adUnitTemplateReady).ApplyPause();
    }

    public void SetGravity(int _gravityIndex)
    {
        // The static gravity is updated first so templates built later by AddNetworks also use it.
        Scenario.m_gravity = EGravity.GetName(_gravityIndex);
        // The view updates run on the UI thread of the stored activity.
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                YFragments.getInstance().SetGravity();
                for (Map.Entry<EAdNetworkType, ArrayList<TemplateAdUnit>> entryMap : md_adUnitTemplate.entrySet())
                {
                    // Only network types with an index above 2, other than _ERROR, have their
                    // templates moved.
                    if (EAdNetworkType.GetIndex(entryMap.getKey()) > 2 && entryMap.getKey() != EAdNetworkType._ERROR)
                    {
                        ArrayList<TemplateAdUnit> l_vAdUnits = entryMap.getValue();
                        for (TemplateAdUnit bunner:l_vAdUnits)
                            ((TemplateBanner) bunner).SetGravity(m_gravity);
                    }
                }
            }
        });
    }

    public void BannerSetBackground(boolean _isBackground){
        YFragmentFon.getInstance().BannerSetBackground(_isBackground);
    }

    public void BannerSetBackgroundColor(String _colorHex){
        YFragmentFon.getInstance().BannerSetBackgroundColor(_colorHex);
    }

}
