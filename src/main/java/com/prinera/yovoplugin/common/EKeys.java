/*
 * Enumerates the keys of the plugin's key-value data, and GetString turns each constant into the
 * exact string spelled out for it.
 */
package com.prinera.yovoplugin.common;

public enum EKeys
{
	_TEST,
	_ID_ACCOUNT_YOVO,
	_BUNDLE,
	_SESSION_ID,
	_BUNDLE_CODE,
	_HEIGHT_DISPLAY,
	_WIDTH_DISPLAY,
	_DISPLAY_ORIENTATION,
	_LANGUAGE_DEVICE,
	_GAID,
	_GAID_IS_RANDOM,
	_SDK_VERSION_CODE,
	_DEVICE_TYPE,
	_MAKE,
	_MODEL,
	_OPERATING_SYSTEM,
	_OPERATING_SYSTEM_VERSION,
	_CONNECTION_TYPE,
	_YOB,
	_GENDER,
	_SESSION_TIME,
	_QUEUE_RESET,
	_AD_NETWORK_ID,
	_AD_TYPE_ID,
	_ID_RULE,
	_YOVO_AD_ID,
	_ERROR_TYPE_INT,
	_AD_PRICE_LEVEL,
	_IGNORE_REWARD,
	_CRASH_REPORT,
	_CRASH_DETAILS,
	_ERROR;


	/**
	 * Returns the string for a constant. Names and strings differ, so _BUNDLE_CODE gives BundleVer
	 * and _SESSION_TIME gives TimerSec, and the case order does not follow the declaration order.
	 */
	public static String GetString(EKeys a_EKeys)
	{
		String ret = "";

		switch(a_EKeys)
		{
			case _TEST                   : ret = "Test"; break;
			case _ID_ACCOUNT_YOVO        : ret = "id"; break;
			case _BUNDLE                 : ret = "Bundle"; break;
			case _BUNDLE_CODE            : ret = "BundleVer"; break;
			case _HEIGHT_DISPLAY         : ret = "H"; break;
			case _WIDTH_DISPLAY          : ret = "W"; break;
			case _DISPLAY_ORIENTATION    : ret = "PageOrientation"; break;
			case _LANGUAGE_DEVICE        : ret = "Lang"; break;
			case _GAID                   : ret = "GAID"; break;
			case _GAID_IS_RANDOM         : ret = "IsRandomGAID"; break;
			case _SDK_VERSION_CODE       : ret = "SDKVerC"; break;
			case _DEVICE_TYPE            : ret = "DeviceType"; break;
			case _MAKE                   : ret = "Make"; break;
			case _MODEL                  : ret = "Model"; break;
			case _OPERATING_SYSTEM       : ret = "OS"; break;
			case _OPERATING_SYSTEM_VERSION: ret = "OSV"; break;
			case _CONNECTION_TYPE        : ret = "ConnectionType"; break;
			case _YOB                    : ret = "YOB"; break;
			case _GENDER                 : ret = "Gender"; break;
			case _SESSION_ID             : ret = "SessionId"; break;
			case _SESSION_TIME           : ret = "TimerSec"; break;
			case _ERROR_TYPE_INT         : ret = "ErrorType"; break;
			case _AD_PRICE_LEVEL         : ret = "AdPriceLevel"; break;
			case _AD_TYPE_ID             : ret = "AdTypeId"; break;
			case _IGNORE_REWARD          : ret = "Ignore"; break;
			case _AD_NETWORK_ID          : ret = "AdNetworkId"; break;
			case _QUEUE_RESET            : ret = "ResetQueue"; break;
			case _YOVO_AD_ID             : ret = "YovoAdId"; break;
			case _ID_RULE                : ret = "RuleId"; break;
			case _CRASH_REPORT: 		 ret = "Report"; break;
			case _CRASH_DETAILS: 		 ret = "Details"; break;
			case _ERROR: 				 ret = "Error"; break;
			// Every declared constant has a case, so this branch is reached only by a constant
			// added without one, which would then map to an empty string. A null argument instead
			// throws NullPointerException at the switch.
			default:
				ret = "";
		}

		return ret;
	}
}
