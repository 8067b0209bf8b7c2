package com.ElteTec.MyLib;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.RegionAttachment;

/**
 * Draws a Spine skeleton (the baby) and plays its animations. The actor's position is the
 * skeleton's root in stage pixels; it has no size, so it is hit only on one of its parts.
 */
public class GameSkeletonActorY extends Actor
{
    private static final SkeletonRenderer mSkeletonRenderer = new SkeletonRenderer();
    private final float[] mVertices = new float[8];
    protected Skeleton mSkeleton;
    protected AnimationState mAnimationState;

    public GameSkeletonActorY(float x, float y, SkeletonData skeletonData, String animationName)
    {
        mSkeleton = new Skeleton(skeletonData);
        mAnimationState = new AnimationState(new AnimationStateData(skeletonData));
        setPosition(x, y);
        fSetAnimation(animationName, true);
        act(0);
    }

    public void fSetAnimation(String animationName, boolean loop)
    {
        mAnimationState.setAnimation(0, animationName, loop);
    }

    /**
     * Plays the animation once, then loops loopAnimationName.
     */
    public void fPlayThen(String animationName, String loopAnimationName)
    {
        mAnimationState.setAnimation(0, animationName, false);
        mAnimationState.addAnimation(0, loopAnimationName, true, 0);
    }

    public String fGetAnimation()
    {
        return mAnimationState.getCurrent(0).getAnimation().getName();
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
        mAnimationState.update(delta);
        mAnimationState.apply(mSkeleton);
        mSkeleton.setPosition(getX(), getY());
        mSkeleton.updateWorldTransform();
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        mSkeleton.getColor().a = getColor().a * parentAlpha;
        mSkeletonRenderer.draw(batch, mSkeleton);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable)
    {
        if(touchable && !isTouchable()) return null;
        return fGetPartAt(getX() + x, getY() + y) != null ? this : null;
    }

    /**
     * The part drawn on top at a stage point: its slot name without the side, so "hand_l" gives
     * "hand". Null where no part is.
     */
    public String fGetPartAt(float x, float y)
    {
        for (int i = mSkeleton.getDrawOrder().size - 1; i >= 0; i--)
        {
            Slot slot = mSkeleton.getDrawOrder().get(i);
            if (!(slot.getAttachment() instanceof RegionAttachment)) continue;
            ((RegionAttachment) slot.getAttachment()).computeWorldVertices(slot.getBone(), mVertices, 0, 2);
            if (Intersector.isPointInPolygon(mVertices, 0, 8, x, y))
            {
                String name = slot.getData().getName();
                return name.endsWith("_l") || name.endsWith("_r") ? name.substring(0, name.length() - 2) : name;
            }
        }
        return null;
    }
}
