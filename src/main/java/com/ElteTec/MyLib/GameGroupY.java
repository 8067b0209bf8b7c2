/*
 * Extends a scene2d group with centre and global position helpers and with per-frame stepping
 * toward a target. Each move, scale or rotate method takes one step of the given size. It snaps to
 * the target once the step would reach or pass it, and returns true on that frame. fSetSpeedXY
 * stores speeds that fChangeSpeedXYTo then aims at a point.
 */
package com.ElteTec.MyLib;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class GameGroupY extends Group {

    /**
     * Per-step speeds; only fSetSpeedXY and fChangeSpeedXYTo change them.
     */
    protected float mSpeedX, mSpeedY;

    public float fGetCenterX() {
        return getX() + getWidth() / 2;
    }

    public float fGetCenterY() {
        return getY() + getHeight() / 2;
    }

    /**
     * Adds raw x offsets only, so the scale and rotation of parents are ignored.
     */
    public float fGetGlobalX() {
        float result = 0;
        Actor parent = this;
        // sums positions up to, but not including, the root group
        while (parent.getParent() != null) {
            result += parent.getX();
            parent = parent.getParent();
        }
        return result;
    }

    public float fGetGlobalY() {
        float result = 0;
        Actor parent = this;
        while (parent.getParent() != null) {
            result += parent.getY();
            parent = parent.getParent();
        }
        return result;
    }

    public float fGetGlobalCenterX() {
        return fGetGlobalX() + getWidth() / 2;
    }

    public float fGetGlobalCenterY() {
        return fGetGlobalY() + getHeight() / 2;
    }

    public void fSetSpeedXY(float speedX, float speedY) {
        mSpeedX = speedX;
        mSpeedY = speedY;
    }

    /**
     * A negative speed moves left and a zero or positive speed moves right. For example, with getX
     * 95, target 100 and speed 10, the step would give 105, which is not below 100, so x snaps to
     * 100 and the method returns true.
     */
    public boolean fMoveXTo(float x, float speedX) {
        float currentPosX = getX() + speedX;
        boolean continueMove = false;
        if (speedX < 0) {
            if (currentPosX > x) continueMove = true;
            setX(continueMove ? currentPosX : x);
        } else {
            if (currentPosX < x) continueMove = true;
            setX(continueMove ? currentPosX : x);
        }
        return !continueMove;
    }

    public boolean fMoveYTo(float y, float speedY) {
        float currentPosY = getY() + speedY;
        boolean continueMove = false;
        if (speedY < 0) {
            if (currentPosY > y) continueMove = true;
            setY(continueMove ? currentPosY : y);
        } else {
            if (currentPosY < y) continueMove = true;
            setY(continueMove ? currentPosY : y);
        }
        return !continueMove;
    }

    /**
     * Converts the centre target to a left-edge target using the current width.
     */
    public boolean fMoveCenterXTo(float x, float speedX) {
        return fMoveXTo(x - getWidth() / 2, speedX);
    }

    public boolean fMoveCenterYTo(float y, float speedY) {
        return fMoveYTo(y - getHeight() / 2, speedY);
    }

    public boolean fScaleXTo(float x, float speedX) {
        float currentScaleX = getScaleX() + speedX;
        boolean continueScale = false;
        if (speedX < 0) {
            if (currentScaleX > x) continueScale = true;
            setScaleX(continueScale ? currentScaleX : x);
        } else {
            if (currentScaleX < x) continueScale = true;
            setScaleX(continueScale ? currentScaleX : x);
        }
        return !continueScale;
    }

    public boolean fScaleYTo(float y, float speedY) {
        float currentScaleY = getScaleY() + speedY;
        boolean continueScale = false;
        if (speedY < 0) {
            if (currentScaleY > y) continueScale = true;
            setScaleY(continueScale ? currentScaleY : y);
        } else {
            if (currentScaleY < y) continueScale = true;
            setScaleY(continueScale ? currentScaleY : y);
        }
        return !continueScale;
    }

    /**
     * Only scaleX is read, but setScale writes both axes, so the X and Y scales become equal after
     * the first step.
     */
    public boolean fScaleTo(float scale, float speed) {
        float currentScale = getScaleX() + speed;
        boolean continueScale = false;
        if (speed < 0) {
            if (currentScale > scale) continueScale = true;
            setScale(continueScale ? currentScale : scale);
        } else {
            if (currentScale < scale) continueScale = true;
            setScale(continueScale ? currentScale : scale);
        }
        return !continueScale;
    }

    /**
     * Angles are compared directly, so a target across the 0/360 boundary is reached by turning
     * the long way.
     */
    public boolean fRotateTo(float angle, float speed) {
        float currentRotation = getRotation() + speed;
        boolean continueRotate = false;
        if (speed < 0) {
            if (currentRotation > angle) continueRotate = true;
            setRotation(continueRotate ? currentRotation : angle);
        } else {
            if (currentRotation < angle) continueRotate = true;
            setRotation(continueRotate ? currentRotation : angle);
        }
        return !continueRotate;
    }

    /**
     * First, each speed's sign is flipped if it points away from the target relative to the group
     * centre. Then the speed on the shorter axis is scaled by the distance ratio so that the path
     * heads straight at the point. For example, with centre (0, 0), target (100, 50) and speeds
     * (4, 4), mSpeedY becomes 2. Because the speeds are multiplied in place, repeated calls keep
     * shrinking them.
     */
    public void fChangeSpeedXYTo(float x, float y){
        float distX = x - fGetCenterX(), distY = y - fGetCenterY();
        if(distX * mSpeedX < 0) mSpeedX *= -1;
        if(distY * mSpeedY < 0) mSpeedY *= -1;
        if(Math.abs(distX) > Math.abs(distY)) {
            if(distX != 0) {
                float ratio = Math.abs(distY) / Math.abs(distX);
                mSpeedY *= ratio;
            }
        } else {
            if(distY != 0) {
                float ratio = Math.abs(distX) / Math.abs(distY);
                mSpeedX *= ratio;
            }
        }
    }
}
