package com.prinera.yovoplugin.common;

/**
 * Ad formats. The index is the server's "AdTypeId"; -1 asks the server for every format.
 */
public enum EAdUnitType {

    _BANNER,
    _INTERSTITIAL,
    _REWARD,

    _ERROR;

    public static int GetIndex(EAdUnitType eAdUnitType) {
        switch (eAdUnitType) {
            case _BANNER: return 0;
            case _INTERSTITIAL: return 1;
            case _REWARD: return 2;

            default: return -1;
        }
    }

    public static EAdUnitType GetName(int _index) {
        switch (_index) {
            case 0: return _BANNER;
            case 1: return _INTERSTITIAL;
            case 2: return _REWARD;

            default: return _ERROR;
        }
    }
}
