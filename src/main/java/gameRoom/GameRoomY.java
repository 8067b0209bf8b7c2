/*
 * Runs the game room under BabyRoomY. Rattle, drum and ball share fPlayToy, which plays each toy's
 * own keyed move and a joy reaction. The confetti box drops a separate untouchable confetti strip
 * and hides it when the fall ends. The balloon box reveals one balloon that rises and stays until
 * tapped, when it pops and returns home. mIsMusicBoxOn drives the box texture, the rest animation
 * and which tune plays, and the tablet resets the tune before loading the chooser.
 */
package gameRoom;

import com.ElteTec.MyLib.AssetManagerY;
import com.ElteTec.MyLib.SizeY;
import com.ElteTec.babycare.MainY;
import com.ElteTec.babycare.MusicY;
import com.ElteTec.babycare.SoundY;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import gameStart.BabyRoomY;
import gameStart.RoomThingY;

/**
 * Game room, with its own tune: the rattle, drum and ball play and move, confetti falls, a balloon
 * appears from its box and pops, the music box plays while the baby dances, and the baby is glad
 * at each (a tap on the baby too); the tablet opens the game chooser.
 */
public class GameRoomY extends BabyRoomY
{
    /**
     * Seconds for the balloon's rise and the confetti's fall.
     */
    public static final float BALLOON_TIME = 0.5f, CONFETTI_TIME = 1.5f;
    private final RoomThingY mBalloon, mConfetti;
    private final float mBalloonX, mBalloonY;
    private boolean mIsMusicBoxOn;

    public GameRoomY()
    {
        super(AssetManagerY.GAMEROOM, "gfx/baby/game_room.json", MusicY.BACK_GAME);
        // s scales the raw pixel offsets of the drum and ball. The rattle's rotation degrees are
        // not scaled.
        float s = SizeY.indexScale;
        // The rattle shakes to -25, 25 and -25 degrees and back to 0 over 0.6 s.
        fAddThing(0.12f, 0.35f, "rattle", SoundY.GAMEROOM_RATTLE, this::fPlayToy).fSetAnimation(0.6f)
                .fAddRotation(0, 0).fAddRotation(0.15f, -25).fAddRotation(0.3f, 25).fAddRotation(0.45f, -25).fAddRotation(0.6f, 0);
        // The drum dips 10 scaled units twice within 0.4 s.
        fAddThing(0.12f, 0.5f, "drum", SoundY.GAMEROOM_DRUM_0, this::fPlayToy).fSetAnimation(0.4f)
                .fAddPosition(0, 0, 0).fAddPosition(0.1f, 0, -10 * s).fAddPosition(0.2f, 0, 0).fAddPosition(0.3f, 0, -10 * s)
                .fAddPosition(0.4f, 0, 0);
        // The ball rises 80 scaled units by 0.4 s and is back by 0.8 s.
        fAddThing(0.12f, 0.65f, "ball", SoundY.GAMEROOM_BALL_0, this::fPlayToy).fSetAnimation(0.8f)
                .fAddPosition(0, 0, 0).fAddPosition(0.4f, 0, 80 * s).fAddPosition(0.8f, 0, 0);
        // The tablet only navigates, with no move and no reaction.
        fAddThing(0.12f, 0.8f, "tablet", SoundY.ALL_SCENES_CLICK_0, thing -> fOpenTablet());

        fAddThing(0.88f, 0.35f, "confetti", SoundY.GAMEROOM_CONFETTI_0, thing -> fThrowConfetti());
        fAddThing(0.88f, 0.5f, "musicbox", null, this::fSwitchMusicBox);
        fAddThing(0.88f, 0.65f, "balloons", null, thing -> fShowBalloon());
        // Home of the balloon, kept so fPopBalloon can put it back after a rise has moved it.
        mBalloonX = SizeY.fGetPositionX(0.88f);
        mBalloonY = SizeY.fGetPositionY(0.65f);
        // Placed on the box's spot and hidden until the box is tapped.
        mBalloon = fAddThing(0.88f, 0.65f, "balloon", SoundY.GAMEROOM_BALLON_POP, thing -> fPopBalloon());
        // The last key is the end of the rise, so the balloon stays up there until it is popped.
        mBalloon.fSetAnimation(BALLOON_TIME).fAddPosition(0, 0, 0).fAddPosition(BALLOON_TIME, 0, SizeY.fGetPositionY(0.15f));
        mBalloon.setVisible(false);

        // A null action and disabled touch, so a tap never reaches the strip.
        mConfetti = fAddThing(0.5f, 0.95f, "confetti_fall", null, null);
        // The strip falls from near the top by 0.6 of the display position over CONFETTI_TIME.
        mConfetti.fSetAnimation(CONFETTI_TIME).fAddPosition(0, 0, 0).fAddPosition(CONFETTI_TIME, 0, -SizeY.fGetPositionY(0.6f));
        mConfetti.setTouchable(Touchable.disabled);
        mConfetti.setVisible(false);
    }

    private void fThrowConfetti()
    {
        mConfetti.setVisible(true);
        mConfetti.fMove(() -> mConfetti.setVisible(false));
        fReact("joy_long", SoundY.GAMEROOM_JOY_LONG);
    }

    private void fShowBalloon()
    {
        // Box taps are ignored while a balloon is out, whether it is rising or waiting.
        if(mBalloon.isVisible()) return;
        MainY.fGetSoundY().fPlay(SoundY.GAMEROOM_BALLOON_APPEAR);
        mBalloon.setVisible(true);
        mBalloon.fMove(null);
    }

    private void fPopBalloon()
    {
        // Stops an unfinished rise; otherwise fMove would refuse the next rise because hasActions
        // stays true.
        mBalloon.clearActions();
        mBalloon.setVisible(false);
        mBalloon.fSetPositionCenter(mBalloonX, mBalloonY);
        fReact(JOY, SoundY.GAMEROOM_JOY);
    }

    private void fSwitchMusicBox(RoomThingY musicBox)
    {
        mIsMusicBoxOn = !mIsMusicBoxOn;
        musicBox.fSetTextureRegion(AssetManagerY.GAMEROOM, mIsMusicBoxOn ? "musicbox_on" : "musicbox");
        // The rest animation becomes dance, so reactions return to dancing while the box plays.
        mRestAnimation = mIsMusicBoxOn ? "dance" : IDLE;
        mBaby.fSetAnimation(mRestAnimation, true);
        if(mIsMusicBoxOn) fSwitchMusic(MusicY.BACK_GAME, MusicY.MUSIC_BOX);
        else fSwitchMusic(MusicY.MUSIC_BOX, MusicY.BACK_GAME);
    }

    /**
     * The chooser shares the room's tune, so it goes on playing there.
     */
    private void fOpenTablet()
    {
        // Stopping MUSIC_BOX here leaves BACK_GAME as the tune carried into the chooser.
        if(mIsMusicBoxOn) fSwitchMusic(MusicY.MUSIC_BOX, MusicY.BACK_GAME);
        MainY.fLoadScreen(MainY.ScenesY.TABLET_CHOOSE_GAME);
    }

    @Override
    protected void fBabyTapped(String part)
    {
        // The tapped part is ignored: any tap on the baby brings joy.
        fReact(JOY, SoundY.GAMEROOM_JOY);
    }
}
