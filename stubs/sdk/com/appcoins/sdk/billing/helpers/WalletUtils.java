// Stand-in for the AppCoins billing SDK's WalletUtils: keeps the application context it is given.
package com.appcoins.sdk.billing.helpers;

import android.content.Context;

public class WalletUtils
{
    private static Context context;

    public static void setContext(Context cont)
    {
        context = cont;
    }
}
