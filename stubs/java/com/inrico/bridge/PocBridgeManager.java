package com.inrico.bridge;

import android.content.Context;

/**
 * Stand-in for the Inrico radio's PoC bridge SDK (a vendor device library, not published). The
 * device's intercom bridge is not rebuilt: this keeps the modes the app sets and the last PTT key
 * it applied, and reports changes to the registered status callback.
 */
public final class PocBridgeManager {
    public enum KEY_TYPE { POC_PTT_KEY }

    public enum KEY_STATE { DOWN, UP }

    public enum INTERCOM_STATUS { IDLE, RECEIVING, TRANSMITTING }

    public interface IIntercomStatusCallback {
        void onIntercomStatusChange(INTERCOM_STATUS intercomStatus);

        void onMasterChange(boolean isPocMaster);

        void onRequestPocPtt(boolean b, String s);

        void onTtyMT0UseChange(boolean b);
    }

    private static final PocBridgeManager INSTANCE = new PocBridgeManager();
    private static Context context;
    private static boolean fixedPTT;
    private static boolean masterMode;
    private IIntercomStatusCallback callback;

    private PocBridgeManager() {
    }

    public static void initial(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static PocBridgeManager getInstance() {
        return INSTANCE;
    }

    public static void setFixedPTT(boolean fixed) {
        fixedPTT = fixed;
    }

    public static void setMasterMode(boolean master) {
        boolean changed = masterMode != master;
        masterMode = master;
        if (changed && INSTANCE.callback != null) INSTANCE.callback.onMasterChange(master);
    }

    public static boolean isPocMaster() {
        return context != null && masterMode;
    }

    /** The PTT key of the bridged radio: down starts its transmission, up ends it. */
    public static void applyPTTKey(KEY_TYPE type, KEY_STATE state) {
        if (INSTANCE.callback != null) {
            INSTANCE.callback.onIntercomStatusChange(state == KEY_STATE.DOWN ? INTERCOM_STATUS.TRANSMITTING : INTERCOM_STATUS.IDLE);
        }
    }

    public void setIntercomStatusListener(IIntercomStatusCallback listener) {
        callback = listener;
    }
}
