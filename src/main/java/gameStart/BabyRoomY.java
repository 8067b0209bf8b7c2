package gameStart;

import com.ElteTec.MyLib.GameBGActorY;
import com.ElteTec.MyLib.GameScreenY;
import com.ElteTec.MyLib.GameSkeletonActorY;
import com.ElteTec.MyLib.SizeY;
import com.ElteTec.babycare.MainY;
import com.ElteTec.babycare.MusicY;
import com.ElteTec.babycare.SoundY;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * What the five rooms share: the room's background, the baby from the room's skeleton, Back (key
 * and button) to the start room, one background tune playing, and the idle request: after
 * IDLE_TIME seconds without a tap the baby asks (desire), after as long again it waits, and so on
 * until a tap starts the count anew.
 */
public abstract class BabyRoomY extends GameScreenY
{
    public static final float IDLE_TIME = 8;
    public static final String IDLE = "idle", DESIRE = "desire", WAITING = "waiting", JOY = "joy";
    /**
     * Heights above the baby's root, in design pixels of a skeleton at scale 1.
     */
    protected static final float HEAD_Y = 380, BODY_Y = 200;

    private final String mAtlas;
    protected final GameSkeletonActorY mBaby;
    /**
     * What the baby goes back to after each reaction.
     */
    protected String mRestAnimation = IDLE;
    private float mIdleTime;
    private boolean mHasAsked;

    protected BabyRoomY(String atlas, String skeleton, String music)
    {
        super();
        mAtlas = atlas;
        fAddActor(new GameBGActorY(SizeY.fGetPositionX(0.5f), SizeY.fGetPositionY(0.5f), atlas, "background"));

        mBaby = new GameSkeletonActorY(SizeY.fGetPositionX(0.5f), Math.max(SizeY.fGetPositionY(0.2f), fGetBottomY()),
                MainY.fGetAssetManagerY().fGetSkeletonData(skeleton), IDLE);
        mBaby.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                fBabyTapped(mBaby.fGetPartAt(mBaby.getX() + x, mBaby.getY() + y));
                return true;
            }
        });
        fAddActor(mBaby);

        fAddThing(0.12f, 0.93f, "back", SoundY.ALL_SCENES_CLICK_0, thing -> fActionButtonBack());

        mStage.addCaptureListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                mIdleTime = 0;
                mHasAsked = false;
                return false;
            }
        });

        fSwitchMusic(MusicY.BACK_MAIN.equals(music) ? MusicY.BACK_GAME : MusicY.BACK_MAIN, music);
    }

    /**
     * A thing at a place given as fractions of the display.
     */
    protected RoomThingY fAddThing(float x, float y, String region, String sound, RoomThingY.TapActionY action)
    {
        RoomThingY thing = new RoomThingY(SizeY.fGetPositionX(x), SizeY.fGetPositionY(y), mAtlas, region, sound, action);
        fAddActor(thing);
        return thing;
    }

    /**
     * Plays the sound (if any) and the baby's animation once, then the rest animation.
     */
    protected void fReact(String animation, String sound)
    {
        if(sound != null) MainY.fGetSoundY().fPlay(sound);
        mBaby.fPlayThen(animation, mRestAnimation);
    }

    /**
     * A toy moves with its sound, and the baby is glad.
     */
    protected void fPlayToy(RoomThingY toy)
    {
        toy.fMove(null);
        fReact(JOY, null);
    }

    /**
     * Stops one tune (when it is loaded: fStop would load it otherwise) and plays another.
     */
    protected static void fSwitchMusic(String stop, String play)
    {
        if(MainY.fGetAssetManagerY().fGetAssetManager().isLoaded(stop)) MainY.fGetMusicY().fStop(stop);
        MainY.fGetMusicY().fPlay(play, 0.5f);
    }

    /**
     * part is the slot name without its side ("head", "hand", ...).
     */
    protected void fBabyTapped(String part)
    {
    }

    protected boolean fCanAsk()
    {
        return true;
    }

    @Override
    public void render(float delta)
    {
        super.render(delta);
        mIdleTime = fCanAsk() ? mIdleTime + delta : 0;
        if(mIdleTime >= IDLE_TIME)
        {
            mIdleTime = 0;
            if(mHasAsked) fReact(WAITING, SoundY.ALL_SCENES_WAITING);
            else fReact(DESIRE, SoundY.ALL_SCENES_DESIRE);
            mHasAsked = !mHasAsked;
        }
    }

    @Override
    protected void fActionButtonBack()
    {
        MainY.fLoadScreen(MainY.ScenesY.START);
    }
}
