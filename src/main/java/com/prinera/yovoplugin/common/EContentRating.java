package com.prinera.yovoplugin.common;

/**
 * Audience of the application, as the server names it in Settings.Application.ContentRating.
 */
public enum EContentRating {

    _Children,
    _Teen,
    _Adult;

    /**
     * A name the plugin does not know gives _Children, so nothing personal is sent for it.
     */
    public static EContentRating GetName(String _name) {
        switch (_name) {
            case "Teen": return _Teen;
            case "Adult": return _Adult;

            default: return _Children;
        }
    }
}
