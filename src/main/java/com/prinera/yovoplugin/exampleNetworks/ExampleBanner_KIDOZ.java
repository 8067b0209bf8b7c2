/*
 * Wraps a Kidoz banner view behind the plugin's banner interface and passes its events on to the
 * client callback. Load builds the view on first use through Create. Create sets the view's
 * position, attaches the event callback and hides it, and then Load asks for an ad. When the ad
 * arrives the client hears OnLoaded and the banner is shown at once. Every view change is posted
 * to the activity's UI thread, and SetGravity, Show, Hide and Destroy do nothing until a view
 * exists.
 */
package com.prinera.yovoplugin.exampleNetworks;

import android.view.View;

import com.prinera.yovoplugin.core.DevInfo;
import com.prinera.yovoplugin.enums.EAdUnitLoadFailed;

import net.kidoz.ads.banner.KidozBannerAdCallback;
import net.kidoz.ads.banner.KidozBannerView;
import net.kidoz.sdk.KidozError;

public class ExampleBanner_KIDOZ  extends ExampleBanner {

    /**
     * Null until Create runs and null again after Destroy, so each method that uses it checks it
     * on the UI thread first.
     */
    private KidozBannerView m_bannerView = null;

    public ExampleBanner_KIDOZ(IOnClientAdUnit _onClientAdUnit, int _gravity) {
        super(_onClientAdUnit);
        m_gravity = _gravity;
    }

    @Override
    public void Create(int _gravity) {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            public void run() {
                m_bannerView = new KidozBannerView(DevInfo._get()._activity());

                // Starts at the given gravity. SetGravity moves it once the view exists.
                m_bannerView.setBannerPosition(GetConvertionGravity(_gravity));
                m_bannerView.setBannerCallback(new KidozBannerAdCallback() {
                    @Override
                    public void onAdShown() {
                        //when Ads shown
                    }

                    // A failed load is reported with the Kidoz error code and the reason that
                    // EAdUnitLoadFailed converts from it.
                    @Override
                    public void onAdFailedToLoad(KidozError kidozError) {
                        //failed to load Ads
                        OnAdFailedToLoad(kidozError.getCode());
                    }

                    @Override
                    public void onAdImpression() {
                        //ad impression
                        mi_onClientAdUnit.OnShowing();
                    }

                    @Override
                    public void onAdLoaded() {
                        //when Ads loaded
                        mi_onClientAdUnit.OnLoaded();
                        // Showing is automatic: a loaded banner becomes visible without a separate
                        // Show call from the client.
                        Show();
                    }

                    // A failed show goes through the same load-failure report, so the client sees
                    // it as OnFailedToLoad.
                    @Override
                    public void onAdFailedToShow(KidozError kidozError) {
                        //failed to show Ads
                        OnAdFailedToLoad(kidozError.getCode());
                    }

                    @Override
                    public void onAdClosed() {
                        //when Ad is closed
                    }
                });

                // The new view starts hidden. This body already runs on the UI thread, so Hide's
                // runOnUiThread runs its work at once instead of queueing it.
                Hide();
            }
        });
    }

    @Override
    protected void OnAdFailedToLoad(int _erroCode) {
        // The reason text is String.valueOf of whatever ConvertionKidoz returns, so both the raw
        // code and its converted form reach the client.
        mi_onClientAdUnit.OnFailedToLoad(_erroCode, String.valueOf(EAdUnitLoadFailed.ConvertionKidoz(_erroCode)));
    }

    // Maps the plugin's gravity index to a Kidoz banner position
    public KidozBannerView.Position GetConvertionGravity(int _gravity){
        // Indexes 0 to 5 each pick a position. Any other value, such as -1 or 6, falls back to
        // bottom center, the same as index 1.
        switch (_gravity) {
            case 0:                             { return KidozBannerView.Position.TOP_CENTER; }
            case 1:                             { return KidozBannerView.Position.BOTTOM_CENTER; }
            case 2:                             { return KidozBannerView.Position.TOP_LEFT; }
            case 3:                             { return KidozBannerView.Position.TOP_RIGHT; }
            case 4:                             { return KidozBannerView.Position.BOTTOM_LEFT; }
            case 5:                             { return KidozBannerView.Position.BOTTOM_RIGHT; }

            default:                            { return KidozBannerView.Position.BOTTOM_CENTER; }
        }
    }

    @Override
    public void SetGravity(final int _gravity) {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            public void run() {
                // Stored even when no view exists yet, so a later Load that calls
                // Create(m_gravity) places the banner here.
                m_gravity = _gravity;

                if(m_bannerView != null)
                { m_bannerView.setBannerPosition(GetConvertionGravity(_gravity)); }
            }
        }); }

    @Override
    public void Load(String _adUnitId) {

        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            public void run() {

                // Create is called from the UI thread here, so its runOnUiThread body runs before
                // it returns and m_bannerView is set before load().
                if(m_bannerView == null)
                { Create(m_gravity); }

                m_bannerView.load();
            }
        });
    }
    @Override
    public void Show() {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            public void run() {

                if(m_bannerView != null)
                {
                    m_bannerView.setVisibility(View.VISIBLE);
                    // Visibility is restored first because Hide and Destroy only set the view to
                    // GONE.
                    m_bannerView.show();
                }
            }
        });
    }

    @Override
    public void Hide() {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            public void run() {

                if(m_bannerView != null)
                { m_bannerView.setVisibility(View.GONE); }
            }
        });
    }

    @Override
    public void SetPause(boolean _isPause) {
        // Pausing hides the banner. Resuming goes through Show, so the view is made visible and
        // show() is called again.
        if(_isPause)
        { Hide(); }
        else
        { Show(); }
    }
    @Override
    public void Destroy() {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            public void run() {

                // Hidden and let go, with the callback it holds; the next Load builds a new one.
                if(m_bannerView != null)
                {
                    m_bannerView.setVisibility(View.GONE);
                    m_bannerView = null;
                }
            }
        });
    }
    @Override
    public void OnAdDestroy() {

    }
}
