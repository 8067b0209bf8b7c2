/*
 * Defines the plugin's own load-failure codes and converts between those codes, their integer
 * indices and their constant names. GetIndex and GetName are inverse tables over 0–13, 233 and
 * -99, and every other integer collapses to _ERROR. GetString reports a constant's name through
 * GetName. The Convertion methods take a code from another numbering and translate it through
 * GetIndex, so their results can be passed straight to GetName or GetString.
 */
package com.prinera.yovoplugin.common;

public enum EAdUnitLoadFailed {

    /**
     * Each constant's number is written out again in the GetIndex and GetName switches, so a new
     * constant needs a matching case in both for a round trip to return it.
     */
    _ERROR_CODE_INTERNAL_ERROR(0),
    _ERROR_CODE_INVALID_REQUEST(1),
    _ERROR_CODE_NETWORK_ERROR(2),
    _ERROR_CODE_NO_FILL(3),
    _ERROR_AD_WAS_RELOADED_TOO_FREQUENTLY(4),
    _ERROR_SERVER(5),
    _ERROR_NOT_INITIALIZED(6),
    _ERROR_INITIALIZE_FAILED(7),
    _ERROR_CODE_APP_ID_MISSING(8),
    _ERROR_CODE_MEDIATION_NO_FILL(9),
    _ERROR_CODE_REQUEST_ID_MISMATCH(10),
    _ERROR_CODE_INVALID_AD_STRING(11),
    _ERROR_DEVICE_ID_ERROR(12),
    _ERROR_SHOW_ERROR(13),

    /**
     * Sits outside the contiguous 0–13 run; only GetName(233) yields it.
     */
    _ERROR_IS_LOCK_LOCAL(233),

    _ERROR(-99); // Если код ошибки не определен в данном списке

    EAdUnitLoadFailed(int code) {
    }

    /**
     * _ERROR falls to default and gives -99; _ERROR_IS_LOCK_LOCAL gives 233, as GetName(233)
     * reads it back.
     */
    public static int GetIndex(EAdUnitLoadFailed eAdUnitLoadFailed){
        switch (eAdUnitLoadFailed){

            case _ERROR_CODE_INTERNAL_ERROR: return 0;
            case _ERROR_CODE_INVALID_REQUEST: return 1;
            case _ERROR_CODE_NETWORK_ERROR: return 2;
            case _ERROR_CODE_NO_FILL: return 3;
            case _ERROR_AD_WAS_RELOADED_TOO_FREQUENTLY: return 4;
            case _ERROR_SERVER: return 5;
            case _ERROR_NOT_INITIALIZED: return 6;
            case _ERROR_INITIALIZE_FAILED: return 7;
            case _ERROR_CODE_APP_ID_MISSING: return 8;
            case _ERROR_CODE_MEDIATION_NO_FILL: return 9;
            case _ERROR_CODE_REQUEST_ID_MISMATCH: return 10;
            case _ERROR_CODE_INVALID_AD_STRING: return 11;
            case _ERROR_DEVICE_ID_ERROR: return 12;
            case _ERROR_SHOW_ERROR: return 13;

            case _ERROR_IS_LOCK_LOCAL: return 233;

            default: return -99;
        }
    }

    /**
     * Reverse of GetIndex. Each known integer returns its constant, and every unknown one, such as
     * 57 or -1, falls to _ERROR, so the result is never null.
     */
    public static EAdUnitLoadFailed GetName(int _index) {
        switch (_index) {
            case 0: return _ERROR_CODE_INTERNAL_ERROR;
            case 1: return _ERROR_CODE_INVALID_REQUEST;
            case 2: return _ERROR_CODE_NETWORK_ERROR;
            case 3: return _ERROR_CODE_NO_FILL;
            case 4: return _ERROR_AD_WAS_RELOADED_TOO_FREQUENTLY;
            case 5: return _ERROR_SERVER;
            case 6: return _ERROR_NOT_INITIALIZED;
            case 7: return _ERROR_INITIALIZE_FAILED;
            case 8: return _ERROR_CODE_APP_ID_MISSING;
            case 9: return _ERROR_CODE_MEDIATION_NO_FILL;
            case 10: return _ERROR_CODE_REQUEST_ID_MISMATCH;
            case 11: return _ERROR_CODE_INVALID_AD_STRING;
            case 12: return _ERROR_DEVICE_ID_ERROR;
            case 13: return _ERROR_SHOW_ERROR;

            case 233: return _ERROR_IS_LOCK_LOCAL;

            case -99: return _ERROR;
            default: return _ERROR;
        }
    }

    /**
     * Gives the constant's declared name, such as "_ERROR_CODE_NO_FILL" for 3. Because GetName
     * always returns a constant, an unknown index gives "_ERROR".
     */
    public static String GetString(int _index){
        return GetName(_index).name();
    }

    /**
     * Renumbers incoming codes 0–9 onto this enum. For example, 6 gives
     * GetIndex(_ERROR_CODE_NO_FILL) = 3, and 9 gives 0. Any other input returns -99, which GetName
     * reads as _ERROR.
     */
    public static int ConvertionUnityAds(int _myIndexFailed){
        switch (_myIndexFailed){
            case 0: return GetIndex(_ERROR_NOT_INITIALIZED);
            case 1: return GetIndex(_ERROR_INITIALIZE_FAILED);
            case 2: return GetIndex(_ERROR_CODE_APP_ID_MISSING);
            case 3: return GetIndex(_ERROR_CODE_MEDIATION_NO_FILL);
            case 4: return GetIndex(_ERROR_CODE_REQUEST_ID_MISMATCH);
            case 5: return GetIndex(_ERROR_CODE_INVALID_AD_STRING);
            case 6: return GetIndex(_ERROR_CODE_NO_FILL);
            case 7: return GetIndex(_ERROR_DEVICE_ID_ERROR);
            case 8: return GetIndex(_ERROR_SHOW_ERROR);
            case 9: return GetIndex(_ERROR_CODE_INTERNAL_ERROR);

            default: return -99;
        }
    }

    /**
     * Uses the same table as ConvertionUnityAds for 0–9, but passes any other input through
     * unchanged. So 233 stays 233 and reads as _ERROR_IS_LOCK_LOCAL, while 50 stays 50 and reads
     * as _ERROR.
     */
    public static int ConvertionKidoz(int _myIndexFailed){
        switch (_myIndexFailed) {
            case 0:
                return GetIndex(_ERROR_NOT_INITIALIZED);
            case 1:
                return GetIndex(_ERROR_INITIALIZE_FAILED);
            case 2:
                return GetIndex(_ERROR_CODE_APP_ID_MISSING);
            case 3:
                return GetIndex(_ERROR_CODE_MEDIATION_NO_FILL);
            case 4:
                return GetIndex(_ERROR_CODE_REQUEST_ID_MISMATCH);
            case 5:
                return GetIndex(_ERROR_CODE_INVALID_AD_STRING);
            case 6:
                return GetIndex(_ERROR_CODE_NO_FILL);
            case 7:
                return GetIndex(_ERROR_DEVICE_ID_ERROR);
            case 8:
                return GetIndex(_ERROR_SHOW_ERROR);
            case 9:
                return GetIndex(_ERROR_CODE_INTERNAL_ERROR);

            default:
                return _myIndexFailed;
        }
    }

    /**
     * Maps an Audience Network error code onto this enum's index: 1000 network error, 1001 no
     * fill, 1002 loaded too frequently, 2000 server error, 2001 internal error. Anything else
     * gives -99.
     */
    public static int ConvertionFB(int _myIndexFailed){
        switch (_myIndexFailed){
            case 1000: return GetIndex(_ERROR_CODE_NETWORK_ERROR);
            case 1001: return GetIndex(_ERROR_CODE_NO_FILL);
            case 1002: return GetIndex(_ERROR_AD_WAS_RELOADED_TOO_FREQUENTLY);
            case 2000: return GetIndex(_ERROR_SERVER);
            case 2001: return GetIndex(_ERROR_CODE_INTERNAL_ERROR);

            default: return -99;
        }
    }

}
