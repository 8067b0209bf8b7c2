// Stand-in for Firebase Analytics: the one instance per process. It sends nothing.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics
{
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics()
    {
    }

    public static FirebaseAnalytics getInstance(Context context)
    {
        if(instance == null)
        {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
