package com.prinera.yovoplugin.yovoImplementations;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prinera.yovoplugin.DisplayInfo;
import com.prinera.yovoplugin.common.EPivol;

/**
 * An ImageView that remembers its size and place, so views can be put beside it. The static
 * forms do the same for a plain ImageView: the anchor is kept as the view's pivot.
 */
public class YovoImageView
{
	public ImageView m_image = null;
	public int m_width = 0;
	public int m_posX = 0;
	private int m_height = 0;

	/**
	 * The view starts without an image; the caller sets resourceId on it when there is one.
	 */
	public YovoImageView(Activity activity, int resourceId)
	{
		m_image = new ImageView(activity);
	}

	public void SetSize(int width, int height)
	{
		m_width = width;
		m_height = height;
		SetSize(m_image, width, height);
	}

	public void SetPivol(EPivol ePivolX, EPivol ePivolY)
	{
		SetPivol(m_image, ePivolX, ePivolY, m_width, m_height);
	}

	public void SetPos(DisplayInfo displayInfo, float posPercentageX, float posPercentageY)
	{
		SetPos(displayInfo, m_image, posPercentageX, posPercentageY);
		m_posX = (int)m_image.getX();
	}

	public static void SetSize(ImageView image, int width, int height)
	{
		image.setLayoutParams(new FrameLayout.LayoutParams(width, height));
	}

	/**
	 * The anchor is the point of the view that SetPos puts on the given place: its left, centre or
	 * right across, its top, centre or bottom down.
	 */
	public static void SetPivol(ImageView image, EPivol ePivolX, EPivol ePivolY, int width, float height)
	{
		image.setPivotX(ePivolX == EPivol._LEFT ? 0 : (ePivolX == EPivol._RIGHT ? width : width / 2.0f));
		image.setPivotY(ePivolY == EPivol._TOP ? 0 : (ePivolY == EPivol._BOTTON ? height : height / 2.0f));
	}

	/**
	 * The place is a share of the display: 0.5, 1.0 puts the anchor at the middle of the bottom
	 * edge.
	 */
	public static void SetPos(DisplayInfo displayInfo, ImageView image, float posPercentageX, float posPercentageY)
	{
		image.setX((int)(displayInfo._DISPLAY_WIDTH * posPercentageX - image.getPivotX()));
		image.setY((int)(displayInfo._DISPLAY_HEIGHT * posPercentageY - image.getPivotY()));
	}
}
