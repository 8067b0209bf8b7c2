/*
 * Collects the current Android display's metrics from an Activity for layout decisions. The
 * constructor reads pixel size, aspect ratio, orientation and density, then picks a banner height
 * in dp from the height in dp and records the status bar height. Later calls combine these stored
 * values: banner height in pixels, the gap between the decor view and the display, and a check for
 * tall screens.
 */
package com.prinera.yovoplugin;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;

import com.prinera.yovoplugin.common.EDisplayOrientation;

public class DisplayInfo {
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	// stat
	public int					_DISPLAY_WIDTH 	 		 	 = 0;
	public int					_DISPLAY_HEIGHT 		 	 = 0;
	/**
	 * Always overwritten by the constructor with long side over short side, so it is at least 1.
	 */
	public float				_DISPLAY_RATIO 			 	 = 16.f / 9.f;
	public EDisplayOrientation 	_DISPLAY_ORIENTATION	 	 = EDisplayOrientation._PORTRAIT;
	public float 				_DISPLAY_DPI 			 	 = 1;
	public int 					_DISPLAY_HEIGHT_DPI 	 	 = 1;
	public int 					_BANNER_HEIGHT_DPI  	 	 = 50;

	// att
	private int _DISPLAY_STATUS_BAR_LENGTH 		  	  = 0;
	public  int _DISPLAY_VIRTUAL_KEYBOARD_LENGTH  	  = 0;

	////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	private DisplayInfo() { }
	public  DisplayInfo( Activity activity ) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics( displaymetrics );
		
		_DISPLAY_WIDTH 	     = displaymetrics.widthPixels;
		_DISPLAY_HEIGHT      = displaymetrics.heightPixels;
		// E.g. 1080x2340 in either orientation gives 2340/1080 ≈ 2.17.
		_DISPLAY_RATIO 	     = ( _DISPLAY_WIDTH < _DISPLAY_HEIGHT ) ? ( (float)_DISPLAY_HEIGHT / (float)_DISPLAY_WIDTH )  
 	 		  		  	  		  								: ( (float)_DISPLAY_WIDTH / (float)_DISPLAY_HEIGHT );
			
		_DISPLAY_ORIENTATION =      activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? EDisplayOrientation._LANDSCAPE 
																														: EDisplayOrientation._PORTRAIT;
	
		_DISPLAY_DPI 		 = activity.getResources().getDisplayMetrics().density;
		// E.g. 2340 px at density 3.0 gives 780 dp.
		_DISPLAY_HEIGHT_DPI  = (int)(_DISPLAY_HEIGHT / _DISPLAY_DPI);
		// 780 dp reaches the 720 threshold and gets 90; 640 dp gets 50.
		_BANNER_HEIGHT_DPI = ( (_DISPLAY_HEIGHT_DPI >= 720) ? ( 90 ) : ( 50 ) );
		
		// Status bar height
		_DISPLAY_STATUS_BAR_LENGTH = getStatusBarHeight( activity );
	}
	
	private int getStatusBarHeight( Activity activity ) {
		int result = 0;
		int resourceId = activity.getResources().getIdentifier( "status_bar_height", 
																"dimen",
																"android" );
		
		// getIdentifier returns 0 when the resource is not found, so the height then stays 0.
		if( resourceId > 0 ) result = activity.getResources().getDimensionPixelSize( resourceId );
		
		return result;
	}
	
	public void SetVirtualKeybordLength( Activity i_activity ) {
		View view = i_activity.getWindow().getDecorView();
			
		// Compares along the long axis, so the result is how much larger the measured decor view
		// is than the reported display; before the view has been measured the measured size is 0
		// and the value comes out negative.
		if( _DISPLAY_ORIENTATION == EDisplayOrientation._LANDSCAPE ) _DISPLAY_VIRTUAL_KEYBOARD_LENGTH = view.getMeasuredWidth() - _DISPLAY_WIDTH;
		else 														 _DISPLAY_VIRTUAL_KEYBOARD_LENGTH = view.getMeasuredHeight() - _DISPLAY_HEIGHT;
	}

	public int GetBannerHeight_int() {
		// Truncates, e.g. 137.5 becomes 137.
		return (int)GetBannerHeight_float();
	}
	public float GetBannerHeight_float() {
		// Converts dp to pixels, e.g. 50 dp at density 2.75 gives 137.5.
		return ( _BANNER_HEIGHT_DPI * _DISPLAY_DPI );
	}
	
	public boolean Is215() {
		boolean is215 = false;
		
		// Uses the stored orientation to choose which side is the long one: 2160/1080 = 2.0
		// passes, 1920/1080 ≈ 1.78 does not.
		if( _DISPLAY_ORIENTATION == EDisplayOrientation._PORTRAIT ) {
			is215 = ( (float)_DISPLAY_HEIGHT / (float)_DISPLAY_WIDTH > 1.8 );
		} else {
			is215 = ( (float)_DISPLAY_WIDTH / (float)_DISPLAY_HEIGHT > 1.8 );
		}
		
		return is215;
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////
}
