package com.ElteTec.babycare;

import com.prinera.yovoplugin.INotifier;
import com.prinera.yovoplugin.YovoSDK;
import com.prinera.yovoplugin.common.EAdNetworkType;
import com.prinera.yovoplugin.common.EAdUnitPrice;
import com.prinera.yovoplugin.common.EAdUnitType;

public class NotAdUnit implements INotifier
{
    public EAdUnitType m_adUnitType = EAdUnitType._ERROR;

    public NotAdUnit(EAdUnitType adUnitType)
    {
        m_adUnitType = adUnitType;
    }

    @Override
    public void OnLoaded(int nnetwork_type, int nprice)
    {
        YovoSDK.Log(false, "<<> > > > " + m_adUnitType.toString(), "OnLoaded___" + EAdNetworkType.GetName(nnetwork_type) + "___" + EAdUnitPrice.GetName(nprice));
    }

    @Override
    public void OnFailedToLoad(int nnetwork_type, int nprice, String message)
    {
        YovoSDK.Log(false, "<<> > > > " + m_adUnitType.toString(), "OnFailedToLoad___" + EAdNetworkType.GetName(nnetwork_type) + "___" + EAdUnitPrice.GetName(nprice) + "___ErrorMessage: " + message);
    }

    @Override
    public void OnShowing(int nnetwork_type, int nprice)
    {
        YovoSDK.Log(false, "<<> > > > " + m_adUnitType.toString(), "OnShowing___" + EAdNetworkType.GetName(nnetwork_type) + "___" + EAdUnitPrice.GetName(nprice));
    }

    @Override
    public void OnClicked(int nnetwork_type, int nprice)
    {
        YovoSDK.Log(false, "<<> > > > " + m_adUnitType.toString(), "OnClicked___" + EAdNetworkType.GetName(nnetwork_type) + "___" + EAdUnitPrice.GetName(nprice));
    }

    @Override
    public void OnClosed(int nnetwork_type, int nprice)
    {
        YovoSDK.Log(false, "<<> > > > " + m_adUnitType.toString(), "OnClosed___" + EAdNetworkType.GetName(nnetwork_type) + "___" + EAdUnitPrice.GetName(nprice));
    }

    @Override
    public void OnRewarded(int network_type, int price, boolean is_complete, String item_name, String item_count)
    {
        YovoSDK.Log(false, "<<> > > > " + m_adUnitType, "OnRewarded___" + EAdNetworkType.GetName(network_type) + "___" + EAdUnitPrice.GetName(price) + "isComplite: " + String.valueOf(is_complete));
    }
}
