/*
 * Bathroom scene built on BabyRoomY. The constructor places the tub, the water overlay, the toys
 * and the hidden bubble and drop. Each is a RoomThingY placed at a share of the screen with its
 * own tap handler, and each animation is a list of keyframe offsets from its start. The handlers
 * share state: mIsShowerOn picks the rest animation and whether the water shows, the visibility of
 * the bubble and the drop keeps them from restarting mid-flight, and the sponge's running actions
 * block a second wash. When they finish or pop, the bubble and the drop go back to their start so
 * the next tap replays them.
 */
package gameBathroom;

import com.ElteTec.MyLib.AssetManagerY;
import com.ElteTec.MyLib.GameActorY;
import com.ElteTec.MyLib.SizeY;
import com.ElteTec.babycare.MainY;
import com.ElteTec.babycare.MusicY;
import com.ElteTec.babycare.SoundY;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import gameStart.BabyRoomY;
import gameStart.RoomThingY;

/**
 * Bathroom, the baby in the tub: the shower runs (the baby keeps its eyes closed meanwhile), a
 * bubble rises while the bubbles play and pops, the sponge washes the baby, the duck and the ship
 * play, the water pistol's drop makes the baby close its eyes, the water splashes, and a tap on the
 * baby brings joy.
 */
public class GameBathroomY extends BabyRoomY
{
    /**
     * Lengths of the drop's flight, the sponge's wash and the bubble's rise. Each is used as the
     * animation's duration and as the time of its last keyframe.
     */
    public static final float SHOT_TIME = 0.3f, WASH_TIME = 1.5f, BUBBLE_TIME = 2f;
    /**
     * The scale AssetManagerY reads the bathroom skeleton at.
     */
    private static final float BABY_SCALE = 0.8f;
    /**
     * Skeleton animation used both as a reaction and as the rest animation while the shower runs.
     */
    private static final String CLOSE_EYES = "close_eyes";
    private final RoomThingY mBubble, mDrop;
    private final GameActorY mWater;
    /**
     * Start centres of the bubble and the pistol, kept so fPopBubble and fShoot can put the bubble
     * and the drop back.
     */
    private final float mBubbleX, mBubbleY, mPistolX, mPistolY;
    /**
     * Starts false, matching the plain shower texture and the hidden water.
     */
    private boolean mIsShowerOn;

    public GameBathroomY()
    {
        super(AssetManagerY.BATHROOM, "gfx/baby/bathroom.json", MusicY.BACK_MAIN);
        // s turns design offsets into screen units: with indexScale 1.5, s is 1.2, so the tub's 60
        // becomes 72.
        float babyX = mBaby.getX(), babyY = mBaby.getY(), s = SizeY.indexScale * BABY_SCALE;
        float faceY = babyY + HEAD_Y * s;

        fAddActor(new RoomThingY(babyX, babyY + 60 * s, AssetManagerY.BATHROOM, "tub", SoundY.BATH_WATER_POP_0,
                thing -> fReact(JOY, null)));
        mWater = new GameActorY(babyX, faceY + 200 * s, AssetManagerY.BATHROOM, "water");
        // The water takes no taps, so taps reach the actors beneath it.
        mWater.setTouchable(Touchable.disabled);
        mWater.setVisible(false);
        fAddActor(mWater);

        fAddThing(0.12f, 0.35f, "bubbles", null, thing -> fBlowBubble());
        RoomThingY sponge = fAddThing(0.12f, 0.5f, "sponge", null, this::fWash);
        // dx and dy lead from the sponge's centre to the baby's body. The sponge reaches the body
        // at 0.4, rubs up and down by rub until 1.0, settles at 1.2 and is home by WASH_TIME.
        float dx = babyX - sponge.fGetCenterX(), dy = babyY + BODY_Y * s - sponge.fGetCenterY(), rub = 40 * s;
        sponge.fSetAnimation(WASH_TIME).fAddPosition(0, 0, 0).fAddPosition(0.4f, dx, dy).fAddPosition(0.6f, dx, dy + rub)
                .fAddPosition(0.8f, dx, dy - rub).fAddPosition(1f, dx, dy + rub).fAddPosition(1.2f, dx, dy)
                .fAddPosition(WASH_TIME, 0, 0);
        // The duck rocks 15 degrees each way over 0.8.
        fAddThing(0.12f, 0.65f, "duck", SoundY.BATH_DUCK_0, this::fPlayToy).fSetAnimation(0.8f)
                .fAddRotation(0, 0).fAddRotation(0.2f, 15).fAddRotation(0.6f, -15).fAddRotation(0.8f, 0);

        // The ship slides left by 0.08 of the width, then returns.
        fAddThing(0.88f, 0.35f, "ship", SoundY.BATH_SHIP_1, this::fPlayToy).fSetAnimation(1f)
                .fAddPosition(0, 0, 0).fAddPosition(0.5f, -SizeY.fGetPositionX(0.08f), 0).fAddPosition(1f, 0, 0);
        RoomThingY pistol = fAddThing(0.88f, 0.5f, "pistol", SoundY.BATH_PISTOL_SHOOT, thing -> fShoot());
        fAddThing(0.88f, 0.65f, "shower", null, this::fSwitchShower);

        // Same share as the bubbles button, so the bubble rises from it and returns there after
        // popping.
        mBubbleX = SizeY.fGetPositionX(0.12f);
        mBubbleY = SizeY.fGetPositionY(0.35f);
        mBubble = fAddThing(0.12f, 0.35f, "bubble", SoundY.BATH_BUBBLE_POP, thing -> fPopBubble());
        // The bubble drifts by 0.1 and 0.4 of the screen, as SizeY converts them, over
        // BUBBLE_TIME.
        mBubble.fSetAnimation(BUBBLE_TIME).fAddPosition(0, 0, 0)
                .fAddPosition(BUBBLE_TIME, SizeY.fGetPositionX(0.1f), SizeY.fGetPositionY(0.4f));
        mBubble.setVisible(false);

        mPistolX = pistol.fGetCenterX();
        mPistolY = pistol.fGetCenterY();
        mDrop = fAddThing(0.88f, 0.5f, "drop", null, null);
        // The drop flies from the pistol's centre to the baby's face in SHOT_TIME.
        mDrop.fSetAnimation(SHOT_TIME).fAddPosition(0, 0, 0).fAddPosition(SHOT_TIME, babyX - mPistolX, faceY - mPistolY);
        // With no handler and no touch, the drop never catches a tap.
        mDrop.setTouchable(Touchable.disabled);
        mDrop.setVisible(false);
    }

    private void fSwitchShower(RoomThingY shower)
    {
        mIsShowerOn = !mIsShowerOn;
        shower.fSetTextureRegion(AssetManagerY.BATHROOM, mIsShowerOn ? "shower_on" : "shower");
        mWater.setVisible(mIsShowerOn);
        // mRestAnimation is switched here, before fReact runs.
        mRestAnimation = mIsShowerOn ? CLOSE_EYES : IDLE;
        if(mIsShowerOn)
        {
            MainY.fGetMusicY().fPlay(MusicY.BATH_SHOWER, 1f);
            fReact(CLOSE_EYES, SoundY.BATH_CLOSE_EYE_0);
        }
        else
        {
            MainY.fGetMusicY().fStop(MusicY.BATH_SHOWER);
            // Turning the shower off sets IDLE at once, looping.
            mBaby.fSetAnimation(IDLE, true);
        }
    }

    private void fBlowBubble()
    {
        // One bubble at a time: taps on the bubbles button are ignored while the bubble is
        // visible.
        if(mBubble.isVisible()) return;
        MainY.fGetMusicY().fPlay(MusicY.BATH_BUBBLES, 1f);
        mBubble.setVisible(true);
        mBubble.fMove(null);
    }

    private void fPopBubble()
    {
        MainY.fGetMusicY().fStop(MusicY.BATH_BUBBLES);
        // Clearing the actions stops the rise wherever it is, so the bubble can be popped at any
        // point.
        mBubble.clearActions();
        mBubble.setVisible(false);
        // Put back at the start so the next fBlowBubble replays the full path.
        mBubble.fSetPositionCenter(mBubbleX, mBubbleY);
        fReact(JOY, null);
    }

    private void fWash(RoomThingY sponge)
    {
        // The sponge has actions while its wash runs, so repeat taps are ignored until it is home.
        if(sponge.hasActions()) return;
        MainY.fGetMusicY().fPlay(MusicY.BATH_WISP, 1f);
        fReact("wash", null);
        // The end callback stops the wash music when the sponge returns.
        sponge.fMove(() -> MainY.fGetMusicY().fStop(MusicY.BATH_WISP));
    }

    private void fShoot()
    {
        // One drop at a time: pistol taps during a flight do nothing.
        if(mDrop.isVisible()) return;
        mDrop.setVisible(true);
        mDrop.fMove(() ->
        {
            mDrop.setVisible(false);
            // Reset before the reaction, so the next shot starts at the pistol.
            mDrop.fSetPositionCenter(mPistolX, mPistolY);
            fReact(CLOSE_EYES, SoundY.BATH_CLOSE_EYE_1);
        });
    }

    @Override
    protected void fBabyTapped(String part)
    {
        // The tapped part is not checked; any part gives joy with BATH_JOY_0.
        fReact(JOY, SoundY.BATH_JOY_0);
    }
}
