package com.prinera.yovoplugin.common;

/**
 * Ad networks the plugin mediates. The index is the server's network id ("Id" of AdNetworks,
 * "AdNetworkId" of rules and events); 3 and above are the plugin's own networks.
 */
public enum EAdNetworkType {

    _ADMOB,
    _FACEBOOK,
    _UNITY_ADS,
    _CROSS_PROMOTION,
    _EXCHANGE,
    _YOVO_ADVERTISING,

    _ERROR;

    public static int GetIndex(EAdNetworkType eAdNetworkType) {
        switch (eAdNetworkType) {
            case _ADMOB: return 0;
            case _FACEBOOK: return 1;
            case _UNITY_ADS: return 2;
            case _CROSS_PROMOTION: return 3;
            case _EXCHANGE: return 4;
            case _YOVO_ADVERTISING: return 5;

            default: return -1;
        }
    }

    /**
     * Any id not listed gives _ERROR, which the parser skips.
     */
    public static EAdNetworkType GetName(int _index) {
        switch (_index) {
            case 0: return _ADMOB;
            case 1: return _FACEBOOK;
            case 2: return _UNITY_ADS;
            case 3: return _CROSS_PROMOTION;
            case 4: return _EXCHANGE;
            case 5: return _YOVO_ADVERTISING;

            default: return _ERROR;
        }
    }
}
