// Stand-in for Google Mobile Ads' (legacy API) InterstitialAd. There is no ad service: a load with
// an ad unit id gives a blank placeholder, one without fails as an invalid request; show() covers
// the activity with it (standin.FullScreenAd) and reports opened, a click as leaving the
// application, and its close.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.FullScreenAd;

public class InterstitialAd
{
    private final Context context;
    private String adUnitId = "";
    private AdListener listener = new AdListener() { };
    private boolean loading = false;
    private boolean loaded = false;

    public InterstitialAd(Context context)
    {
        this.context = context;
    }

    public void setAdUnitId(String id)
    {
        adUnitId = id;
    }

    public void setAdListener(AdListener adListener)
    {
        listener = adListener;
    }

    public boolean isLoading()
    {
        return loading;
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public void loadAd(AdRequest request)
    {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (adUnitId.isEmpty())
            {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public void show()
    {
        if (!loaded) return;
        loaded = false;
        FullScreenAd.show(context, () -> listener.onAdLeftApplication(), () -> listener.onAdClosed());
        listener.onAdOpened();
    }
}
