/*
 * Reward adapter with the constructor, Create, Load and Show of ExampleReward, each posting its
 * Runnable through the activity's runOnUiThread.
 */
package com.prinera.yovoplugin.exampleNetworks.exampleRewards;

import com.prinera.yovoplugin.DevInfo;
import com.prinera.yovoplugin.common.IExampleAdUnit;

/**
 * Every method posts an empty task to the UI thread. The status stays _NONE and no callback ever
 * fires.
 */
public class ExampleUnityAds extends ExampleReward {

    public ExampleUnityAds(IExampleAdUnit _callback, final String _adUnitId) {
        super(_callback);
        // The id given to the constructor goes straight to Create.
        Create(_adUnitId);
    }

    @Override
    public void Create(final String _adUnitId) {
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void Load(int _ruleId) {
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void Show(int _timeToClose) {
        DevInfo.getInstance().m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }
}
