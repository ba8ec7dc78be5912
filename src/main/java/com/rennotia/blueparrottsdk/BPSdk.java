/*
 * Hands out one shared BPHeadsetImpl, built on the first call from the application context and
 * guarded by a lock on BPHeadsetImpl.class. It also keeps a static analytics flag with a getter
 * and a setter.
 */
package com.rennotia.blueparrottsdk;

import android.content.Context;
import android.util.Log;

public class BPSdk
{
    private static boolean sendAnalytics = false;

    public final static BPHeadset getBPHeadset(final Context context )
    {
        String sVersion = BPSdk.version();

        Log.d("BPSdk", "BP SDK" + sVersion + " in use");

        // The application context outlives any Activity, so the shared instance does not keep a
        // short-lived context alive.
        Context appContext = context.getApplicationContext();

        synchronized(BPHeadsetImpl.class) {
            if(BPHeadsetImpl.instance  == null) {
                BPHeadsetImpl.instance = new BPHeadsetImpl(  appContext );
            }
            return BPHeadsetImpl.instance;
        }
    }

    public final static String version()
    {
        return "4.6.00";
    }

    public final static boolean getSendAnalytics()
    {
        return BPSdk.sendAnalytics;
    }

    public final static void setSendAnalytics( boolean sendAnalytics )
    {
        BPSdk.sendAnalytics = sendAnalytics;
    }
}
