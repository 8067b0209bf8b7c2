// Stand-in for Google Mobile Ads' MobileAds: there is no ad service to start, and the rewarded
// video ad is the stand-in of reward.RewardedVideoAd.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds
{
    private MobileAds()
    {
    }

    public static void initialize(Context context, String applicationId)
    {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context)
    {
        return new RewardedVideoAd(context);
    }
}
