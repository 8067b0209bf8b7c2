/*
 * Wraps an interstitial manager and a banner manager behind one object for the host activity to
 * call. The constructor initializes DataY first, then builds both managers with their ID arrays
 * reversed, then starts LoadManager with the banner manager.
 */
package com.elvaro.plugin;

import android.app.Activity;

import loader.LoadManager;

import yovoBanner.BannerManager;

import yovoInter.InterManager;

public class YovoSDK {
	public final String Ver="012";
	private boolean mIsOnPause;
	private final BannerManager mBannerManager;
	private final InterManager mInterManager;
	private static int stateInter;
	public static int IS_DONE=0,IS_WAITED=1;
	/**
	 * Builds a new array in reverse order, so {"a","b","c"} becomes {"c","b","a"}, and leaves the
	 * input unchanged.
	 */
	private String[] fReverseArray(String[] array) {
		String[] reverseArray = new String[array.length];
		for(int i = 0; i < array.length; i++) {
			reverseArray[array.length-1 -i] = array[i];
		}
		return reverseArray;
	}
	/**
	 * The interstitial state is static, so every instance shares it, and these synchronized static
	 * methods lock on the class.
	 */
	public static synchronized void setInterState(int state){
		stateInter=state;
	}
	public static synchronized int getInterState(){
		return stateInter;
	}
	public void fShowInter() {
		mInterManager.fShowInter();
	}
	public void fAdsBannerHide(boolean hide){
		mBannerManager.fHide(hide);
	}
	public void fAdsInterHide(boolean hide){
		mInterManager.fHide(hide);
	}
	public int fGetBannerHeight(){
		return DataY.BANNER_HEIGHT_PX;
	}
	public void fFinish(){
		mBannerManager.fFinish();
	}
	public YovoSDK(Activity activity, String[] interAdmobId, int showTime,  String[] bannerAdmobId, int align){
		DataY.fInit(activity);
		mInterManager = new InterManager(this,activity,fReverseArray(interAdmobId), showTime);
		mBannerManager = new BannerManager(this,activity,fReverseArray(bannerAdmobId), align);
		LoadManager.fLoad(activity,mBannerManager);
	}
	/**
	 * The pause flag belongs to each instance and is guarded by that instance's lock.
	 */
	public synchronized void fOnPause(boolean onPause){
		mIsOnPause=onPause;
	}
	public synchronized boolean fIsOnPause(){
		return mIsOnPause;
	}
}
