/*
 * Bridge the game calls for ad display, store rating, ad-removal purchase and banner control;
 * AndroidLauncher implements it.
 */
package com.ElteTec.babycare;

public interface AdmobAndNetworkY
{
    public int fGetAdViewHeight();

    public void fShowInterstitional();

    public void fLogo();

    public void fRate();

    public void fCheckOnRemoveAds();

    public void removeAds();

    public void stopYovoSDK();
}
