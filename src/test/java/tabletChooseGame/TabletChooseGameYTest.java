/*
 * Opens each of the three tablet games from the chooser by its button height, checks the screen
 * class and that the chooser's background music stops during the game and resumes on return by the
 * back key, then leaves the chooser for the game room.
 */
package tabletChooseGame;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.ElteTec.babycare.MainY;
import com.ElteTec.babycare.MusicY;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameRoom.GameRoomY;
import host.Heard;
import tabletBalloons.TabletBalloonsY;
import tabletOstrichJump.TabletOstrichJumpY;
import tabletTreeJump.TabletTreeJumpY;

@RunWith(RobolectricTestRunner.class)
public class TabletChooseGameYTest
{
    @Test
    public void opensEachGameAndBackReturnsToTheGameRoom()
    {
        TabletPlay play = new TabletPlay();
        play.fOpenChooser();
        assertTrue(Heard.music(MusicY.BACK_GAME));
        assertFalse(Heard.music(MusicY.BACK_MAIN));

        // Each row holds the button height from TabletPlay, the scene the tap must reach and the
        // screen class expected there; casts follow because the rows are Object arrays.
        Object[][] games = {
                {TabletPlay.BALLOONS, MainY.ScenesY.TABLET_BALLOONS, TabletBalloonsY.class},
                {TabletPlay.OSTRICH, MainY.ScenesY.TABLET_OSTRICH_JUMP, TabletOstrichJumpY.class},
                {TabletPlay.TREE, MainY.ScenesY.TABLET_TREE_JUMP, TabletTreeJumpY.class}};
        for(Object[] game : games)
        {
            TabletGameY screen = play.fOpenGame((Float) game[0], (MainY.ScenesY) game[1]);
            assertTrue(((Class<?>) game[2]).isInstance(screen));
            assertFalse(Heard.music(MusicY.BACK_GAME));
            play.fLoadScreen(() -> play.host.key(KeyEvent.KEYCODE_BACK), MainY.ScenesY.TABLET_CHOOSE_GAME);
            assertTrue(MainY.SELF.getScreen() instanceof TabletChooseGameY);
            assertTrue(Heard.music(MusicY.BACK_GAME));
        }

        // fTapBack taps the chooser's top-left button, which leads through loading to the game
        // room.
        play.fLoadScreen(play::fTapBack, MainY.ScenesY.GAME_ROOM);
        assertTrue(MainY.SELF.getScreen() instanceof GameRoomY);
    }
}
