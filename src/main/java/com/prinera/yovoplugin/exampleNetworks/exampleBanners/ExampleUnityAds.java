/*
 * Holds a Unity Ads banner slot. The constructor stores the callback, the placement id and this
 * instance in static fields so static code can reach them. Create posts an empty runnable, and
 * SetGravity, Load and Hide have empty bodies. As a result, only Show's base countdown and
 * OnAdDestroy's callback take effect.
 */
package com.prinera.yovoplugin.exampleNetworks.exampleBanners;

import android.view.View;

import com.unity3d.services.banners.IUnityBannerListener;
import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.common.EGravity;
import com.prinera.yovoplugin.common.IExampleAdUnit;

public class ExampleUnityAds extends ExampleBanner {
    private static String m_placementId = "";
    private IUnityBannerListener m_unityBannerListener;
    private ExampleUnityAds mc_this = null;
    public static ExampleUnityAds m_bannerUnityAds = null;
    /**
     * Shadows the base class field of the same name; the constructor sets both to the same
     * callback.
     */
    private IExampleAdUnit m_callback = null;
    public static IExampleAdUnit m_callbackStatic = null;
    public static View m_banner = null;

    public ExampleUnityAds(IExampleAdUnit callback, String placementId, EGravity eGravity) {
        super(callback);
        m_callback = callback;
        // The static fields hold the latest instance, and each new construction overwrites them.
        m_bannerUnityAds = this;
        m_callbackStatic = callback;
        m_placementId = placementId;
        Create("", eGravity);
        mc_this = this;
    }

    @Override
    public void Create(String adUnitId, EGravity eGravity) {
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void SetGravity(EGravity eGravity) {
    }
    @Override
    public void Load(final int _ruleId) {
    }
    @Override
    public void Show(int timeShow){
        super.Show(timeShow);
    }
    @Override
    public void Hide() {
    }

    @Override
    public void OnAdDestroy() {
        m_callback.OnIExampleAdUnitDestroy();
    }
}
