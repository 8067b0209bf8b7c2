// Stand-in for Meta Audience Network's banner AdView. There is no ad service: a load for a
// placement id gives a blank placeholder of the banner's height, one without fails with no fill.
// The impression is logged the first time a loaded ad becomes visible on screen.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad
{
    private final String placementId;
    private final AdSize adSize;
    private AdListener listener = null;
    private boolean loaded = false;
    private boolean impression = false;

    public AdView(Context context, String placementId, AdSize adSize)
    {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener)
    {
        listener = adListener;
    }

    public void loadAd()
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId.isEmpty())
            {
                listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                return;
            }
            View ad = new View(getContext());
            ad.setBackgroundColor(Color.LTGRAY);
            ad.setOnClickListener(v -> listener.onAdClicked(this));
            removeAllViews();
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (adSize.height * getResources().getDisplayMetrics().density)));
            loaded = true;
            impression = false;
            listener.onAdLoaded(this);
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
            listener.onLoggingImpression(this);
        }
    }
}
