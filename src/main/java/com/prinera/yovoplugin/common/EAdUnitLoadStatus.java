/*
 * Load state of an ad unit: none, loading, failed or ready.
 */
package com.prinera.yovoplugin.common;

public enum EAdUnitLoadStatus
{
	_NONE,
	_LOADING,
	_FAILED,
	_READY
}
