package com.prinera.yovoplugin.common;

/**
 * Price level of an ad unit, cheapest first. A network's unit ids are given in this order, so the
 * index is also the unit's position in the network's list.
 */
public enum EAdUnitPrice {

    _LOW,
    _MEDIUM,
    _HIGH,

    _ERROR;

    public static int GetIndex(EAdUnitPrice eAdUnitPrice) {
        switch (eAdUnitPrice) {
            case _LOW: return 0;
            case _MEDIUM: return 1;
            case _HIGH: return 2;

            default: return -1;
        }
    }

    public static EAdUnitPrice GetName(int _index) {
        switch (_index) {
            case 0: return _LOW;
            case 1: return _MEDIUM;
            case 2: return _HIGH;

            default: return _ERROR;
        }
    }
}
