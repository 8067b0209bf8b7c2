/*
 * Banner of the plugin's own networks. Load clears the ad data and the shown flag, then asks for
 * an ad with the banner scenario's first cross-promotion block. The server result is parsed into
 * YovoAdUnitData. A parse error reports failure and stops there; otherwise the cross data is
 * reported and the screen image download starts, and its arrival marks the unit loaded. Show puts
 * one reusable ImageView into the YFragments strip and reports showing once per load, Hide only
 * hides it, and a tap reports a click and opens the click address.
 */
package com.prinera.yovoplugin.yovoImplementations.banner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.YovoSDK;
import com.prinera.yovoplugin.common.EAdNetworkType;
import com.prinera.yovoplugin.common.EAdUnitLoadFailed;
import com.prinera.yovoplugin.common.EAdUnitType;
import com.prinera.yovoplugin.common.EGravity;
import com.prinera.yovoplugin.common.EWwwCommand;
import com.prinera.yovoplugin.common.IExampleAdUnit;
import com.prinera.yovoplugin.core.scenario.ScenarioBanner;
import com.prinera.yovoplugin.exampleNetworks.exampleBanners.ExampleFacebook;
import com.prinera.yovoplugin.yovoImplementations.EAdUnitTypeMode;
import com.prinera.yovoplugin.yovoImplementations.YAdUnitType;
import com.prinera.yovoplugin.yovoImplementations.YovoAdUnitData;
import com.prinera.yovoplugin.yovoImplementations.YovoLoaderImage;

/**
 * Banner of the plugin's own networks: the ad's screen image, as high as a banner, in the banner
 * strip of YFragments. Runs on the main thread.
 */
public class YBanner extends YAdUnitType
{
	/**
	 * Made on the first Show and kept across loads; later shows only swap its bitmap.
	 */
	private ImageView m_image = null;
	/**
	 * Stored so the first Show can use a gravity that was set before the image existed.
	 */
	private EGravity me_gravity = EGravity._BOTTON;
	/**
	 * Reset by Load and set by the first Show after it.
	 */
	private boolean m_isShown = false;

	public YBanner(EAdNetworkType eAdNetworkYovo)
	{
		super(eAdNetworkYovo);
	}

	public void AddListener(IExampleAdUnit callback)
	{
		// Replaces any earlier listener. It must be set before Load, since every result goes to
		// it.
		m_callback = callback;
	}

	/**
	 * Place of the image within the strip.
	 */
	public void SetGravity(EGravity eGravity)
	{
		me_gravity = eGravity;
		if(m_image != null)
		{
			// The image's own params are reused, so its width and height are kept.
			FrameLayout.LayoutParams l_params = (FrameLayout.LayoutParams) m_image.getLayoutParams();
			l_params.gravity = ExampleFacebook.GetConvertionGravity(me_gravity);
			m_image.setLayoutParams(l_params);
		}
	}

	@Override
	public void Load(int ruleID)
	{
		m_adUnitData = new YovoAdUnitData();
		// Cleared here so the next Show counts as the showing of the new ad.
		m_isShown = false;
		Load(EAdUnitType._BANNER, ruleID, ScenarioBanner.getInstance().mc_crossManager.GetCrossRuleJSON());
	}

	@Override
	public void OnIQuratorResult(EWwwCommand eWwwCommand, String result)
	{
		try
		{
			// The catch takes any exception, including malformed JSON, and reports it as an
			// invalid ad string prefixed with "YBanner: ".
			m_adUnitData.SetJSON(result);
		}
		catch(Exception e)
		{
			m_callback.OnIExampleAdUnitFailedToLoad(EAdUnitLoadFailed._ERROR_CODE_INVALID_AD_STRING, "YBanner: " + e.getMessage());
			return;
		}

		// Reported before the image loads, with the rule id stored by the base class.
		m_callback.OnIExampleAdUnitCrossData(m_ruleID, m_adUnitData.m_yovoAdId);
		// Only the screen image is fetched. It arrives in OnILoaderResource.
		new YovoLoaderImage(EAdUnitTypeMode._SCREEN, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, m_adUnitData.m_UrlScreen);
	}

	@Override
	public void OnIQuratorResultError(EWwwCommand eWwwCommand, String error)
	{
		m_callback.OnIExampleAdUnitFailedToLoad(EAdUnitLoadFailed._ERROR_SERVER, error);
	}

	@Override
	public void OnILoaderResource(EAdUnitTypeMode eAdUnitTypeMode, Bitmap bitmap)
	{
		// The mode is not checked, since the screen image is the only one requested.
		m_adUnitData.m_bitmapScreen = bitmap;
		m_callback.OnIExampleAdUnitLoaded();
	}

	/**
	 * The time to show is counted by the caller. The first show of a loaded ad is its showing; a
	 * cross-promotion block is then used up.
	 */
	@Override
	public void Show(int showTime)
	{
		// GetLayout makes a new strip when the activity has changed.
		FrameLayout l_layout = YFragments.getInstance().GetLayout();

		if(m_image == null)
		{
			m_image = new ImageView(DevInfo.getInstance().m_activity);
			m_image.setAdjustViewBounds(true);
			m_image.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					OnClick();
				}
			});
		}

		// After an activity change the strip is new, so the image is taken out of the old strip
		// before being added.
		if(m_image.getParent() != l_layout)
		{
			if(m_image.getParent() != null)
			{
				((FrameLayout) m_image.getParent()).removeView(m_image);
			}

			// The height is fixed at the banner height. With WRAP_CONTENT width and
			// adjustViewBounds, the width follows the image's aspect: a 640x100 image at a height
			// of 50 becomes 320 wide.
			int l_height = DevInfo.getInstance().mc_displayInfo.GetBannerHeight_int();
			l_layout.addView(m_image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, l_height, ExampleFacebook.GetConvertionGravity(me_gravity)));
		}

		// Set on every Show, because a new load may have brought a new bitmap.
		m_image.setImageBitmap(m_adUnitData.m_bitmapScreen);
		m_image.setVisibility(View.VISIBLE);

		if(!m_isShown)
		{
			m_isShown = true;
			// Runs before showing is reported; later Shows of the same ad skip both.
			OnIExampleAdUnitCrossData(ScenarioBanner.getInstance().mc_crossManager);
			m_callback.OnIExampleAdUnitShowing();
		}
	}

	@Override
	public void Hide()
	{
		if(m_image != null)
		{
			m_image.setVisibility(View.GONE);
		}
	}

	private void OnClick()
	{
		// The click is reported before the address is opened, so it is counted even if no activity
		// can handle the address.
		m_callback.OnIExampleAdUnitClicked();

		try
		{
			// startActivity throws when nothing handles the address; the catch logs the error and
			// the app goes on.
			DevInfo.getInstance().m_activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(m_adUnitData.m_UrlClick)));
		}
		catch(Exception e)
		{
			YovoSDK.Log(true, getClass().getName() + "_4410932", e.getMessage());
		}
	}
}
