package set;

import android.app.Activity;

import com.prinera.yovoplugin.DisplayInfo;

/**
 * Device values the game reads; fInit fills them when the launcher starts.
 */
public class DataY
{
    public static int BANNER_HEIGHT_PX;

    public static void fInit(Activity activity)
    {
        // The banner strip's height in pixels, as the ad plugin reckons it.
        BANNER_HEIGHT_PX = new DisplayInfo(activity).GetBannerHeight_int();
    }
}
