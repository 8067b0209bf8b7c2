/*
 * Runs one background thread that counts down three per-second timers, for banner, interstitial
 * and reward. Callers arm the timers through the AddCheck methods and clear them through the Stop
 * methods. Init must be called first, because getInstance returns null until then, and Stop ends
 * the thread.
 */
package com.prinera.yovoplugin.core;

import com.prinera.yovoplugin.YovoSDK;

public class ReLoadAdUnit
{
	private static ReLoadAdUnit mc_this;
	private Thread        mc_thread = null;
	private boolean       m_isRun   = false;
	private int           m_bannerTimer = 0;
	private int           m_interstitialTimer = 0;
	private int           m_RewardTimer = 0;


	public static void Init()
	{
		if(mc_this == null)
		{
			mc_this = new ReLoadAdUnit();
		}
	}

	public static ReLoadAdUnit getInstance()
	{
		return mc_this;
	}





	private ReLoadAdUnit()
	{
		mc_thread = new Thread()
		{
			public void run()
			{
				m_isRun = true;
				try
				{
					// After an initial 5-second delay, each tick lowers every positive timer by
					// one. A timer that reaches 0 becomes -1, which the loop then leaves
					// untouched.
					sleep(5000);

					while(m_isRun)
					{
						sleep(1000);

						if (m_bannerTimer > 0)
						{
							m_bannerTimer--;

							if (m_bannerTimer == 0)
							{
								m_bannerTimer = -1;
							}
						}

						if (m_interstitialTimer > 0)
						{
							m_interstitialTimer--;

							if (m_interstitialTimer == 0)
							{
								m_interstitialTimer = -1;
							}
						}

						if (m_RewardTimer > 0)
						{
							m_RewardTimer--;

							if (m_RewardTimer == 0)
							{
								m_RewardTimer = -1;
							}
						}
					}
				}
				catch (InterruptedException a_error)
				{
					YovoSDK.Log(true, this.getClass().getName() + "_3725997001", a_error.toString());
				}
			}
		};

		mc_thread.start();

	}

	public void BannerAddCheck(int a_sec)
	{
		// Arms only an idle timer (0). An expired one (-1) stays until BannerStop resets it, and
		// a_sec 30 yields 38 ticks.
		if (m_bannerTimer == 0)
		{
			m_bannerTimer = a_sec + 8;
		}
	}

	public void BannerStop()
	{
		m_bannerTimer = 0;
	}









	public void InterstitialAddCheck(int a_sec)
	{
		if (m_interstitialTimer == 0)
		{
			m_interstitialTimer = a_sec;
		}
	}

	public void InterstitialStop()
	{
		m_interstitialTimer = 0;
	}










	public void RewardAddCheck(int a_sec)
	{
		if (m_RewardTimer == 0)
		{
			m_RewardTimer = a_sec;
		}
	}

	public void RewardStop()
	{
		m_RewardTimer = 0;
	}





	public void Stop()
	{
		m_isRun = false;
		// Interrupting wakes the thread from sleep, so it ends promptly through the caught
		// InterruptedException.
		mc_thread.interrupt();
	}



}
