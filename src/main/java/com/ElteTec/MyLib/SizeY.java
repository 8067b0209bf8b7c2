/*
 * Holds static screen metrics and random helpers. fInit records the real display size and the
 * ratio of the real height to a design height. Other code uses that ratio to turn design sizes
 * into pixels and uses the position helpers to turn fractions into pixels. fInit must run before
 * any size helper, because the fields stay 0 until then.
 */
package com.ElteTec.MyLib;

import com.badlogic.gdx.Gdx;

import java.util.Random;

public class SizeY {

    public static int DISPLAY_HEIGHT;
    public static int DISPLAY_WIDTH;
    /**
     * Real height divided by design height; for example, 1920 / 1280 gives 1.5.
     */
    public static float indexScale;
    private static Random mRandom = new Random();

    public static int fGetPositionX(float index) {
        // index is a fraction of the display width, so 0.5 gives the horizontal middle.
        return (int) (index*DISPLAY_WIDTH);
    }

    public static int fGetPositionY(float index) {
        return (int) (index*DISPLAY_HEIGHT);
    }

    public static int fGetCurrentSize(float norSize) {
        return (int) (norSize * indexScale);
    }

    public static void fInit(int screenHeight) {
        DISPLAY_HEIGHT = Gdx.graphics.getHeight();
        DISPLAY_WIDTH = Gdx.graphics.getWidth();
        indexScale = (float) Gdx.graphics.getHeight() / screenHeight;
    }

    /**
     * Returns a value from min up to max - 1. A negative max returns min. Otherwise max must be
     * greater than min, because Random.nextInt throws for a bound that is not positive.
     */
    public static int fNextInt(int min, int max) {
        if(max < 0) return min;
        return min + mRandom.nextInt(max - min);
    }

    public static int fNextInt(int max) {
        return fNextInt(0, max);
    }

    public static float fNextFloat(float min, float max) {
        if(max < 0) return min;
        // The bounds are converted to hundredths, so results move in steps of 0.01. For example,
        // 0.16 to 0.32 picks from 16 up to below 32 hundredths.
        return fNextInt((int)(min*100), (int)(max*100))/100f;
    }

    public static float fNextFloat(float max) {
        return fNextFloat(0, max);
    }
}
