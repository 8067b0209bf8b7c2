package gameStart;

import com.ElteTec.MyLib.AnimationY;
import com.ElteTec.MyLib.GameButtonY;
import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * A thing in a room: a tap plays its sound and hands the thing to its action. fMove plays its
 * AnimationY once from where it stands (position keys are offsets from there), then a next step.
 */
public class RoomThingY extends GameButtonY
{
    /**
     * What a tap on the thing does.
     */
    public interface TapActionY
    {
        void fOnTap(RoomThingY thing);
    }

    private final TapActionY mAction;
    private AnimationY mAnimation;

    public RoomThingY(float x, float y, String atlas, String region, String sound, TapActionY action)
    {
        super(x, y, atlas, region, sound);
        mAction = action;
    }

    /**
     * Gives the thing its move; the keys go on the returned animation.
     */
    public AnimationY fSetAnimation(float duration)
    {
        mAnimation = new AnimationY(this, duration, 1, AnimationY.ANCHOR_CENTER);
        return mAnimation;
    }

    /**
     * Does nothing while the thing is still moving; then (may be null) runs in the frame the move
     * ends.
     */
    public void fMove(final Runnable then)
    {
        if(hasActions()) return;
        mAnimation.fSetAnimationTimeOn(0);
        mAnimation.fPrepareAnimation();
        addAction(new Action()
        {
            @Override
            public boolean act(float delta)
            {
                if(mAnimation.fAnimationGo(delta)) return false;
                if(then != null) then.run();
                return true;
            }
        });
    }

    @Override
    protected void fTouchAction()
    {
        mAction.fOnTap(this);
    }
}
