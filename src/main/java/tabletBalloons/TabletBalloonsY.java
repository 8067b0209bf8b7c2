/*
 * Runs the balloon game under TabletGameY. fUpdate, given the frame time, spawns a balloon every
 * BALLOON_PERIOD seconds, lifts every live balloon and drops those past the top. It also carries
 * the bird across and relaunches it every BIRD_PERIOD seconds with a bird sound. Each balloon has
 * its own touch listener that pops it, adds to the shared count and ends the game on reaching
 * BALLOONS_TO_POP. mBalloons holds only the live balloons, which lets the update loop move them as
 * one list.
 */
package tabletBalloons;

import com.ElteTec.MyLib.AssetManagerY;
import com.ElteTec.MyLib.GameActorY;
import com.ElteTec.MyLib.GameGroupY;
import com.ElteTec.MyLib.SizeY;
import com.ElteTec.babycare.MainY;
import com.ElteTec.babycare.MusicY;
import com.ElteTec.babycare.SoundY;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import tabletChooseGame.TabletGameY;

/**
 * Balloons: balloons rise from the bottom and a tap pops one and counts it; now and then a bird
 * flies across. The game ends when BALLOONS_TO_POP balloons are popped.
 */
public class TabletBalloonsY extends TabletGameY
{
    static final int BALLOONS_TO_POP = 10;
    /**
     * Speeds are design pixels per second, scaled by indexScale; periods are seconds.
     */
    private static final float BALLOON_PERIOD = 0.8f, BALLOON_SPEED = 150, BIRD_PERIOD = 6, BIRD_SPEED = 250;
    private static final String[] POPS = {SoundY.TABLET_BALLOONS_POP0, SoundY.TABLET_BALLOONS_POP1, SoundY.TABLET_BALLOONS_POP2};
    final GameGroupY mBalloons;
    final GameActorY mBird;
    /**
     * mTimeToBalloon starts at 0, so the first balloon appears on the first update; the bird first
     * flies after 3 s.
     */
    private float mTimeToBalloon, mTimeToBird = 3;

    public TabletBalloonsY()
    {
        super(MainY.ScenesY.TABLET_BALLOONS, AssetManagerY.TABLET_BALLOONS, MusicY.BACK_TABLET_GAME, 0);
        mLayer.addActor(new GameActorY(SizeY.fGetPositionX(0.3f), SizeY.fGetPositionY(0.8f), AssetManagerY.CLOUD, "cloud"));
        mLayer.addActor(new GameActorY(SizeY.fGetPositionX(0.75f), SizeY.fGetPositionY(0.55f), AssetManagerY.CLOUD, "cloud"));
        mBalloons = new GameGroupY();
        mLayer.addActor(mBalloons);
        mBird = new GameActorY(0, SizeY.fGetPositionY(0.75f), AssetManagerY.TABLET_BALLOONS, "bird");
        mBird.setX(SizeY.DISPLAY_WIDTH);
        mBird.setTouchable(Touchable.disabled);
        mLayer.addActor(mBird);
    }

    @Override
    protected void fUpdate(float delta)
    {
        mTimeToBalloon -= delta;
        if(mTimeToBalloon <= 0)
        {
            mTimeToBalloon = BALLOON_PERIOD;
            fAddBalloon();
        }
        // Walks backwards because remove() shifts the children after the removed one.
        for(int i = mBalloons.getChildren().size - 1; i >= 0; i--)
        {
            Actor balloon = mBalloons.getChildren().get(i);
            balloon.moveBy(0, BALLOON_SPEED * SizeY.indexScale * delta);
            // A balloon that escapes past DISPLAY_HEIGHT is removed uncounted.
            if(balloon.getY() > SizeY.DISPLAY_HEIGHT) balloon.remove();
        }

        // The bird only moves while left of DISPLAY_WIDTH, so between flights it parks at its
        // off-screen start.
        if(mBird.getX() < SizeY.DISPLAY_WIDTH) mBird.moveBy(BIRD_SPEED * SizeY.indexScale * delta, 0);
        mTimeToBird -= delta;
        if(mTimeToBird <= 0)
        {
            mTimeToBird = BIRD_PERIOD;
            // Restarts one bird width beyond the left edge, so it flies in from off-screen.
            mBird.setX(-mBird.getWidth());
            // The file name joins the prefix, an index from SizeY.fNextInt(4) and the extension.
            MainY.fGetSoundY().fPlay(SoundY.TABLET_BALLOONS_BIRD_ + SizeY.fNextInt(4) + ".ogg");
        }
    }

    private void fAddBalloon()
    {
        // x is a random fraction between 0.15 and 0.85 of the display, and the region is picked
        // from the balloon variants.
        final GameActorY balloon = new GameActorY(SizeY.fGetPositionX(SizeY.fNextFloat(0.15f, 0.85f)), 0,
                AssetManagerY.TABLET_BALLOONS, "balloon" + SizeY.fNextInt(3));
        // Starts one height below the bottom, so it rises into view.
        balloon.setY(-balloon.getHeight());
        balloon.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                fPop(balloon);
                return true;
            }
        });
        mBalloons.addActor(balloon);
    }

    private void fPop(GameActorY balloon)
    {
        // Removed before counting, so one balloon cannot be counted twice.
        balloon.remove();
        MainY.fGetSoundY().fPlay(POPS[SizeY.fNextInt(POPS.length)]);
        fAddCount();
        // Ends exactly when the count reaches BALLOONS_TO_POP, on the tenth pop.
        if(fGetCount() == BALLOONS_TO_POP) fEnd();
    }
}
