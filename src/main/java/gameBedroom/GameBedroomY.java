/*
 * Runs the bedroom on top of BabyRoomY with two RoomThingY taps, the nightlight switch and the
 * blanket. Each tap flips a flag, shows or hides an overlay actor and makes the baby react through
 * fReact. The light path first clears the baby's actions and then starts either the timed
 * fall-asleep sequence or the wake-up, so a quick second tap cancels a pending sleep. mIsNight
 * also feeds fCanAsk, which the base render loop reads to stop idle requests at night.
 */
package gameBedroom;

import com.ElteTec.MyLib.AssetManagerY;
import com.ElteTec.MyLib.GameActorY;
import com.ElteTec.MyLib.GameBGActorY;
import com.ElteTec.MyLib.SizeY;
import com.ElteTec.babycare.MainY;
import com.ElteTec.babycare.MusicY;
import com.ElteTec.babycare.SoundY;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import gameStart.BabyRoomY;
import gameStart.RoomThingY;

/**
 * Bedroom: the nightlight switch darkens the room and the baby yawns, falls asleep and dreams to
 * the sleep tune (and asks for nothing meanwhile); switched back, the baby wakes up. The blanket
 * warms the baby; while it is off the baby freezes.
 */
public class GameBedroomY extends BabyRoomY
{
    /**
     * Seconds between the steps chained in fFallAsleep: the fall-asleep reaction runs 1 s after
     * the switch and sleep begins at 2 s.
     */
    public static final float YAWN_TIME = 1, FALL_ASLEEP_TIME = 1;
    private static final String SLEEP = "sleep";
    private final GameActorY mNight, mDream, mCover;
    /**
     * mIsCovered starts true to match the visible cover, so the first blanket tap uncovers.
     * mIsAsleep turns true only at the end of the sequence, which tells fWakeUp whether the sleep
     * tune was started.
     */
    private boolean mIsNight, mIsAsleep, mIsCovered = true;

    public GameBedroomY()
    {
        super(AssetManagerY.BEDROOM, "gfx/baby/bedroom.json", MusicY.BACK_MAIN);
        mNight = new GameBGActorY(SizeY.fGetPositionX(0.5f), SizeY.fGetPositionY(0.5f), AssetManagerY.BEDROOM, "night");
        // Alpha 0.6 lets the room show through the dark overlay.
        mNight.getColor().a = 0.6f;
        // The cover sits 110 design units, scaled by SizeY, above the baby's root.
        mCover = new GameActorY(mBaby.getX(), mBaby.getY() + SizeY.fGetCurrentSize(110), AssetManagerY.BEDROOM, "cover");
        mDream = new GameActorY(SizeY.fGetPositionX(0.75f), SizeY.fGetPositionY(0.88f), AssetManagerY.DREAM, "dream");
        for (GameActorY actor : new GameActorY[] {mNight, mCover, mDream})
        {
            actor.setTouchable(Touchable.disabled);
            fAddActor(actor);
        }
        // Moves the overlay near the bottom of its parent's draw order, below actors that sit
        // above index 1.
        mNight.setZIndex(1);
        mNight.setVisible(false);
        mDream.setVisible(false);

        // The switch needs the tapped thing to swap its texture, so it gets a method reference.
        // The blanket ignores its argument and has no tap sound of its own.
        fAddThing(0.88f, 0.5f, "light_on", SoundY.BEDROOM_NIGHTLIGHT_SWITCH, this::fSwitchLight);
        fAddThing(0.12f, 0.5f, "blanket", null, thing -> fSwitchBlanket());
    }

    private void fSwitchLight(RoomThingY lightSwitch)
    {
        mIsNight = !mIsNight;
        lightSwitch.fSetTextureRegion(AssetManagerY.BEDROOM, mIsNight ? "light_off" : "light_on");
        mNight.setVisible(mIsNight);
        // Without this, switching back within 2 s would let the pending sequence put the baby to
        // sleep with the light on.
        mBaby.clearActions();
        if(mIsNight) fFallAsleep();
        else fWakeUp();
    }

    private void fFallAsleep()
    {
        fReact("yawn", SoundY.BEDROOM_YAWN);
        // The sequence runs each delay in turn: yawn now, fall_asleep at 1 s, the sleep state at 2
        // s.
        mBaby.addAction(Actions.sequence(
                Actions.delay(YAWN_TIME, Actions.run(() -> fReact("fall_asleep", SoundY.BEDROOM_FALLING_ASLEEP_0))),
                Actions.delay(FALL_ASLEEP_TIME, Actions.run(() ->
                {
                    mIsAsleep = true;
                    // Later fReact calls, such as the blanket's, return to the sleep loop instead
                    // of idle.
                    mRestAnimation = SLEEP;
                    mBaby.fSetAnimation(SLEEP, true);
                    MainY.fGetSoundY().fPlay(SoundY.BEDROOM_FALLING_ASLEEP_1);
                    fSwitchMusic(MusicY.BACK_MAIN, MusicY.BABY_SLEEP);
                    mDream.setVisible(true);
                }))));
    }

    private void fWakeUp()
    {
        // The tune is swapped only if sleep actually began; an early wake-up still has BACK_MAIN
        // playing.
        if(mIsAsleep) fSwitchMusic(MusicY.BABY_SLEEP, MusicY.BACK_MAIN);
        mIsAsleep = false;
        mRestAnimation = IDLE;
        mDream.setVisible(false);
        fReact("wakeup", SoundY.BEDROOM_WAKEUP);
    }

    private void fSwitchBlanket()
    {
        mIsCovered = !mIsCovered;
        mCover.setVisible(mIsCovered);
        if(mIsCovered)
        {
            MainY.fGetMusicY().fStop(MusicY.BEDROOM_FREEZE_0);
            fReact("warm", SoundY.BEDROOM_WARMED_1);
        }
        else
        {
            // The freeze track plays until the blanket goes back on, where the covered branch
            // stops it.
            MainY.fGetMusicY().fPlay(MusicY.BEDROOM_FREEZE_0, 1f);
            fReact("freeze", null);
        }
    }

    @Override
    protected boolean fCanAsk()
    {
        // While it is night the base resets its idle count every frame, so the baby never asks.
        return !mIsNight;
    }
}
