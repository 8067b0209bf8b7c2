// Stand-in for the Play Install Referrer library's InstallReferrerClient. The referrer comes from
// the store's service, and no store runs here: a connection finishes as SERVICE_UNAVAILABLE and
// no details can be had.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

public class InstallReferrerClient
{
    public static final class InstallReferrerResponse
    {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;

        private InstallReferrerResponse()
        {
        }
    }

    public static final class Builder
    {
        private Builder()
        {
        }

        public InstallReferrerClient build()
        {
            return new InstallReferrerClient();
        }
    }

    private InstallReferrerClient()
    {
    }

    public static Builder newBuilder(Context context)
    {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener)
    {
        listener.onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_UNAVAILABLE);
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException
    {
        throw new RemoteException("not connected");
    }

    /** No connection is held here, so there is nothing to end. */
    public void endConnection()
    {
    }
}
