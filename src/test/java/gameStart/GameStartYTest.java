/*
 * Checks the start room: tapping the baby part by part, the idle timer that makes the baby ask for
 * attention, and how a RoomThingY moves under an AnimationY and mirrors its scale. Each test opens
 * the room through Rooms.fOpen, which starts the launcher and taps play in the menu.
 */
package gameStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.ElteTec.MyLib.AnimationY;
import com.ElteTec.MyLib.AssetManagerY;
import com.ElteTec.babycare.MainY;
import com.ElteTec.babycare.MusicY;
import com.ElteTec.babycare.SoundY;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.GameHost;
import host.Heard;
import loading.GameLoadingY;
import menu.GameMenuY;

@RunWith(RobolectricTestRunner.class)
public class GameStartYTest
{
    @Test
    public void babyAnswersEachPartAndBackLeadsToTheMenu()
    {
        GameHost host = Rooms.fOpen(MainY.ScenesY.START);
        assertTrue(MainY.SELF.getScreen() instanceof GameStartY);
        assertTrue(Heard.music(MusicY.BACK_MAIN));
        // Parts and sounds are paired by index, and the animation the baby plays carries the same
        // name as the part tapped.
        String[] parts = {"head", "hand", "leg", "body", "bow"};
        String[] sounds = {SoundY.START_HEAD, SoundY.START_HAND, SoundY.START_LEG, SoundY.START_BODY, SoundY.START_BOW};
        for (int i = 0; i < parts.length; i++)
        {
            // Checking the sound was not yet heard makes the later assert prove that this tap
            // played it.
            assertFalse(Heard.sound(sounds[i]));
            Rooms.fTapBaby(host, parts[i]);
            assertTrue(parts[i], Heard.sound(sounds[i]));
            assertEquals(parts[i], Rooms.fBabyDoes());
            // After the reaction has had time to end, the baby falls back to its IDLE animation.
            Rooms.fRest(host);
            assertEquals(BabyRoomY.IDLE, Rooms.fBabyDoes());
        }

        host.key(KeyEvent.KEYCODE_BACK);
        // Back from the start room goes through the loading screen to the menu.
        assertTrue(MainY.SELF.getScreen() instanceof GameLoadingY);
        host.frameUntil(() -> MainY.fGetCurrentScene() == MainY.ScenesY.MENU);
        Rooms.fTapUntil(host, "play", MainY.ScenesY.START);
        Rooms.fTapUntil(host, "back", MainY.ScenesY.MENU);
        assertTrue(MainY.SELF.getScreen() instanceof GameMenuY);
    }

    @Test
    public void babyAsksWhenLeftIdleAndWaitsAfterwardsUntilATap()
    {
        GameHost host = Rooms.fOpen(MainY.ScenesY.START);
        // Framing to just under IDLE_TIME, then tapping the background, shows a tap restarts the
        // idle count: another IDLE_TIME - 1 seconds still brings no desire sound.
        host.frame(BabyRoomY.IDLE_TIME - 1);
        Rooms.fTap(host, "background");
        host.frame(BabyRoomY.IDLE_TIME - 1);
        assertFalse(Heard.sound(SoundY.ALL_SCENES_DESIRE));

        // 1.1 seconds more passes IDLE_TIME since the tap, so the baby asks with the DESIRE
        // animation.
        host.frame(1.1f);
        assertTrue(Heard.sound(SoundY.ALL_SCENES_DESIRE));
        assertEquals(BabyRoomY.DESIRE, Rooms.fBabyDoes());
        assertFalse(Heard.sound(SoundY.ALL_SCENES_WAITING));
        // A further IDLE_TIME with no tap moves the baby on from DESIRE to WAITING.
        host.frame(BabyRoomY.IDLE_TIME);
        assertTrue(Heard.sound(SoundY.ALL_SCENES_WAITING));
        assertEquals(BabyRoomY.WAITING, Rooms.fBabyDoes());
    }

    @Test
    public void aThingMovesFromWhereItStandsOnEitherAnchorAndMirrorsByTheLastCall()
    {
        Rooms.fOpen(MainY.ScenesY.START);
        RoomThingY thing = new RoomThingY(100, 100, AssetManagerY.START, "kitchen", null, null);
        float x = thing.getX(), y = thing.getY();
        // With the left-bottom anchor and positions (0, 0) at time 0 and (20, 10) at time 1, going
        // to time 0.5 moves the thing half way, 10 right and 5 up from where it stood.
        AnimationY move = new AnimationY(thing, 1, 1, AnimationY.ANCHOR_LEFT_BOTTOM).fAddPosition(0, 0, 0).fAddPosition(1, 20, 10);
        move.fPrepareAnimation();
        move.fAnimationGo(0.5f);
        assertEquals(x + 10, thing.getX(), 0.01f);
        assertEquals(y + 5, thing.getY(), 0.01f);

        // Mirroring twice in a row still leaves scaleX at -1, so each call sets the mirror rather
        // than toggling it; false sets it back to 1.
        thing.fSetMirrorScaleX(true);
        thing.fSetMirrorScaleX(true);
        thing.fSetMirrorScaleY(true);
        assertEquals(-1, thing.getScaleX(), 0);
        thing.fSetMirrorScaleX(false);
        thing.fSetMirrorScaleY(false);
        assertEquals(1, thing.getScaleX(), 0);
        assertEquals(1, thing.getScaleY(), 0);
    }
}
