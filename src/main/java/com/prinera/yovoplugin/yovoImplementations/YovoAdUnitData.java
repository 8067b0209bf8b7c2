package com.prinera.yovoplugin.yovoImplementations;

import android.graphics.Bitmap;

import com.prinera.yovoplugin.common.EKeys;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad of the plugin's own networks: its texts and addresses as the server or a cross-promotion
 * block gives them, and the images once loaded.
 */
public class YovoAdUnitData
{
	public String m_yovoAdId = "";
	public String m_title = "";
	public String m_description = "";
	public String m_UrlClick = "";
	public String m_UrlIcon = "";
	public String m_UrlScreen = "";
	public int m_screenWidth = 0;
	public int m_screenHeight = 0;
	public Bitmap m_bitmapIcon = null;
	public Bitmap m_bitmapScreen = null;

	/**
	 * A missing key throws, and the ad is then not loaded.
	 */
	public void SetJSON(String jsonString) throws JSONException
	{
		JSONObject l_json = new JSONObject(jsonString);

		m_yovoAdId = l_json.getString(EKeys.GetString(EKeys._YOVO_AD_ID));
		m_title = l_json.getString("Title");
		m_description = l_json.getString("Description");
		m_UrlClick = l_json.getString("UrlClick");
		m_UrlIcon = l_json.getString("UrlIcon");
		m_UrlScreen = l_json.getString("UrlScreen");
		m_screenWidth = l_json.getInt("ScreenWidth");
		m_screenHeight = l_json.getInt("ScreenHeight");
	}
}
