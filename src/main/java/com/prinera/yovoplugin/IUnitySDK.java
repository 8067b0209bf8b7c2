/*
 * Callbacks to Unity for SDK startup, banner height and interstitial closing.
 */
package com.prinera.yovoplugin;

public interface IUnitySDK {
	public void OnInstanceSDK();
	
	public void OnBannerHeight( float i_height );
	public void OnInterstitialClosed();
}
