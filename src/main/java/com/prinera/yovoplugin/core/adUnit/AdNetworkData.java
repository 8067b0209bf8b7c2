package com.prinera.yovoplugin.core.adUnit;

import com.google.android.gms.ads.MobileAds;
import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.common.EAdUnitType;

/**
 * Which networks the application enables and the unit ids it has in them. A network's ids of one
 * format come cheapest first; the plugin's own networks have one unit each, whose id is not used.
 */
public class AdNetworkData {
    public boolean m_isAdmob = false;
    public boolean m_isFacebook = false;
    public boolean m_isUnityAds = false;
    public boolean m_isCrossPromotion = false;
    public boolean m_isExchange = false;
    public boolean m_isYovoAdvertising = false;

    private String[] ml_admobBanner = new String[0];
    private String[] ml_admobInterstitial = new String[0];
    private String[] ml_admobReward = new String[0];
    private static final String[] ml_yovoUnit = new String[] { "" };

    private int m_idForAdUnit = 0;

    private static AdNetworkData mc_this = null;

    public static AdNetworkData getInstance() {
        if (mc_this == null)
            mc_this = new AdNetworkData();
        return mc_this;
    }

    private AdNetworkData() { }

    public void AddAdmob(String appId, String[] banner, String[] interstitial, String[] reward) {
        ml_admobBanner = banner;
        ml_admobInterstitial = interstitial;
        ml_admobReward = reward;
        MobileAds.initialize(DevInfo.getInstance().m_activity, appId);
    }

    public int CreateIdForAdUnit() { return ++m_idForAdUnit; }

    public String[] GetAdUnitsAdmob(EAdUnitType type) {
        switch (type) {
            case _BANNER: return ml_admobBanner;
            case _INTERSTITIAL: return ml_admobInterstitial;
            case _REWARD: return ml_admobReward;
            default: return new String[0];
        }
    }

    /**
     * The application gives no Facebook or Unity Ads ids, so these networks have no units.
     */
    public String[] GetAdUnitsFacebook(EAdUnitType type) { return new String[0]; }

    public String[] GetAdUnitsUnityAds(EAdUnitType type) { return new String[0]; }

    public String[] GetAdUnitsCrossPromo(EAdUnitType type) { return ml_yovoUnit; }

    public String[] GetAdUnitsExchange(EAdUnitType type) { return ml_yovoUnit; }

    public String[] GetAdUnitsYovoAdvertising(EAdUnitType type) { return ml_yovoUnit; }
}
