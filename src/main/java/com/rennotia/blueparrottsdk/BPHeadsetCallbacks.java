/*
 * Forwards headset events from whatever thread reports them to the thread that created this
 * object, then fans them out to every registered listener. Each on* method posts a
 * CallbackRunnable or IntCallbackRunnable that carries this object and an event code. A
 * CallbackRunnable switches on that code and calls the matching static run* method, which reaches
 * the private dispatch* loop over the listener set. Listeners can register and unregister at any
 * time, while dispatch happens on the handler's thread in the order the events were posted.
 */
package com.rennotia.blueparrottsdk;

import android.os.Handler;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Collections;
import java.util.Set;

public class BPHeadsetCallbacks implements IBPHeadsetListener {

    /**
     * This handler is created with the no-arg Handler constructor, so it is tied to the Looper of
     * the constructing thread; constructing on a thread without a Looper throws.
     */
    public final Handler handler;
    /**
     * The set is backed by a ConcurrentHashMap, so a listener can be added or removed while a
     * dispatch loop is iterating without a ConcurrentModificationException. Adding the same
     * listener twice keeps one entry.
     */
    private final Set<IBPHeadsetListener>  listeners;

    public BPHeadsetCallbacks() {
        this.handler = new Handler();
        this.listeners = Collections.newSetFromMap(new ConcurrentHashMap<IBPHeadsetListener, Boolean>());
    }

    // Entry points used by the runnables posted to the handler
    public static void runEnterpriseValuesRead(BPHeadsetCallbacks callbacks) {
        callbacks.dispatchEnterpriseValuesRead();
    }

    /**
     * These statics stay public because the dispatch methods are private and the runnables are
     * separate classes; each one forwards its int unchanged.
     */
    public static void runProximityChange(BPHeadsetCallbacks callbacks, int i) {
        callbacks.dispatchProximityChange(i);
    }

    public static void runModeUpdateFailure(BPHeadsetCallbacks callbacks, int i) {
        callbacks.dispatchModeUpdateFailure(i);
    }

    public static void runLongPress(BPHeadsetCallbacks callbacks, int i) {
        callbacks.dispatchLongPress(i);
    }

    public static void runConnect(BPHeadsetCallbacks callbacks) {
        callbacks.dispatchConnect();
    }

    public static void runButtonDown(BPHeadsetCallbacks callbacks, int i) {
        callbacks.dispatchButtonDown(i);
    }

    public static void runDisconnect(BPHeadsetCallbacks callbacks) {
        callbacks.dispatchDisconnect();
    }

    public static void runModeUpdate(BPHeadsetCallbacks callbacks) {
        callbacks.dispatchModeUpdate();
    }

    public static void runTap(BPHeadsetCallbacks callbacks, int i) {
        callbacks.dispatchTap(i);
    }

    public static void runValuesRead(BPHeadsetCallbacks callbacks) {
        callbacks.dispatchValuesRead();
    }

    public static void runConnectProgress(BPHeadsetCallbacks callbacks, int i) {
        callbacks.dispatchConnectProgress(i);
    }

    public static void runConnectFailure(BPHeadsetCallbacks callbacks, int i) {
        callbacks.dispatchConnectFailure(i);
    }

    public static void runDoubleTap(BPHeadsetCallbacks callbacks, int i) {
        callbacks.dispatchDoubleTap(i);
    }

    public static void runButtonUp(BPHeadsetCallbacks callbacks, int i) {
        callbacks.dispatchButtonUp(i);
    }

    public void registerListener(IBPHeadsetListener listener) {
        // A null listener is rejected with a NullPointerException, because ConcurrentHashMap
        // allows no null keys.
        this.listeners.add(listener);
    }

    public void unregisterListener(IBPHeadsetListener listener) {
        this.listeners.remove(listener);
    }

    private void dispatchConnect() {
        // The set iterator is weakly consistent, so a listener added during this loop may or may
        // not be called for the current event. A listener that throws stops the loop, so later
        // listeners miss the event, and the exception escapes on the handler thread.
        for (IBPHeadsetListener listener : listeners) {
            listener.onConnect();
        }
    }

    private void dispatchConnectFailure(int failure) {
        for (IBPHeadsetListener listener : listeners) {
            listener.onConnectFailure(failure);
        }
    }

    private void dispatchConnectProgress(int status) {
        for (IBPHeadsetListener listener : listeners) {
            listener.onConnectProgress(status);
        }
    }

    private void dispatchDisconnect() {
        for (IBPHeadsetListener listener : listeners) {
            listener.onDisconnect();
        }
    }

    private void dispatchProximityChange(int distance) {
        for (IBPHeadsetListener listener : listeners) {
            listener.onProximityChange(distance);
        }
    }

    private void dispatchTap(int taps) {
        for (IBPHeadsetListener listener : listeners) {
            listener.onTap(taps);
        }
    }

    private void dispatchDoubleTap(int taps) {
        for (IBPHeadsetListener listener : listeners) {
            listener.onDoubleTap(taps);
        }
    }

    private void dispatchLongPress(int duration) {
        for (IBPHeadsetListener listener : listeners) {
            listener.onLongPress(duration);
        }
    }

    private void dispatchButtonDown(int buttonID) {
        for (IBPHeadsetListener listener : listeners) {
            listener.onButtonDown(buttonID);
        }
    }

    private void dispatchButtonUp(int buttonID) {
        for (IBPHeadsetListener listener : listeners) {
            listener.onButtonUp(buttonID);
        }
    }

    private void dispatchModeUpdate() {
        for (IBPHeadsetListener listener : listeners) {
            listener.onModeUpdate();
        }
    }

    private void dispatchModeUpdateFailure(int status) {
        for (IBPHeadsetListener listener : listeners) {
            listener.onModeUpdateFailure(status);
        }
    }

    private void dispatchValuesRead() {
        for (IBPHeadsetListener listener : listeners) {
            listener.onValuesRead();
        }
    }

    private void dispatchEnterpriseValuesRead() {
        for (IBPHeadsetListener listener : listeners) {
            listener.onEnterpriseValuesRead();
        }
    }

    @Override
    public void onConnect() {
        // Code 3 makes CallbackRunnable.run call runConnect. The other no-argument events use 2
        // for disconnect, 4 for mode update, 1 for values read and 0 for enterprise values read.
        handler.post(new CallbackRunnable(this, 3));
    }

    @Override
    public void onDisconnect() {
        handler.post(new CallbackRunnable(this, 2));
    }

    @Override
    public void onConnectProgress(int step) {
        // Each int event posts its own code from 0 to 8, and no two methods share one; the mapping
        // from code to dispatch lives in IntCallbackRunnable.
        handler.post(new IntCallbackRunnable(this, step, 3));
    }

    @Override
    public void onConnectFailure(int errorCode) {
        handler.post(new IntCallbackRunnable(this, errorCode, 7));
    }

    @Override
    public void onProximityChange(int proximal) {
        handler.post(new IntCallbackRunnable(this, proximal, 8));
    }

    @Override
    public void onTap(int count) {
        handler.post(new IntCallbackRunnable(this, count, 0));
    }

    @Override
    public void onDoubleTap(int count) {
        handler.post(new IntCallbackRunnable(this, count, 1));
    }

    @Override
    public void onLongPress(int duration) {
        handler.post(new IntCallbackRunnable(this, duration, 4));
    }

    @Override
    public void onButtonDown(int buttonID) {
        handler.post(new IntCallbackRunnable(this, buttonID, 2));
    }

    @Override
    public void onButtonUp(int buttonID) {
        handler.post(new IntCallbackRunnable(this, buttonID, 5));
    }

    @Override
    public void onModeUpdate() {
        handler.post(new CallbackRunnable(this, 4));
    }

    @Override
    public void onModeUpdateFailure(int statusCode) {
        handler.post(new IntCallbackRunnable(this, statusCode, 6));
    }

    @Override
    public void onValuesRead() {
        handler.post(new CallbackRunnable(this, 1));
    }

    @Override
    public void onEnterpriseValuesRead() {
        // Posting returns at once, so listeners run later on the handler thread, after any events
        // already queued.
        handler.post(new CallbackRunnable(this, 0));
    }

}
