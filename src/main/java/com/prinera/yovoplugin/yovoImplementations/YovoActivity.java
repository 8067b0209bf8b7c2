/*
 * Builds a full-screen ad page in code and leaves click handling and closing to subclasses.
 * onCreate removes the title bar, sets fullscreen flags and creates a root FrameLayout holding a
 * full-size inner layout. The first onResume locks the orientation read from DisplayInfo. It then
 * fills the inner layout with stars, icon, install button, title and description texts, close
 * button and logo. Every size and position is a fraction of the display height or width, so the
 * layout scales with the screen.
 */
package com.prinera.yovoplugin.yovoImplementations;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.DisplayInfo;
import com.prinera.yovoplugin.R;
import com.prinera.yovoplugin.YovoSDK;
import com.prinera.yovoplugin.common.EDisplayOrientation;
import com.prinera.yovoplugin.common.EPivol;

public abstract class YovoActivity extends Activity
{
	protected FrameLayout m_frameLayout = null;
	/**
	 * Receives every view created by the SetOrientation methods.
	 */
	protected FrameLayout m_frameLayoutLocal = null;
	/**
	 * Created in onCreate; all Create helpers read the display size from it, so they must run
	 * after onCreate.
	 */
	protected DisplayInfo mc_displayInfo = null;
	/**
	 * While this stays true, each onResume adds another full set of views to m_frameLayoutLocal.
	 */
	protected boolean m_isFirst = true;
    protected boolean m_isShowVirtualKeybord = false;
	protected YovoImageView m_icon = null;
	protected YovoImageView m_install = null;
	protected TextView m_textTitle = null;
	protected TextView m_textDesc = null;
	protected ImageView m_logoPrinera = null;
	protected ImageView m_close = null;
	
    @Override
	protected void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		
		mc_displayInfo = new DisplayInfo(this);

		// Window features must be requested before any content view is set, so this runs in
		// onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		m_frameLayout = new FrameLayout(this);
		m_frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		m_frameLayoutLocal = new FrameLayout(this);
		m_frameLayout.addView(m_frameLayoutLocal, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		m_isFirst = true;
    }

	@Override
	public void onResume()
	{
		super.onResume();
		
		if(m_isFirst)
		{
			// Orientation comes from the DisplayInfo built in onCreate and is then locked, so
			// rotating does not swap layouts.
			if(mc_displayInfo._DISPLAY_ORIENTATION == EDisplayOrientation._PORTRAIT)
			{
				m_frameLayout.setBackgroundColor(Color.parseColor("#000000"));
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				SetOrientationPortrait();
			}
			else
			{
				m_frameLayout.setBackgroundColor(Color.parseColor("#000000"));
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				SetOrientationLandscape();
			}
		}
	}

	protected void SetOrientationPortrait()
	{
		// Five stars sit in a row: this centred one plus four copies shifted by 1.3 and 2.6 star
		// widths. At a 2000 px display height a star is 88 px square, so the copies sit 114 and
		// 228 px either side.
		YovoImageView yovoStar = CreateYovoImageView(m_frameLayoutLocal, R.drawable.star, 1.0f, 1.0f, 0.044f, 0.5f, 0.66f, EPivol._CENTER, EPivol._CENTER);
		ImageView star = CreateImageView(m_frameLayoutLocal, R.drawable.star, 1.0f, 1.0f, 0.044f, 0.5f, 0.66f, EPivol._CENTER, EPivol._CENTER);
		star.setX(yovoStar.m_posX - (int)(yovoStar.m_width * 2.6f));

		star = CreateImageView(m_frameLayoutLocal, R.drawable.star, 1.0f, 1.0f, 0.044f, 0.5f, 0.66f, EPivol._CENTER, EPivol._CENTER);
		star.setX(yovoStar.m_posX - (int)(yovoStar.m_width * 1.3f));

		star = CreateImageView(m_frameLayoutLocal, R.drawable.star, 1.0f, 1.0f, 0.044f, 0.5f, 0.66f, EPivol._CENTER, EPivol._CENTER);
		star.setX(yovoStar.m_posX + (int)(yovoStar.m_width * 1.3f));

		star = CreateImageView(m_frameLayoutLocal, R.drawable.star, 1.0f, 1.0f, 0.044f, 0.5f, 0.66f, EPivol._CENTER, EPivol._CENTER);
		star.setX(yovoStar.m_posX + (int)(yovoStar.m_width * 2.6f));

		// Resource id -1 skips setImageResource, so the icon starts with no drawable.
		m_icon = CreateYovoImageView(m_frameLayoutLocal, -1, 1.0f, 1.0f, 0.144f, 0.5f, 0.44f, EPivol._CENTER, EPivol._CENTER);
		OnClickView(m_icon.m_image);

		// A square 16x16 drawable at 18% of display height, tinted dark grey and stretched five
		// times horizontally.
		ImageView fon = CreateImageView(m_frameLayoutLocal, R.drawable.fon, 16.0f, 16.0f, 0.18f, 0.5f, 1.0f, EPivol._CENTER, EPivol._BOTTON);
		fon.setColorFilter(Color.parseColor("#343434"));
		fon.setScaleX(5);

		// The 420:110 ratio keeps the button's shape: at a 2000 px display height it is 174 px
		// high and about 664 px wide.
		m_install = CreateYovoImageView(m_frameLayoutLocal, R.drawable.but_install, 420.0f, 110.0f, 0.087f, 0.5f, 0.89f, EPivol._CENTER, EPivol._CENTER);
		OnClickView(m_install.m_image);

		// Texts are placed by top margin: 0.56 of a 2000 px height gives a 1120 px margin, and the
		// text size is 3.4% of the height.
		m_textTitle = CreateTextView(m_frameLayoutLocal, 0.034f, Gravity.CENTER_HORIZONTAL, 0.0f, 0.56f);
		m_textTitle.setTextColor(Color.parseColor("#DFDFDF"));
		
		m_textDesc = CreateTextView(m_frameLayoutLocal, 0.0233f, Gravity.CENTER_HORIZONTAL, 0.0f, 0.69f);
		m_textDesc.setTextColor(Color.parseColor("#CFCFCF"));
		
		// The close button is a square at 5% of display height, placed at 0.005 of width and
		// height with LEFT/TOP pivots; tapping it calls the subclass Quit.
		m_close = CreateImageView(m_frameLayoutLocal, R.drawable.but_close, 128.0f, 128.0f, 0.05f, 0.005f, 0.005f, EPivol._LEFT, EPivol._TOP);
		m_close.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Quit();
			}
		});
				                   
		CreateImageView(m_frameLayoutLocal, R.drawable.logo_prinera, 228.0f, 40.0f, 0.0144f, 0.03f, 0.975f, EPivol._LEFT, EPivol._TOP);
	}

	protected void SetOrientationLandscape()
	{
		// Holds the same parts as portrait with landscape fractions; the band is 28% of display
		// height and stretched ten times.
		ImageView fon = CreateImageView(m_frameLayoutLocal, R.drawable.fon, 16.0f, 16.0f, 0.28f, 0.5f, 1.0f, EPivol._CENTER, EPivol._BOTTON);
		fon.setColorFilter(Color.parseColor("#343434"));
		fon.setScaleX(10);

		YovoImageView yovoStar = CreateYovoImageView(m_frameLayoutLocal, R.drawable.star, 1.0f, 1.0f, 0.08f, 0.5f, 0.89f, EPivol._CENTER, EPivol._CENTER);

		ImageView star = CreateImageView(m_frameLayoutLocal, R.drawable.star, 1.0f, 1.0f, 0.08f, 0.5f, 0.89f, EPivol._CENTER, EPivol._CENTER);
		star.setX(yovoStar.m_posX - (int)(yovoStar.m_width * 2.6f));

		star = CreateImageView(m_frameLayoutLocal, R.drawable.star, 1.0f, 1.0f, 0.08f, 0.5f, 0.89f, EPivol._CENTER, EPivol._CENTER);
		star.setX(yovoStar.m_posX - (int)(yovoStar.m_width * 1.3f));

		star = CreateImageView(m_frameLayoutLocal, R.drawable.star, 1.0f, 1.0f, 0.08f, 0.5f, 0.89f, EPivol._CENTER, EPivol._CENTER);
		star.setX(yovoStar.m_posX + (int)(yovoStar.m_width * 1.3f));

		star = CreateImageView(m_frameLayoutLocal, R.drawable.star, 1.0f, 1.0f, 0.08f, 0.5f, 0.89f, EPivol._CENTER, EPivol._CENTER);
		star.setX(yovoStar.m_posX + (int)(yovoStar.m_width * 2.6f));

		
		// Icon and download button share the x = 0.5 reference and are moved four star widths left
		// and right of it. At a 1080 px height a star is 86 px, so each shifts 344 px.
		m_icon = CreateYovoImageView(m_frameLayoutLocal, -1, 1.0f, 1.0f, 0.21f, 0.5f, 0.735f, EPivol._RIGHT, EPivol._TOP);
		m_icon.m_image.setX(m_icon.m_posX - (int)(yovoStar.m_width * 4.0f));
		OnClickView(m_icon.m_image);

		m_install = CreateYovoImageView(m_frameLayoutLocal, R.drawable.but_download, 1.0f, 1.0f, 0.21f, 0.5f, 0.735f, EPivol._LEFT, EPivol._TOP);
		m_install.m_image.setX(m_install.m_posX + (int)(yovoStar.m_width * 4.0f));
		OnClickView(m_install.m_image);

		m_textTitle = CreateTextView(m_frameLayoutLocal, 0.06f, Gravity.CENTER_HORIZONTAL, 0.0f, 0.73f);
		m_textTitle.setTextColor(Color.parseColor("#CCCCCC"));
		
		m_textDesc = CreateTextView(m_frameLayoutLocal, 0.044f, Gravity.CENTER_HORIZONTAL, 0.0f, 0.937f);
		m_textDesc.setTextColor(Color.parseColor("#BBBBBB"));
		
		m_close = CreateImageView(m_frameLayoutLocal, R.drawable.but_close, 128.0f, 128.0f, 0.089f, 0.005f, 0.005f, EPivol._LEFT, EPivol._TOP);
		m_close.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Quit();
			}
		});
				                   
		CreateImageView(m_frameLayoutLocal, R.drawable.logo_prinera, 228.0f, 40.0f, 0.0233f, 0.03f, 0.975f, EPivol._LEFT, EPivol._TOP);
	}

	/**
	 * Height is display height times sizePercentageY, since the sizeFactorY multiply and divide
	 * cancel; width is height times sizeFactorX / sizeFactorY. For the logo at 2000 px this gives
	 * 28.8 px high and 164.16 px wide, truncated to 28 and 164. Views use DevInfo's stored
	 * activity as context, and ids of 0 or below leave the image empty.
	 */
	protected ImageView CreateImageView(FrameLayout frameLayout, int resourceId, float sizeFactorX, float sizeFactorY, float sizePercentageY, float posPercentageX, float posPercentageY, EPivol ePivolX, EPivol ePivolY)
	{
		ImageView image = new ImageView(DevInfo.getInstance().m_activity);

		if(resourceId > 0)
		{
			image.setImageResource(resourceId);
		}
		
		float imageWidth;
		float imageHeight = ((mc_displayInfo._DISPLAY_HEIGHT * sizeFactorY) / sizeFactorY) * sizePercentageY;

		float factor = sizeFactorX / sizeFactorY;
		imageWidth = factor * imageHeight;

		YovoImageView.SetSize(image, (int)imageWidth, (int)imageHeight);
		YovoImageView.SetPivol(image, ePivolX, ePivolY, (int)imageWidth, imageHeight);
		YovoImageView.SetPos(mc_displayInfo, image, posPercentageX, posPercentageY);
		frameLayout.addView(image);

		return image;
	}
	
	/**
	 * Same sizing as CreateImageView, applied through the YovoImageView wrapper; only its m_image
	 * is added to the layout.
	 */
	protected YovoImageView CreateYovoImageView(FrameLayout frameLayout, int resourceId, float sizeFactorX, float sizeFactorY, float sizePercentageY, float posPercentageX, float posPercentageY, EPivol ePivolX, EPivol ePivolY)
	{
		YovoImageView image = new YovoImageView(DevInfo.getInstance().m_activity, resourceId);
		
		if(resourceId > 0)
		{
			image.m_image.setImageResource(resourceId);
		}
		
		float imageWidth;
		float imageHeight = ((mc_displayInfo._DISPLAY_HEIGHT * sizeFactorY) / sizeFactorY) * sizePercentageY;

		float factor = sizeFactorX / sizeFactorY;
		imageWidth = factor * imageHeight;

		image.SetSize((int)imageWidth, (int)imageHeight);
		image.SetPivol(ePivolX, ePivolY);
		image.SetPos(mc_displayInfo, posPercentageX, posPercentageY);
		frameLayout.addView(image.m_image);

		return image;
	}

	/**
	 * Text size is a fraction of display height in pixels, and position comes from left and top
	 * margins scaled by display width and height.
	 */
	protected TextView CreateTextView(FrameLayout frameLayout, float textSize, int gravityHorizontal, float posX, float posY)
	{
		TextView textView = new TextView(DevInfo.getInstance().m_activity);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * mc_displayInfo._DISPLAY_HEIGHT);
		textView.setGravity(gravityHorizontal);
		frameLayout.addView(textView);
		
		// addView has already given the view FrameLayout params, which extend MarginLayoutParams,
		// so the cast holds and the margin changes apply at the next layout.
		ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
		marginParams.setMargins((int)(posX * mc_displayInfo._DISPLAY_WIDTH), (int)(posY * mc_displayInfo._DISPLAY_HEIGHT), 0, 0);

		return textView;
	}

	/**
	 * Tries the googlechrome navigate URI first. If startActivity throws, for example because no
	 * app handles that scheme, it opens the URL with a plain ACTION_VIEW and only logs if that
	 * fails too.
	 */
	protected void OnClick(String url)
	{
    	try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("googlechrome://navigate?url=" + url));
			startActivity(intent);
		}
		catch(Exception googlechromeException)
		{
			try
			{
		    	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		        startActivity(intent);
			}
			catch(Exception browserException)
			{
				YovoSDK.Log(true, getClass().getName() + "_965874210774", browserException.getMessage());
			}
		}
	}
	
	/**
	 * Subclasses attach click handling for the icon and install images; Quit is called by the
	 * close button.
	 */
	protected abstract void OnClickView(final ImageView imageView);
	protected abstract void Quit();
}
