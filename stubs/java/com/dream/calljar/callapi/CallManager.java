package com.dream.calljar.callapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the radio call library's CallManager (the vendor's call jar, not published and not
 * in the checkout). On the radio it is a client of the firmware's call service, which arbitrates
 * between the radio's own calls and the PoC app's calls. That service is part of the device and is
 * not rebuilt: here the connection fails (onApiConnectFailed, on the main thread), no radio call
 * is ever running, so PoC calls are always allowed, and the PoC state the app reports is kept.
 */
public class CallManager {
    private boolean pocConnected;
    private boolean pocActive;
    private String pocCallId;
    private int pocCallStatus = -1;

    public CallManager(Context context, DrmCallApi.DrmCallApiConnectStateListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onApiConnectFailed);
    }

    public boolean isPocAllowedAcceptCall(int priority) {
        return true;
    }

    public boolean isPocAllowedInitiateCall(int priority) {
        return true;
    }

    public void notifyPocActivityStatus(boolean isActive) {
        pocActive = isActive;
    }

    public void notifyPocCallStatus(String callID, int priority, boolean isEnd) {
        pocCallId = isEnd ? null : callID;
        pocCallStatus = isEnd ? -1 : priority;
    }

    public void notifyPocConnected() {
        pocConnected = true;
    }

    public void notifyPocDisconnected() {
        pocConnected = false;
    }
}
