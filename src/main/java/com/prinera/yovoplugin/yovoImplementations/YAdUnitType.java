/*
 * Base for ad units that fetch content for a rule and report back through m_callback. Load stores
 * the rule id, reports cross data, then routes by network type. Advertising and exchange send a
 * request through YovoRequestSend with this unit as the result listener. Cross promotion feeds the
 * given data straight to OnIQuratorResult. Subclasses parse results, handle bitmaps and show the
 * unit.
 */
package com.prinera.yovoplugin.yovoImplementations;

import android.graphics.Bitmap;

import com.prinera.yovoplugin.common.EAdNetworkType;
import com.prinera.yovoplugin.common.EAdUnitLoadFailed;
import com.prinera.yovoplugin.common.EAdUnitType;
import com.prinera.yovoplugin.common.EWwwCommand;
import com.prinera.yovoplugin.common.IExampleAdUnit;
import com.prinera.yovoplugin.common.IQuratorResult;

public abstract class YAdUnitType implements IQuratorResult, ILoaderResource
{
	protected IExampleAdUnit m_callback = null;
	protected YovoAdUnitData m_adUnitData = null;
	protected EAdNetworkType me_adNetworkYovo = null;
	protected int m_ruleID = -1;

	public YAdUnitType(EAdNetworkType eAdNetworkYovo)
	{
		me_adNetworkYovo = eAdNetworkYovo;
		m_adUnitData = new YovoAdUnitData();
	}

	public abstract void Load(int ruleID);
	
	/**
	 * m_callback starts as null, so it must be assigned before this runs; network types outside
	 * the three cases send nothing.
	 */
	protected void Load(EAdUnitType eAdUnitType, int ruleID, String data)
	{
		m_ruleID = ruleID;

		m_callback.OnIExampleAdUnitCrossData(m_ruleID, m_adUnitData.m_yovoAdId);
		
		switch(me_adNetworkYovo)
		{
			case _YOVO_ADVERTISING:
				YovoRequestSend.GetRequestYovoAdvertising(EWwwCommand._YOVO_NETWORK_GET, eAdUnitType, ruleID, this);
				break;

			case _EXCHANGE:
				YovoRequestSend.GetRequestExchange(EWwwCommand._YOVO_NETWORK_GET, eAdUnitType, ruleID, this);
				break;

			case _CROSS_PROMOTION:
				OnIQuratorResult(EWwwCommand._YOVO_NETWORK_GET, data);
				break;
		}
	}
	
	@Override
	public abstract void OnIQuratorResult(EWwwCommand eWwwCommand, String result);
	
	@Override
	public abstract void OnIQuratorResultError(EWwwCommand eWwwCommand, String error);

	public abstract void Show(int showTime);
	
	public void Hide()
	{}	
	
	/**
	 * Acts only for cross promotion: it removes the manager, then reports cross data again.
	 */
	public void OnIExampleAdUnitCrossData(CrossManager crossManager)
	{
		if(me_adNetworkYovo == EAdNetworkType._CROSS_PROMOTION)
		{
			crossManager.Remove();
			m_callback.OnIExampleAdUnitCrossData(m_ruleID, m_adUnitData.m_yovoAdId);
		}
	}

	@Override
	public abstract void OnILoaderResource(EAdUnitTypeMode eAdUnitTypeMode, Bitmap bitmap);
	
	@Override
	public void OnILoaderResourceFailed(EAdUnitLoadFailed eAdUnitLoadFailed, String error)
	{
		m_callback.OnIExampleAdUnitFailedToLoad(eAdUnitLoadFailed, error);
	}
}
