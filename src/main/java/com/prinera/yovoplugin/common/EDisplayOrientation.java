/*
 * Two display orientations; GetIndex gives 0 for landscape and 1 for portrait, and its default
 * branch also yields 1.
 */
package com.prinera.yovoplugin.common;

public enum EDisplayOrientation
{
	_LANDSCAPE(0),
	_PORTRAIT(1);

	EDisplayOrientation(int a_value)
	{
	}

	public static int GetIndex(EDisplayOrientation a_EOrientation)
	{
		int ret = -1;

		switch(a_EOrientation)
		{
			case _LANDSCAPE: ret = 0; break;
			case _PORTRAIT : ret = 1; break;
			default:
				ret = 1; break;
		}

		return ret;
	}

}
