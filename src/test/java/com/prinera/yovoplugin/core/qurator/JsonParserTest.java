/*
 * Feeds single-quoted JSON answers to JsonParser and checks where their fields land. The session
 * id and content rating go to the DevInfo singleton, the networks allowed for each ad type go to
 * QuratorScenario, and the session period and reward limits go to dbLocal. Scenario answers come
 * back as rule lists keyed by ad type. An answer carrying an error keeps the earlier init values,
 * and an error or non-JSON text gives no rules. Plugin.Start runs before each test.
 */
package com.prinera.yovoplugin.core.qurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.Plugin;
import com.prinera.yovoplugin.common.EAdNetworkType;
import com.prinera.yovoplugin.common.EAdUnitPrice;
import com.prinera.yovoplugin.common.EAdUnitType;
import com.prinera.yovoplugin.common.EContentRating;
import com.prinera.yovoplugin.core.dbLocal;
import com.prinera.yovoplugin.core.scenario.Rule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {
    /**
     * The assertions expect network id 0 to be _ADMOB and id 4 to be _EXCHANGE, and ad type ids 0
     * and 1 to be banner and interstitial. MaxCountPerDay equals Shows24 at 2, and
     * IsRewardAvailable is expected to be false after this answer.
     */
    private static final String INIT = "{'Error':'','SessionId':'s-1','Settings':{"
            + "'AdNetworks':[{'Id':0,'AdTypes':[0,1]},{'Id':9,'AdTypes':[0]},{'Id':4,'AdTypes':[1,1]}],"
            + "'Application':{'ContentRating':'Teen'},"
            + "'GlobalSettings':{'SessionPeriod':45,'BannerLowDuration':1,'BannerMediumDuration':2,'BannerHighDuration':3}},"
            + "'RewardData':{'Ignore':false,'MaxCountPerDay':2,'Shows24':2,'MinimumPeriodSec':0,'NextShow':0}}";

    @Before
    public void setUp() throws ReflectiveOperationException {
        Plugin.Start();
    }

    /**
     * Reads the QuratorScenario map directly, so the tests can check it and also clear it.
     */
    private static HashMap<EAdUnitType, ArrayList<EAdNetworkType>> Networks() {
        return QuratorScenario.getInstance().md_quratorAdNetworksAvailable;
    }

    @Test
    public void initAnswerIsAppliedAndAFailedOneFallsBackToWhatWasStored() {
        JsonParser.SetQuratorInit(INIT);
        assertEquals("s-1", DevInfo.getInstance()._SESSION_ID);
        assertEquals(EContentRating._Teen, DevInfo.getInstance().me_contentRating);
        // Unknown network 9 is skipped; a type listed twice lists the network twice.
        assertEquals(Arrays.asList(EAdNetworkType._ADMOB), Networks().get(EAdUnitType._BANNER));
        assertEquals(Arrays.asList(EAdNetworkType._ADMOB, EAdNetworkType._EXCHANGE, EAdNetworkType._EXCHANGE), Networks().get(EAdUnitType._INTERSTITIAL));
        // No network lists the reward type, yet its entry exists and is empty rather than missing;
        // isEmpty would throw on a missing entry.
        assertTrue(Networks().get(EAdUnitType._REWARD).isEmpty());
        assertEquals(45, dbLocal.getInstance().GetSessionPeriod());
        assertFalse(dbLocal.getInstance().IsRewardAvailable());

        // The reward data of an answer that says to ignore it leaves the stored one.
        JsonParser.RewardSetData("{'Error':'','RewardData':{'Ignore':true,'MaxCountPerDay':9,'Shows24':0,'MinimumPeriodSec':0,'NextShow':0}}");
        // If a MaxCountPerDay of 9 with 0 shows had been applied, the reward would be available,
        // so false here proves the data was skipped.
        assertFalse(dbLocal.getInstance().IsRewardAvailable());

        // Clearing the map first shows that the failed answer below puts the earlier banner list
        // back, rather than leaving what was there.
        Networks().clear();
        JsonParser.SetQuratorInit("{'Error':'server busy'}");
        assertEquals("s-1", DevInfo.getInstance()._SESSION_ID);
        assertEquals(Arrays.asList(EAdNetworkType._ADMOB), Networks().get(EAdUnitType._BANNER));
        // After the failed answer the reward counts as available, unlike after the first answer.
        assertTrue(dbLocal.getInstance().IsRewardAvailable());
    }

    @Test
    public void scenarioAnswerGivesTheRulesOfEachTypeAndDropsThoseThatCannotShow() {
        // Of the banner rules, only rule 1 is expected to survive; rule 2 (network 7) and rule 3
        // (limit 0) are dropped. Type 2 has no Rules key and gets no entry, which leaves two
        // types.
        HashMap<EAdUnitType, ArrayList<Rule>> rules = JsonParser.ScenarioGet("{'Error':'','Data':{'Queue':["
                + "{'AdTypeId':0,'Rules':[{'Id':1,'AdNetworkId':4,'AdUnitPrice':1,'ShowTime':30,'Limit':3,'Value':1},"
                + "{'Id':2,'AdNetworkId':7,'AdUnitPrice':0,'ShowTime':30,'Limit':3,'Value':0},"
                + "{'Id':3,'AdNetworkId':0,'AdUnitPrice':0,'ShowTime':30,'Limit':0,'Value':0}]},"
                + "{'AdTypeId':1,'Rules':[{'Id':5,'AdNetworkId':3,'AdUnitPrice':0,'ShowTime':5,'Limit':1,'Value':0,"
                + "'AdBlocks':[{'YovoAdId':'a'},{'YovoAdId':'b'}]}]},"
                + "{'AdTypeId':2}]}}");

        assertEquals(2, rules.size());
        Rule banner = rules.get(EAdUnitType._BANNER).get(0);
        assertEquals(1, rules.get(EAdUnitType._BANNER).size());
        assertEquals(EAdNetworkType._EXCHANGE, banner.GetAdNetworkType());
        // An AdUnitPrice of 1 is read as _MEDIUM.
        assertEquals(EAdUnitPrice._MEDIUM, banner.GetAdUnitPrice());
        assertTrue(banner.IsHaveSomethingToShow());
        // A cross-promotion rule is one rule for each of its ad blocks.
        ArrayList<Rule> cross = rules.get(EAdUnitType._INTERSTITIAL);
        // Rule 5 has two AdBlocks, so two rules share id 5, and each holds one block, written back
        // with double quotes, as its cross data.
        assertEquals(2, cross.size());
        assertEquals("{\"YovoAdId\":\"b\"}", cross.get(1).GetCrossDataJSON());
        assertEquals(5, cross.get(1).GetRuleId());

        // A non-empty Error gives an empty map, and so does text that is not JSON.
        assertTrue(JsonParser.ScenarioGet("{'Error':'no scenario','Data':{'Queue':[]}}").isEmpty());
        assertTrue(JsonParser.ScenarioGet("<html>").isEmpty());
        assertEquals("", JsonParser.IsOK("{'Error':''}"));
        assertEquals("no scenario", JsonParser.IsOK("{'Error':'no scenario'}"));
        // An answer with no Error key counts as not OK, so IsOK returns some non-empty text.
        assertNotEquals("", JsonParser.IsOK("{'Data':1}"));
    }
}
