/*
 * Tests the tree-jump game through TabletPlay: each test opens the game chooser and then this
 * game, and drives it with taps and frames of set length. The tests check the music and sounds
 * heard, the gift count, the timer, and the result panel, replay and back.
 */
package tabletTreeJump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.ElteTec.babycare.MainY;
import com.ElteTec.babycare.MusicY;
import com.ElteTec.babycare.SoundY;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Heard;
import tabletChooseGame.TabletChooseGameY;
import tabletChooseGame.TabletPlay;

@RunWith(RobolectricTestRunner.class)
public class TabletTreeJumpYTest
{
    private TabletPlay mPlay;
    private TabletTreeJumpY mGame;

    @Before
    public void fOpen()
    {
        mPlay = new TabletPlay();
        mPlay.fOpenChooser();
        mGame = mPlay.fOpenGame(TabletPlay.TREE, MainY.ScenesY.TABLET_TREE_JUMP);
    }

    /** A tap, then time for the bird to land on the next branch. */
    private void fJump()
    {
        mPlay.fTap(0.5f, 0.6f);
        // Passes half a second of game time in one frame, so the jump can finish before the next
        // check.
        mPlay.host.frame(0.5f);
    }

    @Test
    public void aTapJumpsAndTheGameEndsOnTheResultPanelWhenTheTimeRunsOut()
    {
        assertTrue(Heard.music(MusicY.BACK_TABLET_GAME_TREE_JUMP));
        fJump();
        assertTrue(Heard.sound(SoundY.TABLET_TREE_JUMP_JUMP));

        // A frame of the remaining time less 0.5 s leaves half a second on the clock, so the game
        // is not over until the next one-second frame.
        mPlay.host.frame(mGame.fGetTime() - 0.5f);
        assertFalse(mGame.fIsOver());
        mPlay.host.frame(1);
        assertTrue(mGame.fIsOver());
        // The one gift from the first jump is the result shown.
        assertEquals("1", TabletPlay.fResult(mGame));
        assertTrue(Heard.sound(SoundY.PANEL_CONTROL_RESULT));

        mPlay.fLoadScreen(mPlay::fTapReplay, MainY.ScenesY.TABLET_TREE_JUMP);
        TabletTreeJumpY again = (TabletTreeJumpY) MainY.SELF.getScreen();
        assertNotSame(mGame, again);
        // A replay builds a new game whose timer starts again at TIME, within half a second.
        assertEquals(TabletTreeJumpY.TIME, again.fGetTime(), 0.5f);
        mPlay.fLoadScreen(mPlay::fTapBack, MainY.ScenesY.TABLET_CHOOSE_GAME);
        assertTrue(MainY.SELF.getScreen() instanceof TabletChooseGameY);
    }

    @Test
    public void giftsOnTheBranchesCountAndClocksAddTime()
    {
        fJump();
        assertEquals(1, mGame.fGetCount());
        assertTrue(Heard.sound(SoundY.TABLET_TREE_JUMP_GIFT));
        fJump();
        fJump();
        // Between them, the second and third jumps add one gift.
        assertEquals(2, mGame.fGetCount());

        float time = mGame.fGetTime();
        fJump();
        assertEquals(2, mGame.fGetCount());
        // The fourth jump lands on a clock: its 0.5 s frame is spent, then CLOCK_TIME is added,
        // within 0.25 s.
        assertEquals(time - 0.5f + TabletTreeJumpY.CLOCK_TIME, mGame.fGetTime(), 0.25f);
        assertTrue(Heard.sound(SoundY.TABLET_TREE_JUMP_TIME));
    }
}
