// Stand-in for Meta Audience Network's AdSettings: keeps the mixed-audience flag that an app for
// children sets. The placeholder ads here are the same either way.
package com.facebook.ads;

public class AdSettings
{
    private static boolean mixedAudience = false;

    public static void setMixedAudience(boolean isMixedAudience)
    {
        mixedAudience = isMixedAudience;
    }

    public static boolean isMixedAudience()
    {
        return mixedAudience;
    }
}
