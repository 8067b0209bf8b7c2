/*
 * Opens the bedroom before each test and drives it by tapping named objects, then checks the
 * sounds, music, the baby's action and which objects exist. The first test toggles the switch and
 * the blanket and leaves through the back button. The second follows the baby from yawning to
 * sleep and back to idle. It checks that while the baby sleeps, neither the idle prompt nor the
 * blanket wakes it.
 */
package gameBedroom;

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

import gameStart.BabyRoomY;
import gameStart.Rooms;
import host.GameHost;
import host.Heard;

@RunWith(RobolectricTestRunner.class)
public class GameBedroomYTest
{
    private GameHost mHost;

    @Before
    public void fOpenBedroom()
    {
        mHost = Rooms.fOpen(MainY.ScenesY.BEDROOM);
    }

    @Test
    public void switchAndBlanketAnswerATapAndBackReturns()
    {
        assertTrue(MainY.SELF.getScreen() instanceof GameBedroomY);
        Rooms.fTap(mHost, "light_on");
        assertTrue(Heard.sound(SoundY.BEDROOM_NIGHTLIGHT_SWITCH));
        assertTrue(Heard.sound(SoundY.BEDROOM_YAWN));
        assertEquals("yawn", Rooms.fBabyDoes());
        assertNotNull(Rooms.fFind("night"));
        Rooms.fTap(mHost, "light_off");
        assertTrue(Heard.sound(SoundY.BEDROOM_WAKEUP));
        assertEquals("wakeup", Rooms.fBabyDoes());
        assertNull(Rooms.fFind("night"));

        // Two taps on the same blanket toggle it. The first takes the cover away and the baby
        // freezes; the second brings the cover back, stops the freeze music and warms the baby.
        Rooms.fTap(mHost, "blanket");
        assertTrue(Heard.music(MusicY.BEDROOM_FREEZE_0));
        assertEquals("freeze", Rooms.fBabyDoes());
        assertNull(Rooms.fFind("cover"));
        Rooms.fTap(mHost, "blanket");
        assertFalse(Heard.music(MusicY.BEDROOM_FREEZE_0));
        assertTrue(Heard.sound(SoundY.BEDROOM_WARMED_1));
        assertEquals("warm", Rooms.fBabyDoes());
        assertNotNull(Rooms.fFind("cover"));

        // Back is tapped and frames run until the start scene is current.
        Rooms.fTapUntil(mHost, "back", MainY.ScenesY.START);
    }

    @Test
    public void babyFallsAsleepInTheDarkSleepsWithoutAskingAndWakesWhenTheLightComesOn()
    {
        // Tapping light_off right after light_on stops the yawn, so nothing falls asleep even
        // after YAWN_TIME plus FALL_ASLEEP_TIME.
        Rooms.fTap(mHost, "light_on");
        Rooms.fTap(mHost, "light_off");
        mHost.frame(GameBedroomY.YAWN_TIME + GameBedroomY.FALL_ASLEEP_TIME);
        assertFalse(Heard.sound(SoundY.BEDROOM_FALLING_ASLEEP_0));

        Rooms.fTap(mHost, "light_on");
        // After light_on and a full YAWN_TIME, the baby starts to fall asleep. After
        // FALL_ASLEEP_TIME it sleeps, with the sleep music in place of the main music and a dream
        // shown.
        mHost.frame(GameBedroomY.YAWN_TIME);
        assertTrue(Heard.sound(SoundY.BEDROOM_FALLING_ASLEEP_0));
        assertEquals("fall_asleep", Rooms.fBabyDoes());
        assertFalse(Heard.sound(SoundY.BEDROOM_FALLING_ASLEEP_1));
        mHost.frame(GameBedroomY.FALL_ASLEEP_TIME);
        assertTrue(Heard.sound(SoundY.BEDROOM_FALLING_ASLEEP_1));
        assertEquals("sleep", Rooms.fBabyDoes());
        assertTrue(Heard.music(MusicY.BABY_SLEEP));
        assertFalse(Heard.music(MusicY.BACK_MAIN));
        assertNotNull(Rooms.fFind("dream"));

        // One frame past IDLE_TIME, a sleeping baby makes no desire sound, and a blanket tap
        // leaves it asleep.
        mHost.frame(BabyRoomY.IDLE_TIME + 1);
        assertFalse(Heard.sound(SoundY.ALL_SCENES_DESIRE));
        Rooms.fTap(mHost, "blanket");
        Rooms.fRest(mHost);
        assertEquals("sleep", Rooms.fBabyDoes());

        // light_off wakes the baby at once, brings back the main music and removes the dream, and
        // after fRest the baby is idle.
        Rooms.fTap(mHost, "light_off");
        assertEquals("wakeup", Rooms.fBabyDoes());
        assertFalse(Heard.music(MusicY.BABY_SLEEP));
        assertTrue(Heard.music(MusicY.BACK_MAIN));
        assertNull(Rooms.fFind("dream"));
        Rooms.fRest(mHost);
        assertEquals(BabyRoomY.IDLE, Rooms.fBabyDoes());
    }
}
