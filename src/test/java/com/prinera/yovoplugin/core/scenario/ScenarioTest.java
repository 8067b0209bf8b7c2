/*
 * Drives Scenario, AdUnitTemplateNext, ScenarioInterstitial and ScenarioReward over Unit objects
 * that write each Load and Show call into a shared log. Each test ends by comparing that log with
 * the calls it expects, in order. Plugin.Start gives the YovoSDK whose SetNetworksParams decides
 * which rules survive SetScenario. The interstitial and reward tests call ScenarioInit and then
 * work on the singletons. Timing checks poll ThreadTimer's active seconds through Plugin.WaitFor.
 */
package com.prinera.yovoplugin.core.scenario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prinera.yovoplugin.INotifier;
import com.prinera.yovoplugin.NotifierAdUnitType;
import com.prinera.yovoplugin.Plugin;
import com.prinera.yovoplugin.YovoSDK;
import com.prinera.yovoplugin.common.EAdNetworkType;
import com.prinera.yovoplugin.common.EAdUnitLoadStatus;
import com.prinera.yovoplugin.common.EAdUnitPrice;
import com.prinera.yovoplugin.core.ThreadTimer;
import com.prinera.yovoplugin.core.adUnit.TemplateAdUnit;
import com.prinera.yovoplugin.core.dbLocal;
import com.prinera.yovoplugin.yovoImplementations.CrossManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The scenario's rules, limits and price slots, AdUnitTemplateNext, the interstitial's period
 * and the reward's refusals, over units that only record what they are asked.
 */
@RunWith(RobolectricTestRunner.class)
public class ScenarioTest {
    /**
     * Shared by every Unit and by the reward notifier, so calls from both are recorded in one
     * order.
     */
    private final List<String> log = new ArrayList<>();
    private YovoSDK yovo;

    /**
     * Load marks the unit as loading, and Show always reports success. Tests set status by hand to
     * make a unit look ready or idle to the code under test.
     */
    private class Unit extends TemplateAdUnit {
        final String name;
        EAdUnitLoadStatus status = EAdUnitLoadStatus._NONE;

        Unit(String name) { this.name = name; }

        @Override
        public void Load(int ruleIndex, int ruleId, int showTime) {
            log.add(name + " load " + ruleIndex + " " + ruleId + " " + showTime);
            status = EAdUnitLoadStatus._LOADING;
        }

        @Override
        public boolean Show(int showTime) {
            log.add(name + " show " + showTime);
            return true;
        }

        @Override
        public EAdUnitLoadStatus IsAdUnitlLoadStatus() { return status; }
    }

    /**
     * Gives a plain Scenario the cross manager and a fresh AdUnitTemplateNext, which the calls
     * below reach through these fields.
     */
    private static class Rules extends Scenario {
        Rules() {
            mc_crossManager = new CrossManager();
            mc_adUnitTemplateNext = new AdUnitTemplateNext();
        }
    }

    /**
     * Builds a rule with empty cross data and a final AddRule argument of 0. The tests pass a
     * limit of -1 for rules that are not meant to run out.
     */
    private static Rule NewRule(int id, EAdNetworkType network, EAdUnitPrice price, int showTime, int limit) {
        return new Rule().AddRule(id, network, showTime, price, "", limit, 0);
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        yovo = Plugin.Start();
    }

    @Test
    public void rulesOfEnabledAvailableNetworksLoadInOrderTheDearestUnitFirstDownToTheirPrice() {
        yovo.SetNetworksParams(true, false, false, false, true, true);
        Rules scenario = new Rules();
        Unit admob0 = new Unit("admob0"), admob1 = new Unit("admob1"), admob2 = new Unit("admob2"), exchange = new Unit("exchange");
        scenario.md_adUnitTemplate.put(EAdNetworkType._ADMOB, new ArrayList<TemplateAdUnit>(Arrays.asList(admob0, admob1, admob2)));
        scenario.md_adUnitTemplate.put(EAdNetworkType._EXCHANGE, new ArrayList<TemplateAdUnit>(Arrays.asList(exchange)));

        // Facebook is not enabled and Yovo advertising not available: their rules are dropped.
        scenario.SetScenario(new ArrayList<>(Arrays.asList(NewRule(11, EAdNetworkType._FACEBOOK, EAdUnitPrice._LOW, 30, -1),
                        NewRule(12, EAdNetworkType._ADMOB, EAdUnitPrice._MEDIUM, 30, -1),
                        NewRule(13, EAdNetworkType._YOVO_ADVERTISING, EAdUnitPrice._LOW, 30, -1),
                        NewRule(14, EAdNetworkType._EXCHANGE, EAdUnitPrice._LOW, 20, -1))),
                new ArrayList<>(Arrays.asList(EAdNetworkType._ADMOB, EAdNetworkType._EXCHANGE, EAdNetworkType._FACEBOOK)));
        // Rules 11 and 13 are dropped, leaving rule 12 at index 0 and rule 14 at index 1. Because
        // rule 12 is _MEDIUM, the log shows admob2 and then admob1, never admob0.
        scenario.RunLoadNextAdUnit();
        AdUnitTemplateNext next = scenario.mc_adUnitTemplateNext;
        // exchange is not a unit the picker is loading, so the failure report is refused. Failing
        // admob2 returns false while a slot down to _MEDIUM remains, and failing admob1, the last
        // such slot, returns true.
        assertFalse(next.SetLoadFailed(exchange));
        assertFalse(next.SetLoadFailed(admob2));
        assertTrue(next.SetLoadFailed(admob1));
        // With every unit of rule 12 failed, the next run moves to rule 14 at index 1 and its
        // 20-second show time.
        scenario.RunLoadNextAdUnit();
        assertEquals(Arrays.asList("admob2 load 0 12 30", "admob1 load 0 12 30", "exchange load 1 14 20"), log);
    }

    @Test
    public void showingsCountToTheLimitAnExhaustedRuleDropsAndLoadingStartsOverAfterAShow() {
        yovo.SetNetworksParams(true, false, false, false, true, false);
        Rules scenario = new Rules();
        Unit admob = new Unit("admob"), exchange = new Unit("exchange");
        scenario.md_adUnitTemplate.put(EAdNetworkType._ADMOB, new ArrayList<TemplateAdUnit>(Arrays.asList(admob)));
        scenario.md_adUnitTemplate.put(EAdNetworkType._EXCHANGE, new ArrayList<TemplateAdUnit>(Arrays.asList(exchange)));
        scenario.SetScenario(new ArrayList<>(Arrays.asList(NewRule(21, EAdNetworkType._ADMOB, EAdUnitPrice._LOW, 30, 2),
                        NewRule(22, EAdNetworkType._EXCHANGE, EAdUnitPrice._LOW, 30, -1))),
                new ArrayList<>(Arrays.asList(EAdNetworkType._ADMOB, EAdNetworkType._EXCHANGE)));

        // Three showings on index 1 (rule 22, limit -1) leave that rule loadable. One showing on
        // index 0 brings rule 21 to 1 of its 2.
        scenario.OnShowing(1);
        scenario.OnShowing(1);
        scenario.OnShowing(1);
        scenario.OnShowing(0);
        // Resetting the rule index makes the run start again from the first rule that is still
        // allowed.
        scenario.mc_adUnitTemplateNext.ResetRuleIndex();
        scenario.RunLoadNextAdUnit();
        // A second showing on index 0 reaches rule 21's limit of 2, so the next run skips it and
        // loads exchange, still logged at index 1. admob's status is cleared so that its earlier
        // load does not carry over.
        scenario.OnShowing(0);
        admob.status = EAdUnitLoadStatus._NONE;
        scenario.mc_adUnitTemplateNext.ResetRuleIndex();
        scenario.RunLoadNextAdUnit();
        assertEquals(Arrays.asList("admob load 0 21 30", "exchange load 1 22 30"), log);
    }

    @Test
    public void aReadyUnitIsTakenAtOnceAndShowsForItsRuleTime() {
        AdUnitTemplateNext next = new AdUnitTemplateNext();
        Unit cheap = new Unit("cheap"), dear = new Unit("dear");
        cheap.status = EAdUnitLoadStatus._READY;
        // Slot 0 gets a unit that is already ready and slot 2 a dear one; slot 1 is left as the
        // picker holds it.
        next.ml_adUnitTemplates.set(0, cheap);
        next.ml_adUnitTemplates.set(2, dear);

        // The run loads the dearest slot with rule index 3, id 7 and show time 15. Nothing is
        // shown while that load is pending, even though cheap is ready.
        next.LoadRun(3, 7, 15);
        assertFalse(next.ShowAdUnitReady());
        // Once dear fails, the ready cheap unit is shown at once for the rule's 15 seconds.
        assertFalse(next.SetLoadFailed(dear));
        assertTrue(next.ShowAdUnitReady());
        cheap.status = EAdUnitLoadStatus._NONE;
        // Once cheap is no longer ready, nothing is left to show.
        assertFalse(next.ShowAdUnitReady());
        assertEquals(Arrays.asList("dear load 3 7 15", "cheap show 15"), log);
    }

    @Test
    public void interstitialShowsAgainOnlyAfterItsPeriod() {
        yovo.ScenarioInit();
        ScenarioInterstitial scenario = ScenarioInterstitial.getInstance();
        Unit unit = new Unit("unit");
        unit.status = EAdUnitLoadStatus._READY;
        scenario.mc_adUnitTemplateNext.ml_adUnitTemplates.set(0, unit);
        scenario.mc_adUnitTemplateNext.LoadRun(0, 1, 5);
        scenario.SetPeriodShow(2);
        // The later call with 0 does not replace the 2-second period, as the refusal below shows.
        scenario.SetPeriodShow(0);

        assertTrue(scenario.Show());
        scenario.SetTimeLastShowing();
        // The period is measured in ThreadTimer active seconds, so the wait below polls that
        // counter rather than wall-clock time.
        int shown = ThreadTimer.getInstance().GetActiveTimeInSecond();
        assertFalse(scenario.Show());
        Plugin.WaitFor(() -> ThreadTimer.getInstance().GetActiveTimeInSecond() >= shown + 2);
        assertTrue(scenario.Show());
        assertEquals(Arrays.asList("unit show 5", "unit show 5"), log);
    }

    @Test
    public void rewardIsRefusedWhenUsedUpTooSoonOrShowingUnlessIgnored() {
        yovo.ScenarioInit();
        NotifierAdUnitType.getInstance().AddNotifier_REWARD(new INotifier() {
            public void OnLoaded(int network, int price) { }
            public void OnFailedToLoad(int network, int price, String message) { }
            public void OnShowing(int network, int price) { }
            public void OnClicked(int network, int price) { }
            public void OnClosed(int network, int price) { }
            // Refusals reach the notifier with -1 for both network and price and false for
            // completion.
            public void OnRewarded(int network, int price, boolean complete, String name, String count) {
                log.add("rewarded " + network + " " + price + " " + complete + " " + name + " " + count);
            }
        });
        ScenarioReward scenario = ScenarioReward.getInstance();
        Unit unit = new Unit("unit");
        unit.status = EAdUnitLoadStatus._READY;
        scenario.mc_adUnitTemplateNext.ml_adUnitTemplates.set(0, unit);
        scenario.mc_adUnitTemplateNext.LoadRun(0, 1, 5);

        // With the fourth value at 60 the request is refused as too soon; set back to 0, the unit
        // shows for its rule time of 5.
        dbLocal.getInstance().SetRewardData(2, 0, 0, 60);
        scenario.Show(false, "coins", "1");
        dbLocal.getInstance().SetRewardData(2, 0, 0, 0);
        int now = ThreadTimer.getInstance().GetActiveTimeInSecond();
        Plugin.WaitFor(() -> ThreadTimer.getInstance().GetActiveTimeInSecond() > now);
        scenario.Show(false, "coins", "2");
        // While the first reward is still showing, this request is refused. The later result then
        // reports network 4 and price 0 for _EXCHANGE and _LOW, with the name and count of this
        // last call.
        scenario.Show(false, "coins", "3");
        scenario.OnRewardResult(EAdNetworkType._EXCHANGE, EAdUnitPrice._LOW, true);
        // Two shows out of a daily two use the reward up, so coins 4 is refused, while the call
        // that asks to ignore the limits still shows.
        dbLocal.getInstance().SetRewardData(2, 2, 0, 0);
        Plugin.WaitFor(() -> ThreadTimer.getInstance().GetActiveTimeInSecond() > now + 1);
        scenario.Show(false, "coins", "4");
        scenario.Show(true, "coins", "5");
        assertEquals(Arrays.asList("rewarded -1 -1 false coins 1", "unit show 5", "rewarded -1 -1 false coins 3",
                "rewarded 4 0 true coins 3", "rewarded -1 -1 false coins 4", "unit show 5"), log);
    }
}
