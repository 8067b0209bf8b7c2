/*
 * Runs the kitchen with four foods and a napkin, each given a precomputed move toward the point at
 * the baby's mouth. fFeed and fWipe share mIsBusy: it is set when a job starts and cleared only in
 * that job's end callback, so taps in between are ignored. A feed flies the food in, hides it and
 * puts it back home. After EAT_TIME the baby is happy and the smudge shows. A wipe rubs the napkin
 * at the mouth and hides the smudge.
 */
package gameKitchen;

import com.ElteTec.MyLib.AssetManagerY;
import com.ElteTec.MyLib.GameActorY;
import com.ElteTec.MyLib.SizeY;
import com.ElteTec.babycare.MainY;
import com.ElteTec.babycare.MusicY;
import com.ElteTec.babycare.SoundY;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import gameStart.BabyRoomY;
import gameStart.RoomThingY;

/**
 * Kitchen: a tap on the porridge, apple, cake or milk brings it to the baby, who waits for it
 * with its mouth open, eats it with its sound, is happy and gets a smudge; the napkin wipes the
 * baby clean while the wiping sounds play. One job at a time.
 */
public class GameKitchenY extends BabyRoomY
{
    /**
     * Seconds. A feed keeps the kitchen busy for FLY_TIME plus EAT_TIME, 1.5 s, and a wipe for
     * WIPE_TIME.
     */
    public static final float FLY_TIME = 0.5f, EAT_TIME = 1f, WIPE_TIME = 1.5f;
    /**
     * Design units above the baby's root, scaled by fGetCurrentSize.
     */
    private static final float MOUTH_Y = 330;

    private final float mMouthX, mMouthY;
    private final GameActorY mSmudge;
    private boolean mIsBusy;

    public GameKitchenY()
    {
        super(AssetManagerY.KITCHEN, "gfx/baby/kitchen.json", MusicY.BACK_MAIN);
        mMouthX = mBaby.getX();
        mMouthY = mBaby.getY() + SizeY.fGetCurrentSize(MOUTH_Y);

        mSmudge = new GameActorY(mMouthX, mMouthY, AssetManagerY.KITCHEN, "smudge");
        mSmudge.setTouchable(Touchable.disabled);
        mSmudge.setVisible(false);
        fAddActor(mSmudge);

        fAddFood(0.12f, 0.35f, "porridge", SoundY.KITCHEN_EAT_PORRIDGE);
        fAddFood(0.12f, 0.5f, "apple", SoundY.KITCHEN_EAT_APPLE);
        fAddFood(0.12f, 0.65f, "cake", SoundY.KITCHEN_EAT_CAKE);
        fAddFood(0.88f, 0.35f, "milk", SoundY.KITCHEN_DRINK_MILK);

        RoomThingY napkin = fAddThing(0.88f, 0.5f, "napkin", null, this::fWipe);
        // Position keys are offsets from where the thing stands, so dx and dy, taken from the
        // napkin's centre now, carry it to the mouth. rub is the sideways swing.
        float dx = mMouthX - napkin.fGetCenterX(), dy = mMouthY - napkin.fGetCenterY(), rub = SizeY.fGetCurrentSize(30);
        // Trace: reaches the mouth at 0.4 s, rubs left, right, left between 0.6 and 1.0 s, returns
        // to the mouth at 1.2 s and is home again at 1.5 s.
        napkin.fSetAnimation(WIPE_TIME).fAddPosition(0, 0, 0).fAddPosition(0.4f, dx, dy).fAddPosition(0.6f, dx - rub, dy)
                .fAddPosition(0.8f, dx + rub, dy).fAddPosition(1f, dx - rub, dy).fAddPosition(1.2f, dx, dy)
                .fAddPosition(WIPE_TIME, 0, 0);
    }

    private void fAddFood(float x, float y, String region, final String eatSound)
    {
        RoomThingY food = fAddThing(x, y, region, null, thing -> fFeed(thing, eatSound));
        // Two keys move the food from its own place (offset 0) to the mouth offset over FLY_TIME.
        food.fSetAnimation(FLY_TIME).fAddPosition(0, 0, 0)
                .fAddPosition(FLY_TIME, mMouthX - food.fGetCenterX(), mMouthY - food.fGetCenterY());
    }

    private void fFeed(final RoomThingY food, final String eatSound)
    {
        if(mIsBusy) return;
        mIsBusy = true;
        // The home centre is kept because the move leaves the food at the mouth.
        final float x = food.fGetCenterX(), y = food.fGetCenterY();
        fReact("waiting_eat", SoundY.KITCHEN_WAITING_EAT);
        food.fMove(() ->
        {
            // Hidden first, then snapped home, so the food never shows on its way back.
            food.setVisible(false);
            food.fSetPositionCenter(x, y);
            fReact("eat", eatSound);
            // The eat delay runs as an action on the baby. The food reappears, the smudge shows
            // and mIsBusy clears after EAT_TIME.
            mBaby.addAction(Actions.delay(EAT_TIME, Actions.run(() ->
            {
                food.setVisible(true);
                mSmudge.setVisible(true);
                fReact("happy", SoundY.KITCHEN_HAPPY_EAT);
                mIsBusy = false;
            })));
        });
    }

    private void fWipe(RoomThingY napkin)
    {
        if(mIsBusy) return;
        mIsBusy = true;
        // Both wiping tracks run for the whole napkin move and are stopped in its end callback.
        MainY.fGetMusicY().fPlay(MusicY.KITCHEN_NAPKIN_CLEAR, 1f);
        MainY.fGetMusicY().fPlay(MusicY.KITCHEN_BABY_CLEAR, 1f);
        fReact("wipe", null);
        napkin.fMove(() ->
        {
            MainY.fGetMusicY().fStop(MusicY.KITCHEN_NAPKIN_CLEAR);
            MainY.fGetMusicY().fStop(MusicY.KITCHEN_BABY_CLEAR);
            mSmudge.setVisible(false);
            mIsBusy = false;
        });
    }
}
