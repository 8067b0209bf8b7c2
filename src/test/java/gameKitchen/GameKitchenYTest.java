/*
 * Opens the kitchen before each test and feeds the baby by tapping foods. Each tap gives a waiting
 * sound, then an eating sound after FLY_TIME, then a happy reaction after EAT_TIME. The second
 * test checks that taps made during a feed have no effect, that the eaten food comes back together
 * with a smudge, and that the napkin wipes the smudge over WIPE_TIME and ends where it started.
 */
package gameKitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ElteTec.babycare.MainY;
import com.ElteTec.babycare.MusicY;
import com.ElteTec.babycare.SoundY;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameStart.GameStartY;
import gameStart.Rooms;
import host.GameHost;
import host.Heard;

@RunWith(RobolectricTestRunner.class)
public class GameKitchenYTest
{
    private GameHost mHost;

    @Before
    public void fOpenKitchen()
    {
        mHost = Rooms.fOpen(MainY.ScenesY.KITCHEN);
    }

    @Test
    public void eachFoodFeedsTheBabyTheNapkinWipesAndBackReturns()
    {
        assertTrue(MainY.SELF.getScreen() instanceof GameKitchenY);
        String[] foods = {"porridge", "apple", "cake", "milk"};
        String[] sounds = {SoundY.KITCHEN_EAT_PORRIDGE, SoundY.KITCHEN_EAT_APPLE, SoundY.KITCHEN_EAT_CAKE, SoundY.KITCHEN_DRINK_MILK};
        // Foods and sounds are paired by index. The food name is the assertion message, so a
        // failure names the food.
        for (int i = 0; i < foods.length; i++)
        {
            Rooms.fTap(mHost, foods[i]);
            assertTrue(Heard.sound(SoundY.KITCHEN_WAITING_EAT));
            assertEquals("waiting_eat", Rooms.fBabyDoes());
            assertFalse(foods[i], Heard.sound(sounds[i]));
            // The eating sound is checked to be absent before FLY_TIME frames and present after
            // them.
            mHost.frame(GameKitchenY.FLY_TIME);
            assertTrue(foods[i], Heard.sound(sounds[i]));
            assertEquals("eat", Rooms.fBabyDoes());
            mHost.frame(GameKitchenY.EAT_TIME);
            assertTrue(Heard.sound(SoundY.KITCHEN_HAPPY_EAT));
            assertEquals("happy", Rooms.fBabyDoes());
            // fRest lets the happy reaction end so that the next food starts from a settled baby.
            Rooms.fRest(mHost);
        }

        Rooms.fTap(mHost, "napkin");
        assertTrue(Heard.music(MusicY.KITCHEN_NAPKIN_CLEAR));
        assertTrue(Heard.music(MusicY.KITCHEN_BABY_CLEAR));
        assertEquals("wipe", Rooms.fBabyDoes());

        Rooms.fTapUntil(mHost, "back", MainY.ScenesY.START);
        assertTrue(MainY.SELF.getScreen() instanceof GameStartY);
    }

    @Test
    public void feedsOneFoodAtATimeAndTheSmudgeItLeavesIsWipedOffWhileTheWipingSoundsPlay()
    {
        // The napkin's starting x is kept so the test can check that it returns there after
        // wiping, within 1.
        float napkinX = Rooms.fFind("napkin").fGetCenterX();
        Rooms.fTap(mHost, "porridge");
        Rooms.fTap(mHost, "apple");
        // Taps on apple and napkin while the porridge is under way are expected to do nothing:
        // after FLY_TIME there is no apple sound and no wiping music.
        Rooms.fTap(mHost, "napkin");
        mHost.frame(GameKitchenY.FLY_TIME);
        assertTrue(Heard.sound(SoundY.KITCHEN_EAT_PORRIDGE));
        assertFalse(Heard.sound(SoundY.KITCHEN_EAT_APPLE));
        assertFalse(Heard.music(MusicY.KITCHEN_NAPKIN_CLEAR));
        // The porridge is gone from the scene while it is eaten, and only after EAT_TIME does it
        // come back, together with the smudge.
        assertNull(Rooms.fFind("porridge"));
        assertNull(Rooms.fFind("smudge"));
        mHost.frame(GameKitchenY.EAT_TIME);
        assertNotNull(Rooms.fFind("porridge"));
        assertNotNull(Rooms.fFind("smudge"));

        Rooms.fTap(mHost, "napkin");
        // Halfway through WIPE_TIME both wiping tracks play. After the second half they stop and
        // the smudge is gone.
        mHost.frame(GameKitchenY.WIPE_TIME / 2);
        assertTrue(Heard.music(MusicY.KITCHEN_NAPKIN_CLEAR));
        assertTrue(Heard.music(MusicY.KITCHEN_BABY_CLEAR));
        mHost.frame(GameKitchenY.WIPE_TIME / 2);
        assertFalse(Heard.music(MusicY.KITCHEN_NAPKIN_CLEAR));
        assertFalse(Heard.music(MusicY.KITCHEN_BABY_CLEAR));
        assertNull(Rooms.fFind("smudge"));
        assertEquals(napkinX, Rooms.fFind("napkin").fGetCenterX(), 1);
    }
}
