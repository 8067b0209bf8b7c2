package com.prinera.yovoplugin.common;

/**
 * Where the banner sits on the screen ("BOTTON" is the plugin's spelling).
 */
public enum EGravity {

    _TOP_LEFT,
    _TOP,
    _TOP_RIGHT,
    _BOTTON_LEFT,
    _BOTTON,
    _BOTTON_RIGHT;

    public static int GetIndex(EGravity eGravity) {
        switch (eGravity) {
            case _TOP_LEFT: return 0;
            case _TOP: return 1;
            case _TOP_RIGHT: return 2;
            case _BOTTON_LEFT: return 3;
            case _BOTTON: return 4;
            case _BOTTON_RIGHT: return 5;

            default: return 4;
        }
    }

    /**
     * An index not listed gives _BOTTON, the plugin's default place.
     */
    public static EGravity GetName(int _index) {
        switch (_index) {
            case 0: return _TOP_LEFT;
            case 1: return _TOP;
            case 2: return _TOP_RIGHT;
            case 3: return _BOTTON_LEFT;
            case 5: return _BOTTON_RIGHT;

            default: return _BOTTON;
        }
    }
}
