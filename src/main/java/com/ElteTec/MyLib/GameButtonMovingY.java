/*
 * Makes a button idle-animate on its own. Each axis waits a random delay, then pulses its scale up
 * to a peak or down to a trough and back to 1, and then draws new random values. Rotation waits a
 * random delay, then wobbles between plus and minus a small angle and settles at 0. act drives all
 * three tasks every frame. The fSetData methods start each cycle, and the fUpdate methods call
 * them again when a cycle ends.
 */
package com.ElteTec.MyLib;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public abstract class GameButtonMovingY extends GameButtonY {

    /**
     * Direction codes drawn at random by fSetDataForTaskX/Y; ANI_UP pulses the scale above 1
     * first, ANI_DOWN below 1.
     */
    private final int ANI_UP = 0, ANI_DOWN = 1;
    protected float mTimeToAnimationX, mTimeToAnimationY, mTimeToAnimationRotation;
    protected int mCurrentAnimationX, mCurrentAnimationY;
    /**
     * mSpeedRotation is in degrees per second and only its sign changes. The constructors call
     * fSetDataForTaskRotation, which sets mMaxAngle to 2, so the initial 4 is replaced before the
     * first frame.
     */
    protected float mSpeedScaleX, mSpeedScaleY, mSpeedRotation = 30, mMaxAngle = 4;
    protected int mNumRotation;

    public GameButtonMovingY(float x, float y, TextureRegion textureRegion, String sound) {
        super(x, y, textureRegion, sound);
        fSetDataForTaskX();
        fSetDataForTaskY();
        fSetDataForTaskRotation();
    }

    public GameButtonMovingY(float x, float y, String textureName, String sound) {
        super(x, y, textureName, sound);
        fSetDataForTaskX();
        fSetDataForTaskY();
        fSetDataForTaskRotation();
    }

    public GameButtonMovingY(float x, float y, String textureName, String textureNameClicked, String sound) {
        super(x, y, textureName, textureNameClicked, sound);
        fSetDataForTaskX();
        fSetDataForTaskY();
        fSetDataForTaskRotation();
    }

    protected void fSetDataForTaskX() {
        // The delay is fNextInt(0, 400) / 100, so 0.00 to 3.99 seconds in steps of 0.01. The speed
        // is signed to match the chosen direction.
        mTimeToAnimationX = SizeY.fNextFloat(4);
        mCurrentAnimationX = SizeY.fNextInt(2);
        int orient = mCurrentAnimationX == ANI_UP ? 1 : -1;
        mSpeedScaleX = SizeY.fNextFloat(0.16f, 0.32f) * orient;
    }

    protected void fSetDataForTaskY() {
        mTimeToAnimationY = SizeY.fNextFloat(4);
        mCurrentAnimationY = SizeY.fNextInt(2);
        int orient = mCurrentAnimationY == ANI_UP ? 1 : -1;
        mSpeedScaleY = SizeY.fNextFloat(0.16f, 0.32f) * orient;
    }

    /**
     * mSpeedRotation is not reset, so the next cycle starts swinging in whichever direction
     * the last one ended.
     */
    protected void fSetDataForTaskRotation() {
        mTimeToAnimationRotation = SizeY.fNextFloat(4);
        // Restores the swing limit, which the previous cycle set to 0 for its final swing back to
        // the centre.
        mMaxAngle = 2;
        mNumRotation = 0;
        setRotation(0);
    }

    @Override
    public void act(float delta) {
        // Base actor actions run first, then the idle tasks, each scaled by the frame's delta.
        super.act(delta);

        fUpdateTaskForRotation(delta);

        fUpdateTaskScaleX(delta);
        fUpdateTaskScaleY(delta);
    }

    /**
     * Each time the angle reaches a limit, the count rises and the direction reverses. On the
     * seventh limit, the limit becomes 0, so the eighth swing ends exactly at 0 degrees. When the
     * count reaches 8, a new cycle is set up with a fresh delay. For example, at 30 deg/s a swing
     * from 0 to 2 takes about 0.067 s.
     */
    protected void fUpdateTaskForRotation(float delta){
        mTimeToAnimationRotation -= delta;
        if(mTimeToAnimationRotation < 0) {
            // The delay stays negative after it expires, so the wobble continues every frame until
            // the cycle resets.
            if(mNumRotation < 8) {
                float angle = getRotation() + delta * mSpeedRotation;
                if(mSpeedRotation < 0) {
                    if(angle > -mMaxAngle) {
                        setRotation(angle);
                    } else {
                        setRotation(-mMaxAngle);
                        mNumRotation++;
                        mSpeedRotation *= -1;
                        if(mNumRotation == 7) mMaxAngle = 0;
                    }
                } else {
                    if(angle < mMaxAngle) {
                        setRotation(angle);
                    } else {
                        setRotation(mMaxAngle);
                        mNumRotation++;
                        mSpeedRotation *= -1;
                        if(mNumRotation == 7) mMaxAngle = 0;
                    }
                }
            } else fSetDataForTaskRotation();
        }
    }

    /**
     * For ANI_UP, a positive speed grows the scale to fGetScaleUpIndex. fScaleTo then reports
     * arrival, the speed turns negative, and the scale returns to 1, where a new cycle is set up.
     * ANI_DOWN is the mirror image through fGetScaleDownIndex. For example, at 0.2 per second each
     * leg of 0.07 takes 0.35 s.
     */
    protected void fUpdateTaskScaleX(float delta) {
        mTimeToAnimationX -= delta;
        if(mTimeToAnimationX < 0) {
            switch (mCurrentAnimationX) {
                case ANI_UP: {
                    if(mSpeedScaleX > 0) {
                        if(fScaleTo(fGetScaleUpIndex(), mSpeedScaleX * delta))
                            mSpeedScaleX *= -1;
                    } else if(fScaleTo(1, mSpeedScaleX * delta))
                        fSetDataForTaskX();
                } break;
                case ANI_DOWN: {
                    if(mSpeedScaleX < 0) {
                        if(fScaleTo(fGetScaleDownIndex(), mSpeedScaleX * delta))
                            mSpeedScaleX *= -1;
                    } else if(fScaleTo(1, mSpeedScaleX * delta))
                        fSetDataForTaskX();
                } break;
            }
        }
    }

    /**
     * Same state machine as fUpdateTaskScaleX, driven by the Y delay, direction and speed.
     */
    protected void fUpdateTaskScaleY(float delta) {
        mTimeToAnimationY -= delta;
        if(mTimeToAnimationY < 0) {
            switch (mCurrentAnimationY) {
                case ANI_UP: {
                    if(mSpeedScaleY > 0) {
                        if(fScaleTo(fGetScaleUpIndex(), mSpeedScaleY * delta))
                            mSpeedScaleY *= -1;
                    } else if(fScaleTo(1, mSpeedScaleY * delta))
                        fSetDataForTaskY();
                } break;
                case ANI_DOWN: {
                    if(mSpeedScaleY < 0) {
                        if(fScaleTo(fGetScaleDownIndex(), mSpeedScaleY * delta))
                            mSpeedScaleY *= -1;
                    } else if(fScaleTo(1, mSpeedScaleY * delta))
                        fSetDataForTaskY();
                } break;
            }
        }
    }

    /**
     * Peak scale for ANI_UP pulses; subclasses override it to change how far the button grows.
     */
    protected float fGetScaleUpIndex(){
        return 1.07f;
    }
    /**
     * Trough scale for ANI_DOWN pulses.
     */
    protected float fGetScaleDownIndex(){
        return 0.93f;
    }
    protected float fGetSpeedRotation(){
        return 30;
    }
    protected float fGetMaxAngle(){
        return 4;
    }
}
