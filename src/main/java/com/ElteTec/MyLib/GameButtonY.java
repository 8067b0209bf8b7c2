/*
 * Defines a clickable actor. A scene2d listener tracks a single press through down, up and
 * drag-out. Subclasses react through overridable hooks, and fTouchAction runs only when the press
 * is released without leaving the button. The default hooks shrink the button slightly while it is
 * held. Mirror factors keep any horizontal or vertical flip through that press scaling.
 */
package com.ElteTec.MyLib;

import com.ElteTec.babycare.MainY;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public abstract class GameButtonY extends GameActorY {

    public static final int BUT_NOT_CLICKED = 0, BUT_CLICKED = 1;
    /**
     * Set on touch down and cleared by release or drag-out. It ensures that a release after
     * leaving the bounds does not fire fTouchAction, and that at most one hook ends each press.
     */
    private boolean mIsClicked;
    /**
     * Either 1 or -1; each factor multiplies every scale the touch hooks set.
     */
    private float mMirrorScaleX = 1, mMirrorScaleY = 1;

    public GameButtonY(float x, float y, TextureRegion textureRegion, final String sound) {
        super(x, y, textureRegion);
        // Centring the origin makes the press scaling and mirroring act around the middle of the
        // button.
        setOrigin(getWidth()/2, getHeight()/2);
        fAddInputListener(sound);
    }

    public GameButtonY(float x, float y, String nameTexture, String soundPath) {
        super(x, y, nameTexture);
        setOrigin(getWidth()/2, getHeight()/2);
        fAddInputListener(soundPath);
    }

    public GameButtonY(float x, float y, String atlasName, String textureName, String sound) {
        super(x, y, atlasName, textureName);
        setOrigin(getWidth()/2, getHeight()/2);
        fAddInputListener(sound);
    }

    public void fSetMirrorScaleX(boolean condition) {
        // The factor sets the sign of the current scale, so repeating a call changes nothing. The
        // stored factor is reused by the press and release scales, so the flip survives touches.
        mMirrorScaleX = condition ? -1 : 1;
        setScaleX(Math.abs(getScaleX())*mMirrorScaleX);
    }

    public void fSetMirrorScaleY(boolean condition) {
        mMirrorScaleY = condition ? -1 : 1;
        setScaleY(Math.abs(getScaleY())*mMirrorScaleY);
    }

    private void fAddInputListener(final String sound){
        // Returning true from touchDown makes scene2d send the matching touchUp and touchDragged
        // events for that pointer to this listener. A null sound means the press is silent.
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                mIsClicked = true;
                if(sound != null) MainY.fGetSoundY().fPlay(sound);
                fActionTouchDown();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if(mIsClicked) {
                    mIsClicked = false;
                    fActionTouchUp();
                }
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                // x and y are in the button's local coordinates, so anything outside 0..width or
                // 0..height means the finger has left the button.
                if(x > getWidth() || x < 0 || y > getHeight() || y < 0) {
                    if (mIsClicked) {
                        mIsClicked = false;
                        fActionTouchDragged(x, y);
                    }
                }
            }
        });
    }

    protected void fActionTouchDown() {
        // The 0.97 keeps the mirror sign, so a flipped button stays flipped while pressed.
        setScaleX(mMirrorScaleX * 0.97f);
        setScaleY(mMirrorScaleY * 0.97f);
    }
    protected void fActionTouchUp(){
        setScaleX(mMirrorScaleX);
        setScaleY(mMirrorScaleY);
        fTouchAction();
    }
    /**
     * Called only from fActionTouchUp; subclasses that override fActionTouchUp must call it
     * themselves.
     */
    protected abstract void fTouchAction();
    protected void fActionTouchDragged(float x, float y) {
        setScaleX(mMirrorScaleX);
        setScaleY(mMirrorScaleY);
    }
}
