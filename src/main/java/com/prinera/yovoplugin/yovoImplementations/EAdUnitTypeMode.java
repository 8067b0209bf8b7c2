/*
 * Modes tagging each bitmap delivered through OnILoaderResource.
 */
package com.prinera.yovoplugin.yovoImplementations;

public enum EAdUnitTypeMode
{
	_ICON,
	_SCREEN,
	_IMAGE_ONLY,
	_VIDEO,
}
