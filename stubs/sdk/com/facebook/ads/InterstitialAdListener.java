// Stand-in for Meta Audience Network's InterstitialAdListener: the events of a full-screen ad.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener
{
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
