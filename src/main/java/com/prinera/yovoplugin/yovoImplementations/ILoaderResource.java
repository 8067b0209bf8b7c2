/*
 * Result callback for resource loads: either a bitmap tagged with its mode, or a failure reason
 * with error text.
 */
package com.prinera.yovoplugin.yovoImplementations;

import android.graphics.Bitmap;

import com.prinera.yovoplugin.common.EAdUnitLoadFailed;

public interface ILoaderResource
{
	 public void OnILoaderResource(EAdUnitTypeMode eAdUnitTypeMode, Bitmap bitmap);
	 public void OnILoaderResourceFailed(EAdUnitLoadFailed eAdUnitLoadFailed, String error);
}
