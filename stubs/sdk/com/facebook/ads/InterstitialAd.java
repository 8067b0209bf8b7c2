// Stand-in for Meta Audience Network's InterstitialAd. There is no ad service: a load for a
// placement id gives a blank placeholder, one without fails with no fill; show() covers the
// activity with it (standin.FullScreenAd) and reports it displayed, logged, clicked and dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.FullScreenAd;

public class InterstitialAd implements Ad
{
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener = null;
    private boolean loaded = false;

    public InterstitialAd(Context context, String placementId)
    {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener)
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
        FullScreenAd.show(context, () -> listener.onAdClicked(this), () -> listener.onInterstitialDismissed(this));
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        return true;
    }
}
