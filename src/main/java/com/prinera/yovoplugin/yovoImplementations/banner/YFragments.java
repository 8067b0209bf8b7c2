package com.prinera.yovoplugin.yovoImplementations.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.core.scenario.Scenario;
import com.prinera.yovoplugin.exampleNetworks.exampleBanners.ExampleFacebook;

/**
 * The strip over the application's content that the plugin's own banners show in, placed at the
 * scenario's gravity. It is made on the main thread for the activity DevInfo holds, and made again
 * when that activity changes.
 */
public class YFragments {
    private static YFragments mc_this = null;
    private Activity m_activity = null;
    private FrameLayout m_layout = null;
    private FrameLayout.LayoutParams m_params = null;

    public static YFragments getInstance() {
        if (mc_this == null)
            mc_this = new YFragments();
        return mc_this;
    }

    private YFragments() { }

    public FrameLayout GetLayout() {
        if (m_activity != DevInfo.getInstance().m_activity) {
            m_activity = DevInfo.getInstance().m_activity;
            m_layout = new FrameLayout(m_activity);
            m_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            m_params.gravity = ExampleFacebook.GetConvertionGravity(Scenario.m_gravity);
            m_activity.addContentView(m_layout, m_params);
        }
        return m_layout;
    }

    public void SetGravity() {
        GetLayout();
        m_params.gravity = ExampleFacebook.GetConvertionGravity(Scenario.m_gravity);
        m_layout.setLayoutParams(m_params);
    }
}
