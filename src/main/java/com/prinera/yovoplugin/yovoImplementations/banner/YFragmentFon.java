package com.prinera.yovoplugin.yovoImplementations.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.core.scenario.Scenario;
import com.prinera.yovoplugin.exampleNetworks.exampleBanners.ExampleFacebook;

/**
 * The coloured strip behind the banner, as wide as the screen and as high as a banner, on the
 * banner's edge of the screen. Hidden until the application asks for it.
 */
public class YFragmentFon {
    private static YFragmentFon mc_this = null;
    private Activity m_activity = null;
    private View m_fon = null;
    private int m_color = Color.BLACK;

    public static YFragmentFon getInstance() {
        if (mc_this == null)
            mc_this = new YFragmentFon();
        return mc_this;
    }

    private YFragmentFon() { }

    private View GetFon() {
        if (m_activity != DevInfo.getInstance().m_activity) {
            m_activity = DevInfo.getInstance().m_activity;
            m_fon = new View(m_activity);
            m_fon.setBackgroundColor(m_color);
            m_fon.setVisibility(View.GONE);
            // Right over the application's own content, so that every banner lies over it.
            ((ViewGroup) m_activity.findViewById(android.R.id.content)).addView(m_fon, 1, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, DevInfo.getInstance().mc_displayInfo.GetBannerHeight_int()));
        }
        return m_fon;
    }

    public void BannerSetBackground(boolean _isBackground) {
        View l_fon = GetFon();
        FrameLayout.LayoutParams l_params = (FrameLayout.LayoutParams) l_fon.getLayoutParams();
        l_params.gravity = ExampleFacebook.GetConvertionGravity(Scenario.m_gravity) & Gravity.VERTICAL_GRAVITY_MASK;
        l_fon.setLayoutParams(l_params);
        l_fon.setVisibility(_isBackground ? View.VISIBLE : View.GONE);
    }

    public void BannerSetBackgroundColor(String _colorHex) {
        m_color = Color.parseColor(_colorHex);
        GetFon().setBackgroundColor(m_color);
    }
}
