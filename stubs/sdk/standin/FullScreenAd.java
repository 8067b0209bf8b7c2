// Part of the ad SDK stand-ins (AdMob, Audience Network): the blank placeholder that a stand-in
// full-screen ad shows over the activity in place of a real ad.
package standin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class FullScreenAd
{
    private FullScreenAd()
    {
    }

    /**
     * Covers the activity with a blank screen. A tap on it is a click on the ad; a tap on the
     * view described as "close" in its top right corner removes it and closes the ad.
     */
    public static void show(Context context, final Runnable onClick, final Runnable onClose)
    {
        Activity activity = (Activity) context;
        final FrameLayout screen = new FrameLayout(activity);
        screen.setBackgroundColor(Color.DKGRAY);
        screen.setOnClickListener(v -> onClick.run());

        View close = new View(activity);
        close.setContentDescription("close");
        close.setBackgroundColor(Color.WHITE);
        close.setOnClickListener(v -> {
            ((ViewGroup) screen.getParent()).removeView(screen);
            onClose.run();
        });
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        screen.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));

        activity.addContentView(screen, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
