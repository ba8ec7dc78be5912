package io.flic.flic2libandroid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Flic 2 SDK's Flic2Manager (not on Maven Central). It keeps the paired buttons
 * (their addresses persist in the app's private preferences, as the SDK keeps its database) and
 * runs the scan wizard. With no Bluetooth radio here, a scan finds a button only when one is
 * held down near the phone: holdToPair(address) plays that part, and the wizard then reports
 * discovered, connected and complete (or already paired) like the real one.
 */
public class Flic2Manager {
    public static final int RESULT_SUCCESS = 0;

    private static Flic2Manager instance;

    private final SharedPreferences store;
    private final Handler handler;
    private final Map<String, Flic2Button> buttons = new LinkedHashMap<>();
    private Flic2ScanCallback scanCallback;

    private Flic2Manager(Context context, Handler handler) {
        this.store = context.getSharedPreferences("flic2_stand_in", Context.MODE_PRIVATE);
        this.handler = handler;
        for (String addr : store.getAll().keySet()) {
            buttons.put(addr, new Flic2Button(this, addr));
        }
    }

    public static synchronized Flic2Manager initAndGetInstance(Context context, Handler handler) {
        if (instance == null) {
            instance = new Flic2Manager(context.getApplicationContext(), handler);
        }
        return instance;
    }

    public static synchronized Flic2Manager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Flic2Manager.initAndGetInstance was not called");
        }
        return instance;
    }

    public synchronized List<Flic2Button> getButtons() {
        return new ArrayList<>(buttons.values());
    }

    public synchronized void startScan(Flic2ScanCallback callback) {
        scanCallback = callback;
    }

    public synchronized void stopScan() {
        scanCallback = null;
    }

    public synchronized void forgetButton(Flic2Button button) {
        if (buttons.remove(button.getBdAddr()) != null) {
            store.edit().remove(button.getBdAddr()).apply();
            button.unpaired();
        }
    }

    /** A button at bdAddr is held down during a scan: it is found, connected and paired. */
    public void holdToPair(String bdAddr) {
        Flic2ScanCallback callback;
        Flic2Button button;
        boolean known;
        synchronized (this) {
            callback = scanCallback;
            if (callback == null) return;
            scanCallback = null;
            known = buttons.containsKey(bdAddr);
            if (!known) {
                buttons.put(bdAddr, new Flic2Button(this, bdAddr));
                store.edit().putBoolean(bdAddr, true).apply();
            }
            button = buttons.get(bdAddr);
        }
        post(() -> {
            if (known) {
                callback.onDiscoveredAlreadyPairedButton(button);
                return;
            }
            callback.onDiscovered(bdAddr);
            callback.onConnected();
            button.connect();
            callback.onComplete(RESULT_SUCCESS, 0, button);
        });
    }

    void post(Runnable r) {
        handler.post(r);
    }
}
