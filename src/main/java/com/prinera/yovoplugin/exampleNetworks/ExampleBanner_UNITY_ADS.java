/*
 * Wraps a Unity Ads banner view behind the plugin's banner interface. The first Load stores the ad
 * unit id as the placement and calls Create. Create sizes the view from the AdMob banner size and
 * adds it to the activity content in a wrap-content frame placed by
 * ExampleBanner_ADMOB.GetConvertionGravity. It then hides the view and attaches the listener,
 * after which Load asks for an ad. A loaded banner only reports OnLoaded and stays hidden until
 * Show, and Destroy removes the view so a later Load rebuilds it.
 */
package com.prinera.yovoplugin.exampleNetworks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.prinera.yovoplugin.core.DevInfo;
import com.prinera.yovoplugin.enums.EAdUnitLoadFailed;

public class ExampleBanner_UNITY_ADS extends ExampleBanner {

    private BannerView m_banner                                         = null;
    private FrameLayout.LayoutParams m_frameLayoutParams                = null;
    /**
     * Placement id given to BannerView. Load replaces it with its ad unit id only when it builds a
     * new banner, so later ids have no effect until Destroy.
     */
    private String m_UnityPlacment                                      = "Banner_Android";
    /**
     * The methods of this class read and write this field rather than the inherited field of the
     * same name.
     */
    private int m_gravity;

    public ExampleBanner_UNITY_ADS(IOnClientAdUnit _onClientAdUnit, int _gravity) {
        super(_onClientAdUnit);
        m_gravity = _gravity;
    }
    @Override
    public void Create(final int _gravity) {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            public void run() {
                AdSize bannerSize = ExampleBanner_ADMOB.getAdSize();

                // The width is 6.4 times the AdMob banner height: a height of 50 gives a 320 by 50
                // banner.
                m_banner = new BannerView(DevInfo._get()._activity(), m_UnityPlacment, new UnityBannerSize((int)(bannerSize.getHeight() * 6.4f), bannerSize.getHeight()));

                m_frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                m_frameLayoutParams.gravity = ExampleBanner_ADMOB.GetConvertionGravity(_gravity);
                DevInfo._get()._activity().addContentView(m_banner, m_frameLayoutParams);
                // Hide runs at once here because this body is already on the UI thread, so the
                // view is already GONE right after it is added.
                Hide();

                m_banner.setListener(new BannerView.Listener() {
                    @Override
                    public void onBannerLoaded(BannerView bannerAdView) {
                        mi_onClientAdUnit.OnLoaded();
                    }

                    @Override
                    public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
                        // The client gets the ordinal of the Unity error code enum, together with
                        // the reason that ConvertionUnityAds converts from it.
                        OnAdFailedToLoad(errorInfo.errorCode.ordinal());
                    }

                    @Override
                    public void onBannerClick(BannerView bannerAdView) {
                        mi_onClientAdUnit.OnClicked();
                    }

                    @Override
                    public void onBannerLeftApplication(BannerView bannerAdView) {
                    }

                    @Override
                    public void onBannerShown(BannerView bannerAdView) {
                    }
                });

            }
        });
    }

    @Override
    protected void OnAdFailedToLoad(int _erroCode) {
        mi_onClientAdUnit.OnFailedToLoad(_erroCode, String.valueOf(EAdUnitLoadFailed.ConvertionUnityAds(_erroCode)));
    }

    @Override
    public void SetGravity(final int _gravity) {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            public void run() {
                m_gravity = _gravity;

                if(m_banner != null) {
                    // m_frameLayoutParams is set in Create together with m_banner, so it is
                    // non-null here. Reapplying the changed params moves the view.
                    m_frameLayoutParams.gravity = ExampleBanner_ADMOB.GetConvertionGravity(_gravity);
                    m_banner.setLayoutParams(m_frameLayoutParams);
                }
            }
        });
    }

    @Override
    public void Load(final String _adUnitId) {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            public void run() {

                if(m_banner == null) {
                    m_UnityPlacment = _adUnitId;

                    // Create runs its body at once on the UI thread, so m_banner exists before the
                    // load() below.
                    Create(m_gravity);
                }

                m_banner.load();
            }
        });
    }

    @Override
    public void Show() {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            public void run() {

                if(m_banner != null) {
                    m_banner.setVisibility(View.VISIBLE);
                    // OnShowing is sent here when the view is made visible, because onBannerShown
                    // does nothing.
                    mi_onClientAdUnit.OnShowing();
                }
            }
        });
    }

    @Override
    public void Hide() {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            public void run() {

                if(m_banner != null)
                { m_banner.setVisibility(View.GONE); }
            }
        });
    }

    @Override
    public void SetPause(boolean _isPause) {
        if(_isPause)
        { Hide(); }
        else
        {
            // Resuming sets the view visible directly instead of calling Show, so the client gets
            // no second OnShowing.
            DevInfo._get()._activity().runOnUiThread(new Runnable() {
                public void run() {

                    if(m_banner != null)
                    { m_banner.setVisibility(View.VISIBLE); }
                }
            });
        }
    }

    @Override
    public void Destroy() {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            public void run() {

                // Taken off the activity content it was added to, and destroyed; the next Load
                // builds a new one.
                if(m_banner != null) {
                    ((ViewGroup) m_banner.getParent()).removeView(m_banner);
                    m_banner.destroy();
                    m_banner = null;
                }
            }
        });
    }
    @Override
    public void OnAdDestroy() {

    }
}
