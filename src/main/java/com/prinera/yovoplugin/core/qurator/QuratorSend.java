/*
 * Builds ampersand-joined key=value request bodies for each Qurator command and starts the
 * inherited AsyncTask with them. Every body starts with the bundle, advertising id and OS from
 * SendDefault. Init and scenario requests add the device profile from GetPostInitOrGs, and ad
 * events add network, price level and ad id from SendEventDefault. An instance can be executed
 * once, so each object serves a single call.
 */
package com.prinera.yovoplugin.core.qurator;

import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.common.EAdNetworkType;
import com.prinera.yovoplugin.common.EAdUnitLoadFailed;
import com.prinera.yovoplugin.common.EAdUnitPrice;
import com.prinera.yovoplugin.common.EAdUnitType;
import com.prinera.yovoplugin.common.EContentRating;
import com.prinera.yovoplugin.common.EKeys;
import com.prinera.yovoplugin.common.EWwwCommand;
import com.prinera.yovoplugin.common.IQuratorResult;

public class QuratorSend extends QuratorHttp {

    /**
     * The command chooses the URL path and tells the callback which reply it is.
     */
    public QuratorSend(EWwwCommand p_wwwCommand, IQuratorResult p_quratorResult) {
        super(p_wwwCommand, p_quratorResult);
    }
    //--------------- перечень обязоловачных параметров (должны заполняться) ------------------------//
    private String SendDefault() {
        // Every other body extends this prefix, so these three keys are always sent.
        return EKeys.GetString(EKeys._BUNDLE) + "=" + DevInfo.getInstance().m_packageName +
                "&" + EKeys.GetString(EKeys._GAID) + "=" + DevInfo.getInstance()._GAID +
                "&" + EKeys.GetString(EKeys._OPERATING_SYSTEM) + "=" + DevInfo.getInstance()._OPERATING_SYSTEM;
    }
    /**
     * Used by both init and scenario requests, with booleans sent as 1 or 0.
     */
    private String GetPostInitOrGs() {
        String l_strSend = SendDefault() +
                "&" + EKeys.GetString(EKeys._TEST) + "=" + (DevInfo.getInstance().m_isTesting ? 1 : 0) +
                "&" + EKeys.GetString(EKeys._SDK_VERSION_CODE) + "=" + DevInfo.getInstance()._SDK_VERSION_FULL +
                "&" + EKeys.GetString(EKeys._BUNDLE_CODE) + "=" + DevInfo.getInstance()._BUNDLE_CODE +
                "&" + EKeys.GetString(EKeys._HEIGHT_DISPLAY) + "=" + DevInfo.getInstance().mc_displayInfo._DISPLAY_HEIGHT +
                "&" + EKeys.GetString(EKeys._WIDTH_DISPLAY) + "=" + DevInfo.getInstance().mc_displayInfo._DISPLAY_WIDTH +
                "&" + EKeys.GetString(EKeys._DISPLAY_ORIENTATION) + "=" + DevInfo.getInstance().mc_displayInfo._DISPLAY_ORIENTATION +
                "&" + EKeys.GetString(EKeys._LANGUAGE_DEVICE) + "=" + DevInfo.getInstance()._LANGUAGE_DEVICE +
                "&" + EKeys.GetString(EKeys._OPERATING_SYSTEM_VERSION) + "=" + DevInfo.getInstance()._OPERATING_SYSTEM_VERSION +
                "&" + EKeys.GetString(EKeys._CONNECTION_TYPE) + "=" + DevInfo.getInstance()._CONNECTION_TYPE +
                "&" + EKeys.GetString(EKeys._DEVICE_TYPE) + "=" + DevInfo.getInstance()._DEVICE_TYPE +
                "&" + EKeys.GetString(EKeys._MAKE) + "=" + DevInfo.getInstance()._MAKE +
                "&" + EKeys.GetString(EKeys._MODEL) + "=" + DevInfo.getInstance()._MODEL;
        // Birth year and gender are added only for a non-children rating. SetQuratorInit sets that
        // rating, so an init request uses whatever rating DevInfo held before.
        if(DevInfo.getInstance().me_contentRating != EContentRating._Children) {
                l_strSend += "&" + EKeys.GetString(EKeys._YOB) + "=" + DevInfo.getInstance()._YOB +
                        "&" + EKeys.GetString(EKeys._GENDER) + "=" + DevInfo.getInstance()._GENDER;
        }
        return l_strSend;
    }

    //--------------- инициализация ------------------------//
    public void SendQuratorInit() {
        String l_strSend = GetPostInitOrGs() +
                "&" + EKeys.GetString(EKeys._GAID_IS_RANDOM) + "=" + (DevInfo.getInstance()._GAID_IS_RANDOM ? 1 : 0);
        // execute starts the background call; a second Send on the same instance throws
        // IllegalStateException.
        this.execute(l_strSend);
    }

    //--------------- запросить сценарий ------------------------//
    public void SendScenarioGet(int p_adTypeId, boolean p_isQueueReset) {
        // The session id comes from the last successful init reply, so a request sent before one
        // carries whatever DevInfo started with.
        String l_strSend = GetPostInitOrGs() +
                "&" + EKeys.GetString(EKeys._GAID_IS_RANDOM) + "=" + (DevInfo.getInstance()._GAID_IS_RANDOM ? 1 : 0) +
                "&" + EKeys.GetString(EKeys._SESSION_ID) + "=" + DevInfo.getInstance()._SESSION_ID +
                "&" + EKeys.GetString(EKeys._AD_TYPE_ID) + "=" + p_adTypeId +
                "&" + EKeys.GetString(EKeys._QUEUE_RESET) + "=" + (p_isQueueReset ? 1 : 0);
        this.execute(l_strSend);
    }


    //--------------- эвент: время сессии ------------------------//
    public void SendSessionTime(int p_sessionTime) {
        // The session time body carries no display or device profile, only the prefix, OS version,
        // bundle code and time.
        String l_strSend = SendDefault() +
                "&" + EKeys.GetString(EKeys._OPERATING_SYSTEM_VERSION) + "=" + DevInfo.getInstance()._OPERATING_SYSTEM_VERSION +
                "&" + EKeys.GetString(EKeys._BUNDLE_CODE) + "=" + DevInfo.getInstance()._BUNDLE_CODE +
                "&" + EKeys.GetString(EKeys._SESSION_TIME) + "=" + p_sessionTime;
        this.execute(l_strSend);
    }

    //--------------- эвент: общие параметры событий -----------------//
    private String SendEventDefault(
            EAdNetworkType sourceEnum, EAdUnitPrice p_adUnitPriceEnum, String p_yovoAdId) {
        // GetIndex turns each enum into the numeric id the server expects.
        return SendDefault() +
                "&" + EKeys.GetString(EKeys._AD_NETWORK_ID) + "=" + EAdNetworkType.GetIndex(sourceEnum) +
                "&" + EKeys.GetString(EKeys._AD_PRICE_LEVEL) + "=" + EAdUnitPrice.GetIndex(p_adUnitPriceEnum) +
                "&" + EKeys.GetString(EKeys._YOVO_AD_ID) + "=" + p_yovoAdId;
    }

    //--------------- эвент: ошибка загрузки  -----------------//
    public void SendEventLoadFailed(
            EAdNetworkType sourceEnum, EAdUnitType adUnitTypeId,
            EAdUnitPrice p_adUnitPriceEnum, String p_yovoAdId, EAdUnitLoadFailed p_errEnum) {
        // Adds the ad type and the failure reason as numeric indexes.
        String l_strSend = SendEventDefault(sourceEnum, p_adUnitPriceEnum, p_yovoAdId) +
                "&" + EKeys.GetString(EKeys._AD_TYPE_ID) + "=" + EAdUnitType.GetIndex(adUnitTypeId) +
                "&" + EKeys.GetString(EKeys._ERROR_TYPE_INT) + "=" + EAdUnitLoadFailed.GetIndex(p_errEnum);
        this.execute(l_strSend);
    }

    //--------------- эвент: побежал показ  -----------------//
    public void SendEventShowing(EAdNetworkType sourceEnum,
                                 EAdUnitType adUnitTypeId,
                                 EAdUnitPrice p_adUnitPriceEnum,
                                 int p_idRule, String p_yovoAdId) {
        // Adds the ad type and the id of the rule that chose this ad; the click body below uses
        // the same keys.
        String l_strSend = SendEventDefault(sourceEnum, p_adUnitPriceEnum, p_yovoAdId) +
                "&" + EKeys.GetString(EKeys._AD_TYPE_ID) + "=" + EAdUnitType.GetIndex(adUnitTypeId) +
                "&" + EKeys.GetString(EKeys._ID_RULE) + "=" + p_idRule;
        this.execute(l_strSend);
    }

    //--------------- эвент: ! ошибка показа  -----------------//
    public void SendEventShowError() {

    }

    //--------------- эвент: клик  -----------------//
    public void SendEventClick(EAdNetworkType sourceEnum,
                               EAdUnitType adUnitTypeId, EAdUnitPrice p_adUnitPriceEnum,
                               int p_idRule, String p_yovoAdId){
        String l_strSend = SendEventDefault(sourceEnum, p_adUnitPriceEnum, p_yovoAdId) +
                "&" + EKeys.GetString(EKeys._AD_TYPE_ID) + "=" + EAdUnitType.GetIndex(adUnitTypeId) +
                "&" + EKeys.GetString(EKeys._ID_RULE) + "=" + p_idRule;
        this.execute(l_strSend);
    }

    //--------------- эвент: вознаграждение  -----------------//
    public void SendEventRewarded(EAdNetworkType sourceEnum,
                                  EAdUnitPrice p_adUnitPriceEnum,
                                  int p_idRule, String p_yovoAdId, boolean p_ignorReward){
        // The ad type is not sent here. The ignore flag goes out as the text true or false, unlike
        // the 1 or 0 used for the other flags.
        String l_strSend = SendEventDefault(sourceEnum, p_adUnitPriceEnum, p_yovoAdId) +
                "&" + EKeys.GetString(EKeys._ID_RULE) + "=" + p_idRule +
                "&" + EKeys.GetString(EKeys._IGNORE_REWARD) + "=" + p_ignorReward;
        this.execute(l_strSend);
    }
}
