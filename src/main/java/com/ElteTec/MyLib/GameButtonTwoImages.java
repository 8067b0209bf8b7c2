/*
 * Implements a button that swaps between a normal image and a pressed image instead of shrinking
 * on touch. Each constructor keeps both regions, loading them from the asset manager when it is
 * given names. The touch hooks inherited from GameButtonY then choose which region to show. The
 * click action fires only on release.
 */
package com.ElteTec.MyLib;

import com.ElteTec.babycare.MainY;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public abstract class GameButtonTwoImages extends GameButtonY {

    /**
     * Held for the button's whole life; the touch hooks swap between them on every press.
     */
    private TextureRegion mTextureRegionIsNotClicked, mTextureRegionIsClicked;

    public GameButtonTwoImages(float x, float y, String textureRegionName, String textureRegionClickedName, String sound) {
        super(x, y, textureRegionName, sound);
        // The base constructor already loaded this region as the initial image, and it is looked
        // up again here so that it can be restored after a press.
        mTextureRegionIsNotClicked = MainY.fGetAssetManagerY().fGetTextureRegion(textureRegionName);
        mTextureRegionIsClicked = MainY.fGetAssetManagerY().fGetTextureRegion(textureRegionClickedName);
    }

    public GameButtonTwoImages(float x, float y, String textureAtlasName, String textureRegionName, String textureRegionClickedName, String sound) {
        super(x, y, textureAtlasName, textureRegionName, sound);
        mTextureRegionIsNotClicked = MainY.fGetAssetManagerY().fGetTextureRegion(textureAtlasName, textureRegionName);
        mTextureRegionIsClicked = MainY.fGetAssetManagerY().fGetTextureRegion(textureAtlasName, textureRegionClickedName);
    }

    public GameButtonTwoImages(float x, float y, TextureRegion textureRegionIsNotClicked, TextureRegion textureRegionIsClicked, String sound) {
        super(x, y, textureRegionIsNotClicked, sound);
        mTextureRegionIsNotClicked = textureRegionIsNotClicked;
        mTextureRegionIsClicked = textureRegionIsClicked;
    }

    @Override
    protected void fActionTouchDown() {
        // Replaces the base press behaviour, so the button shows the pressed image and does not
        // scale to 0.97.
        fSetTextureRegion(mTextureRegionIsClicked);
    }

    @Override
    protected void fActionTouchUp() {
        // The normal image is restored before fTouchAction runs, so an action that changes the
        // image itself is not overwritten.
        fSetTextureRegion(mTextureRegionIsNotClicked);
        fTouchAction();
    }

    @Override
    protected void fActionTouchDragged(float x, float y) {
        // Dragging off the button cancels the press: the image is restored but fTouchAction is not
        // called.
        fSetTextureRegion(mTextureRegionIsNotClicked);
    }
}
