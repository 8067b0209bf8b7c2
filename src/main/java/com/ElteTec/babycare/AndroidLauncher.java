/*
 * Android activity that hosts the libGDX game MainY in a full-screen layout and passes itself to
 * the game as the AdmobAndNetworkY bridge. The Yovo SDK shows the ads, and the boolean
 * mIsAdsRemoved decides whether they appear. An in-app billing check reads the inventory and
 * either starts the banner or marks ads as removed. A purchase of the remove_ads item goes through
 * the purchase listener to stopYovoSDK, which hides the banner and sets the same flag. The
 * activity lifecycle methods forward pause, resume and quit to the SDK and dispose of the billing
 * helper.
 */
package com.ElteTec.babycare;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.appcoins.sdk.billing.helpers.WalletUtils;
import com.appcoins.util;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.util.IabHelper;
import com.util.IabResult;
import com.util.Inventory;
import com.util.Purchase;

import set.DataY;

public class AndroidLauncher extends AndroidApplication implements AdmobAndNetworkY
{

    /**
     * Created by fCheckOnRemoveAds, so it stays null until that runs and becomes null again in
     * onDestroy; each async listener checks for null so it stops once the helper is gone.
     */
    private IabHelper mHelper;
    // The helper object

    // --- IN APP --- //
    static final String SKU_REMOVE_ADS = "remove_ads";
    static final int RC_REQUEST = 10001;
    // (arbitrary) request code for the purchase flow

    // Has the user bought the ad removal?
    private boolean mIsAdsRemoved = false;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Both run before super.onCreate, so they act before the libGDX backend sets up the
        // activity.
        setApplicationContextSDK();
        launchPOA();
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        FrameLayout layout = new FrameLayout(this);

        // MainY.render switches to a pending scene only when this bridge is non-null, so passing
        // the activity here is what makes scene changes work on Android.
        View gameView = initializeForView(new MainY(this), config);
        layout.addView(gameView);
        setContentView(layout);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // onPause, onResume and onDestroy dereference YovoManager.m_yovoSDK, so they depend on
        // this initialisation having run.
        DataY.fInit(this);
        YovoManager.initYovoSDK(this);
    }

    @Override
    public void fShowInterstitional()
    {
        // Once mIsAdsRemoved is true, set by the inventory check or by stopYovoSDK, calls to show
        // an interstitial do nothing.
        if(!mIsAdsRemoved)
        {
            YovoManager.m_yovoSDK.InterstitialShow();
        }
    }

    @Override
    public int fGetAdViewHeight()
    {
        // The height is a constant read from DataY, not measured from a live banner view.
        return DataY.BANNER_HEIGHT_PX;
    }

    // --- BANNER --- //
    public void startYovoSDK()
    {
        // The banner calls are posted to the UI thread because startYovoSDK is reached from the
        // billing setup and inventory callbacks.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                YovoManager.m_yovoSDK.BannerSetBackground(true);
                YovoManager.m_yovoSDK.BannerShow();
            }
        });
    }

    @Override
    public void fRate()
    {
        try
        {
            // The store app URI is tried first; if no activity resolves it, the thrown exception
            // moves control to the catch, which tries the web page; if neither resolves, nothing
            // opens.
            Uri uri = Uri.parse("market://details?id=com.ElteTec.babycare");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

            if(goToMarket.resolveActivity(getPackageManager()) != null)
            {
                startActivity(goToMarket);
            }
            else throw new ActivityNotFoundException();
        }
        catch (Exception e)
        {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.ElteTec.babycare");
            Intent openInWebPageIntent = new Intent(Intent.ACTION_VIEW, uri);

            if(openInWebPageIntent.resolveActivity(getPackageManager()) != null)
            {
                startActivity(openInWebPageIntent);
            }
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        YovoManager.m_yovoSDK.ApplicationPause(true);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        YovoManager.m_yovoSDK.ApplicationPause(false);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        YovoManager.m_yovoSDK.AppQuit();

        // The helper is set to null even when dispose throws, so any billing listener still
        // pending sees null and returns.
        if(mHelper != null)
        {
            try
            {
                mHelper.dispose();
            }
            catch (Exception e)
            {

            }

            mHelper = null;
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    // --- IN APP --- //
    @Override
    public void fCheckOnRemoveAds()
    {
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        mHelper = new IabHelper(this, base64EncodedPublicKey);
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
        {
            @Override
            public void onIabSetupFinished(IabResult result)
            {
                // If setup fails, the purchase state cannot be read, so the banner is shown
                // anyway.
                if(!result.isSuccess())
                {
                    // Oh noes, there was a problem.
                    startYovoSDK();
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if(mHelper == null)
                {
                    return;
                }

                // IAB is fully set up. Now, let's get an inventory of stuff we
                // own.
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });
    }

    boolean verifyDeveloperPayload(Purchase purchase)
    {
        // The payload is read but not checked; every purchase is accepted.
        purchase.getDeveloperPayload();
        return true;
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener()
    {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory)
        {

            // Have we been disposed of in the meantime? If so, quit.
            if(mHelper == null)
            {
                return;
            }

            // Is it a failure?
            if(result.isFailure())
            {
                // A failed query returns here, before startYovoSDK, so in that case no banner is
                // started at all.
                return;
            }

            Purchase adPurchase = inventory.getPurchase(SKU_REMOVE_ADS);
            // Ads count as removed only when the inventory holds a remove_ads purchase and
            // verifyDeveloperPayload accepts it.
            mIsAdsRemoved = (adPurchase != null && verifyDeveloperPayload(adPurchase));

            if(!mIsAdsRemoved)
            {
                startYovoSDK();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Pass on the activity result to the helper for handling
        if(mHelper == null)
        {
            return;
        }

        // handleActivityResult returns false for results it does not handle, and those fall
        // through to the default activity handling.
        if(!mHelper.handleActivityResult(requestCode, resultCode, data))
        {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
    {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase)
        {
            // if we were disposed of in the meantime, quit.
            if(mHelper == null)
            {
                return;
            }

            if(result.isFailure())
            {
                return;
            }

            if(!verifyDeveloperPayload(purchase))
            {
                return;
            }

            // Only the remove_ads item hides the banner; a purchase of any other item is ignored
            // here.
            if(purchase.getSku().equals(SKU_REMOVE_ADS))
            {
                stopYovoSDK();
            }
        }
    };

    public void removeAds()
    {
        // Purchase AD removing
        try
        {
            String payload = "";
            // The outcome comes back through onActivityResult, which hands it to mHelper, and then
            // reaches mPurchaseFinishedListener.
            mHelper.launchPurchaseFlow(this, SKU_REMOVE_ADS, "inapp", RC_REQUEST, mPurchaseFinishedListener, payload);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Setting mIsAdsRemoved here also turns fShowInterstitional into a no-op for the rest of the
     * session.
     */
    public void stopYovoSDK()
    {
        YovoManager.m_yovoSDK.BannerSetBackground(false);
        YovoManager.m_yovoSDK.BannerHide();
        mIsAdsRemoved = true;
    }

    // --- POA --- //
    @Override
    public void fLogo(){}

    public void launchPOA()
    {
        util.startPOA(getApplication(), this);
    }

    protected void loadAd(){}

    public void setApplicationContextSDK()
    {
        WalletUtils.setContext(getApplicationContext());
    }
}
