// Stand-in for Meta Audience Network's AdError: why an ad did not load.
package com.facebook.ads;

public class AdError
{
    /** The code a load fails with when there is no ad for the placement. */
    public static final int NO_FILL_ERROR_CODE = 1001;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage)
    {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode()
    {
        return errorCode;
    }
}
