// Stand-in for Meta Audience Network's RewardedVideoAd. There is no ad service: a load for a
// placement id gives a blank placeholder, one without fails with no fill; show() covers the
// activity with it (standin.FullScreenAd), and closing it counts as the video watched to its end.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.FullScreenAd;

public class RewardedVideoAd implements Ad
{
    private final Context context;
    private final String placementId;
    private RewardedVideoAdListener listener = null;
    private boolean loaded = false;

    public RewardedVideoAd(Context context, String placementId)
    {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener adListener)
    {
        listener = adListener;
    }

    public boolean isAdLoaded()
    {
        return loaded;
    }

    /** An ad is never invalidated here. */
    public boolean isAdInvalidated()
    {
        return false;
    }

    /** Drops the loaded ad; the object can load again. */
    public void destroy()
    {
        loaded = false;
    }

    public void loadAd()
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId.isEmpty())
            {
                listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                return;
            }
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean show()
    {
        if (!loaded) return false;
        loaded = false;
        FullScreenAd.show(context, () -> listener.onAdClicked(this), () -> {
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        });
        listener.onLoggingImpression(this);
        return true;
    }
}
