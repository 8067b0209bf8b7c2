// Stand-in for Google Mobile Ads' (legacy API) banner AdView. There is no ad service: a load with
// an ad unit id gives a blank placeholder of the banner's size, one without fails as an invalid
// request. The impression is reported the first time a loaded ad becomes visible on screen.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout
{
    private AdSize adSize = AdSize.BANNER;
    private String adUnitId = "";
    private AdListener listener = new AdListener() { };
    private boolean loaded = false;
    private boolean impression = false;

    public AdView(Context context)
    {
        super(context);
    }

    public void setAdSize(AdSize size)
    {
        adSize = size;
    }

    public void setAdUnitId(String id)
    {
        adUnitId = id;
    }

    public void setAdListener(AdListener adListener)
    {
        listener = adListener;
    }

    public void loadAd(AdRequest request)
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty())
            {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            View ad = new View(getContext());
            ad.setBackgroundColor(Color.LTGRAY);
            ad.setOnClickListener(v -> listener.onAdLeftApplication());
            removeAllViews();
            addView(ad, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
            loaded = true;
            impression = false;
            listener.onAdLoaded();
            if (isShown()) onVisibilityAggregated(true);
        });
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible)
    {
        super.onVisibilityAggregated(isVisible);
        if (isVisible && loaded && !impression)
        {
            impression = true;
            listener.onAdImpression();
        }
    }
}
