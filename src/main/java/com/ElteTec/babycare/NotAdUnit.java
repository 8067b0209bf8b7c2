/*
 * Ad-event callback that only logs each event through YovoSDK.Log. Each message is tagged with the
 * ad unit type given at construction and turns the numeric network and price codes into names with
 * EAdNetworkType and EAdUnitPrice. The unit type is the only state it keeps, and nothing is
 * returned or passed back to the game.
 */
package com.ElteTec.babycare;

import com.prinera.yovoplugin.INotifier;
import com.prinera.yovoplugin.YovoSDK;
import com.prinera.yovoplugin.common.EAdNetworkType;
import com.prinera.yovoplugin.common.EAdUnitPrice;
import com.prinera.yovoplugin.common.EAdUnitType;

public class NotAdUnit implements INotifier
{
    /**
     * Starts as _ERROR, but the only constructor overwrites it, so that default shows only if the
     * public field is reassigned.
     */
    public EAdUnitType m_adUnitType = EAdUnitType._ERROR;

    public NotAdUnit(EAdUnitType adUnitType)
    {
        m_adUnitType = adUnitType;
    }

    @Override
    public void OnLoaded(int network_type, int price)
    {
        YovoSDK.Log(false, "<<> > > > " + m_adUnitType, "OnLoaded___" + EAdNetworkType.GetName(network_type) + "___" + EAdUnitPrice.GetName(price));
    }

    @Override
    public void OnFailedToLoad(int network_type, int price, String message)
    {
        YovoSDK.Log(false, "<<> > > > " + m_adUnitType, "OnFailedToLoad___" + EAdNetworkType.GetName(network_type) + "___" + EAdUnitPrice.GetName(price) + "___ErrorMessage: " + message);
    }

    @Override
    public void OnShowing(int network_type, int price)
    {
        YovoSDK.Log(false, "<<> > > > " + m_adUnitType, "OnShowing___" + EAdNetworkType.GetName(network_type) + "___" + EAdUnitPrice.GetName(price));
    }

    @Override
    public void OnClicked(int network_type, int price)
    {
        YovoSDK.Log(false, "<<> > > > " + m_adUnitType, "OnClicked___" + EAdNetworkType.GetName(network_type) + "___" + EAdUnitPrice.GetName(price));
    }

    @Override
    public void OnClosed(int network_type, int price)
    {
        YovoSDK.Log(false, "<<> > > > " + m_adUnitType, "OnClosed___" + EAdNetworkType.GetName(network_type) + "___" + EAdUnitPrice.GetName(price));
    }

    @Override
    public void OnRewarded(int network_type, int price, boolean is_complete, String item_name, String item_count)
    {
        // Only the completion flag is logged; item_name and item_count are ignored.
        YovoSDK.Log(false, "<<> > > > " + m_adUnitType, "OnRewarded___" + EAdNetworkType.GetName(network_type) + "___" + EAdUnitPrice.GetName(price) + "isComplite: " + is_complete);
    }
}
