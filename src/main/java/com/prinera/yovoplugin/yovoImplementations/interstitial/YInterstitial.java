package com.prinera.yovoplugin.yovoImplementations.interstitial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.common.EAdNetworkType;
import com.prinera.yovoplugin.common.EAdUnitLoadFailed;
import com.prinera.yovoplugin.common.EAdUnitType;
import com.prinera.yovoplugin.common.EWwwCommand;
import com.prinera.yovoplugin.common.IExampleAdUnit;
import com.prinera.yovoplugin.core.scenario.ScenarioInterstitial;
import com.prinera.yovoplugin.core.scenario.ScenarioReward;
import com.prinera.yovoplugin.yovoImplementations.CrossManager;
import com.prinera.yovoplugin.yovoImplementations.EAdUnitTypeMode;
import com.prinera.yovoplugin.yovoImplementations.YAdUnitType;
import com.prinera.yovoplugin.yovoImplementations.YovoAdUnitData;
import com.prinera.yovoplugin.yovoImplementations.YovoLoaderImage;

/**
 * Full-screen ad of the plugin's own networks. It loads the ad's data, then its icon, then its
 * screen image; Show hands the ad, its listener and the time before it may close to
 * YInterstitialView through the static fields. Runs on the main thread.
 */
public class YInterstitial extends YAdUnitType
{
	public static YovoAdUnitData m_adUnitDataActive = null;
	public static IExampleAdUnit m_callbackActive = null;
	public static int m_timeToClose = 0;

	private EAdUnitType me_adUnitType = EAdUnitType._INTERSTITIAL;

	public YInterstitial(EAdNetworkType eAdNetworkYovo)
	{
		super(eAdNetworkYovo);
	}

	/**
	 * The same ad shown for another format (a reward asks the server for reward ads).
	 */
	public YInterstitial(EAdNetworkType eAdNetworkYovo, EAdUnitType eAdUnitType)
	{
		super(eAdNetworkYovo);
		me_adUnitType = eAdUnitType;
	}

	public void AddListner(IExampleAdUnit callback)
	{
		m_callback = callback;
	}

	private CrossManager GetCrossManager()
	{
		return (me_adUnitType == EAdUnitType._REWARD) ? ScenarioReward.getInstance().mc_crossManager
													   : ScenarioInterstitial.getInstance().mc_crossManager;
	}

	@Override
	public void Load(int ruleID)
	{
		m_adUnitData = new YovoAdUnitData();
		Load(me_adUnitType, ruleID, GetCrossManager().GetCrossRuleJSON());
	}

	@Override
	public void OnIQuratorResult(EWwwCommand eWwwCommand, String result)
	{
		try
		{
			m_adUnitData.SetJSON(result);
		}
		catch(Exception e)
		{
			m_callback.OnIExampleAdUnitFailedToLoad(EAdUnitLoadFailed._ERROR_CODE_INVALID_AD_STRING, "YInterstitial: " + e.getMessage());
			return;
		}

		m_callback.OnIExampleAdUnitCrossData(m_ruleID, m_adUnitData.m_yovoAdId);

		LoadImage(EAdUnitTypeMode._ICON, m_adUnitData.m_UrlIcon);
	}

	private void LoadImage(EAdUnitTypeMode eAdUnitTypeMode, String url)
	{
		new YovoLoaderImage(eAdUnitTypeMode, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
	}

	@Override
	public void OnIQuratorResultError(EWwwCommand eWwwCommand, String error)
	{
		m_callback.OnIExampleAdUnitFailedToLoad(EAdUnitLoadFailed._ERROR_SERVER, error);
	}

	/**
	 * The images load one after the other, so a failed one ends the load once.
	 */
	@Override
	public void OnILoaderResource(EAdUnitTypeMode eAdUnitTypeMode, Bitmap bitmap)
	{
		if(eAdUnitTypeMode == EAdUnitTypeMode._ICON)
		{
			m_adUnitData.m_bitmapIcon = bitmap;
			LoadImage(EAdUnitTypeMode._SCREEN, m_adUnitData.m_UrlScreen);
		}
		else
		{
			m_adUnitData.m_bitmapScreen = bitmap;
			m_callback.OnIExampleAdUnitLoaded();
		}
	}

	/**
	 * A cross-promotion block is used up by its show.
	 */
	@Override
	public void Show(int timeToClose)
	{
		m_timeToClose = timeToClose;
		m_adUnitDataActive = m_adUnitData;
		m_callbackActive = m_callback;

		OnIExampleAdUnitCrossData(GetCrossManager());

		Activity l_activity = DevInfo.getInstance().m_activity;
		l_activity.startActivity(new Intent(l_activity, YInterstitialView.class));
	}
}
