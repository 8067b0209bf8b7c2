package com.prinera.yovoplugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.prinera.yovoplugin.core.ReLoadAdUnit;
import com.prinera.yovoplugin.core.ThreadTimer;
import com.prinera.yovoplugin.core.adUnit.AdNetworkData;
import com.prinera.yovoplugin.core.qurator.Qurator;
import com.prinera.yovoplugin.core.scenario.ScenarioBanner;
import com.prinera.yovoplugin.core.scenario.ScenarioInterstitial;
import com.prinera.yovoplugin.core.scenario.ScenarioReward;

/**
 * Entry point of the plugin for the host application. The last instance made is the one
 * getInstance returns.
 */
public class YovoSDK {
	////////////////////////////////////////////////////////////////////////////////////////////////////////

	public IUnitySDK mi_unitySDK = null;

	// static
	private static YovoSDK mc_this = null;

	public static YovoSDK getInstance() {
		return (mc_this);
	}

	public static void Log( boolean isError, String tag, String message ) {
		if( isError ) Log.e( tag, String.valueOf( message ) );
		else 		  Log.d( tag, String.valueOf( message ) );
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * OnInstanceSDK is posted to the main thread rather than called here, because the host's
	 * callback uses the reference that this constructor's caller is still assigning.
	 */
	public YovoSDK( Activity activity, IUnitySDK unitySDK, String accountId, String token, String packageName, int bundleCode, boolean isTesting ) {
		mc_this 	= this;
		mi_unitySDK = unitySDK;

		DevInfo.getInstance().Init( activity, accountId, token, packageName, bundleCode, isTesting );
		ThreadTimer.getInstance().Start();
		ReLoadAdUnit.Init();

		new Handler( Looper.getMainLooper() ).post( new Runnable() {
			@Override
			public void run() {
				mi_unitySDK.OnInstanceSDK();
			}
		});
	}

	public void ScenarioInit() {
		ScenarioBanner.Init();
		ScenarioInterstitial.Init();
		ScenarioReward.Init();
	}

	/**
	 * The flags come in the order the scenario reads them.
	 */
	public void SetNetworksParams( boolean isAdmob, boolean isFacebook, boolean isUnityAds, boolean isCrossPromotion, boolean isExchange, boolean isYovoAdvertising ) {
		AdNetworkData l_data = AdNetworkData.getInstance();
		l_data.m_isAdmob 		   = isAdmob;
		l_data.m_isFacebook 	   = isFacebook;
		l_data.m_isUnityAds 	   = isUnityAds;
		l_data.m_isCrossPromotion  = isCrossPromotion;
		l_data.m_isExchange 	   = isExchange;
		l_data.m_isYovoAdvertising = isYovoAdvertising;
	}

	/**
	 * Unit ids of each format come cheapest first.
	 */
	public void AddNetworkAdmob( String appId, String banner0, String banner1, String banner2,
								 String interstitial0, String interstitial1, String interstitial2,
								 String reward0, String reward1, String reward2 ) {
		AdNetworkData.getInstance().AddAdmob( appId,
				new String[] { banner0, banner1, banner2 },
				new String[] { interstitial0, interstitial1, interstitial2 },
				new String[] { reward0, reward1, reward2 } );
	}

	public void CreateBannerXml( boolean isActive, boolean startAwake, int gravity, boolean isBackground, String colorHex ) {
		ScenarioBanner l_banner = ScenarioBanner.getInstance();
		l_banner.m_isActive   = isActive;
		l_banner.m_startAwake = startAwake;
		l_banner.SetGravity( gravity );
		l_banner.BannerSetBackgroundColor( colorHex );
		l_banner.BannerSetBackground( isBackground );

		mi_unitySDK.OnBannerHeight( DevInfo.getInstance().mc_displayInfo.GetBannerHeight_float() );
	}

	public void InterstitialSetPeriodShow( int seconds ) {
		ScenarioInterstitial.getInstance().SetPeriodShow( seconds );
	}

	public void Start() {
		Qurator.getInstance().SendQuratorInit();
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////////

	public void BannerSetBackground( boolean isBackground ) {
		ScenarioBanner.getInstance().BannerSetBackground( isBackground );
	}

	public void BannerShow() {
		ScenarioBanner.getInstance().Show();
	}

	/**
	 * The banner stays hidden, also when a unit loads later, until BannerShow.
	 */
	public void BannerHide() {
		ScenarioBanner.getInstance().m_startAwake = false;
		ScenarioBanner.getInstance().Hide();
	}

	public void InterstitialShow() {
		ScenarioInterstitial.getInstance().Show();
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * The host may pause before OnInstanceSDK has made the scenarios; then only the timer hears of
	 * it. A banner the host has asked for is hidden while paused and shown again on resume.
	 */
	public void ApplicationPause( boolean isPause ) {
		ThreadTimer.getInstance().SetPause( isPause );

		ScenarioBanner l_banner = ScenarioBanner.getInstance();
		if( l_banner != null && l_banner.m_startAwake ) {
			if( isPause ) l_banner.Hide();
			else 		  l_banner.Show();
		}
	}

	public void AppQuit() {
		ThreadTimer.getInstance().Stop();
		ReLoadAdUnit.getInstance().Stop();

		if( ScenarioBanner.getInstance() != null ) {
			ScenarioBanner.getInstance().Hide();
		}
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////////
}
