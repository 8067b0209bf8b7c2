// Stand-in for the in-app billing helper's purchase record (com.util, IAB v3 sample helper).
package com.util;

public class Purchase
{
    String mSku;
    String mDeveloperPayload;

    Purchase(String sku, String developerPayload)
    {
        mSku = sku;
        mDeveloperPayload = developerPayload;
    }

    public String getSku()
    {
        return mSku;
    }

    public String getDeveloperPayload()
    {
        return mDeveloperPayload;
    }
}
