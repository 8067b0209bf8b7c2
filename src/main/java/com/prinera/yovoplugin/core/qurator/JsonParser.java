/*
 * Parses the Qurator server's JSON replies and writes the values into shared singletons: device
 * info, local storage, the session timer and the QuratorScenario holder. Every reply carries an
 * error key, and an empty value means success, so each parser checks it before reading anything
 * else. SetQuratorInit handles the init reply and calls RewardSetData and GetAdNetworkAvailable in
 * turn. When the reply fails, it falls back to values stored by an earlier run. ScenarioGet turns
 * a scenario reply into rule lists keyed by ad unit type and changes no shared state.
 */
package com.prinera.yovoplugin.core.qurator;

import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.YovoSDK;
import com.prinera.yovoplugin.common.EAdNetworkType;
import com.prinera.yovoplugin.common.EAdUnitPrice;
import com.prinera.yovoplugin.common.EAdUnitType;
import com.prinera.yovoplugin.common.EContentRating;
import com.prinera.yovoplugin.common.EKeys;
import com.prinera.yovoplugin.core.ThreadTimer;
import com.prinera.yovoplugin.core.dbLocal;
import com.prinera.yovoplugin.core.scenario.Rule;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and keeps no state of its own.
 */
public class JsonParser {

    /**
     * Returns an empty string only when the body parses and its error field is empty. Otherwise it
     * returns the server's error text or the JSON exception message. A missing error key or a
     * malformed body therefore also counts as a failure, and callers test the result with isEmpty.
     */
    public static String IsOK(String p_str) {
        try {
            JSONObject l_json = new JSONObject(p_str);
            String errMsg = l_json.getString(EKeys.GetString(EKeys._ERROR));
            if (errMsg.isEmpty())
                return "";
            else
                return errMsg;
        } catch (JSONException e) {
            // For example, a body that is not JSON at all gives the parser's message here instead
            // of throwing.
            return e.getMessage();
        }
    }

    //------------------------------------- загрузка начальных Чистых настроек
    public static void SetQuratorInit(String p_strReceive) {
        // A JSON exception anywhere in this block drops to the fallback below, even after earlier
        // settings are stored. For example, SessionPeriod can be saved while the banner durations
        // are missing and throw.
        try {
            JSONObject l_json = new JSONObject(p_strReceive);

            String errMsg = l_json.getString(EKeys.GetString(EKeys._ERROR));
            if (errMsg.isEmpty()) {
                // The session id is stored first because SendScenarioGet sends it back on the next
                // request.
                DevInfo.getInstance()._SESSION_ID = l_json.getString(EKeys.GetString(EKeys._SESSION_ID));

                JSONObject l_jsonSettings = l_json.getJSONObject("Settings");

                // RewardSetData parses the whole reply string again and applies its own defaults
                // if RewardData is absent, so a bad reward block does not stop the rest of the
                // init.
                RewardSetData(p_strReceive);

                // The raw AdNetworks array is saved as text so the fallback below can rebuild
                // availability when a later init fails.
                dbLocal.getInstance().SetAdNetworkAvailable(l_jsonSettings.getJSONArray("AdNetworks").toString());

                GetAdNetworkAvailable(l_jsonSettings.getJSONArray("AdNetworks"));

                String strContentRating = l_jsonSettings.getJSONObject("Application").getString("ContentRating");
                DevInfo.getInstance().me_contentRating = EContentRating.GetName(strContentRating);

                JSONObject l_jsonGlobalSettings = l_jsonSettings.getJSONObject("GlobalSettings");

                // The same period goes to storage and to the running timer; the fallback path
                // reads it back from storage.
                dbLocal.getInstance().SetSessionPeriod(l_jsonGlobalSettings.getInt("SessionPeriod"));
                ThreadTimer.getInstance().SetSessionPeriod(l_jsonGlobalSettings.getInt("SessionPeriod"));

                dbLocal.getInstance().SetBannerTimeShow(
                        l_jsonGlobalSettings.getInt("BannerLowDuration"),
                        l_jsonGlobalSettings.getInt("BannerMediumDuration"),
                        l_jsonGlobalSettings.getInt("BannerHighDuration"));

                // This return skips the fallback, so the code below runs only after a non-empty
                // error text or a JSON exception.
                return;
            }

        } catch (JSONException e) {
            YovoSDK.Log(true, "JsonParser_8250171414", e.getMessage());
        }

        // Availability is rebuilt from the last stored array. A parse failure, for example when
        // nothing was stored yet, is swallowed and leaves the availability map unchanged.
        try {
            GetAdNetworkAvailable(new JSONArray(dbLocal.getInstance().GetAdNetworkAvailable()));
        } catch (Exception e) {
        }
        // Reward limits go back to defaults, and the timer takes the last stored period.
        dbLocal.getInstance().SetRewardDataDefault();

        ThreadTimer.getInstance().SetSessionPeriod(dbLocal.getInstance().GetSessionPeriod());
    }


    /**
     * Applies a reply's RewardData block to local storage. It serves both the init reply and the
     * reward event reply. Error text or any JSON exception resets the reward data to defaults.
     */
    public static void RewardSetData(String p_strReceive) {
        try {
            JSONObject l_json = new JSONObject(p_strReceive);

            String errMsg = l_json.getString(EKeys.GetString(EKeys._ERROR));
            if (!errMsg.isEmpty()) {
                dbLocal.getInstance().SetRewardDataDefault();
                return;
            }

            JSONObject l_jsonRewardData = l_json.getJSONObject("RewardData");

            // When the ignore flag is true, nothing is written and the stored limits stay as they
            // were. The flag must be present, or getBoolean throws and the defaults are applied.
            if(!l_jsonRewardData.getBoolean(EKeys.GetString(EKeys._IGNORE_REWARD)))
                dbLocal.getInstance().SetRewardData(
                    l_jsonRewardData.getInt("MaxCountPerDay"),
                    l_jsonRewardData.getInt("Shows24"),
                    l_jsonRewardData.getInt("MinimumPeriodSec"),
                    l_jsonRewardData.getInt("NextShow"));

            // Returning here keeps the defaults below for the failure paths only.
            return;

        } catch (JSONException e) {
            YovoSDK.Log(true, "JsonParser_6712356156", "RewardSetData: " + e.getMessage());
        }

        dbLocal.getInstance().SetRewardDataDefault();
    }


    //"AdNetworks": [
    //      {"Id": 0,"AdTypes": [0,1,2]},
    //      {"Id": 2,"AdTypes": [1,2]} ]
    public static void GetAdNetworkAvailable(JSONArray p_jsonArray) throws JSONException {

        // Builds one list of networks for each of the three ad unit types. With the sample above,
        // network 0 lands in the list of each of its three types and network 2 in two lists. A
        // network listed twice for one type appears twice.
        ArrayList<EAdNetworkType> l_listBanner = new ArrayList<EAdNetworkType>();
        ArrayList<EAdNetworkType> l_listInterstitial = new ArrayList<EAdNetworkType>();
        ArrayList<EAdNetworkType> l_listRewarded = new ArrayList<EAdNetworkType>();

        for (int i = 0; i < p_jsonArray.length(); ++i) {

            EAdNetworkType l_adNetworkType = EAdNetworkType.GetName(p_jsonArray.getJSONObject(i).getInt("Id"));
            // Unknown network ids map to _ERROR, and their whole entry is skipped without reading
            // AdTypes.
            if(l_adNetworkType == EAdNetworkType._ERROR)
                continue;

            JSONArray l_jsonArrayAdTypes = p_jsonArray.getJSONObject(i).getJSONArray("AdTypes");

            for (int l_t = 0; l_t < l_jsonArrayAdTypes.length(); ++l_t) {
                EAdUnitType l_adUnitType = EAdUnitType.GetName(l_jsonArrayAdTypes.getInt(l_t));
                // Type values other than the three handled cases add nothing.
                switch (l_adUnitType) {
                    case _BANNER:
                        l_listBanner.add(l_adNetworkType);
                        break;

                    case _INTERSTITIAL:
                        l_listInterstitial.add(l_adNetworkType);
                        break;

                    case _REWARD:
                        l_listRewarded.add(l_adNetworkType);
                        break;
                }
            }
        }

        // All three lists replace the previous ones even when empty, so an empty array clears
        // availability. An exception thrown earlier leaves the old map intact.
        QuratorScenario.getInstance().md_quratorAdNetworksAvailable.put(EAdUnitType._BANNER, l_listBanner);
        QuratorScenario.getInstance().md_quratorAdNetworksAvailable.put(EAdUnitType._INTERSTITIAL, l_listInterstitial);
        QuratorScenario.getInstance().md_quratorAdNetworksAvailable.put(EAdUnitType._REWARD, l_listRewarded);
    }


    /**
     * Maps each ad unit type to its ordered rule list. On error text or any exception, it returns
     * what was gathered so far, which may be an empty map but is never null.
     */
    public static HashMap<EAdUnitType, ArrayList<Rule>> ScenarioGet(String p_strReceive) {
        HashMap<EAdUnitType, ArrayList<Rule>> l_resultRules = new HashMap<EAdUnitType, ArrayList<Rule>>();

        ArrayList<Rule> l_rules;
        try {
            JSONObject l_json = new JSONObject(p_strReceive);

            String errMsg = l_json.getString(EKeys.GetString(EKeys._ERROR));
            if (errMsg.isEmpty()) {
                JSONArray l_jsonArrayQueue = l_json.getJSONObject("Data").getJSONArray("Queue");

                for (int i = 0; i < l_jsonArrayQueue.length(); ++i) {
                    l_rules = new ArrayList<Rule>();
                    // isNull is also true when the Rules key is absent, so both cases skip the
                    // entry.
                    if (l_jsonArrayQueue.getJSONObject(i).isNull("Rules")) {
                        continue;
                    }
                    JSONArray l_jsonArrayRules = l_jsonArrayQueue.getJSONObject(i).getJSONArray("Rules");
                    for (int k = 0; k < l_jsonArrayRules.length(); ++k) {
                        JSONObject l_jsonObjRules = l_jsonArrayRules.getJSONObject(k);
                        EAdNetworkType l_sourceEnum = EAdNetworkType.GetName(l_jsonObjRules.getInt("AdNetworkId"));
                        EAdUnitPrice l_priceEnum = EAdUnitPrice.GetName(l_jsonObjRules.getInt("AdUnitPrice"));
                        // The price is read before this check, so a rule from an unknown network
                        // still needs a readable AdUnitPrice.
                        if(l_sourceEnum == EAdNetworkType._ERROR)
                            continue;
                        int l_showTime = l_jsonObjRules.getInt("ShowTime");
                        int l_limit = l_jsonObjRules.getInt("Limit");
                        // A limit of zero drops the rule entirely.
                        if(l_limit == 0)
                            continue;
                        // для кросс-промо — отдельное правило на каждый рекламный блок
                        if(l_sourceEnum == EAdNetworkType._CROSS_PROMOTION) {
                            // AdBlocks is required here, and a missing array aborts the whole
                            // parse through the catch below. Two blocks give two Rule objects that
                            // share id, show time, price, limit and value and differ only in the
                            // block string.
                            JSONArray l_jsonArrayAdBlocks = l_jsonObjRules.getJSONArray("AdBlocks");
                            for (int b = 0; b < l_jsonArrayAdBlocks.length(); ++b) {
                                l_rules.add(
                                        new Rule().AddRule(
                                            l_jsonObjRules.getInt("Id"), l_sourceEnum, l_showTime, l_priceEnum,
                                                l_jsonArrayAdBlocks.get(b).toString(), l_limit,
                                                l_jsonObjRules.getInt("Value")));
                            }
                        } else {
                            // Other networks get an empty block string.
                            l_rules.add(
                                    new Rule().AddRule(
                                        l_jsonObjRules.getInt("Id"), l_sourceEnum, l_showTime, l_priceEnum,
                                            "", l_limit,
                                            l_jsonObjRules.getInt("Value")));
                        }
                    }
                    // Only non-empty lists are stored. If two queue entries share an AdTypeId, the
                    // later one replaces the earlier.
                    if (l_rules.size() > 0)
                        l_resultRules.put(EAdUnitType.GetName(l_jsonArrayQueue.getJSONObject(i).getInt("AdTypeId")), l_rules);
                }
            }
        } catch (Exception e) {
            // Parsing stops at the first bad entry, and entries already collected are kept in the
            // result.
            YovoSDK.Log(true, "JsonParser_63524180214", e.getMessage());
        }

        return l_resultRules;
    }
}
