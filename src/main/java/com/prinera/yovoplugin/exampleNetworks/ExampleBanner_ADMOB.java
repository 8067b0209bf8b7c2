/*
 * Wraps a Google Mobile Ads adaptive banner that is laid over the activity content and forwards
 * its load, failure, click and impression events to the client callback. Load builds the view on
 * first use, records it as the current view and requests an ad. Show and Hide resume or pause the
 * view and toggle its visibility, and Destroy removes it so the next Load builds a fresh one.
 * Every view change runs through runOnUiThread. m_AdParams holds the layout whose gravity
 * SetGravity rewrites.
 */
package com.prinera.yovoplugin.exampleNetworks;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.prinera.yovoplugin.core.DevInfo;
import com.prinera.yovoplugin.enums.EAdUnitLoadFailed;

public class ExampleBanner_ADMOB extends ExampleBanner {

    private AdView m_adView = null;
    /**
     * Set only by Load, so Show does nothing until a load has been requested, while Hide acts on
     * m_adView directly.
     */
    private AdView mc_adViewCur = null;
    private FrameLayout.LayoutParams m_AdParams = null;
    private FrameLayout.LayoutParams m_frameLayoutParams = null;

    public ExampleBanner_ADMOB(IOnClientAdUnit _onClientAdUnit, int _gravity) {
        super(_onClientAdUnit);
        m_gravity = _gravity;
        Log.e("KIDOZ", "Banner: ExampleBanner_ADMOB");
    }

    @Override
    public void Create(int _gravity) {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_adView = new AdView(DevInfo._get()._activity());

                m_adView.setAdSize(getAdSize());

                m_AdParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                m_AdParams.gravity = GetConvertionGravity(_gravity);

                DevInfo._get()._activity().addContentView(m_adView, m_AdParams);

                // The view starts paused and GONE, and it stays hidden until Show, even after
                // onAdLoaded fires.
                Hide();

                m_adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        mi_onClientAdUnit.OnLoaded();
                    }

                    // The SDK's error code goes to OnAdFailedToLoad without renumbering.
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Code to be executed when an ad request fails.
                        OnAdFailedToLoad(adError.getCode());
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClicked() {
                        mi_onClientAdUnit.OnClicked();
                    }

                    @Override
                    public void onAdImpression() {
                        // An impression is reported to the client as showing, independently of
                        // Show.
                        mi_onClientAdUnit.OnShowing();
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
            }
        });
    }

    /**
     * The width in dp is the pixel width divided by density, truncated; for example, 1080 px at
     * density 2.75 gives 392.
     */
    public static AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = DevInfo._get()._activity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(DevInfo._get()._activity(), adWidth);
    }

    @Override
    protected void OnAdFailedToLoad(int _code) {
        // The raw code also picks the name, so 3 gives "_ERROR_CODE_NO_FILL" and a code outside
        // this enum's table gives "_ERROR".
        mi_onClientAdUnit.OnFailedToLoad(_code, EAdUnitLoadFailed.GetString(_code));
    }

    @Override
    public void OnAdDestroy() {

    }

    @Override
    public void Destroy() {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Taken off the activity content it was added to, and destroyed; the next Load
                // builds a new one.
                if (m_adView != null) {
                    ((ViewGroup) m_adView.getParent()).removeView(m_adView);
                    m_adView.destroy();
                    m_adView = null;
                    // Clearing mc_adViewCur as well makes Show a no-op until the next Load.
                    mc_adViewCur = null;
                }
            }
        });
    }

    @Override
    public void SetGravity(int _gravity) {
        final int _gravityCur = _gravity;
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The index is always stored, so a view built later by Load uses it, and an
                // existing view is moved at once. m_AdParams is non-null whenever m_adView is,
                // because Create sets both.
                m_gravity = _gravityCur;
                int convertionGravity = GetConvertionGravity(_gravityCur);
                if(m_adView != null) {
                    m_AdParams.gravity = convertionGravity;
                    m_adView.setLayoutParams(m_AdParams);
                }
            }
        });
    }

    @Override
    public void Load(String _adUnitId) {
        final String _adUnitIdCur = _adUnitId;

        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(m_adView == null) {
                    // This runs on the UI thread, and runOnUiThread runs its runnable inline when
                    // already on that thread, so Create's view exists by the next line.
                    Create(m_gravity);
                    // The ad unit id is set only when the view is built, so a later Load with a
                    // different id reuses the existing view and its first id until Destroy.
                    m_adView.setAdUnitId(_adUnitIdCur);
                }

                mc_adViewCur = m_adView;

                AdRequest adRequest = new AdRequest.Builder().build();
                // Each call sends a fresh request on the same view.
                mc_adViewCur.loadAd(adRequest);
            }
        });
    }

    @Override
    public void Show() {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mc_adViewCur != null) {
                    // Resume AdView if previously paused
                    mc_adViewCur.resume();
                    mc_adViewCur.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void Hide() {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (m_adView != null) {
                    // Pause AdView
                    m_adView.pause();
                    m_adView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void SetPause(boolean _isPause) {
        // Pausing hides the view; unpausing shows the current view, which only works after a prior
        // Load.
        if(_isPause){
            Hide();
        }
        else {
            Show();
        }
    }

    // ==========================================================================================

    public static int GetConvertionGravity(int _gravity){
        // The Gravity flags occupy separate bits, so + acts like |; for example, index 1 gives
        // BOTTOM (0x50) + CENTER_HORIZONTAL (0x01) = 0x51. Indices outside 0–5 give BOTTOM alone.
        switch (_gravity){
            case 0: return Gravity.TOP + Gravity.CENTER_HORIZONTAL;
            case 1: return Gravity.BOTTOM + Gravity.CENTER_HORIZONTAL;
            case 2: return Gravity.TOP + Gravity.LEFT;
            case 3: return Gravity.TOP + Gravity.RIGHT;
            case 4: return Gravity.BOTTOM + Gravity.LEFT;
            case 5: return Gravity.BOTTOM + Gravity.RIGHT;
            default: return Gravity.BOTTOM;
        }
    }
}
