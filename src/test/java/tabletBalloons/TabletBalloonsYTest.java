/*
 * Checks the tablet balloons game through TabletPlay, which before each test starts the launcher,
 * opens the chooser and taps the balloons button. Tests tap balloons as they rise, pop
 * BALLOONS_TO_POP of them to reach the result panel, replay and go back, and watch the bird cross
 * the screen.
 */
package tabletBalloons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.ElteTec.babycare.MainY;
import com.ElteTec.babycare.MusicY;
import com.ElteTec.babycare.SoundY;
import com.ElteTec.MyLib.SizeY;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Heard;
import tabletChooseGame.TabletChooseGameY;
import tabletChooseGame.TabletPlay;

@RunWith(RobolectricTestRunner.class)
public class TabletBalloonsYTest
{
    private TabletPlay mPlay;
    private TabletBalloonsY mGame;

    @Before
    public void fOpen()
    {
        mPlay = new TabletPlay();
        mPlay.fOpenChooser();
        mGame = mPlay.fOpenGame(TabletPlay.BALLOONS, MainY.ScenesY.TABLET_BALLOONS);
    }

    /** Frames until a balloon has risen into the lower part of the screen, then taps it. */
    private Actor fTapABalloon()
    {
        // At most 100 rounds of 0.2 seconds, 20 seconds of game time, are given for a balloon to
        // rise into reach.
        for(int i = 0; i < 100; i++)
        {
            for(Actor balloon : mGame.mBalloons.getChildren())
            {
                float y = balloon.getY() + balloon.getHeight() / 2;
                // A balloon's middle must lie between 0.2 and 0.7 of the display height; on a
                // display 800 high that is 160 to 560.
                if(y > 0.2f * SizeY.DISPLAY_HEIGHT && y < 0.7f * SizeY.DISPLAY_HEIGHT)
                {
                    // The balloon's middle in display units, divided by the display size, gives
                    // the fractions fTap expects.
                    mPlay.fTap((balloon.getX() + balloon.getWidth() / 2) / SizeY.DISPLAY_WIDTH, y / SizeY.DISPLAY_HEIGHT);
                    return balloon;
                }
            }
            mPlay.host.frame(0.2f);
        }
        throw new AssertionError("no balloon rose");
    }

    @Test
    public void poppingBalloonsByTapsEndsOnTheResultPanelAndReplayStartsAgain()
    {
        assertTrue(Heard.music(MusicY.BACK_TABLET_GAME));
        for(int i = 0; i < TabletBalloonsY.BALLOONS_TO_POP; i++) fTapABalloon();
        assertTrue(mGame.fIsOver());
        // The result panel shows the number of balloons popped.
        assertEquals(String.valueOf(TabletBalloonsY.BALLOONS_TO_POP), TabletPlay.fResult(mGame));
        assertTrue(Heard.sound(SoundY.PANEL_CONTROL_RESULT));

        // Replay goes through the loading screen and builds a new game screen that starts at count
        // 0 and is not over.
        mPlay.fLoadScreen(mPlay::fTapReplay, MainY.ScenesY.TABLET_BALLOONS);
        TabletBalloonsY again = (TabletBalloonsY) MainY.SELF.getScreen();
        assertNotSame(mGame, again);
        assertEquals(0, again.fGetCount());
        assertFalse(again.fIsOver());

        // The back key from a game leads through loading to the chooser.
        mPlay.fLoadScreen(() -> mPlay.host.key(KeyEvent.KEYCODE_BACK), MainY.ScenesY.TABLET_CHOOSE_GAME);
        assertTrue(MainY.SELF.getScreen() instanceof TabletChooseGameY);
    }

    @Test
    public void balloonsRiseAndATapPopsOneWithARandomPopSoundAndCountsIt()
    {
        // The first half second lets a balloon appear; after another half second it must have
        // risen.
        mPlay.host.frame(0.5f);
        Actor balloon = mGame.mBalloons.getChildren().first();
        float y = balloon.getY();
        mPlay.host.frame(0.5f);
        assertTrue(balloon.getY() > y);

        balloon = fTapABalloon();
        assertEquals(1, mGame.fGetCount());
        // The popped balloon is removed from the group, checked by identity.
        assertFalse(mGame.mBalloons.getChildren().contains(balloon, true));
        // The pop sound is picked at random from three, so any of them passes.
        assertTrue(Heard.sound(SoundY.TABLET_BALLOONS_POP0) || Heard.sound(SoundY.TABLET_BALLOONS_POP1)
                || Heard.sound(SoundY.TABLET_BALLOONS_POP2));
        assertFalse(mGame.fIsOver());
    }

    @Test
    public void nowAndThenABirdFliesAcrossWithARandomBirdSound()
    {
        mPlay.host.frame(1);
        // After one second the bird still waits at or past the right edge; 2.5 seconds later it
        // has entered the screen with one of four random bird sounds.
        assertTrue(mGame.mBird.getX() >= SizeY.DISPLAY_WIDTH);
        mPlay.host.frame(2.5f);
        float x = mGame.mBird.getX();
        assertTrue(x < SizeY.DISPLAY_WIDTH);
        assertTrue(Heard.sound(SoundY.TABLET_BALLOONS_BIRD0) || Heard.sound(SoundY.TABLET_BALLOONS_BIRD1)
                || Heard.sound(SoundY.TABLET_BALLOONS_BIRD2) || Heard.sound(SoundY.TABLET_BALLOONS_BIRD3));
        mPlay.host.frame(0.5f);
        assertTrue(mGame.mBird.getX() > x);
    }
}
