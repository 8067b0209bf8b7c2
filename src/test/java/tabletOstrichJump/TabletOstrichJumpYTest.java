/*
 * Checks the tablet ostrich jump game through TabletPlay, which before each test starts the
 * launcher, opens the chooser and taps the ostrich button. One test covers a jump and the end on
 * the result panel when time runs out; the other uses fRunUntil to frame until stars are counted,
 * a clock adds time and the pace rises after STARS_TO_SPEED_UP stars.
 */
package tabletOstrichJump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ElteTec.babycare.MainY;
import com.ElteTec.babycare.MusicY;
import com.ElteTec.babycare.SoundY;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Heard;
import tabletChooseGame.TabletChooseGameY;
import tabletChooseGame.TabletPlay;

@RunWith(RobolectricTestRunner.class)
public class TabletOstrichJumpYTest
{
    private TabletPlay mPlay;
    private TabletOstrichJumpY mGame;

    @Before
    public void fOpen()
    {
        mPlay = new TabletPlay();
        mPlay.fOpenChooser();
        mGame = mPlay.fOpenGame(TabletPlay.OSTRICH, MainY.ScenesY.TABLET_OSTRICH_JUMP);
    }

    @Test
    public void aTapJumpsAndTheGameEndsOnTheResultPanelWhenTheTimeRunsOut()
    {
        assertTrue(Heard.music(MusicY.BACK_TABLET_GAME_OSTRICH));
        float groundY = mGame.mOstrich.getY();
        // A tap anywhere jumps: 0.2 seconds later the ostrich is above the ground, and after one
        // more second it is back on it within 0.01.
        mPlay.fTap(0.5f, 0.6f);
        mPlay.host.frame(0.2f);
        assertTrue(mGame.mOstrich.getY() > groundY);
        assertTrue(Heard.sound(SoundY.TABLET_OSTRICH_JUMP_FLY));
        mPlay.host.frame(1);
        assertEquals(groundY, mGame.mOstrich.getY(), 0.01f);

        // Framing to half a second before the time left runs out keeps the game going; one more
        // second ends it.
        mPlay.host.frame(mGame.fGetTime() - 0.5f);
        assertFalse(mGame.fIsOver());
        mPlay.host.frame(1);
        assertTrue(mGame.fIsOver());
        // The result panel shows the count of stars caught.
        assertEquals(String.valueOf(mGame.fGetCount()), TabletPlay.fResult(mGame));
        assertTrue(Heard.sound(SoundY.PANEL_CONTROL_RESULT));

        mPlay.fLoadScreen(mPlay::fTapPanelBack, MainY.ScenesY.TABLET_CHOOSE_GAME);
        assertTrue(MainY.SELF.getScreen() instanceof TabletChooseGameY);
    }

    /** Frames of a tenth of a second until the condition holds, within 20 seconds of game time. */
    private void fRunUntil(BooleanSupplier condition)
    {
        // i counts frames of 0.1 seconds, so the limit of 200 is 20 seconds of game time.
        for(int i = 0; !condition.getAsBoolean(); i++)
        {
            assertTrue("not reached", i < 200);
            mPlay.host.frame(0.1f);
        }
    }

    @Test
    public void starsCountClocksAddTimeAndThePaceRisesAfterASetNumberOfStars()
    {
        fRunUntil(() -> mGame.fGetCount() == 1);
        assertTrue(Heard.sound(SoundY.TABLET_OSTRICH_JUMP_STAR));

        // The one-element array lets the condition update the last time seen; it holds on the
        // first frame where the time left rises, which only a clock causes.
        float[] time = {mGame.fGetTime()};
        fRunUntil(() -> {
            boolean up = mGame.fGetTime() > time[0];
            time[0] = mGame.fGetTime();
            return up;
        });
        assertTrue(Heard.sound(SoundY.TABLET_OSTRICH_JUMP_TIME));

        // One star short of STARS_TO_SPEED_UP the pace is still PACE and no speed-up sound played;
        // the next star raises the pace and plays it.
        fRunUntil(() -> mGame.fGetCount() == TabletOstrichJumpY.STARS_TO_SPEED_UP - 1);
        assertEquals(TabletOstrichJumpY.PACE, mGame.mPace, 0);
        assertFalse(Heard.sound(SoundY.TABLET_OSTRICH_JUMP_SPEED_UP));
        fRunUntil(() -> mGame.fGetCount() == TabletOstrichJumpY.STARS_TO_SPEED_UP);
        assertTrue(mGame.mPace > TabletOstrichJumpY.PACE);
        assertTrue(Heard.sound(SoundY.TABLET_OSTRICH_JUMP_SPEED_UP));
    }
}
