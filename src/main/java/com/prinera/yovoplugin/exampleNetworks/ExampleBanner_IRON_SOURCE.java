/*
 * Holds a gravity index and FrameLayout parameters for a banner, and reports load failures to the
 * client callback along with the code's name from EAdUnitLoadFailed. Create computes the layout
 * gravity from the index it is given, which also stores that index, and then calls Hide. The other
 * lifecycle calls post their work to the UI thread.
 */
package com.prinera.yovoplugin.exampleNetworks;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.prinera.yovoplugin.core.DevInfo;
import com.prinera.yovoplugin.enums.EAdUnitLoadFailed;

public class ExampleBanner_IRON_SOURCE extends ExampleBanner {
    private FrameLayout.LayoutParams m_AdParams = null;

    public ExampleBanner_IRON_SOURCE(IOnClientAdUnit _onClientAdUnit, int _gravity) {
        super(_onClientAdUnit);
        m_gravity = _gravity;
    }

    @Override
    public void Create(int _gravity) {
        SetCallBack();

        m_AdParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // GetConvertionGravity also overwrites m_gravity with _gravity, so Create replaces the
        // index given to the constructor.
        m_AdParams.gravity= GetConvertionGravity(_gravity);

        Hide();
    }

    @Override
    public void OnAdDestroy() {

    }

    @Override
    protected void OnAdFailedToLoad(int _code) {
        // The raw code is sent together with its enum name, which is "_ERROR" when the code is not
        // in the table.
        mi_onClientAdUnit.OnFailedToLoad(_code, EAdUnitLoadFailed.GetString(_code));
    }

    private int GetConvertionGravity(int m_gravity){
        // The parameter shadows the field, and this line copies it into the field, so the
        // conversion also stores the index. For example, 4 stores 4 and returns BOTTOM + LEFT.
        this.m_gravity = m_gravity;
        switch (this.m_gravity){
            case 0: return Gravity.TOP + Gravity.CENTER_HORIZONTAL;
            case 1: return Gravity.BOTTOM + Gravity.CENTER_HORIZONTAL;
            case 2: return Gravity.TOP + Gravity.LEFT;
            case 3: return Gravity.TOP + Gravity.RIGHT;
            case 4: return Gravity.BOTTOM + Gravity.LEFT;
            case 5: return Gravity.BOTTOM + Gravity.RIGHT;
            default: return Gravity.BOTTOM;
        }
    }

    @Override
    public void SetGravity(int _gravity) {
        final int _gravityCur = _gravity;

        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the stored index changes; m_AdParams keeps the gravity computed in Create.
                m_gravity = _gravityCur;
            }
        });
    }

    @Override
    public void Load(String adUnitId) {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void Show() {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void Hide() {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void SetPause(boolean _isPause) {
        // Pausing goes through Hide, while unpausing posts its own runnable instead of calling
        // Show.
        if(_isPause){
            Hide();
        }
        else {
            DevInfo._get()._activity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

    @Override
    public void Destroy() {
        DevInfo._get()._activity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    private void SetCallBack(){
    }



}
