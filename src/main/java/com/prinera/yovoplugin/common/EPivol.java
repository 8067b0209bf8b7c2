package com.prinera.yovoplugin.common;

/**
 * Anchor point of a view: _LEFT, _CENTER or _RIGHT across, _TOP, _CENTER or _BOTTON down.
 */
public enum EPivol {
    _LEFT,
    _CENTER,
    _RIGHT,
    _TOP,
    _BOTTON
}
