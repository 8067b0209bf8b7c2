/*
 * Slices a texture into a grid of equal tiles, stored in row-major order for lookup by index or as
 * a whole array. The constructor looks up the source region and builds every tile at once. The
 * item size getters report the size of a single tile.
 */
package com.ElteTec.MyLib;

import com.ElteTec.babycare.MainY;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TiledTextureRegionY {

    private TextureRegion[] mRegions;
    private TextureRegion mTextureSource;
    private int mWidthItem, mHeightItem;

    public TiledTextureRegionY(String textureSource, int numW, int numH) {
        mTextureSource = MainY.fGetAssetManagerY().fGetTextureRegion(textureSource);
        fCreateTextureRegions(numW, numH);
    }

    public int fGetHeightItem() {
        return mHeightItem;
    }

    public int fGetWidthItem() {
        return mWidthItem;
    }

    private void fCreateTextureRegions(int numW, int numH) {
        // The tile size comes from the full backing texture, not from the region, and integer
        // division drops any remainder. For example, a 512x256 texture cut 4x2 gives 128x128
        // tiles.
        mWidthItem = mTextureSource.getTexture().getWidth() / numW;
        mHeightItem = mTextureSource.getTexture().getHeight() / numH;
        mRegions = new TextureRegion[numW * numH];
        for (int y = 0; y < numH; y++) {
            for (int x = 0; x < numW; x++) {
                // Row-major index: with numW 4, the tile in column 1 of row 1 is index 5. Offsets
                // are relative to the source region.
                mRegions[y * numW + x] = new TextureRegion(mTextureSource, x * mWidthItem, y * mHeightItem, mWidthItem, mHeightItem);
            }
        }
    }

    public TextureRegion[] fGetTextureRegion() {
        return mRegions;
    }

    public TextureRegion fGetTextureRegionByIndex(int index) {
        // There is no bounds check; the index must be in 0..fGetTextureRegionSize() - 1.
        return mRegions[index];
    }

    public int fGetTextureRegionSize() {
        return mRegions.length;
    }
}
