/*
 * Runs the ostrich jump game inside the shared TabletGameY frame. The constructor puts the ground,
 * the ostrich and an item group on the shared layer, and fActionTap starts a jump. fUpdate runs
 * each frame while the game is not over: it moves the ostrich under gravity, spawns one item per
 * ITEM_PERIOD and slides the items left, taking any that overlap the ostrich. fTake turns a star
 * into a count, which may raise the pace, and a clock into extra time; the base class ends the
 * game when its clock reaches zero.
 */
package tabletOstrichJump;

import com.ElteTec.MyLib.AnimationY;
import com.ElteTec.MyLib.AssetManagerY;
import com.ElteTec.MyLib.GameActorY;
import com.ElteTec.MyLib.GameBGActorY;
import com.ElteTec.MyLib.GameGroupY;
import com.ElteTec.MyLib.SizeY;
import com.ElteTec.babycare.MainY;
import com.ElteTec.babycare.MusicY;
import com.ElteTec.babycare.SoundY;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import tabletChooseGame.TabletGameY;

/**
 * Ostrich jump: the ostrich runs and a tap makes it jump. Stars and clocks come towards it in
 * turn, at its height and above it; the stars it takes count, the clocks add time, and the pace
 * rises after every STARS_TO_SPEED_UP stars. The game ends when the time runs out.
 */
public class TabletOstrichJumpY extends TabletGameY
{
    /**
     * TIME is the starting clock in seconds handed to the base class, CLOCK_TIME is the seconds
     * one clock adds, and PACE is the starting item speed before scaling.
     */
    static final float TIME = 30, CLOCK_TIME = 5, PACE = 300;
    static final int STARS_TO_SPEED_UP = 5;
    /**
     * The speeds and GRAVITY are unscaled units per second and are multiplied by SizeY.indexScale
     * where they are applied; HIGH goes through SizeY.fGetCurrentSize instead.
     */
    private static final float ITEM_PERIOD = 1, PACE_UP = 60, HIGH = 200, JUMP_SPEED = 1100, GRAVITY = 2600;
    private static final String STAR = "star", CLOCK = "clock";
    final GameActorY mOstrich;
    private final AnimationY mAnimationRun;
    private final GameGroupY mItems;
    private final float mGroundY;
    float mPace = PACE;
    /**
     * mTimeToItem starts at 0, so the first fUpdate spawns an item at once.
     */
    private float mJumpSpeed, mTimeToItem;
    private boolean mIsInAir;
    private int mItemsMade;

    public TabletOstrichJumpY()
    {
        super(MainY.ScenesY.TABLET_OSTRICH_JUMP, AssetManagerY.TABLET_OSTRICH_JUMP, MusicY.BACK_TABLET_GAME_OSTRICH, TIME);
        // The ostrich's resting y, 120 scaled units above the screen bottom; jumps start from it
        // and are clamped back to it.
        mGroundY = fGetBottomY() + SizeY.fGetCurrentSize(120);
        GameBGActorY ground = new GameBGActorY(SizeY.fGetPositionX(0.5f), 0, AssetManagerY.TABLET_OSTRICH_JUMP, "ground");
        // Setting the bottom to mGroundY minus the height puts the ground sprite's top edge
        // exactly on the running line.
        ground.setY(mGroundY - ground.getHeight());
        mLayer.addActor(ground);

        mOstrich = new GameActorY(SizeY.fGetPositionX(0.25f), 0, AssetManagerY.OSTRICH, "0");
        mOstrich.setY(mGroundY);
        mLayer.addActor(mOstrich);
        mAnimationRun = new AnimationY(mOstrich, 0.4f, 1, AnimationY.ANCHOR_CENTER);
        mAnimationRun.fAddTextureAtlas(MainY.fGetAssetManagerY().fGetTextureAtlas(AssetManagerY.OSTRICH), 2);

        mItems = new GameGroupY();
        mLayer.addActor(mItems);
        // Taps anywhere but the buttons reach the background.
        mLayer.setTouchable(Touchable.disabled);
    }

    @Override
    protected void fActionTap()
    {
        // A tap in mid-air is dropped, so there is no double jump; the flag is cleared only on
        // landing in fUpdate.
        if(mIsInAir) return;
        mIsInAir = true;
        mJumpSpeed = JUMP_SPEED;
        MainY.fGetSoundY().fPlay(SoundY.TABLET_OSTRICH_JUMP_FLY);
    }

    @Override
    protected void fUpdate(float delta)
    {
        mAnimationRun.fAnimationGoLoop(delta);
        if(mIsInAir)
        {
            // The velocity drops by GRAVITY each second. Starting at 1100, it turns downward after
            // 1100/2600 ≈ 0.42 s and peaks about 1100²/5200 ≈ 233 units (before indexScale) up, so
            // a jump lasts roughly 0.85 s.
            mJumpSpeed -= GRAVITY * delta;
            mOstrich.moveBy(0, mJumpSpeed * SizeY.indexScale * delta);
            // Clamping to mGroundY removes any overshoot from the last frame's step below the
            // ground.
            if(mOstrich.getY() <= mGroundY)
            {
                mOstrich.setY(mGroundY);
                mIsInAir = false;
            }
        }

        mTimeToItem -= delta;
        if(mTimeToItem <= 0)
        {
            // The countdown is reset rather than added to, so a long frame drops the leftover time
            // and spawns at most one item.
            mTimeToItem = ITEM_PERIOD;
            fAddItem();
        }
        // The loop runs backwards because item.remove() takes the child out of the same array,
        // which would shift later indices under a forward loop.
        for(int i = mItems.getChildren().size - 1; i >= 0; i--)
        {
            GameActorY item = (GameActorY) mItems.getChildren().get(i);
            item.moveBy(-mPace * SizeY.indexScale * delta, 0);
            // The take test comes before the off-screen test, so an item is either collected or
            // removed once its right edge passes x 0.
            if(fIsTaken(item))
            {
                item.remove();
                fTake(item.getName());
            }
            else if(item.getX() + item.getWidth() < 0) item.remove();
        }
    }

    /**
     * Every fifth item is a clock; every second one comes at jump height.
     */
    private void fAddItem()
    {
        // mItemsMade counts from 0, so items 4, 9, 14… are clocks and odd indices sit HIGH above
        // the low row. Clock 4 is low, clock 9 is high and clock 14 is low again.
        String name = mItemsMade % 5 == 4 ? CLOCK : STAR;
        // Items are centred half an ostrich height above the ground, so low ones meet a running
        // ostrich and high ones need a jump.
        float y = mGroundY + mOstrich.getHeight() / 2 + (mItemsMade % 2 == 1 ? SizeY.fGetCurrentSize(HIGH) : 0);
        mItemsMade++;
        GameActorY item = new GameActorY(0, y, AssetManagerY.TABLET_OSTRICH_JUMP, name);
        // Each item starts at the display's right edge and slides in from there.
        item.setX(SizeY.DISPLAY_WIDTH);
        item.setName(name);
        mItems.addActor(item);
    }

    private boolean fIsTaken(GameActorY item)
    {
        // This is a box overlap on centres: the item is taken when the centres are closer than
        // half the summed widths and also closer than half the summed heights.
        return Math.abs(item.fGetCenterX() - mOstrich.fGetCenterX()) < (item.getWidth() + mOstrich.getWidth()) / 2
                && Math.abs(item.fGetCenterY() - mOstrich.fGetCenterY()) < (item.getHeight() + mOstrich.getHeight()) / 2;
    }

    private void fTake(String name)
    {
        if(CLOCK.equals(name))
        {
            fAddTime(CLOCK_TIME);
            MainY.fGetSoundY().fPlay(SoundY.TABLET_OSTRICH_JUMP_TIME);
            return;
        }
        fAddCount();
        MainY.fGetSoundY().fPlay(SoundY.TABLET_OSTRICH_JUMP_STAR);
        // This is checked after fAddCount, so the 5th, 10th… star raises the pace by PACE_UP: 300
        // becomes 360 after five stars and 420 after ten. Clocks return early and never count.
        if(fGetCount() % STARS_TO_SPEED_UP == 0)
        {
            mPace += PACE_UP;
            MainY.fGetSoundY().fPlay(SoundY.TABLET_OSTRICH_JUMP_SPEED_UP);
        }
    }
}
