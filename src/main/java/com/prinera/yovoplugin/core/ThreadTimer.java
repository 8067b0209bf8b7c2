package com.prinera.yovoplugin.core;

import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.YovoSDK;
import com.prinera.yovoplugin.core.qurator.Qurator;
import com.prinera.yovoplugin.exampleNetworks.exampleBanners.ExampleBanner;

/**
 * One thread ticking once a second while the application is active. It counts the active time,
 * sends the session time once every session period and counts down the banner that is showing.
 * What a tick sets off runs on the main thread.
 */
public class ThreadTimer
{
	private static ThreadTimer mc_this;
	private Thread        mc_thread = null;
	private volatile boolean m_isRun   = false;
	private volatile boolean m_isPause = false;
	private volatile int  m_activeTime = 0;
	private volatile int  m_sessionPeriod = 0;

	private volatile ExampleBanner mc_banner = null;
	private volatile boolean m_isBannerPause = false;


	public static ThreadTimer getInstance()
	{
		if(mc_this == null)
		{
			mc_this = new ThreadTimer();
		}
		return mc_this;
	}

	private ThreadTimer()
	{
	}

	/**
	 * Starts the thread unless it runs already; the active time goes on from where it was.
	 */
	public void Start()
	{
		if(m_isRun)
		{
			return;
		}

		m_isRun = true;
		mc_thread = new Thread()
		{
			public void run()
			{
				try
				{
					while(m_isRun)
					{
						sleep(1000);

						if(!m_isPause)
						{
							Tick();
						}
					}
				}
				catch (InterruptedException a_error)
				{
					YovoSDK.Log(false, this.getClass().getName() + "_5520419", a_error.toString());
				}
			}
		};

		mc_thread.start();
	}

	private void Tick()
	{
		m_activeTime++;

		final int l_activeTime = m_activeTime;
		// A period of 0 means the server has given none, and no session time is sent.
		final boolean l_isSession = m_sessionPeriod > 0 && l_activeTime % m_sessionPeriod == 0;
		final boolean l_isBanner = mc_banner != null && !m_isBannerPause;

		if(l_isSession || l_isBanner)
		{
			DevInfo.getInstance().m_activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					if(l_isSession)
					{
						Qurator.getInstance().SendSessionTime(l_activeTime);
					}

					if(l_isBanner)
					{
						BannerTick();
					}
				}
			});
		}
	}

	/**
	 * The banner's time ends when its countdown reaches 0; it is then let go and destroyed, which
	 * loads the next unit.
	 */
	private void BannerTick()
	{
		ExampleBanner l_banner = mc_banner;

		if(l_banner != null && !m_isBannerPause && l_banner.TimeTick() < 1)
		{
			mc_banner = null;
			l_banner.SetShowTimeEnd();
			l_banner.OnAdDestroy();
		}
	}

	/**
	 * The banner that has just been shown is the one counted down, from its own show time.
	 */
	public void BannerStartingTimer(ExampleBanner a_banner)
	{
		mc_banner = a_banner;
		m_isBannerPause = false;
	}

	public void BannerSetPause(boolean a_isPause)
	{
		m_isBannerPause = a_isPause;
	}

	public int GetActiveTimeInSecond()
	{
		return m_activeTime;
	}

	public void SetSessionPeriod(int a_sec)
	{
		m_sessionPeriod = a_sec;
	}

	/**
	 * While paused nothing is counted.
	 */
	public void SetPause(boolean a_isPause)
	{
		m_isPause = a_isPause;
	}

	public void Stop()
	{
		m_isRun = false;

		if(mc_thread != null)
		{
			mc_thread.interrupt();
		}
	}
}
