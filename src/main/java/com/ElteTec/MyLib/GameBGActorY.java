/*
 * Widens a background actor's texture to fill the screen. Each override stores the region and sets
 * the actor's size from it, scaled by SizeY. The width is never less than the display width. The
 * height is scaled but never clamped, so a narrow image is stretched horizontally only.
 */
package com.ElteTec.MyLib;

import com.ElteTec.babycare.MainY;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class GameBGActorY extends GameActorY {

    public GameBGActorY(float x, float y, String textureName) {
        super(x, y, textureName);
    }

    public GameBGActorY(float x, float y, String textureAtlasPath, String textureRegionName) {
        super(x, y, textureAtlasPath, textureRegionName);
    }

    public GameBGActorY(float x, float y, TextureRegion textureRegion) {
        super(x, y, textureRegion);
    }

    @Override
    protected void fCreateTextureRegion(String textureName) {
        mTextureRegion = MainY.fGetAssetManagerY().fGetTextureRegion(textureName);
        // Example: with indexScale 1.5 and a 600 px region, currWidth is 900. On a 1080 px display
        // the width becomes 1080, but the height keeps the scaled region height.
        float currWidth = SizeY.fGetCurrentSize(mTextureRegion.getRegionWidth());
        if(currWidth > SizeY.DISPLAY_WIDTH) setWidth(currWidth);
        else setWidth(SizeY.DISPLAY_WIDTH);
        setHeight(SizeY.fGetCurrentSize(mTextureRegion.getRegionHeight()));
    }

    @Override
    protected void fCreateTextureRegion(String textureAtlasPath, String textureRegionName) {
        mTextureRegion = MainY.fGetAssetManagerY().fGetTextureRegion(textureAtlasPath, textureRegionName);
        float currWidth = SizeY.fGetCurrentSize(mTextureRegion.getRegionWidth());
        if(currWidth > SizeY.DISPLAY_WIDTH) setWidth(currWidth);
        else setWidth(SizeY.DISPLAY_WIDTH);
        setHeight(SizeY.fGetCurrentSize(mTextureRegion.getRegionHeight()));
    }

    @Override
    protected void fCreateTextureRegion(TextureRegion textureRegion) {
        // The region is used as given, with no asset lookup; the sizing steps match the other two
        // overrides.
        mTextureRegion = textureRegion;
        float currWidth = SizeY.fGetCurrentSize(mTextureRegion.getRegionWidth());
        if(currWidth > SizeY.DISPLAY_WIDTH) setWidth(currWidth);
        else setWidth(SizeY.DISPLAY_WIDTH);
        setHeight(SizeY.fGetCurrentSize(mTextureRegion.getRegionHeight()));
    }
}
