// Stand-in for Unity Ads' IUnityBannerListener: the plugin keeps a field of this type and never
// calls it.
package com.unity3d.services.banners;

public interface IUnityBannerListener
{
}
