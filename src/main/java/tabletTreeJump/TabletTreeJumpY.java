/*
 * Runs the tree jump game inside the shared TabletGameY frame. Branches alternate sides of a fixed
 * trunk inside mTree; the bird stays low while mTree slides down one STEP per jump. fActionTap
 * advances mBranch and flags a jump, fUpdate moves the bird sideways and the tree down until
 * fMoveYTo returns true, and fLand then collects the new branch's item and builds one more branch
 * on top. Branches are made in number order with one mItems entry each, so mItems.get(n) belongs
 * to branch n.
 */
package tabletTreeJump;

import com.ElteTec.MyLib.AssetManagerY;
import com.ElteTec.MyLib.GameActorY;
import com.ElteTec.MyLib.GameGroupY;
import com.ElteTec.MyLib.SizeY;
import com.ElteTec.babycare.MainY;
import com.ElteTec.babycare.MusicY;
import com.ElteTec.babycare.SoundY;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;

import tabletChooseGame.TabletGameY;

/**
 * Tree jump: a tap makes the bird jump up to the next branch, on the other side of the trunk, while
 * the tree moves down. The gifts on the branches it lands on count and the clocks add time. The
 * game ends when the time runs out.
 */
public class TabletTreeJumpY extends TabletGameY
{
    /**
     * TIME seconds start the base class clock, and each clock item adds CLOCK_TIME.
     */
    static final float TIME = 30, CLOCK_TIME = 5;
    /**
     * STEP is the unscaled vertical branch spacing, SIDE is the horizontal offset from the trunk
     * centre, and JUMP_TIME is the seconds one jump takes.
     */
    private static final float STEP = 180, SIDE = 140, JUMP_TIME = 0.3f;
    /**
     * Branches 0 to 5 are built at the start, so six exist before the first landing.
     */
    private static final int BRANCHES_AHEAD = 5;
    private static final String GIFT = "gift", CLOCK = "clock";
    private final GameGroupY mTree;
    private final GameActorY mBird;
    private final ArrayList<GameActorY> mItems = new ArrayList<GameActorY>();
    private final float mBaseY;
    private int mBranch;
    private boolean mIsJumping;

    public TabletTreeJumpY()
    {
        super(MainY.ScenesY.TABLET_TREE_JUMP, AssetManagerY.TABLET_TREE_JUMP, MusicY.BACK_TABLET_GAME_TREE_JUMP, TIME);
        // mBaseY is the y of branch 0; branch n sits n scaled STEPs higher inside mTree.
        mBaseY = fGetBottomY() + SizeY.fGetCurrentSize(120);
        mLayer.addActor(new GameActorY(SizeY.fGetPositionX(0.5f), SizeY.fGetPositionY(0.5f), AssetManagerY.TABLET_TREE_JUMP, "trunk"));
        mTree = new GameGroupY();
        mLayer.addActor(mTree);
        for(int i = 0; i <= BRANCHES_AHEAD; i++) fAddBranch(i);

        mBird = new GameActorY(fGetSideX(0), 0, AssetManagerY.BIRD, "sit");
        // The bird sits 18 scaled units above branch 0, the same lift items get over their branch.
        mBird.setY(mBaseY + SizeY.fGetCurrentSize(18));
        mLayer.addActor(mBird);
        mLayer.setTouchable(Touchable.disabled);
    }

    /**
     * Branches go left of the trunk on even numbers and right on odd ones.
     */
    private float fGetSideX(int branch)
    {
        return SizeY.fGetPositionX(0.5f) + SizeY.fGetCurrentSize(branch % 2 == 0 ? -SIDE : SIDE);
    }

    /**
     * Every fifth branch holds a clock, the other odd ones a gift.
     */
    private void fAddBranch(int branch)
    {
        float y = mBaseY + branch * SizeY.fGetCurrentSize(STEP);
        mTree.addActor(new GameActorY(fGetSideX(branch), y, AssetManagerY.TABLET_TREE_JUMP, "branch"));
        // A clock wins over a gift: branch 9 is odd but holds a clock. Branch 1 holds a gift, 4 a
        // clock, and 0 and 2 nothing.
        String name = branch % 5 == 4 ? CLOCK : branch % 2 == 1 ? GIFT : null;
        GameActorY item = null;
        if(name != null)
        {
            item = new GameActorY(fGetSideX(branch), 0, AssetManagerY.TABLET_TREE_JUMP, name);
            item.setY(y + SizeY.fGetCurrentSize(18));
            item.setName(name);
            mTree.addActor(item);
        }
        // Null is added too, so the list index stays equal to the branch number for fLand's
        // lookup.
        mItems.add(item);
    }

    @Override
    protected void fActionTap()
    {
        // Taps during a jump are dropped, so mBranch is never more than one ahead of the tree's
        // position.
        if(mIsJumping) return;
        mIsJumping = true;
        // mBranch is incremented before the move, so fUpdate targets the new branch.
        mBranch++;
        mBird.fSetTextureRegion(AssetManagerY.BIRD, "jump");
        MainY.fGetSoundY().fPlay(SoundY.TABLET_TREE_JUMP_JUMP);
    }

    @Override
    protected void fUpdate(float delta)
    {
        if(!mIsJumping) return;
        float step = SizeY.fGetCurrentSize(STEP);
        // The bird crosses 2·SIDE from one side of the trunk to the other, heading left (−1) when
        // the target branch is even; dividing by JUMP_TIME gives the speed that covers the gap in
        // one jump.
        float side = 2 * SizeY.fGetCurrentSize(SIDE) * (mBranch % 2 == 0 ? -1 : 1);
        mBird.fMoveCenterXTo(fGetSideX(mBranch), side / JUMP_TIME * delta);
        // Lowering mTree to −mBranch·step brings the target branch down to mBaseY. At STEP 180
        // over 0.3 s the tree moves 600 unscaled units a second. fLand runs when fMoveYTo returns
        // true.
        if(mTree.fMoveYTo(-mBranch * step, -step / JUMP_TIME * delta)) fLand();
    }

    private void fLand()
    {
        mIsJumping = false;
        // The bird's x is set exactly to the branch side, whatever the per-frame moves left.
        mBird.fSetCenterX(fGetSideX(mBranch));
        mBird.fSetTextureRegion(AssetManagerY.BIRD, "sit");
        // This keeps BRANCHES_AHEAD branches above the bird: landing on branch 1 builds branch 6.
        fAddBranch(mBranch + BRANCHES_AHEAD);

        GameActorY item = mItems.get(mBranch);
        // Bare branches hold null and give nothing.
        if(item == null) return;
        item.remove();
        if(CLOCK.equals(item.getName()))
        {
            fAddTime(CLOCK_TIME);
            MainY.fGetSoundY().fPlay(SoundY.TABLET_TREE_JUMP_TIME);
        }
        else
        {
            fAddCount();
            MainY.fGetSoundY().fPlay(SoundY.TABLET_TREE_JUMP_GIFT);
        }
    }
}
