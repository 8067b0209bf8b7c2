/*
 * Drives the ad plugin end to end under Robolectric. setUp clears the plugin's singletons and the
 * AdServer's records; each test then starts the game host and uses Plugin.WaitFor to wait for
 * notifier log lines, views in the activity's content, or requests the server recorded. The rule
 * strings set on the server before start choose which units the banner and interstitial scenarios
 * go through; assertions then read the recorded request bodies. tearDown drains background work so
 * no answer from one test lands in the next.
 */
package com.prinera.yovoplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ElteTec.babycare.YovoManager;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdView;
import com.prinera.yovoplugin.common.EAdUnitLoadFailed;
import com.prinera.yovoplugin.common.EGravity;
import com.prinera.yovoplugin.common.IExampleAdUnit;
import com.prinera.yovoplugin.core.ThreadTimer;
import com.prinera.yovoplugin.exampleNetworks.exampleBanners.ExampleUnityAds;
import com.prinera.yovoplugin.exampleNetworks.exampleInterstitials.ExampleFacebook;
import com.prinera.yovoplugin.yovoImplementations.banner.YFragments;
import com.prinera.yovoplugin.yovoImplementations.interstitial.YInterstitialView;

import host.AdServer;
import host.GameHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The plugin at work, started from AndroidLauncher (its onCreate calls YovoManager.initYovoSDK)
 * against the ad-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class YovoSDKTest {
    /**
     * Its rule fields are set before Start in the tests that need them, and requests(path) lists
     * the bodies it received for that path.
     */
    private AdServer server;
    /**
     * JUnit makes a new instance per test, so this counter starts at 0 in each one.
     */
    private int closed = 0;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Reset comes first, so the singletons cleared there are built afresh by this test's
        // start.
        Plugin.Reset();
        server = AdServer.start();
        server.reset();
    }

    @After
    public void tearDown() {
        // Draining before the reset lets answers still in flight finish before the server's
        // records are cleared.
        Plugin.Drain();
        server.reset();
    }

    private GameHost Start() {
        GameHost host = GameHost.start();
        // Counts what reaches the game's IUnitySDK of the interstitials closed.
        final IUnitySDK game = YovoManager.m_yovoSDK.mi_unitySDK;
        // The wrapper forwards every callback to the game's own IUnitySDK, so the game behaves as
        // before; it is installed right after start, before any interstitial can close.
        YovoManager.m_yovoSDK.mi_unitySDK = new IUnitySDK() {
            public void OnInstanceSDK() { game.OnInstanceSDK(); }
            public void OnBannerHeight(float height) { game.OnBannerHeight(height); }
            public void OnInterstitialClosed() { closed++; game.OnInterstitialClosed(); }
        };
        return host;
    }

    private static View Content(GameHost host) {
        return host.activity.findViewById(android.R.id.content);
    }

    /** The AdMob banner whose container shows, or null. */
    private static AdView ShownAdmob(GameHost host) {
        // Only direct children of content are checked: the first visible container holding exactly
        // one AdView wins.
        ViewGroup content = (ViewGroup) Content(host);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child instanceof ViewGroup
                    && ((ViewGroup) child).getChildCount() == 1 && ((ViewGroup) child).getChildAt(0) instanceof AdView) {
                return (AdView) ((ViewGroup) child).getChildAt(0);
            }
        }
        return null;
    }

    private static View FullScreenAdClose(GameHost host) {
        ViewGroup content = (ViewGroup) Content(host);
        // The last child added to content is taken as the full-screen ad, and its close control is
        // found by content description.
        return FindClose(content.getChildAt(content.getChildCount() - 1));
    }

    private static View FindClose(View view) {
        // String.valueOf turns a null description into "null", so views without one simply don't
        // match.
        if ("close".equals(String.valueOf(view.getContentDescription()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = FindClose(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int SessionTime(String body) {
        // The value is everything after "&TimerSec=", which is 10 characters long; a body ending
        // "&TimerSec=12" gives 12. The field must come last in the body.
        return Integer.parseInt(body.substring(body.indexOf("&TimerSec=") + 10));
    }

    @Test
    public void startAsksTheServerAndLoadsTheUnitsTheNotifiersHearOf() {
        Start();
        // Both notifiers must have logged a load before the request lists and logs are read.
        Plugin.WaitFor(() -> !Plugin.Heard("_BANNER", "OnLoaded").isEmpty()
                && !Plugin.Heard("_INTERSTITIAL", "OnLoaded").isEmpty());

        DevInfo info = DevInfo.getInstance();
        assertEquals(YovoManager.m_prineRaAccountId, info.m_prineRaAccountId);
        assertEquals(YovoManager.m_prineRaToken, info.m_prineRaToken);
        String init = server.requests("api/init").get(0);
        assertTrue(init, init.startsWith("Bundle=com.ElteTec.babycare&") && init.contains("&Test=0&")
                && init.contains("&W=" + info.mc_displayInfo._DISPLAY_WIDTH + "&") && init.contains("&Model=" + info._MODEL));
        // The scenario is asked for with the session the init answer gave.
        assertTrue(server.requests("api/scenario").get(0).contains("&SessionId=" + info._SESSION_ID + "&AdTypeId=-1&"));
        // Heard keeps log order, so get(0) is each type's first load.
        assertEquals("OnLoaded____EXCHANGE____LOW", Plugin.Heard("_BANNER", "OnLoaded").get(0));
        assertEquals("OnLoaded____CROSS_PROMOTION____LOW", Plugin.Heard("_INTERSTITIAL", "OnLoaded").get(0));
    }

    @Test
    public void bannerShowsAtTheBottomForItsRuleTimeThenTheNextUnitAndHides() {
        // The exchange rule's third argument, 2, is the show time the later wait for AdMob relies
        // on.
        server.bannerRules = "[" + server.rule(1, AdServer.EXCHANGE, 2, 1) + "," + server.rule(2, AdServer.ADMOB, 30, -1) + "]";
        GameHost host = Start();
        host.activity.fCheckOnRemoveAds();

        FrameLayout strip = YFragments.getInstance().GetLayout();
        // Once visible, the strip's single child is the first unit's ImageView.
        Plugin.WaitFor(() -> strip.getChildCount() == 1 && strip.getChildAt(0).getVisibility() == View.VISIBLE);
        ImageView own = (ImageView) strip.getChildAt(0);
        assertNotNull(own.getDrawable());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) strip.getLayoutParams()).gravity);
        View fon = null;
        for (int i = 0; i < ((ViewGroup) Content(host)).getChildCount(); i++) {
            View child = ((ViewGroup) Content(host)).getChildAt(i);
            // The exact class check picks the plain View behind the banner, which no layout
            // subclass matches.
            if (child.getClass() == View.class) fon = child;
        }
        assertEquals(View.VISIBLE, fon.getVisibility());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) fon.getLayoutParams()).gravity);
        // The strip lies under the banner.
        assertTrue(((ViewGroup) Content(host)).indexOfChild(fon) < ((ViewGroup) Content(host)).indexOfChild(strip));

        // After the rule's two seconds the AdMob unit of the next rule takes its place.
        Plugin.WaitFor(() -> ShownAdmob(host) != null);
        AdView admob = ShownAdmob(host);
        // The first unit's image is set GONE, not removed, so the old reference can still be
        // checked.
        assertEquals(View.GONE, own.getVisibility());
        // The test waits for one showing event per rule before reading the list in order.
        Plugin.WaitFor(() -> server.requests("api/event/showing").size() == 2);
        List<String> showing = server.requests("api/event/showing");
        assertTrue(showing.toString(), showing.get(0).contains("AdNetworkId=4&") && showing.get(1).contains("AdNetworkId=0&"));

        // After the stop and one idle, both views are still attached and only their visibility
        // changes.
        host.activity.stopYovoSDK();
        Plugin.Idle();
        assertEquals(View.GONE, ((View) admob.getParent()).getVisibility());
        assertEquals(View.GONE, fon.getVisibility());
    }

    @Test
    public void interstitialShowsOncePerPeriodClosesAndLoadsTheNext() throws ReflectiveOperationException {
        server.bannerRules = "[]";
        // The first interstitial comes from the exchange rule, and after it closes the next load
        // comes from the AdMob rule, as the later waits check.
        server.interstitialRules = "[" + server.rule(3, AdServer.EXCHANGE, 1, 1) + "," + server.rule(4, AdServer.ADMOB, 0, -1) + "]";
        GameHost host = Start();
        Plugin.WaitFor(() -> !Plugin.Heard("_INTERSTITIAL", "OnLoaded").isEmpty());

        // The exchange interstitial is its own activity; showing it starts YInterstitialView by
        // intent, and exactly one start is expected.
        host.activity.fShowInterstitional();
        Plugin.Idle();
        Intent started = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(YInterstitialView.class.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(host.activity).getNextStartedActivity());
        // Robolectric only records started activities, so the test builds this one from the
        // captured intent to drive its views.
        YInterstitialView view = Robolectric.buildActivity(YInterstitialView.class, started).setup().get();
        assertEquals("OnShowing____EXCHANGE____LOW", Plugin.Heard("_INTERSTITIAL", "OnShowing").get(0));
        // The close shows once the countdown of the rule's second has run out.
        ImageView close = Plugin.Get(view, "m_close");
        TextView countdown = Plugin.Get(view, "m_textTimer");
        // The countdown starts at the rule's 1 second, with the close hidden until it runs out.
        assertEquals("1", countdown.getText().toString());
        assertEquals(View.GONE, close.getVisibility());
        Plugin.WaitFor(() -> close.getVisibility() == View.VISIBLE);

        close.performClick();
        assertTrue(view.isFinishing());
        // Exactly one close passed through the wrapper, which also forwarded it to the game.
        assertEquals(1, closed);
        Plugin.WaitFor(() -> Plugin.Heard("_INTERSTITIAL", "OnLoaded").contains("OnLoaded____ADMOB____HIGH"));

        // The game's period (34 s) has not passed: nothing shows.
        host.activity.fShowInterstitional();
        Plugin.Idle();
        // A second show inside the period starts no activity and adds no full-screen view with a
        // close.
        assertNull(shadowOf(host.activity).getNextStartedActivity());
        assertNull(FullScreenAdClose(host));

        // With the period set to 1 s, the wait lets the active time pass more than one second
        // beyond now, so the next show is allowed.
        YovoManager.m_yovoSDK.InterstitialSetPeriodShow(1);
        int now = ThreadTimer.getInstance().GetActiveTimeInSecond();
        Plugin.WaitFor(() -> ThreadTimer.getInstance().GetActiveTimeInSecond() > now + 1);
        host.activity.fShowInterstitional();
        Plugin.Idle();
        // The AdMob interstitial is found among content's children rather than started as an
        // activity.
        View admobClose = FullScreenAdClose(host);
        assertEquals("OnShowing____ADMOB____HIGH", Plugin.Heard("_INTERSTITIAL", "OnShowing").get(1));
        admobClose.performClick();
        assertEquals(2, closed);
        // Each of the two interstitials logged its own OnClosed.
        assertEquals(2, Plugin.Heard("_INTERSTITIAL", "OnClosed").size());
    }

    @Test
    public void networkAdaptersTellTheirUnitWhatHappensAndApplyTheChildrenSetting() throws ReflectiveOperationException {
        // Plugin.Start gives a bare plugin without the launcher, enough for calling the adapters
        // directly.
        Plugin.Start();
        final List<String> told = new ArrayList<>();
        IExampleAdUnit unit = new IExampleAdUnit() {
            public void OnIExampleAdUnitLoaded() { told.add("loaded"); }
            public void OnIExampleAdUnitFailedToLoad(EAdUnitLoadFailed reason, String message) { told.add("failed"); }
            public void OnIExampleAdUnitShowing() { told.add("showing"); }
            public void OnIExampleAdUnitCrossData(int ruleId, String yovoAdId) { }
            public void OnIExampleAdUnitClicked() { }
            public void OnIExampleAdUnitClosed() { }
            public void OnIExampleAdUnitRewarded() { }
            public void OnIExampleAdUnitDestroy() { told.add("destroy"); }
        };
        // The Unity banner's show time ends: its unit hears of the destroy.
        new ExampleUnityAds(unit, "banner", EGravity._BOTTON).OnAdDestroy();
        // An Audience Network interstitial shows only once it has loaded.
        ExampleFacebook interstitial = new ExampleFacebook(unit, "interstitial");
        // A show before Load must add nothing, so "showing" can only follow "loaded" in the list.
        interstitial.Show(0);
        Plugin.Idle();
        interstitial.Load(0);
        Plugin.WaitFor(() -> told.contains("loaded"));
        interstitial.Show(0);
        Plugin.Idle();
        // The exact list proves the destroy came first, the early show did nothing and no failure
        // was reported.
        assertEquals(Arrays.asList("destroy", "loaded", "showing"), told);
        // An app for children (the default rating) marks Audience Network's audience as mixed.
        new com.prinera.yovoplugin.exampleNetworks.exampleBanners.ExampleFacebook(unit, "banner", EGravity._BOTTON);
        Plugin.Idle();
        assertTrue(AdSettings.isMixedAudience());
    }

    @Test
    public void pauseAndQuitReachTimersAndBannerWhileEventsReachTheServer() {
        // Session reports go every second, and banner images fail, so the exchange unit cannot
        // show.
        server.sessionPeriod = 1;
        server.brokenImages = true;
        server.bannerRules = "[" + server.rule(1, AdServer.EXCHANGE, 30, -1) + "," + server.rule(2, AdServer.ADMOB, 30, -1) + "]";
        server.interstitialRules = "[]";
        GameHost host = Start();
        host.activity.fCheckOnRemoveAds();

        // The own banner's image is missing: its load fails once, and the AdMob unit shows.
        Plugin.WaitFor(() -> !server.requests("api/event/showing").isEmpty());
        List<String> failed = server.requests("api/event/loadfailed");
        // Exactly one loadfailed event is sent for the broken image, however long the test then
        // runs.
        assertEquals(failed.toString(), 1, failed.size());
        assertTrue(failed.get(0), failed.get(0).contains("AdNetworkId=4&") && failed.get(0).contains("&AdTypeId=0&"));
        Plugin.WaitFor(() -> ShownAdmob(host) != null);
        AdView admob = ShownAdmob(host);
        // Clicking the AdView's first child must produce exactly one click event from the AdMob
        // unit.
        admob.getChildAt(0).performClick();
        Plugin.WaitFor(() -> server.requests("api/event/click").size() == 1);
        assertTrue(server.requests("api/event/click").get(0).contains("AdNetworkId=0&"));
        // The session time goes once a second, the period the init answer gave.
        Plugin.WaitFor(() -> server.requests("api/session").size() >= 2);
        List<String> session = server.requests("api/session");
        // Consecutive reports differ by one timer second, for example 5 then 6.
        assertEquals(SessionTime(session.get(0)) + 1, SessionTime(session.get(1)));

        host.controller.pause();
        Plugin.Idle();
        assertEquals(View.GONE, ((View) admob.getParent()).getVisibility());
        int paused = ThreadTimer.getInstance().GetActiveTimeInSecond();
        int sent = server.requests("api/session").size();
        // For 2.5 s of idling while paused, neither the active time nor the number of session
        // reports may move.
        long end = System.currentTimeMillis() + 2500;
        while (System.currentTimeMillis() < end) Plugin.Idle();
        assertEquals(paused, ThreadTimer.getInstance().GetActiveTimeInSecond());
        assertEquals(sent, server.requests("api/session").size());

        // Resume shows the same container again, and session reports carry on.
        host.controller.resume();
        Plugin.Idle();
        assertEquals(View.VISIBLE, ((View) admob.getParent()).getVisibility());
        Plugin.WaitFor(() -> server.requests("api/session").size() > sent);

        // A full quit chains pause, stop and destroy; afterwards the active time must stay frozen.
        host.controller.pause().stop().destroy();
        int quit = ThreadTimer.getInstance().GetActiveTimeInSecond();
        long after = System.currentTimeMillis() + 2500;
        // WaitFor serves as a timed idle here, since its condition only checks the clock.
        Plugin.WaitFor(() -> System.currentTimeMillis() > after);
        assertEquals(quit, ThreadTimer.getInstance().GetActiveTimeInSecond());
    }

    @Test
    public void installReferrerBroadcastPostsTheReferrerToTheServer() {
        // The receiver runs without the game: a broadcast before the launcher reaches the server too.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=early"));
        // This broadcast is sent before Start, so the receiver must reach the server without the
        // launcher.
        Plugin.WaitFor(() -> !server.requests("callback/eventInstall").isEmpty());
        // The referrer is URL-encoded, so "=" arrives as %3D.
        assertTrue(server.requests("callback/eventInstall").get(0).endsWith("&Referrer=utm_source%3Dearly"));

        Start();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=shop&utm_medium=kids"));
        Plugin.WaitFor(() -> server.requests("callback/eventInstall").size() == 2);
        String install = server.requests("callback/eventInstall").get(1);
        // The "&" inside the referrer arrives as %26, so it cannot split the form fields around
        // it.
        assertTrue(install, install.startsWith("Bundle=" + YovoManager.m_packageName + "&")
                && install.contains("&IdAccountYovo=" + YovoManager.m_prineRaAccountId + "&GAID=" + DevInfo.getInstance()._GAID + "&")
                && install.endsWith("&Referrer=utm_source%3Dshop%26utm_medium%3Dkids"));
    }
}
