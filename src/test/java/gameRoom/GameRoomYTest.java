/*
 * Drives the game room end to end through the running launcher: Rooms.fOpen reaches it from the
 * start room, then each toy, the confetti, the balloons, the baby and the music box are tapped in
 * turn, and Heard and the baby's animation are checked after each tap. Steps share one running
 * game, so order matters: Rooms.fRest lets each reaction end before the next tap, and the final
 * taps depend on the back key having left the room.
 */
package gameRoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.ElteTec.babycare.MainY;
import com.ElteTec.babycare.MusicY;
import com.ElteTec.babycare.SoundY;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameStart.BabyRoomY;
import gameStart.Rooms;
import host.GameHost;
import host.Heard;

@RunWith(RobolectricTestRunner.class)
public class GameRoomYTest
{
    @Test
    public void eachThingAnswersATapTheTabletOpensTheChooserAndBackReturns()
    {
        GameHost host = Rooms.fOpen(MainY.ScenesY.GAME_ROOM);
        assertTrue(MainY.SELF.getScreen() instanceof GameRoomY);
        // Entering the room swaps the start room's main background music for the game room's own.
        assertTrue(Heard.music(MusicY.BACK_GAME));
        assertFalse(Heard.music(MusicY.BACK_MAIN));

        String[] toys = {"rattle", "drum", "ball"};
        String[] sounds = {SoundY.GAMEROOM_RATTLE, SoundY.GAMEROOM_DRUM_0, SoundY.GAMEROOM_BALL_0};
        // Toys and sounds are paired by index; each tap must play its sound and bring the baby's
        // JOY animation before the helper rests.
        Rooms.fTapEachForJoy(host, toys, sounds);

        Rooms.fTap(host, "confetti");
        assertTrue(Heard.sound(SoundY.GAMEROOM_CONFETTI_0));
        assertTrue(Heard.sound(SoundY.GAMEROOM_JOY_LONG));
        assertEquals("joy_long", Rooms.fBabyDoes());
        assertNotNull(Rooms.fFind("confetti_fall"));
        // fFind only returns visible actors, so after the two seconds and extra frame of fRest the
        // falling confetti must be gone or hidden.
        Rooms.fRest(host);
        assertNull(Rooms.fFind("confetti_fall"));

        Rooms.fTap(host, "balloons");
        assertTrue(Heard.sound(SoundY.GAMEROOM_BALLOON_APPEAR));
        // The balloon to pop only appears BALLOON_TIME seconds after the balloons are tapped, so
        // that time is framed through first.
        host.frame(GameRoomY.BALLOON_TIME);
        Rooms.fTap(host, "balloon");
        assertTrue(Heard.sound(SoundY.GAMEROOM_BALLON_POP));
        assertTrue(Heard.sound(SoundY.GAMEROOM_JOY));
        assertEquals(BabyRoomY.JOY, Rooms.fBabyDoes());
        assertNull(Rooms.fFind("balloon"));
        Rooms.fRest(host);

        Rooms.fTapBaby(host, "body");
        assertEquals(BabyRoomY.JOY, Rooms.fBabyDoes());

        Rooms.fTap(host, "musicbox");
        assertTrue(Heard.music(MusicY.MUSIC_BOX));
        // The music box replaces the room's background music while it plays and makes the baby
        // dance; tapping its on-state region switches the background music back.
        assertFalse(Heard.music(MusicY.BACK_GAME));
        assertEquals("dance", Rooms.fBabyDoes());
        Rooms.fTap(host, "musicbox_on");
        assertFalse(Heard.music(MusicY.MUSIC_BOX));
        assertTrue(Heard.music(MusicY.BACK_GAME));

        host.key(KeyEvent.KEYCODE_BACK);
        // Back leads to the start scene, where the main background music plays again.
        host.frameUntil(() -> MainY.fGetCurrentScene() == MainY.ScenesY.START);
        assertTrue(Heard.music(MusicY.BACK_MAIN));
        assertFalse(Heard.music(MusicY.BACK_GAME));

        // fTapUntil also asserts that each tap hands over to the loading screen before the new
        // scene is set.
        Rooms.fTapUntil(host, "gameroom", MainY.ScenesY.GAME_ROOM);
        Rooms.fTapUntil(host, "tablet", MainY.ScenesY.TABLET_CHOOSE_GAME);
    }
}
