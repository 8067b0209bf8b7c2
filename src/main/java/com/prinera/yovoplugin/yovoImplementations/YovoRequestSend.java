/*
 * Sends the ad request of the plugin's own networks. Each static entry makes a request bound to a
 * command and a result receiver and executes it with a query string. GetParams builds that string
 * from the app's bundle, advertising id, operating system and session id from DevInfo, plus the
 * network, ad type and rule id. The two entries differ only in the network type they send.
 */
package com.prinera.yovoplugin.yovoImplementations;

import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.common.EAdNetworkType;
import com.prinera.yovoplugin.common.EAdUnitType;
import com.prinera.yovoplugin.common.EKeys;
import com.prinera.yovoplugin.common.EWwwCommand;
import com.prinera.yovoplugin.common.IQuratorResult;
import com.prinera.yovoplugin.core.qurator.QuratorHttp;

/**
 * Asks the ad server for one ad of the plugin's own networks. The answer goes to the unit that
 * asked, as a result of the command it was given.
 */
public class YovoRequestSend extends QuratorHttp
{
	/**
	 * Private, so requests are made only through the two static entries.
	 */
	private YovoRequestSend(EWwwCommand eWwwCommand, IQuratorResult quratorResult)
	{
		super(eWwwCommand, quratorResult);
	}

	public static void GetRequestYovoAdvertising(EWwwCommand eWwwCommand, EAdUnitType eAdUnitType, int ruleID, IQuratorResult quratorResult)
	{
		// A new request object is made for each call.
		new YovoRequestSend(eWwwCommand, quratorResult).execute(GetParams(EAdNetworkType._YOVO_ADVERTISING, eAdUnitType, ruleID));
	}

	public static void GetRequestExchange(EWwwCommand eWwwCommand, EAdUnitType eAdUnitType, int ruleID, IQuratorResult quratorResult)
	{
		new YovoRequestSend(eWwwCommand, quratorResult).execute(GetParams(EAdNetworkType._EXCHANGE, eAdUnitType, ruleID));
	}

	private static String GetParams(EAdNetworkType eAdNetworkType, EAdUnitType eAdUnitType, int ruleID)
	{
		// The pairs are joined as key=value with "&". The network and ad type are sent as their
		// GetIndex indices, not their names. For rule 3 the string ends in the rule key, "=", then
		// 3.
		return EKeys.GetString(EKeys._BUNDLE) + "=" + DevInfo.getInstance().m_packageName +
				"&" + EKeys.GetString(EKeys._GAID) + "=" + DevInfo.getInstance()._GAID +
				"&" + EKeys.GetString(EKeys._OPERATING_SYSTEM) + "=" + DevInfo.getInstance()._OPERATING_SYSTEM +
				"&" + EKeys.GetString(EKeys._SESSION_ID) + "=" + DevInfo.getInstance()._SESSION_ID +
				"&" + EKeys.GetString(EKeys._AD_NETWORK_ID) + "=" + EAdNetworkType.GetIndex(eAdNetworkType) +
				"&" + EKeys.GetString(EKeys._AD_TYPE_ID) + "=" + EAdUnitType.GetIndex(eAdUnitType) +
				"&" + EKeys.GetString(EKeys._ID_RULE) + "=" + ruleID;
	}
}
