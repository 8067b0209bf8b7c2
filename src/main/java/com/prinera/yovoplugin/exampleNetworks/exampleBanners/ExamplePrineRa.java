/*
 * Adapts the plugin's own YBanner to the banner base type. The constructor creates the YBanner,
 * and Create then registers a listener on the UI thread that records the load status and relays
 * events to the callback. SetGravity, Load, Show and Hide run on the UI thread and forward to the
 * banner. Show also starts the shared timer with this instance.
 */
package com.prinera.yovoplugin.exampleNetworks.exampleBanners;

import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.common.EAdNetworkType;
import com.prinera.yovoplugin.common.EAdUnitLoadFailed;
import com.prinera.yovoplugin.common.EAdUnitLoadStatus;
import com.prinera.yovoplugin.common.EGravity;
import com.prinera.yovoplugin.common.IExampleAdUnit;
import com.prinera.yovoplugin.core.ThreadTimer;
import com.prinera.yovoplugin.yovoImplementations.banner.YBanner;

public class ExamplePrineRa extends ExampleBanner {
    private ExamplePrineRa mc_this = null;
    private YBanner m_banner = null;

    public ExamplePrineRa(IExampleAdUnit callback, EGravity eGravity, EAdNetworkType eAdNetworkType){
        super(callback);
        // Built before Create so the posted runnable already finds the banner set.
        m_banner = new YBanner(eAdNetworkType);
        // This Create ignores its id argument.
        Create("", eGravity);
        mc_this = this;
    }

    @Override
    public void Create(String adUnitId, final EGravity _eGravity) {
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_banner.AddListener(new IExampleAdUnit() {
                    @Override
                    public void OnIExampleAdUnitCrossData(int _ruleId, String _yovoAdId) { m_callback.OnIExampleAdUnitCrossData(_ruleId,_yovoAdId); }
                    @Override
                    public void OnIExampleAdUnitLoaded() {
                        me_isAdUnitlLoadStatus = EAdUnitLoadStatus._READY;
                        m_callback.OnIExampleAdUnitLoaded();
                    }
                    @Override
                    public void OnIExampleAdUnitFailedToLoad(EAdUnitLoadFailed errorCode, String errorMessage) {
                        me_isAdUnitlLoadStatus = EAdUnitLoadStatus._FAILED;
                        m_callback.OnIExampleAdUnitFailedToLoad(errorCode, errorMessage);
                    }
                    @Override
                    public void OnIExampleAdUnitShowing() {
                        m_callback.OnIExampleAdUnitShowing();
                    }
                    @Override
                    public void OnIExampleAdUnitRewarded() { }
                    @Override
                    public void OnIExampleAdUnitClicked() {
                        m_callback.OnIExampleAdUnitClicked();
                    }
                    @Override
                    public void OnIExampleAdUnitClosed() {
                        m_callback.OnIExampleAdUnitClosed();
                    }
                    @Override
                    public void OnIExampleAdUnitDestroy() {
                        m_callback.OnIExampleAdUnitDestroy();
                    }
                });
            }
        });
    }

    @Override
    public void SetGravity(final EGravity _eGravity) {
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(m_banner!=null) {
                    m_banner.SetGravity(_eGravity);
                }
            }
        });
    }

    @Override
    public void Load(final int _ruleId) {
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No null check here; m_banner is assigned in the constructor before any call can
                // reach this.
                me_isAdUnitlLoadStatus = EAdUnitLoadStatus._LOADING;
                m_banner.Load(_ruleId);
            }
        });
    }

    @Override
    public void Show(int timeShow){
        super.Show(timeShow);
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(m_banner!=null) {
                    // The banner always gets a fixed 999, whatever timeShow is. The requested
                    // duration lives only in the base countdown set by super.Show.
                    m_banner.Show(999);
                    ThreadTimer.getInstance().BannerStartingTimer(mc_this);
                }
            }
        });
    }

    @Override
    public void Hide() {
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(m_banner!=null)
                    m_banner.Hide();
            }
        });
    }

    @Override
    public void OnAdDestroy() {
        // Only notifies the callback; the banner itself is left as it is.
        m_callback.OnIExampleAdUnitDestroy();
    }
}
