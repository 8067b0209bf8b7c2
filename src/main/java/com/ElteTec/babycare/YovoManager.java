/*
 * Configures and starts an Android ad SDK from static settings. initYovoSDK builds a YovoSDK from
 * the activity, a callback object, the account id, token, package name, 0 and the testing flag.
 * When the SDK calls OnInstanceSDK, the callback registers a notifier for banner, interstitial and
 * reward ads, sets up the ad networks, creates the banner from the banner fields and calls Start
 * last. The callback reaches the SDK through the static m_yovoSDK field that initYovoSDK assigns.
 */
package com.ElteTec.babycare;

import android.app.Activity;

import com.prinera.yovoplugin.IUnitySDK;
import com.prinera.yovoplugin.NotifierAdUnitType;
import com.prinera.yovoplugin.YovoSDK;
import com.prinera.yovoplugin.common.EAdUnitType;
import com.prinera.yovoplugin.common.EContentRating;
import com.prinera.yovoplugin.common.EGravity;

public class YovoManager {
    //---------------------------------------- EDIT ------------------------------------------------
    //ANDROID
    public static String m_packageName = "com.ElteTec.babycare";
    /**
     * These two values, with m_packageName and m_isTesting, are read only as constructor arguments
     * in initYovoSDK.
     */
    public static String m_prineRaAccountId = "YOUR_PRINERA_ACCOUNT_ID";
    public static String m_prineRaToken = "YOUR_PRINERA_TOKEN";
    public static EContentRating me_contentRating = EContentRating._Children;
    public static boolean m_isTesting = false;
    //----------------------------------------------------------------------------------------------

//----------------------------------------------------------------------------------------------
    public static boolean m_isActive = true;
    /**
     * These banner settings, with m_isActive, are passed in order to CreateBannerXml inside
     * OnInstanceSDK, the gravity turned into its index by EGravity.GetIndex, so changes only count
     * if made before the SDK calls that callback.
     */
    public static boolean m_bannerStartAwake = false;
    public static boolean m_isBackground = false;
    public static EGravity m_gravity = EGravity._BOTTON;
    public static String m_color = "#000000";

    public static boolean m_isBannerNotifier = false;
    public static boolean m_isInterstitialNotifier = false;
    public static boolean m_isRewardNotifier = false;
//----------------------------------------------------------------------------------------------

    public static YovoSDK m_yovoSDK;

    /**
     * Each call builds a new YovoSDK and replaces whatever m_yovoSDK held before.
     */
    public static void initYovoSDK(Activity activity) {
        m_yovoSDK = new YovoSDK(activity, new IUnitySDK() {
            @Override
            public void OnInstanceSDK() {
                //BANNER---------------------------------------------------------------------------
                NotAdUnit u_banner = new NotAdUnit( EAdUnitType._BANNER );
                // Each ad type gets its own NotAdUnit, registered with the NotifierAdUnitType
                // singleton before ScenarioInit runs.
                NotifierAdUnitType.getInstance().AddNotifier_BANNER( u_banner );

                //INTERSTITIAL---------------------------------------------------------------------
                NotAdUnit u_interstitial = new NotAdUnit( EAdUnitType._INTERSTITIAL );
                NotifierAdUnitType.getInstance().AddNotifier_INTERSTITIAL( u_interstitial );

                //REWARD---------------------------------------------------------------------------
                NotAdUnit u_reward = new NotAdUnit( EAdUnitType._REWARD );
                NotifierAdUnitType.getInstance().AddNotifier_REWARD( u_reward );
                //---------------------------------------------------------------------------------
                m_yovoSDK.ScenarioInit();
                //---------------------------------------------------------------------------------
                //1 NetworkParams ------------------------------------------------------------------------------------
                m_yovoSDK.SetNetworksParams( true, false, false, true, true, false);
                // After the network switches are set, AdMob receives an app id and six ad unit
                // ids, with the last three slots left empty; banner creation and the interstitial
                // period follow, and Start comes last.
                m_yovoSDK.AddNetworkAdmob( "YOUR_ADMOB_APP_ID", "YOUR_ADMOB_AD_UNIT_ID_1",
                        "YOUR_ADMOB_AD_UNIT_ID_2", "YOUR_ADMOB_AD_UNIT_ID_3",
                        "YOUR_ADMOB_AD_UNIT_ID_4", "YOUR_ADMOB_AD_UNIT_ID_5",
                        "YOUR_ADMOB_AD_UNIT_ID_6", "", "", "");
                //2 Banner-------------------------------------------------------------------------------------------
                m_yovoSDK.CreateBannerXml(m_isActive, m_bannerStartAwake, EGravity.GetIndex(m_gravity), m_isBackground, m_color);

                //3 Interstitial-------------------------------------------------------------------------------------
                m_yovoSDK.InterstitialSetPeriodShow(34);

                //---------------------------------------------------------------------------------
                m_yovoSDK.Start();
            }

            // The reported banner height is not used, so nothing is moved to make room for the
            // banner.
            @Override
            public void OnBannerHeight(float height) {}

            // Nothing happens when an interstitial closes.
            @Override
            public void OnInterstitialClosed() {}
        }, YovoManager.m_prineRaAccountId, YovoManager.m_prineRaToken, YovoManager.m_packageName, 0, YovoManager.m_isTesting );
    }
}
