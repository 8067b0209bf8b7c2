package com.prinera.yovoplugin;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.prinera.yovoplugin.common.EContentRating;

import java.util.Locale;
import java.util.UUID;

/**
 * The account, the application and the device as the server is told of them, and the addresses
 * of the server. The addresses are set when it is made; YovoSDK fills the rest.
 */
public class DevInfo {
	////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Setting (a Java system property) that points the plugin at another ad server, e.g.
	 * "http://127.0.0.1:8080/"; without it the addresses of BuildConfig are used.
	 */
	public static final String _SETTING_SERVER = "yovo.server";

	// account
	public Activity 		m_activity 			= null;
	public DisplayInfo 		mc_displayInfo 		= null;
	public String 			m_packageName 		= "";
	public String 			m_prineRaAccountId 	= "";
	public String 			m_prineRaToken 		= "";
	public boolean 			m_isTesting 		= false;
	public EContentRating 	me_contentRating 	= EContentRating._Children;

	// device
	public String  _SESSION_ID 				 = "";
	public String  _GAID 					 = "";
	public boolean _GAID_IS_RANDOM 			 = true;
	public String  _OPERATING_SYSTEM 		 = "Android";
	public String  _OPERATING_SYSTEM_VERSION = Build.VERSION.RELEASE;
	public String  _SDK_VERSION_FULL 		 = BuildConfig._SDK_VERSION_FULL;
	public String  _BUNDLE_CODE 			 = "0";
	public String  _LANGUAGE_DEVICE 		 = "";
	public String  _CONNECTION_TYPE 		 = "";
	public String  _DEVICE_TYPE 			 = "";
	public String  _MAKE 					 = Build.MANUFACTURER;
	public String  _MODEL 					 = Build.MODEL;
	public String  _YOB 					 = "0";
	public String  _GENDER 					 = "";

	// server
	public String _URL_QURATOR 		 = "";
	public String _URL_QURATOR_API 	 = "";
	public String _URL_CRASH_REPORT  = "";

	// static
	private static DevInfo mc_this = null;

	public static DevInfo getInstance() {
		if( mc_this == null ) {
			mc_this = new DevInfo();
		}

		return (mc_this);
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////////

	// The addresses are known from the start: the install receiver may post before YovoSDK runs.
	private DevInfo() {
		String l_server = System.getProperty( _SETTING_SERVER );
		_URL_QURATOR 	   = ( l_server != null ) ? ( l_server ) : ( BuildConfig._URL_YOVO_ADS );
		_URL_QURATOR_API   = _URL_QURATOR + "api/";
		_URL_CRASH_REPORT  = _URL_QURATOR + "crash";
	}

	public void Init( Activity activity, String accountId, String token, String packageName, int bundleCode, boolean isTesting ) {
		m_activity 		   = activity;
		m_prineRaAccountId = accountId;
		m_prineRaToken 	   = token;
		m_packageName 	   = packageName;
		m_isTesting 	   = isTesting;
		_BUNDLE_CODE 	   = String.valueOf( bundleCode );

		mc_displayInfo 	 = new DisplayInfo( activity );
		_LANGUAGE_DEVICE = Locale.getDefault().getLanguage();
		_DEVICE_TYPE 	 = ( activity.getResources().getConfiguration().smallestScreenWidthDp >= 600 ) ? ( "tablet" ) : ( "phone" );
		_CONNECTION_TYPE = GetConnectionType( activity );

		// No advertising id service is used, so the id is a random one of this run.
		if( _GAID.isEmpty() ) {
			_GAID = UUID.randomUUID().toString();
		}
	}

	private String GetConnectionType( Activity activity ) {
		try {
			ConnectivityManager l_manager = (ConnectivityManager) activity.getSystemService( Context.CONNECTIVITY_SERVICE );
			NetworkInfo l_network = l_manager.getActiveNetworkInfo();

			return ( l_network != null ) ? ( l_network.getTypeName().toLowerCase( Locale.ROOT ) ) : ( "none" );
		}
		catch( Exception e ) {
			return "unknown";
		}
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////////
}
