// Stand-in for the AppCoins proof-of-attention starter. There is no wallet service here, so it
// starts nothing.
package com.appcoins;

import android.app.Activity;
import android.app.Application;

public class util
{
    public static void startPOA(Application application, Activity activity)
    {
    }
}
