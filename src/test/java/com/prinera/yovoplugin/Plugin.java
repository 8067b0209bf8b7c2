package com.prinera.yovoplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;

import com.prinera.yovoplugin.common.EGravity;
import com.prinera.yovoplugin.core.ReLoadAdUnit;
import com.prinera.yovoplugin.core.ThreadTimer;
import com.prinera.yovoplugin.core.adUnit.AdNetworkData;
import com.prinera.yovoplugin.core.adUnit.TemplateBanner;
import com.prinera.yovoplugin.core.qurator.QuratorScenario;
import com.prinera.yovoplugin.core.scenario.Scenario;
import com.prinera.yovoplugin.core.scenario.ScenarioBanner;
import com.prinera.yovoplugin.core.scenario.ScenarioInterstitial;
import com.prinera.yovoplugin.core.scenario.ScenarioReward;
import com.prinera.yovoplugin.yovoImplementations.banner.YFragmentFon;
import com.prinera.yovoplugin.yovoImplementations.banner.YFragments;

import host.AdServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * Test support. The plugin's singletons outlive a test in Robolectric's sandbox, so each test
 * starts from a plugin that has never run; the waits are bounded.
 */
public final class Plugin {
    private Plugin() { }

    public static void Reset() throws ReflectiveOperationException {
        ThreadTimer.getInstance().Stop();
        if (ReLoadAdUnit.getInstance() != null) ReLoadAdUnit.getInstance().Stop();
        Drain();
        for (Class<?> type : new Class<?>[] {YovoSDK.class, DevInfo.class, NotifierAdUnitType.class, AdNetworkData.class,
                QuratorScenario.class, ScenarioBanner.class, ScenarioInterstitial.class, ScenarioReward.class,
                ThreadTimer.class, ReLoadAdUnit.class, YFragments.class, YFragmentFon.class}) {
            Field instance = type.getDeclaredField("mc_this");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        TemplateBanner.m_isPause = false;
        Scenario.m_gravity = EGravity._BOTTON;
        ScenarioReward.m_rewardNextShowAvailable = 0;
    }

    public static void Idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the requests and image loads in flight end and their answers run on the main thread,
     * so that none of them lands in a later test.
     */
    public static void Drain() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()
                || !shadowOf(Looper.getMainLooper()).isIdle())) {
            Idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A plugin started on a plain activity against the ad-server stand-in, with no host callbacks. */
    public static YovoSDK Start() throws ReflectiveOperationException {
        Reset();
        AdServer.start().reset();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new YovoSDK(activity, new IUnitySDK() {
            public void OnInstanceSDK() { }
            public void OnBannerHeight(float height) { }
            public void OnInterstitialClosed() { }
        }, "account", "token", "com.test", 0, true);
    }

    /** Idles the main looper until the condition holds; fails after 15 seconds. */
    public static void WaitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** What the game's notifier of an ad type ("_BANNER", ...) logged, of one event ("OnLoaded", ...). */
    public static List<String> Heard(String adUnitType, String event) {
        List<String> heard = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("<<> > > > " + adUnitType)) {
            if (item.msg.startsWith(event)) heard.add(item.msg);
        }
        return heard;
    }

    @SuppressWarnings("unchecked")
    public static <T> T Get(Object owner, String field) throws ReflectiveOperationException {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field f = type.getDeclaredField(field);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the super class
            }
        }
        throw new NoSuchFieldException(field);
    }
}
