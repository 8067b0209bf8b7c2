/*
 * Checks that a banner's show-time countdown on the shared ThreadTimer singleton stands still
 * while banners are paused. Once BannerStartingTimer is called again, the countdown runs out and
 * the banner is destroyed exactly once.
 */
package com.prinera.yovoplugin.core;

import static org.junit.Assert.assertEquals;

import com.prinera.yovoplugin.Plugin;
import com.prinera.yovoplugin.common.EGravity;
import com.prinera.yovoplugin.exampleNetworks.exampleBanners.ExampleBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimersTest {
    /**
     * Counts OnAdDestroy calls. It is a field so that the anonymous banner and the WaitFor lambdas
     * can both change and read it.
     */
    private int destroyed = 0;

    @Test
    public void aBannerIsDestroyedWhenItsShowTimeIsCountedDownAndNotWhilePaused() throws ReflectiveOperationException {
        Plugin.Start();
        // The display methods are emptied so that the test shows nothing on screen, and
        // OnAdDestroy only counts.
        ExampleBanner banner = new ExampleBanner(null) {
            public void Create(String adUnitId, EGravity eGravity) { }
            public void SetGravity(EGravity eGravity) { }
            public void Hide() { }
            public void OnAdDestroy() { destroyed++; }
        };
        banner.Show(2);
        ThreadTimer.getInstance().BannerStartingTimer(banner);
        ThreadTimer.getInstance().BannerSetPause(true);
        // Waiting 2.5 seconds is longer than the 2-second show time, so an unpaused countdown
        // would already have reached its end.
        long paused = System.currentTimeMillis() + 2500;
        Plugin.WaitFor(() -> System.currentTimeMillis() > paused);
        assertEquals(2, banner.GetShowTimeCur());

        ThreadTimer.getInstance().BannerStartingTimer(banner);
        Plugin.WaitFor(() -> destroyed > 0);
        assertEquals(-1, banner.GetShowTimeCur());
        // The extra 1.5 seconds gives a second destroy time to happen, so a count of 1 proves the
        // destroy happens once.
        long after = System.currentTimeMillis() + 1500;
        Plugin.WaitFor(() -> System.currentTimeMillis() > after);
        assertEquals(1, destroyed);
    }
}
