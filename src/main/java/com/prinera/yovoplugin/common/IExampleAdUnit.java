/*
 * Callbacks for an ad unit's lifecycle: load success or failure, showing, cross data, click,
 * close, reward and destroy.
 */
package com.prinera.yovoplugin.common;

public interface IExampleAdUnit
{
	void OnIExampleAdUnitLoaded();
	void OnIExampleAdUnitFailedToLoad(final EAdUnitLoadFailed a_EReason, final String a_message);
	void OnIExampleAdUnitShowing();
	void OnIExampleAdUnitCrossData(final int a_ruleId, final String a_yovoAdId);
	void OnIExampleAdUnitClicked();

	void OnIExampleAdUnitClosed();
	void OnIExampleAdUnitRewarded();
	void OnIExampleAdUnitDestroy();


}
