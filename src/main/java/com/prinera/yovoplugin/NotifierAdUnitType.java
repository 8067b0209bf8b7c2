/*
 * Keeps one process-wide, lazily created instance that stores one notifier per ad format: banner,
 * interstitial and reward. Callers fetch a stored notifier and pass it to an On* method. That
 * method converts the network type and price enums with their GetIndex methods and forwards the
 * event. A null notifier turns the call into a no-op, so events for a format with nothing
 * registered are dropped.
 */
package com.prinera.yovoplugin;

import com.prinera.yovoplugin.common.EAdNetworkType;
import com.prinera.yovoplugin.common.EAdUnitPrice;

public class NotifierAdUnitType {
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	// att
	public INotifier mi_notifierBanner 	     = null;
	public INotifier mi_notifierInterstitial = null;
	public INotifier mi_notifierReward 	     = null;
	
	// static
	private static NotifierAdUnitType mc_this = null;
	
	// method
	public  static NotifierAdUnitType getInstance() {
		// The instance is created on the first call, and every later call returns the same
		// instance.
		if( mc_this == null ) {
			mc_this = new NotifierAdUnitType();
		}
		
		return (mc_this);
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	private NotifierAdUnitType() { }
	
	/**
	 * Replaces any earlier notifier, so each format holds only one. Passing null silences that
	 * format.
	 */
	public void AddNotifier_BANNER( INotifier notifier ) {
		mi_notifierBanner = notifier;
	}
	public void AddNotifier_INTERSTITIAL( INotifier notifier ) {
		mi_notifierInterstitial = notifier;
	}
	public void AddNotifier_REWARD( INotifier notifier ) {
		mi_notifierReward = notifier;
	}
	
	public void OnLoaded( INotifier notifier, EAdNetworkType NetType, EAdUnitPrice Price ) {
		// Each On* method checks for null first, because an empty slot is a normal state.
		if( notifier == null ) return;
		
		notifier.OnLoaded( EAdNetworkType.GetIndex( NetType ), EAdUnitPrice.GetIndex( Price ) );
	}
	public void OnFailedToLoad( INotifier notifier, EAdNetworkType NetType, EAdUnitPrice Price, String error ) {
		if( notifier == null ) return;
		
		notifier.OnFailedToLoad( EAdNetworkType.GetIndex( NetType ), EAdUnitPrice.GetIndex( Price ), error );
	}
	public void OnShowing( INotifier notifier, EAdNetworkType NetType, EAdUnitPrice Price ) {
		if( notifier == null ) return;
		
		notifier.OnShowing( EAdNetworkType.GetIndex( NetType ), EAdUnitPrice.GetIndex( Price ) );
	}
	public void OnClicked( INotifier notifier, EAdNetworkType NetType, EAdUnitPrice Price ) {
		if( notifier == null ) return;
		
		notifier.OnClicked( EAdNetworkType.GetIndex( NetType ), EAdUnitPrice.GetIndex( Price ) );
	}
	public void OnClosed( INotifier notifier, EAdNetworkType NetType, EAdUnitPrice Price ) {
		if( notifier == null ) return;
		notifier.OnClosed( EAdNetworkType.GetIndex( NetType ), EAdUnitPrice.GetIndex( Price ) );
	}
	/**
	 * The reward flag, label and amount are passed on unchanged, without being parsed.
	 */
	public void OnRewarded( INotifier notifier, EAdNetworkType NetType, EAdUnitPrice Price, boolean bRewarded, String RewardLabel, String RewardAmount ) {
		if( notifier == null ) return;
		notifier.OnRewarded( EAdNetworkType.GetIndex( NetType ), EAdUnitPrice.GetIndex( Price ), bRewarded, RewardLabel, RewardAmount );
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////
}
