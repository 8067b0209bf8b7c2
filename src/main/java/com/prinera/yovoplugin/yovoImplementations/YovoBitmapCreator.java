package com.prinera.yovoplugin.yovoImplementations;

import android.graphics.Bitmap;

/**
 * Makes the mutable bitmap an image is decoded into.
 */
public class YovoBitmapCreator
{
	/**
	 * Throws IllegalArgumentException for a size of 0, which is what an undecodable image gives.
	 */
	public static Bitmap createBitmap(int width, int height)
	{
		return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}
}
