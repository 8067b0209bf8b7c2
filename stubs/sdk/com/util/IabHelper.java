// Stand-in for the in-app billing helper (com.util, IAB v3 sample helper). There is no store here:
// setup succeeds, the inventory holds no purchase and a purchase flow ends without one (the user
// cancelled). Only a test's own call to setTestPaidSku makes it answer that SKU as bought.
package com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper
{
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    private static String sTestPaidSku = null;

    Context mContext;
    String mSignatureBase64;

    public interface OnIabSetupFinishedListener
    {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener
    {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener
    {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    /**
     * For tests only: the store answers this SKU as bought from now on; null makes it unpaid again.
     */
    public static void setTestPaidSku(String sku)
    {
        sTestPaidSku = sku;
    }

    public IabHelper(Context ctx, String base64PublicKey)
    {
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    public void startSetup(OnIabSetupFinishedListener listener)
    {
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener)
    {
        Inventory inventory = new Inventory();
        if(sTestPaidSku != null)
        {
            inventory.mPurchaseMap.put(sTestPaidSku, new Purchase(sTestPaidSku, ""));
        }
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
    }

    public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode, OnIabPurchaseFinishedListener listener, String extraData)
    {
        if(sku.equals(sTestPaidSku))
        {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(sku, extraData));
        }
        else
        {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        }
    }

    /**
     * Every purchase flow has already ended when it returns, so no result is left to handle.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        return false;
    }

    public void dispose()
    {
        mContext = null;
    }
}
