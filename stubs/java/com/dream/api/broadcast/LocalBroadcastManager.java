package com.dream.api.broadcast;

import android.content.Context;

/**
 * Stand-in for the radio SDK's in-process broadcaster (part of the vendor SDK that the checkout
 * lacks): hands on to androidx's LocalBroadcastManager.
 */
public final class LocalBroadcastManager {
    private final androidx.localbroadcastmanager.content.LocalBroadcastManager delegate;

    private LocalBroadcastManager(Context context) {
        delegate = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return new LocalBroadcastManager(context);
    }

    public boolean sendBroadcast(android.content.Intent intent) {
        return delegate.sendBroadcast(intent);
    }
}
