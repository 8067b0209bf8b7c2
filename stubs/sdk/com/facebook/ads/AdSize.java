// Stand-in for Meta Audience Network's AdSize: a banner's height in dp, as wide as the screen.
package com.facebook.ads;

public class AdSize
{
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);

    final int height;

    private AdSize(int height)
    {
        this.height = height;
    }
}
