// Stand-in for Google Mobile Ads' (legacy API) RewardedVideoAd. There is no ad service: a load
// with an ad unit id gives a blank placeholder, one without fails as an invalid request; show()
// covers the activity with it (standin.FullScreenAd), and closing it counts as the video watched
// to its end and rewarded.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import standin.FullScreenAd;

public class RewardedVideoAd
{
    private final Context context;
    private RewardedVideoAdListener listener = null;
    private boolean loaded = false;

    public RewardedVideoAd(Context context)
    {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener adListener)
    {
        listener = adListener;
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public void loadAd(final String adUnitId, AdRequest request)
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty())
            {
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public void show()
    {
        if (!loaded) return;
        loaded = false;
        FullScreenAd.show(context, () -> listener.onRewardedVideoAdLeftApplication(), () -> {
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem() { });
            listener.onRewardedVideoAdClosed();
        });
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
    }
}
