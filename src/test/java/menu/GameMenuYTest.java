/*
 * Checks the menu shown after the preload screen: play, rate, the back key, and the banner and
 * interstitial ads with and without the remove_ads purchase. Taps go through fTap as fractions of
 * the stage, and fRateY finds the rate and remove-ads row from the ad view height. The @After
 * method clears the test-paid SKU that some tests set through IabHelper, so a later test starts
 * unpaid.
 */
package menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;

import com.ElteTec.MyLib.AssetManagerY;
import com.ElteTec.babycare.MainY;
import com.ElteTec.babycare.MusicY;
import com.prinera.yovoplugin.Plugin;
import com.prinera.yovoplugin.core.scenario.ScenarioBanner;
import com.prinera.yovoplugin.yovoImplementations.banner.YFragments;
import com.util.IabHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameStart.GameStartY;
import host.GameHost;
import host.Heard;
import preload.PreloadY;

@RunWith(RobolectricTestRunner.class)
public class GameMenuYTest
{
    private GameHost mHost;

    @After
    public void fUnpaid()
    {
        // Without this reset a paid SKU set in one test would carry into the next.
        IabHelper.setTestPaidSku(null);
    }

    private void fShowMenu()
    {
        // Reuses a host the test has already started, so startup is not run twice.
        if(mHost == null) mHost = GameHost.start();
        mHost.frameUntil(() -> MainY.fGetCurrentScene() == MainY.ScenesY.MENU);
    }

    /** A tap on a point given as fractions of the stage, which has its origin bottom left. */
    private void fTap(float x, float y)
    {
        // The view's y grows downward, so the stage fraction is flipped: y = 0.6 on a view 800
        // high taps at view y 320.
        mHost.tap(x * mHost.view.getWidth(), (1 - y) * mHost.view.getHeight());
    }

    @Test
    public void startsWithPreloadAndShowsTheMenuAfterLoading()
    {
        mHost = GameHost.start();
        // The launcher's first screen is the preload screen, before the menu is loaded.
        assertTrue(MainY.SELF.getScreen() instanceof PreloadY);
        fShowMenu();
        assertTrue(MainY.SELF.getScreen() instanceof GameMenuY);
        assertTrue(MainY.fGetAssetManagerY().fGetAssetManager().isLoaded(AssetManagerY.MENU));
        // The baby's start skeleton is loaded together with the menu.
        assertTrue(MainY.fGetAssetManagerY().fGetSkeletonData("gfx/baby/start.json") != null);
        assertTrue(Heard.music(MusicY.BACK_MAIN));
    }

    @Test
    public void playOpensTheStartRoomThroughTheLoadingScreen()
    {
        fShowMenu();
        fTap(0.5f, 0.6f);
        assertTrue(MainY.SELF.getScreen() instanceof loading.GameLoadingY);
        mHost.frameUntil(() -> MainY.fGetCurrentScene() == MainY.ScenesY.START);
        assertTrue(MainY.SELF.getScreen() instanceof GameStartY);
    }

    @Test
    public void rateOpensTheStorePageOnlyWhenSomethingCanShowIt()
    {
        fShowMenu();
        // An interstitial may have opened on the way to the menu.
        while (shadowOf(mHost.activity).getNextStartedActivity() != null) ;
        float rateY = fRateY();
        fTap(0.3f, rateY);
        // With nothing able to resolve the store intent, rate starts no activity.
        assertNull(shadowOf(mHost.activity).getNextStartedActivity());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ElteTec.babycare"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "StoreActivity";
        // Registering a resolver for the exact market URI lets rate start it; the started intent
        // must carry that URI.
        shadowOf(mHost.activity.getPackageManager()).addResolveInfoForIntent(market, store);
        fTap(0.3f, rateY);
        Intent started = shadowOf(mHost.activity).getNextStartedActivity();
        assertEquals(market.getData(), started.getData());
    }

    @Test
    public void backKeyLeavesTheApp()
    {
        fShowMenu();
        mHost.key(KeyEvent.KEYCODE_BACK);
        // The frame after the back key lets the app act on it and finish the activity.
        mHost.frame();
        assertTrue(mHost.activity.isFinishing());
    }

    private boolean fBannerShows()
    {
        // The banner counts as shown only when the layout has a first child and that child is
        // visible.
        return YFragments.getInstance().GetLayout().getChildCount() > 0
                && YFragments.getInstance().GetLayout().getChildAt(0).getVisibility() == android.view.View.VISIBLE;
    }

    @Test
    public void unpaidTheStartEndsInAShownBannerAndRemoveAdsLeavesItOn()
    {
        fShowMenu();
        mHost.frameUntil(this::fBannerShows);
        // At 0.7 across the rate row sits remove ads; unpaid, the purchase does not complete, so
        // after three frames the banner scenario stays awake and the banner stays shown.
        fTap(0.7f, fRateY());
        mHost.frames(3);
        assertTrue(ScenarioBanner.getInstance().m_startAwake);
        assertTrue(fBannerShows());
    }

    @Test
    public void buyingRemoveAdsStopsTheAds()
    {
        fShowMenu();
        mHost.frameUntil(this::fBannerShows);
        // The paid SKU is set only after the banner shows, so the tap on remove ads must stop ads
        // already running.
        IabHelper.setTestPaidSku("remove_ads");
        fTap(0.7f, fRateY());
        assertFalse(ScenarioBanner.getInstance().m_startAwake);
        assertFalse(fBannerShows());
    }

    @Test
    public void boughtBeforeTheStartNoBannerNorInterstitialShows()
    {
        IabHelper.setTestPaidSku("remove_ads");
        fShowMenu();
        // Waits for the plugin to report a loaded interstitial and drains started activities, so
        // the forced fShowInterstitional that follows must start none because the purchase is set.
        Plugin.WaitFor(() -> !Plugin.Heard("_INTERSTITIAL", "OnLoaded").isEmpty());
        while (shadowOf(mHost.activity).getNextStartedActivity() != null) ;
        mHost.activity.fShowInterstitional();
        mHost.frames(3);
        assertNull(shadowOf(mHost.activity).getNextStartedActivity());
        assertFalse(ScenarioBanner.getInstance().m_startAwake);
    }

    /** The rate and remove-ads row sits 100 design pixels above the banner strip. */
    private float fRateY()
    {
        // The banner strip is the ad view height plus 10 pixels, and 100 design pixels scale by
        // view height over 800; with an ad 50 high on a view 800 high, (60 + 100) / 800 gives 0.2.
        float bannerStrip = mHost.activity.fGetAdViewHeight() + 10;
        return (bannerStrip + 100 * mHost.view.getHeight() / 800f) / mHost.view.getHeight();
    }
}
