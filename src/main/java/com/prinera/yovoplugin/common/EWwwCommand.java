/*
 * Names each request the plugin makes to the ad server and maps it to the endpoint path that
 * follows the API address.
 */
package com.prinera.yovoplugin.common;

/**
 * Requests to the ad server. GetString gives the endpoint path that follows the API address.
 */
public enum EWwwCommand {

    _QURATOR_INIT,
    _SCENARIO_GET,
    _SEND_SESSION_TIME,
    _EVENT_LOADFAILED,
    _EVENT_SHOWING,
    _EVENT_SHOWERROR,
    _EVENT_CLICK,
    _EVENT_REWARD,
    _YOVO_NETWORK_GET;

    /**
     * Each constant has its own case, so the empty default is reached by none of them;
     * _EVENT_CLICK, for example, gives "event/click", which is added after the API address.
     */
    public static String GetString(EWwwCommand eWwwCommand) {
        switch (eWwwCommand) {
            case _QURATOR_INIT: return "init";
            case _SCENARIO_GET: return "scenario";
            case _SEND_SESSION_TIME: return "session";
            case _EVENT_LOADFAILED: return "event/loadfailed";
            case _EVENT_SHOWING: return "event/showing";
            case _EVENT_SHOWERROR: return "event/showerror";
            case _EVENT_CLICK: return "event/click";
            case _EVENT_REWARD: return "event/reward";
            case _YOVO_NETWORK_GET: return "network/get";

            default: return "";
        }
    }
}
