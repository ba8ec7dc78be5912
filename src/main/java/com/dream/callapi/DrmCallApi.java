/*
 * Connects a client app to a call manager service over an Android bound-service connection and
 * forwards the service's call APIs. The constructor picks the service package by querying the bind
 * intent's action, then binds; mConn fetches two remote API objects, registers one of two listener
 * stubs and reports the outcome through DrmCallApiConnectStateListener. When the legacy stub is in
 * use, it also sets up broadcast hooks and a receiver that answers ping broadcasts with a pong
 * tagged by a per-connection id. The forwarding methods return a default while mCallApi is null or
 * a RemoteException occurs, and release() undoes registration, binding and the receiver.
 */
package com.dream.callapi;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.dream.call.listener.DreamPhoneStateListener;
import com.dream.call.param.dsp.PhysicalPttListener;
import com.dream.call.service.IDrmCallManagerService;

import java.util.List;

public class DrmCallApi {

    public static final String ACTION_THIRD_PARTY_PING = "android.intent.action.THIRD_PARTY_PING";
    public static final String ACTION_THIRD_PARTY_PONG = "android.intent.action.THIRD_PARTY_PONG";

    private static final String TAG = DrmCallApi.class.getSimpleName();
    private static final String TAG1 = "DreamCallApi";
    /**
     * Binder type sent with each listener registration on mCallApiEx; this class passes
     * BINDER_TYPE_POC.
     */
    public static final int BINDER_TYPE_SYSTEM_APP = 0;
    public static final int BINDER_TYPE_POC = 1;

    /**
     * Result codes given to onApiConnectResult: SUCCESS when getDreamCallApi returned non-null,
     * NULL_API_ERROR when it returned null, BIND_SERVICE_ERROR when a remote call during setup
     * threw RemoteException.
     */
    public static final int API_CONNECT_RESULT_SUCCESS = 0;
    public static final int API_CONNECT_RESULT_BIND_SERVICE_ERROR = 1;
    public static final int API_CONNECT_RESULT_NULL_API_ERROR = 2;

    public static final int API_CONNECT_RESULT_HYTERA_SYSTEM_NOT_READY = 3;

    /**
     * Reasons given to onApiDisconnected; onServiceDisconnected reports REMOTE_SERVICE_CLOSED.
     */
    public static final int API_DISCONNECTED_REMOTE_SERVICE_CLOSED = 0;
    public static final int API_DISCONNECTED_REMOTE_SERVICE_RESTART = 1;
    public static final int API_DISCONNECTED_UNKNOWN = 2;

    private IDrmCallManagerService mDrmCallManagerService;

    /**
     * Null before the service connects and after it disconnects; every forwarding method checks it
     * first and returns its default when null.
     */
    private IDrmCallSrvApi mCallApi;

    /**
     * Extended API from the service; it may be null, and the method that checks it before
     * forwarding is setPocCallingContact.
     */
    private IPocCallSrvApiEx mCallApiEx;

    /**
     * Both stubs are created with the object, so the add and remove listener methods can forward
     * to them before the service has connected.
     */
    private DrmCallClientListenerStub mListenerStub = new DrmCallClientListenerStub();

    private DreamCallSrvListenerStub mDreamListenerStub = new DreamCallSrvListenerStub();

    private Context mContext;

    private DrmCallApiConnectStateListener mApiConnectStateListener;

    /**
     * Non-null exactly while the ping receiver and the stub hooks are registered; reconnect and
     * release() use it as that flag.
     */
    private PingReceiver pingReceiver = null;

    /**
     * Decimal string of the connect time in milliseconds, regenerated on each legacy connection
     * and sent in every pong.
     */
    private String callApiId = "";

    /**
     * True when the extended API accepted mDreamListenerStub; when false, onServiceConnected
     * registers the receiver hooks.
     */
    private boolean userDreamListener = false;

    private ServiceConnection mConn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.v(TAG, "onServiceConnected----connect DrmCallApi");

            // Converts the raw binder into the service proxy; both API objects are fetched from
            // it.
            mDrmCallManagerService = IDrmCallManagerService.Stub.asInterface(service);
            try {
                mCallApi = mDrmCallManagerService.getDreamCallApi();
                mCallApiEx = mDrmCallManagerService.getPocCallApiEx();

                // Registration is tried in order: dream stub on the extended API, then the legacy
                // stub on the extended API, then the legacy stub on mCallApi; enable records
                // whether an extended attempt succeeded.
                boolean enable = false;
                try {
                    if (mCallApiEx != null) {
                        // Reports this library's version to the service before any listener
                        // registration.
                        mCallApiEx.setCallLibVersionInfo(11, "20210812");
                        enable = mCallApiEx.addDreamCallSrvListener(mDreamListenerStub, BINDER_TYPE_POC, mContext.getPackageName());
                        userDreamListener = true;
                        if (!enable) {
                            enable = mCallApiEx.addDrmCallSrvListener(mListenerStub, BINDER_TYPE_POC, mContext.getPackageName());
                            userDreamListener = false;
                        }
                    }
                } catch (RemoteException e) {
                }

                // Fall back to the legacy listener when the extended API is unavailable
                if (!enable && mCallApi != null) {
                    userDreamListener = false;
                    mCallApi.addDrmCallSrvListener(mListenerStub);
                }

                // Success depends only on mCallApi being non-null. For example, with mCallApiEx
                // null and mCallApi non-null, the legacy listener is added and SUCCESS is
                // reported.
                if (mCallApi != null) {
                    if (mApiConnectStateListener != null) {
                        mApiConnectStateListener.onApiConnectResult(API_CONNECT_RESULT_SUCCESS);
                    }
                } else {
                    if (mApiConnectStateListener != null) {
                        mApiConnectStateListener.onApiConnectResult(API_CONNECT_RESULT_NULL_API_ERROR);
                    }
                }
            } catch (RemoteException e) {
                // Reached when getDreamCallApi, getPocCallApiEx or the legacy registration throws;
                // the hook setup below still runs afterwards.
                e.printStackTrace();
                if (mApiConnectStateListener != null) {
                    mApiConnectStateListener.onApiConnectResult(API_CONNECT_RESULT_BIND_SERVICE_ERROR);
                }
            }

            // The receiver-based hooks are only needed when the legacy listener stub is in use.
            // Hooks left from an earlier connection are undone first. release() undoes them while
            // pingReceiver is set.
            if (pingReceiver != null) {
                unregisterStubHooks();
                mContext.unregisterReceiver(pingReceiver);
                pingReceiver = null;
            }
            // Trace: the dream registration returning true leaves userDreamListener true and skips
            // this block; returning false, or a null mCallApiEx, leads here.
            if (!userDreamListener) {
                // These five registrations are matched one for one by unregisterStubHooks.
                mListenerStub.regiPtt(mContext);
                mListenerStub.regiTopKey(mContext);
                mListenerStub.regiPhoneCallState(mContext);
                mListenerStub.regiRssi(mContext);
                mListenerStub.registerChannelKey(mContext);
                callApiId = System.currentTimeMillis() + "";

                // The receiver is registered before the first pong goes out. That pong uses the
                // extra key PONG_USER_ID, while later replies from PingReceiver use PONG_ID.
                pingReceiver = new PingReceiver();
                mContext.registerReceiver(pingReceiver, new IntentFilter(ACTION_THIRD_PARTY_PING));
                Intent intent = new Intent(ACTION_THIRD_PARTY_PONG);
                intent.putExtra("PONG_USER_ID", callApiId);
                mContext.sendBroadcast(intent);
                Log.v(TAG, "send to phone, pong");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v(TAG, "onServiceDisconnected----disconnect from DrmCallApi");

            // Only the service references are cleared; the receiver and hooks stay until the next
            // onServiceConnected replaces them or release() removes them.
            mDrmCallManagerService = null;
            mCallApi = null;

            if (mApiConnectStateListener != null) {
                Log.v(TAG, "onServiceDisconnected----disconnect from DrmCallApi-----mApiConnectStateListener = " + mApiConnectStateListener.toString());

                mApiConnectStateListener.onApiDisconnected(API_DISCONNECTED_REMOTE_SERVICE_CLOSED);
            }
        }
    };

    /**
     * Purpose:init DrmCallApi.
     *
     * @param apiConnectStateListener: notified whether binding the service succeeded.
     */
    public DrmCallApi(Context context, DrmCallApiConnectStateListener apiConnectStateListener) {
        // Binding is asynchronous; all connection results reach the listener later through mConn,
        // never from this constructor.
        mContext = context;
        mApiConnectStateListener = apiConnectStateListener;
        boolean bindResult;

        String packageName = null;
        Intent intent = new Intent("com.dream.service.3RD_PARTY_CALL_MANAGER_SERVICE");

        try {
            List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
            if (services != null) {
                // The exact package match wins and stops the scan. Otherwise the first system
                // package matching com.<letters or digits>.call is kept. Example: [com.abc.call
                // system, com.xyz.call system] selects com.abc.call.
                for (ResolveInfo resolveInfo : services) {
                    String pkg = resolveInfo.serviceInfo.packageName;
                    if ("com.dream.call".equals(pkg)) {
                        packageName = pkg;
                        break;
                    }
                    if (packageName == null && pkg.matches("com\\.[a-zA-Z0-9]+\\.call")
                            && isSystemPackage(resolveInfo)) {
                        packageName = pkg;
                    }
                }
            }
        } catch (Exception e) {

        }

        // When nothing matched, or the query threw, the preferred package is used. setPackage
        // makes the intent explicit, which bindService requires on Android 5.0 and later.
        if (TextUtils.isEmpty(packageName)) {
            intent.setPackage("com.dream.call");
        } else {
            intent.setPackage(packageName);
        }
        // BIND_AUTO_CREATE starts the service if needed. A false result means no service could be
        // bound, so mConn never fires and the listener gets no connect result.
        bindResult = mContext.bindService(intent, mConn, Context.BIND_AUTO_CREATE);

        Log.d(TAG1, "==========================================================");
        Log.d(TAG1, "call sdk version: 11_20210812");
        Log.d(TAG1, "==========================================================");
        if (!bindResult) {
            Log.w(TAG1, "Unknown service");
        }
    }

    /**
     * True for preinstalled apps and for updates of them, since either of the two flags suffices.
     */
    private static boolean isSystemPackage(ResolveInfo resolveInfo) {
        ApplicationInfo appInfo = resolveInfo.serviceInfo.applicationInfo;
        return appInfo != null
                && (appInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }

    /**
     * Undoes the five hook registrations made in onServiceConnected; both callers invoke it only
     * while pingReceiver is non-null.
     */
    private void unregisterStubHooks() {
        mListenerStub.unRegisterPtt(mContext);
        mListenerStub.unRegisterTopKey(mContext);
        mListenerStub.unRegisterPhoneCallState(mContext);
        mListenerStub.unRegisterRssi(mContext);
        mListenerStub.unRegisterChannelKey(mContext);
    }

    /**
     * Purpose:Add customization phone state listener.
     *
     * @param l:customization phone state listener.
     */
    public void addDreamPhoneStateListener(DreamPhoneStateListener l) {
        // Added to both stubs because which one receives service callbacks is decided only at
        // connect time.
        if (mDreamListenerStub != null) {
            mDreamListenerStub.addDreamPhoneStateListener(l);
        }
        if (mListenerStub != null) {
            mListenerStub.addDreamPhoneStateListener(l);
        }
    }

    /**
     * Purpose:Add ptt listener for embedded phone.
     *
     * @param l:ptt listener.
     */
    public void addPhysicalPttListener(PhysicalPttListener l) {
        if (mDreamListenerStub != null) {
            mDreamListenerStub.addPhysicalPttListener(l);
        }
        if (mListenerStub != null) {
            mListenerStub.addPhysicalPttListener(l);
        }
    }

    /**
     * Purpose:Intercept ptt for embedded phone.
     */
    public void interceptPtt() {
        // The stub's intercept state changes only after the remote call returns normally; with
        // mCallApi null, nothing changes.
        try {
            if (mCallApi != null) {
                mCallApi.interceptPtt();
                if (mListenerStub != null) {
                    mListenerStub.setInterceptPttState(true);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Purpose:cancel intercept ptt for embedded phone.
     */
    public void cancelInterceptPtt() {
        try {
            if (mCallApi != null) {
                mCallApi.cancelInterceptPtt();
                if (mListenerStub != null) {
                    mListenerStub.setInterceptPttState(false);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Purpose:Get call state.
     *
     * @return true if a call is running.
     */
    public boolean getIsInCallState() {
        // Returns false while disconnected or on a remote failure, so false does not prove the
        // device is idle.
        boolean inCall = false;
        try {
            if (mCallApi != null) {
                inCall = mCallApi.getVoipState();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return inCall;
    }

    /**
     * Purpose:Get network rssi for embedded phone.
     *
     * @return rssi value about network, or -1 if unavailable.
     */
    public int getNBRssi() {
        // Any remote value, including -1, passes through unchanged, so -1 does not by itself mean
        // unavailable.
        try {
            if (mCallApi != null) {
                return mCallApi.getNBRssi();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Purpose:check if allow accept call.
     *
     * @return true if allow accept call.
     */
    public boolean isAllowedAcceptCall() {
        // Returns false when disconnected, so a missing service denies the call.
        try {
            if (mCallApi != null) {
                return mCallApi.isAllowedAcceptCall();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Purpose:check if allow accept call.
     *
     * @param priorityUserValue : priority set by user.
     * @return true if allow accept call.
     */
    @Deprecated
    public boolean isAllowedAcceptCallBaseonNetworkPriority(boolean priorityUserValue) {
        try {
            if (mCallApi != null) {
                return mCallApi.isAllowedAcceptCallBaseonNetworkPriority(priorityUserValue);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Purpose:check if allow call out.
     *
     * @return true if allow call out.
     */
    public boolean isAllowedInitiateCall() {

        // Same default as isAllowedAcceptCall: false when disconnected or on remote failure.
        try {
            if (mCallApi != null) {
                return mCallApi.isAllowedInitiateCall();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Purpose:Remove listeners and unbind from the call service.
     *
     */
    public void release() {
        Log.v(TAG, "release");
        try {
            // Hooks are removed only if they were set. The legacy stub and both extended
            // registrations are then removed regardless of which one succeeded. Catching Throwable
            // ensures unbinding still runs.
            if (pingReceiver != null && mListenerStub != null) {
                unregisterStubHooks();
            }
            if (mCallApi != null && mListenerStub != null) {
                mCallApi.removeDrmCallSrvListener(mListenerStub);
            }
            if (mCallApiEx != null) {
                if (mListenerStub != null) {
                    mCallApiEx.removeDrmCallSrvListener(mListenerStub);
                }
                if (mDreamListenerStub != null) {
                    mCallApiEx.removeDreamCallSrvListener(mDreamListenerStub);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        try {
            // unbindService throws IllegalArgumentException when not bound, for example on a
            // second release(); it is caught here.
            mContext.unbindService(mConn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nulling the field stops a later release() or reconnect from unregistering the same
        // receiver again.
        if (pingReceiver != null) {
            mContext.unregisterReceiver(pingReceiver);
            pingReceiver = null;
        }
    }

    /**
     * remove phone state listener
     */
    public void removeDreamPhoneStateListener(DreamPhoneStateListener listener) {
        // Mirrors addDreamPhoneStateListener by removing from both stubs.
        if (null != mDreamListenerStub) {
            mDreamListenerStub.removeDreamPhoneStateListener(listener);
        }
        if (null != mListenerStub) {
            mListenerStub.removeDreamPhoneStateListener(listener);
        }
    }

    /**
     * remove ptt listener
     */
    public void removePhysicalPttListener(PhysicalPttListener listener) {
        if (null != mDreamListenerStub) {
            mDreamListenerStub.removePhysicalPttListener(listener);
        }
        if (null != mListenerStub) {
            mListenerStub.removePhysicalPttListener(listener);
        }
    }

    /**
     * Notify SDK about call state is idle
     *
     */
    public void setCallStateIdle() {
        try {
            if (mCallApi != null) {
                // Idle is sent as false for both flags; the running variants below pass true.
                mCallApi.setVoipState(false, false);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Notify SDK about call state is running with call priority
     */
    public void setCallStateRunning(boolean isKmcZoneCall) {
        try {
            if (mCallApi != null) {
                // isKmcZoneCall is passed through as the second argument of setVoipState.
                mCallApi.setVoipState(true, isKmcZoneCall);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Notify PocCall contact information
     *
     * @param contactId   poc number
     * @param displayName poc name
     * @param type        poc call type.
     */
    public void setPocCallingContact(String contactId, String displayName, int type) {
        try {
            if (mCallApiEx != null) {
                // Goes through the extended API, so it has no effect when the service offers none.
                mCallApiEx.setPocCallingContact(contactId, displayName, type);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Notify PocCall contact name
     */
    public void setPocContactName(String contactName) {
        try {
            if (mCallApi != null) {
                mCallApi.setPocContactName(contactName);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * set Register Status
     */
    public void setRegisterStatus(boolean status) {
        try {
            if (mCallApi != null) {
                mCallApi.setRegisterStatus(status);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Purpose:check if allow accept call.
     *
     * @param priority value with customization
     * @return true if allow accept call.
     */
    public boolean isAllowedAcceptCall(int priority) {
        // Priority overload of isAllowedAcceptCall; it keeps the false default.
        try {
            if (mCallApi != null) {
                return mCallApi.isAllowedAcceptCallWithPriority(priority);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Purpose:check if allow call out with the given priority.
     *
     * @param priority value of priority
     * @return true if allow call out
     */
    public boolean isAllowedInitiateCall(int priority) {
        // Priority overload of isAllowedInitiateCall, with the same false default when
        // disconnected.
        try {
            if (mCallApi != null) {
                return mCallApi.isAllowedInitiateCallWithPriority(priority);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Notify SDK about call state is running
     *
     * @param priority value of call priority
     */
    public void setCallStateRunning(int priority) {
        try {
            if (mCallApi != null) {
                // Priority variant of setCallStateRunning; the running flag is always true.
                mCallApi.setVoipStateWithPriority(true, priority);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers every ping broadcast with a pong carrying this connection's callApiId. Its private
     * constructor means only the outer class creates it, in onServiceConnected.
     */
    public class PingReceiver extends BroadcastReceiver {
        private PingReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Intent intent1 = new Intent(ACTION_THIRD_PARTY_PONG);
            intent1.putExtra("PONG_ID", callApiId);
            context.sendBroadcast(intent1);
        }

    }

    /**
     * Both callbacks are invoked only from mConn; the result codes and reasons are the constants
     * declared above.
     */
    public interface DrmCallApiConnectStateListener {
        void onApiConnectResult(int apiConnectResult);

        void onApiDisconnected(int disconnectReason);
    }
}
