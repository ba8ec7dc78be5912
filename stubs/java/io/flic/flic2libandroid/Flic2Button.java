package io.flic.flic2libandroid;

import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Flic 2 SDK's Flic2Button (not on Maven Central). A paired button with its
 * Bluetooth address, connection state and listeners. There is no Bluetooth link here: connect()
 * makes the button ready at once, and press(boolean) is the button being pushed or let go, which
 * the listeners hear as onButtonUpOrDown.
 */
public class Flic2Button {
    public static final int CONNECTION_STATE_DISCONNECTED = 0;
    public static final int CONNECTION_STATE_CONNECTING = 1;
    public static final int CONNECTION_STATE_CONNECTED_STARTING = 2;
    public static final int CONNECTION_STATE_CONNECTED_READY = 3;

    private final String bdAddr;
    private final Flic2Manager manager;
    private final CopyOnWriteArrayList<Flic2ButtonListener> listeners = new CopyOnWriteArrayList<>();
    private volatile int connectionState = CONNECTION_STATE_DISCONNECTED;
    private volatile long readyTimestamp;

    Flic2Button(Flic2Manager manager, String bdAddr) {
        this.manager = manager;
        this.bdAddr = bdAddr;
    }

    public String getBdAddr() {
        return bdAddr;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public long getReadyTimestamp() {
        return readyTimestamp;
    }

    public void addListener(Flic2ButtonListener listener) {
        if (listener != null) listeners.addIfAbsent(listener);
    }

    public void removeListener(Flic2ButtonListener listener) {
        listeners.remove(listener);
    }

    public void connect() {
        if (connectionState != CONNECTION_STATE_DISCONNECTED) return;
        connectionState = CONNECTION_STATE_CONNECTED_READY;
        readyTimestamp = SystemClock.uptimeMillis();
        manager.post(() -> {
            for (Flic2ButtonListener l : listeners) l.onConnect(this);
            for (Flic2ButtonListener l : listeners) l.onReady(this, readyTimestamp);
        });
    }

    public void disconnectOrAbortPendingConnection() {
        if (connectionState == CONNECTION_STATE_DISCONNECTED) return;
        connectionState = CONNECTION_STATE_DISCONNECTED;
        manager.post(() -> {
            for (Flic2ButtonListener l : listeners) l.onDisconnect(this);
        });
    }

    /** The button is pushed (down) or let go; heard only while connected, as on the real button. */
    public void press(boolean down) {
        if (connectionState != CONNECTION_STATE_CONNECTED_READY) return;
        long now = SystemClock.uptimeMillis();
        manager.post(() -> {
            for (Flic2ButtonListener l : listeners) l.onButtonUpOrDown(this, false, false, now, !down, down);
        });
    }

    void unpaired() {
        connectionState = CONNECTION_STATE_DISCONNECTED;
        manager.post(() -> {
            for (Flic2ButtonListener l : listeners) l.onUnpaired(this);
        });
    }
}
