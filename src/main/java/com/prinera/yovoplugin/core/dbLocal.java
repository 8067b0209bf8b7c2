package com.prinera.yovoplugin.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.core.scenario.ScenarioReward;

/**
 * The plugin's store on the device: what the server last said, kept for the runs in which it
 * cannot be reached.
 */
public class dbLocal
{
	private static final String _NAME = "yovo_plugin";

	private static final int _REWARD_MAX_COUNT_PER_DAY = 10;

	private static dbLocal mc_this;

	public static dbLocal getInstance()
	{
		if(mc_this == null)
		{
			mc_this = new dbLocal();
		}
		return mc_this;
	}

	private dbLocal()
	{
	}

	/**
	 * Read anew each time, so the store follows the activity DevInfo holds.
	 */
	private SharedPreferences GetPreferences()
	{
		return DevInfo.getInstance().m_activity.getSharedPreferences(_NAME, Context.MODE_PRIVATE);
	}

	//------------------------------------- networks
	public void SetAdNetworkAvailable(String a_jsonArray)
	{
		GetPreferences().edit().putString("AdNetworkAvailable", a_jsonArray).apply();
	}

	public String GetAdNetworkAvailable()
	{
		return GetPreferences().getString("AdNetworkAvailable", "");
	}

	public String GetScenarioRules()
	{
		return GetPreferences().getString("ScenarioRules", "");
	}

	//------------------------------------- times
	public void SetSessionPeriod(int a_sec)
	{
		GetPreferences().edit().putInt("SessionPeriod", a_sec).apply();
	}

	public int GetSessionPeriod()
	{
		return GetPreferences().getInt("SessionPeriod", 0);
	}

	public void SetBannerTimeShow(int a_low, int a_medium, int a_high)
	{
		GetPreferences().edit()
				.putInt("BannerLowDuration", a_low)
				.putInt("BannerMediumDuration", a_medium)
				.putInt("BannerHighDuration", a_high)
				.apply();
	}

	//------------------------------------- reward
	/**
	 * The next reward may show a_nextShow seconds of active time from now.
	 */
	public void SetRewardData(int a_maxCountPerDay, int a_shows24, int a_minimumPeriodSec, int a_nextShow)
	{
		GetPreferences().edit()
				.putInt("MaxCountPerDay", a_maxCountPerDay)
				.putInt("Shows24", a_shows24)
				.putInt("MinimumPeriodSec", a_minimumPeriodSec)
				.apply();

		ScenarioReward.m_rewardNextShowAvailable = ThreadTimer.getInstance().GetActiveTimeInSecond() + a_nextShow;
	}

	public void SetRewardDataDefault()
	{
		SetRewardData(_REWARD_MAX_COUNT_PER_DAY, 0, 0, 0);
	}

	/**
	 * True while fewer rewards have shown in the last 24 hours than a day allows.
	 */
	public boolean IsRewardAvailable()
	{
		return GetPreferences().getInt("Shows24", 0) < GetPreferences().getInt("MaxCountPerDay", _REWARD_MAX_COUNT_PER_DAY);
	}
}
