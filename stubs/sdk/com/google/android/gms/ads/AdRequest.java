// Stand-in for Google Mobile Ads' (legacy API) AdRequest: a request carries nothing here.
package com.google.android.gms.ads;

public class AdRequest
{
    /** The code a load fails with when the ad unit id is missing. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest()
    {
    }

    public static class Builder
    {
        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
