/*
 * Runnable that carries either a credential update for JalsaNoMain or a future-completion step.
 * Both payload fields are Objects so one class can carry either shape.
 */
package com.JalsaNo.Main;

import androidx.camera.core.impl.DeferrableSurfaces;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

public final class MainActionTask implements Runnable {
    
    public final int mode;
    public final long timestamp;
    public final Object payload;
    public final Object payload2;

    /**
     * The mode must be 0 (applyCredentials) or 1 (refreshCredentials). Any other value falls to
     * the default branch, which casts payload2 to a Completer and throws on a String.
     */
    public MainActionTask(final long timestamp, final String payload, final int mode, final String payload2) {
        this.mode = mode;
        this.timestamp = timestamp;
        this.payload = payload;
        this.payload2 = payload2;
    }

    /**
     * Always mode 2. The future goes in payload, the completer in payload2 and n becomes
     * timestamp, and run hands these three to DeferrableSurfaces.c in that order.
     */
    public MainActionTask(final ListenableFuture payload, final CallbackToFutureAdapter.Completer payload2, final long n) {
        this.mode = 2;
        this.payload = payload;
        this.payload2 = payload2;
        this.timestamp = n;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                // In both credential modes, payload is the credential and payload2 the last sid,
                // and the timestamp is passed first.
                final String credential = (String)this.payload;
                final String lastSid = (String)this.payload2;
                JalsaNoMain.applyCredentials(this.timestamp, credential, lastSid);
                break;
            case 1:
                final String credential2 = (String)this.payload;
                final String lastSid2 = (String)this.payload2;
                JalsaNoMain.refreshCredentials(this.timestamp, credential2, lastSid2);
                break;
            default:
                final CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer)this.payload2;
                final long timestamp = this.timestamp;
                DeferrableSurfaces.c((ListenableFuture) this.payload, completer, timestamp);
        }
    }
}
