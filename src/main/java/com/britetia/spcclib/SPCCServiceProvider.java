/*
 * Keeps one process-wide provider that fetches the platform's SPCC system service binder, wraps it
 * as an IServiceInterface and hands it to feature wrappers chosen by a numeric id. The first get
 * call builds the instance from its Context: the constructor fetches the interface and, only if
 * that worked, registers a receiver for connection-state broadcasts. Each broadcast updates the
 * shared connection flag, fetches the interface again when the flag is true, and reports the flag
 * to the current listener. Listeners passed to get are told on a separate thread whether an
 * interface was obtained, and close unregisters the receiver so the next get builds a fresh
 * instance.
 */
package com.britetia.spcclib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.britetia.spcclib.control.SPCCControlManager;
import com.britetia.spcclib.protect.SPCCSensorManager;
import com.britetia.spcclib.protect.SPCCSettings;
import com.britetia.spcclib.protect.SPCCTelephony;
import com.britetia.spcclib.sentrify.SPCCSentrifyManager;
import com.britetia.spcclib.spcccommon.SPCCCommon;
import com.britetia.spcclib.spcccommon.SPCCLocation;
import com.britetia.spcclib.spccpttutil.SPCCPTTUtil;
import com.britetia.spcclib.spccutil.SPCCUtil;
import com.britetia.spccservice.aidl.IServiceInterface;

public class SPCCServiceProvider {
    /**
     * Null when the fetch failed. Each wrapper from getSpccService gets the reference held at that
     * moment, so fetching again later does not reach wrappers already handed out.
     */
    private IServiceInterface mServiceInterface;
    private final Context mContext;
    /**
     * Starts false and changes only through setServerConnected, which the broadcast receiver
     * calls, so a provider that never gets a broadcast reports not connected even with a working
     * interface.
     */
    private boolean isSvrConnected = false;
    /**
     * The shared instance; close clears it so the next get creates a new one.
     */
    private static SPCCServiceProvider me = null;
    private ISPCCServiceConnectionListener listener = null;
    /**
     * The same local Binder goes with the package name to the service on every fetch, including
     * each reconnect.
     */
    private final Binder mBinder = new Binder();
    private final String SPCC_SERVICE_V3_PKG_NAME = "com.britetia.spcc";

    private final IntentFilter intentFilter = new IntentFilter("spcc_system_service_connection_state");
    private final BroadcastReceiver svrConnectioReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A broadcast without the state extra counts as connected.
                boolean result = intent.getBooleanExtra("state", true);
                setServerConnected(SPCCServiceProvider.this, result);
                // The flag is set before this check, so the refetch and the listener below both
                // act on the new state.
                if (isServerConnected(SPCCServiceProvider.this)) {
                    reconnectService(SPCCServiceProvider.this);
                }

                // Unlike notifyListener, this callback runs on the receiver's thread, which for a
                // receiver registered without a handler is the main thread.
                if (getListener(SPCCServiceProvider.this) != null) {
                    getListener(SPCCServiceProvider.this).onServiceConnectionResult(isServerConnected(SPCCServiceProvider.this));
                }
            }
        }
    };

    private SPCCServiceProvider(Context paramContext, ISPCCServiceConnectionListener paramISPCCServiceConnectionListener) {
        this.mContext = paramContext;
        this.listener = paramISPCCServiceConnectionListener;

        Log.v("SPCC_Lib", "Loaded SPCC Lib. VersionName:3.0.2");

        // Must run before the check below: the receiver is registered only when an interface was
        // obtained, so a provider that started without one never hears connection broadcasts.
        initSPCCService();

        if (mServiceInterface != null) {
            this.mContext.registerReceiver(this.svrConnectioReceiver, this.intentFilter);
        }
    }

    /**
     * Ids 1 to 9 each give a new wrapper on every call, all built on the current interface and
     * some also on the Context; any other id returns null. For example getSpccService(7) returns a
     * fresh SPCCControlManager, and the caller casts the Object to the type for that id.
     */
    public Object getSpccService(int svcId) {
        switch (svcId) {
            case 1: {
                return new SPCCSettings(mServiceInterface);
            }
            case 2: {
                return new SPCCLocation(mServiceInterface, mContext);
            }
            case 3: {
                return new SPCCUtil(mServiceInterface, mContext);
            }
            case 4: {
                return new SPCCCommon(mServiceInterface, mContext);
            }
            case 5: {
                return new SPCCTelephony(mServiceInterface);
            }
            case 6: {
                return new SPCCSensorManager(mServiceInterface, mContext);
            }
            case 7: {
                return new SPCCControlManager(mServiceInterface, mContext);
            }
            case 8: {
                return new SPCCSentrifyManager(mServiceInterface);
            }
            case 9: {
                return new SPCCPTTUtil(mServiceInterface, mContext);
            }
            default: {
                break;
            }
        }
        return null;
    }

    private void initSPCCService() {
        try {
            // When no interface results, the next line throws and the catch absorbs it. The
            // constructor and reconnect therefore never fail here, and the field keeps whatever
            // asInterface returned.
            this.mServiceInterface = IServiceInterface.Stub
                    .asInterface((IBinder) this.mContext.getSystemService("spccsystemservice"));
            this.mServiceInterface.registerDeathRecepient(mBinder, this.mContext.getPackageName());
        } catch (Exception paramException) {
            paramException.printStackTrace();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * becomes false here.
     */
    private boolean isSPCCV3IsInstalled() {
        try {
            this.mContext.getPackageManager().getPackageInfo("com.britetia.spcc", 0);
            return true;
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
        }
        return false;
    }

    /**
     * The listener is read when the new thread runs, not when this is called, so a listener
     * swapped in meanwhile gets the result.
     */
    private void notifyListener(boolean result) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (getListener(SPCCServiceProvider.this) != null) {
                    getListener(SPCCServiceProvider.this).onServiceConnectionResult(result);
                }
            }
        }).start();
    }

    public boolean isServiceConnected() {
        return this.isSvrConnected;
    }

    /**
     * The first call's Context is kept for the instance's whole life; later calls return the same
     * instance whatever Context they pass.
     */
    public static SPCCServiceProvider get(Context paramContext) {
        if (me == null) {
            me = new SPCCServiceProvider(paramContext, null);
        }
        return me;
    }

    public static SPCCServiceProvider get(Context paramContext,
                                          ISPCCServiceConnectionListener paramISPCCServiceConnectionListener) {
        // When this call creates the instance, the constructor already stores the listener, and
        // the block below still sends it a notification.
        if (me == null) {
            me = new SPCCServiceProvider(paramContext, paramISPCCServiceConnectionListener);
        }
        // A non-null listener replaces the current one and is told on a new thread whether a
        // service interface exists, even when the instance already existed.
        if (paramISPCCServiceConnectionListener != null) {
            me.listener = paramISPCCServiceConnectionListener;
            me.notifyListener(me.mServiceInterface != null);
        }
        return me;
    }

    public void close() {
        try {
            this.mContext.unregisterReceiver(this.svrConnectioReceiver);
        } catch (IllegalArgumentException e) {
            // Receiver was never registered.
        }
        // The shared instance is cleared only when it is this one, so closing an older provider
        // leaves a newer one in place.
        if (me == this) {
            me = null;
        }
    }

    /**
     * These static accessors take the provider explicitly; the broadcast receiver and
     * notifyListener reach the fields through them.
     */
    public static void setServerConnected(SPCCServiceProvider paramSPCCServiceProvider,
                                          boolean paramBoolean) {
        paramSPCCServiceProvider.isSvrConnected = paramBoolean;
    }

    public static boolean isServerConnected(
            SPCCServiceProvider paramSPCCServiceProvider) {
        return paramSPCCServiceProvider.isSvrConnected;
    }

    /**
     * Fetches the interface and registers the death token again; wrappers created earlier keep the
     * old interface.
     */
    public static void reconnectService(SPCCServiceProvider paramSPCCServiceProvider) {
        paramSPCCServiceProvider.initSPCCService();
    }

    public static ISPCCServiceConnectionListener getListener(
            SPCCServiceProvider paramSPCCServiceProvider) {
        return paramSPCCServiceProvider.listener;
    }
}
