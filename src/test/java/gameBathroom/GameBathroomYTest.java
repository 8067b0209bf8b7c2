/*
 * Opens the bathroom scene through Rooms and drives it with GameHost taps, frames and keys. Heard
 * checks which sounds and music have started or stopped, and Rooms.fBabyDoes gives the baby's
 * current action. Timing uses the scene's own constants, so the test tracks any change to them. It
 * ends by pressing back and running frames until the start scene is current.
 */
package gameBathroom;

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
public class GameBathroomYTest
{
    @Test
    public void eachThingAnswersATapAndBackReturns()
    {
        GameHost host = Rooms.fOpen(MainY.ScenesY.BATHROOM);
        assertTrue(MainY.SELF.getScreen() instanceof GameBathroomY);

        Rooms.fTap(host, "shower");
        assertTrue(Heard.music(MusicY.BATH_SHOWER));
        assertTrue(Heard.sound(SoundY.BATH_CLOSE_EYE_0));
        assertNotNull(Rooms.fFind("water"));
        // fRest lets the reaction settle, and the baby keeps its eyes closed for as long as the
        // shower runs.
        Rooms.fRest(host);
        assertEquals("close_eyes", Rooms.fBabyDoes());
        Rooms.fTap(host, "shower_on");
        assertFalse(Heard.music(MusicY.BATH_SHOWER));
        assertEquals(BabyRoomY.IDLE, Rooms.fBabyDoes());

        Rooms.fTap(host, "bubbles");
        assertTrue(Heard.music(MusicY.BATH_BUBBLES));
        // Halfway through BUBBLE_TIME the bubble still exists to be tapped. Popping it ends the
        // bubble music, removes the bubble and makes the baby happy.
        host.frame(GameBathroomY.BUBBLE_TIME / 2);
        Rooms.fTap(host, "bubble");
        assertTrue(Heard.sound(SoundY.BATH_BUBBLE_POP));
        assertFalse(Heard.music(MusicY.BATH_BUBBLES));
        assertNull(Rooms.fFind("bubble"));
        assertEquals(BabyRoomY.JOY, Rooms.fBabyDoes());
        Rooms.fRest(host);

        Rooms.fTap(host, "sponge");
        assertTrue(Heard.music(MusicY.BATH_WISP));
        assertEquals("wash", Rooms.fBabyDoes());
        // A full WASH_TIME of frames ends the wisp music without any further tap.
        host.frame(GameBathroomY.WASH_TIME);
        assertFalse(Heard.music(MusicY.BATH_WISP));
        Rooms.fRest(host);

        String[] things = {"duck", "ship", "tub"};
        String[] sounds = {SoundY.BATH_DUCK_0, SoundY.BATH_SHIP_1, SoundY.BATH_WATER_POP_0};
        // Each thing is paired with the sound at the same index.
        Rooms.fTapEachForJoy(host, things, sounds);

        Rooms.fTap(host, "pistol");
        assertTrue(Heard.sound(SoundY.BATH_PISTOL_SHOOT));
        assertFalse(Heard.sound(SoundY.BATH_CLOSE_EYE_1));
        // The second close-eye sound comes only after a full SHOT_TIME following the shot.
        host.frame(GameBathroomY.SHOT_TIME);
        assertTrue(Heard.sound(SoundY.BATH_CLOSE_EYE_1));
        assertEquals("close_eyes", Rooms.fBabyDoes());

        Rooms.fTapBaby(host, "head");
        assertTrue(Heard.sound(SoundY.BATH_JOY_0));
        assertEquals(BabyRoomY.JOY, Rooms.fBabyDoes());

        // Going back is not immediate, so frames run until the start scene becomes current.
        host.key(KeyEvent.KEYCODE_BACK);
        host.frameUntil(() -> MainY.fGetCurrentScene() == MainY.ScenesY.START);
    }
}
