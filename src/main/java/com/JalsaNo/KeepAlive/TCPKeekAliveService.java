/*
 * Keeps a long-lived TCP connection to a configured server for MTService, which passes its START,
 * STOP, KEEP_ALIVE and RECONNECT intents to onStart. start() registers for connectivity changes,
 * saves the started flag and client ID, and spawns a ConnectionThread. That thread connects, sends
 * the 8-byte ID, then loops reading server bytes, answering them and calling MTService's core
 * keep-alive. If the loop ends without an abort, the thread schedules a RECONNECT alarm whose
 * delay grows with a stored attempt count. Without FCM, chained KEEP_ALIVE alarms make KeepAsync
 * write to the socket. Connection settings live in the static theTCPConnectionInfo, and the
 * started flag is mirrored in SharedPreferences so onCreate can resume after the process restarts.
 */
package com.JalsaNo.KeepAlive;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.AlarmManager.AlarmClockInfo;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import com.JalsaNo.Audio.AudioHelper;
import com.JalsaNo.KeepAlive.Entity.AppInfo;
import com.JalsaNo.KeepAlive.Socket.SessionReader;
import com.JalsaNo.KeepAlive.Socket.SessionWriter;
import com.JalsaNo.KeepAlive.Socket.SocketResult;
import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;
import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Main.MTService;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Net.ConnectivityReceiver;
import com.JalsaNo.Util.Log;
import com.JalsaNo.branding.Brand;
import com.JalsaNo.branding.BrandingManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Not an Android Service itself: the owner passes a Context and must call onCreate before any
 * connection runs. onCreate sets mPrefs and mConnMan, which wasStarted, ConnectionThread.run and
 * isNetworkAvailable read without null checks.
 */
public class TCPKeekAliveService {
    public static final String TAG = "TCPKeekAliveService";
    private static final int NOTIF_CONNECTED = 0;
    /**
     * Action names carried by intents sent to MTService and matched again in onStart, so both
     * sides must use these exact strings.
     */
    private static final String ACTION_START = "com.JalsaNo.TCPKeekAlive.START";
    private static final String ACTION_STOP = "com.JalsaNo.TCPKeekAlive.STOP";
    private static final String ACTION_KEEPALIVE = "com.JalsaNo.TCPKeekAlive.KEEP_ALIVE";
    private static final String ACTION_RECONNECT = "com.JalsaNo.TCPKeekAlive.RECONNECT";
    /**
     * Keys in the preferences file named after TAG: the persisted started flag and the ID reused
     * when the static ConnectionInfo has none.
     */
    private static final String PREF_STARTED = "isStarted";
    private static final String PREF_KEEPALIVE_ID = "lKeepAliveID";
    /**
     * Public and reassigned: the FCM path creates a writer per token send, and UnRegisterPushTask
     * replaces both with ones bound to its own socket.
     */
    public SessionWriter sessionWriter;
    public SessionReader sessionReader;
    /**
     * Shared by every instance; setConnectionInfo and setID must be called before start(), or
     * isValid fails and start() stops instead of connecting.
     */
    public static ConnectionInfo theTCPConnectionInfo = new ConnectionInfo();
    /**
     * Last string read by unRegisterPushNotification.
     */
    private String message;
    private Context mContext;
    private SharedPreferences mPrefs;
    private ConnectivityManager mConnMan;
    /**
     * In-memory copy of PREF_STARTED; setStarted changes both together.
     */
    private boolean mStarted;
    /**
     * The single live connection thread. start, stop and reconnectIfNecessary replace or clear it,
     * and the thread clears it itself while holding this instance's lock.
     */
    private ConnectionThread mConnection;
    /**
     * Read only by sendIdToKeepAlive; it is separate from ConnectionThread's own mAbort, which
     * abort() sets.
     */
    private boolean mAbort;
    /**
     * Reset to false by each new ConnectionThread and set after the first token message, so each
     * connection sends at most one DeviceTokenMessage.
     */
    private boolean noNeedToSendAgain = false;
    /**
     * Created and registered in reconnectIfNecessary for the custom TCP broadcast action, and
     * unregistered and dropped in onDestroy.
     */
    private ConnectivityReceiver connectivityReceiver = null;
    private Brand brand;
    /**
     * Receiver that listens for connectivity changes via ConnectivityManager
     */
    private BroadcastReceiver mConnectivityChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The CONNECTIVITY_ACTION broadcast carries the NetworkInfo as an extra; a missing
            // extra counts as not connected.
            NetworkInfo info = (NetworkInfo) intent
                    .getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

            boolean hasConnectivity = (info != null && info.isConnected()) ? true
                    : false;

            log("tcp : Connecting changed: connected=" + hasConnectivity);
            // Only gaining connectivity acts. Losing it triggers nothing here, and
            // reconnectIfNecessary does nothing while a ConnectionThread still exists.
            if (hasConnectivity)
                reconnectIfNecessary();
        }
    };

    /**
     * Constructor
     *
     * @param context The Context to be associated with the service.
     */
    public TCPKeekAliveService(Context context) {
        // Stores only the context; preferences and the connectivity manager load in onCreate.
        mContext = context;
    }


    /**
     * These static helpers send an explicit intent to MTService, so the action reaches onStart
     * through the service rather than calling the instance directly.
     */
    public static void actionPing(Context context) {
        Intent i = new Intent();
        i.setClass(context, MTService.class);
        i.setAction(ACTION_KEEPALIVE);
        context.startService(i);
    }

    public static void actionStart(Context context) {
        Intent i = new Intent();
        i.setClass(context, MTService.class);
        i.setAction(ACTION_START);
        context.startService(i);
    }

    public static void actionStop(Context context) {
        Intent i = new Intent();
        i.setClass(context, MTService.class);
        i.setAction(ACTION_STOP);
        context.startService(i);
    }

    /**
     * wasStarted reads the persisted flag, while mStarted in a fresh instance is false, so start()
     * passes its already-started check. Any pending keep-alive alarm is cancelled first.
     */
    private void handleCrashedService() {
        // 	restart the connection if a previous instance was left started
        if (wasStarted() == true) {
            stopKeepAlives();
            start();
        }
    }

    /**
     * True only when the stored "prefsFcmSupport" flag is set and the branding requires FCM. The
     * shared PTT_PREFS handle is created lazily if the main screen has not opened it yet.
     */
    public static boolean hasFCM() {
        try {
            if (JalsaNoMain.sharedPreferences == null)
                JalsaNoMain.sharedPreferences = JalsaNoApplication.getAppContext().getSharedPreferences("PTT_PREFS",
                        Context.MODE_PRIVATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean have = JalsaNoMain.sharedPreferences.getBoolean("prefsFcmSupport", false);

        if (have && BrandingManager.getBranding().isFCMRequired()) {
            Log.d("PTT", "have FCM and it requried");
            return true;
        }
        Log.d("PTT", "FCM isn't requried or isn't have");
        return false;
    }

    /**
     * Starts a keep-alive to a currently connected session. This may result in the
     * connection being reset.
     */
    private synchronized void keepAlive() {
        // Runs the socket write in an AsyncTask because Android forbids network I/O on the main
        // thread. The lock covers only queuing the task, not the write.
        new KeepAsync().execute();
    }

    /**
     * Log a message
     */
    private void log(String message) {
        // Every line is prefixed with "TCP " and goes through AudioHelper's logger.
        AudioHelper.logConcatenated("TCP ", message, "PTT");
    }

    /**
     * Acts only when started and no thread exists. In Wi-Fi-only mode without Wi-Fi it just
     * cancels keep-alive alarms and leaves mStarted true, so a later connectivity broadcast can
     * try again.
     */
    private synchronized void reconnectIfNecessary() {

        if (UserAccessRightsProvider.getConnectivity().need_To_Send_TCP_KA_Only_In_Wifi() && !isWifiNetworkAvailable()) {
            log("TCP KA ,we need to reconnect only in wifi but wifi not connected");
            stopKeepAlives();
            return;
        }
        if (mStarted == true && mConnection == null) {
            log("Reconnecting...");

            // stop() clears the started flag and unregisters the connectivity listener, so a bad
            // configuration is not retried on later broadcasts.
            if (!theTCPConnectionInfo.isValid()) {
                log("TCP Invalid configuration...");
                stop();
                return;
            }

            if (mConnection != null) {
                mConnection.abort();
                mConnection = null;
            }
            log("registerReceiver connectivityReceiver");
            // The first call creates the receiver; later calls unregister the existing one before
            // registering it again, so it is never registered twice.
            if (connectivityReceiver == null)
                connectivityReceiver = new ConnectivityReceiver();
            else
                try {
                    mContext.unregisterReceiver(connectivityReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter
                    .addAction("com.jalsano.CustomBroadcastFromTCP");
            intentFilter.setPriority(2147483642);
            // Android 14 requires runtime receivers for app broadcasts to declare whether they are
            // exported, so registration there goes through ComponentHelper.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Android 14+
                ComponentHelper.registerNotExportedReceiver(mContext, connectivityReceiver, intentFilter);
            } else {
                // Old way
                mContext.registerReceiver(connectivityReceiver, intentFilter);
            }
            // The thread copies the address and port as they are now; later changes to
            // theTCPConnectionInfo apply only to the next thread.
            mConnection = new ConnectionThread(theTCPConnectionInfo.getConnectionAddress(), theTCPConnectionInfo.getConnectionPort());
            mConnection.start();
        }
    }

    /**
     * Reads until the stream ends (read returns -1) and judges each chunk only by its size. A
     * 2-byte read is answered with "p". A 1-byte "p" sends the device token once per connection,
     * and every 1-byte read calls the core keep-alive. Reads of other sizes are ignored. An
     * IOException ends the loop here, not in the caller.
     */
    private void sendIDToWakerViaFCM(InputStream stream, OutputStream os) {
        int n;
        byte[] read_idata = new byte[1024];
        Log.d("PTT", "sendIDToWakerViaFCM()");
        Log.d("PTT", " read " + Arrays.toString(read_idata));
        try {
            while ((n = stream.read(read_idata)) >= 0) {
                Log.d("PTT", "Send value to our waker");
                log("Sending TcpKeepAlive from sendIdToKeepAlive 01");
                log("!!Got " + n + " bytes ");

                // Any 2-byte chunk is answered the same way; its text is only logged.
                if (n == 2) {
                    String value = new String(read_idata, 0, 2);
                    Log.d("PTT", " string value is: " + value);
                    String toSend = "p";
                    os.write(toSend.getBytes());
                    log("TCP !!Send '" + toSend);

                } else if (n == 1) {
                    String value = new String(read_idata, 0, n);
                    Log.d("PTT", " string value is3: " + value + " n " + n);
                    if (value.equals("p")) {
                        if (!noNeedToSendAgain) {
                            Log.d("PTT", "TCP GOT 1 bytes 'p'");
                            // Wraps the socket's output stream; sendDeviceTokenMessage writes
                            // through this field.
                            sessionWriter = new SessionWriter(os);

                            // Uses the running main instance's AppInfo when there is one,
                            // otherwise builds one from the context.
                            AppInfo appInfo = JalsaNoMain.getInstance() != null
                                    ? JalsaNoMain.getInstance().appInfo : AppInfo.createAppInfo(mContext);

                            Log.d("PTT", appInfo.toString());

                            // Without a token yet, the send waits 50 ms instead of going out
                            // now.
                            if (JalsaNoMain.getInstance() != null && TextUtils.isEmpty(JalsaNoMain.getInstance().getToken())) {
                                // We don't have token
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException ignored) {
                                }
                                // Reads the token from JalsaNoMain again after the pause and sends
                                // whatever it holds then, even if it is still empty.
                                sendDeviceTokenMessage(appInfo);
                            } else {
                                // Reached when a token exists or no main instance is running; the
                                // token then comes from PTT_PREFS key "fcm_token_message",
                                // defaulting to an empty string.
                                DeviceTokenMessage msg = new DeviceTokenMessage(
                                        appInfo.getOptcode(),
                                        mContext.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE).getString("fcm_token_message", ""),
                                        appInfo.isDebug(),
                                        appInfo.getPushService(),
                                        appInfo.getPackageName(),
                                        appInfo.getOsName(),
                                        appInfo.getDeviceModel(),
                                        appInfo.getOsVersion());
                                sessionWriter.writeMessage(msg);
                            }
                            // Set after either branch, so later "p" bytes on this connection only
                            // trigger the core keep-alive.
                            noNeedToSendAgain = true;
                            SocketResult.withEmptyData();
                        }


                    }
                    // stop() or the thread's own cleanup may have cleared mConnection meanwhile,
                    // hence the check.
                    if (mConnection != null)
                        mConnection.SendIPRSKeepAlive();
                    log(" !! notified to core by waker");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Needs sessionWriter set and a live JalsaNoMain instance; its only caller checks the instance
     * first. Write errors are printed, not thrown, so the read loop keeps going.
     */
    private void sendDeviceTokenMessage(AppInfo appInfo) {
        try {
            sessionWriter.writeMessage(new DeviceTokenMessage(
                    appInfo.getOptcode(),
                    JalsaNoMain.getInstance().getToken(),
                    appInfo.isDebug(),
                    appInfo.getPushService(),
                    appInfo.getPackageName(),
                    appInfo.getOsName(),
                    appInfo.getDeviceModel(),
                    appInfo.getOsVersion()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Echo protocol used without FCM. A chunk is written back unchanged and triggers the core
     * keep-alive unless it is exactly 2 bytes not starting with 'c'. For example "cx" is echoed,
     * "ab" is dropped, and a 3-byte chunk is echoed. IOExceptions go up to ConnectionThread.run.
     */
    private void sendIDToWakerWithoutFCM(InputStream stream, OutputStream os) throws IOException {
        int n;
        byte[] read_idata = new byte[1024];
        while ((n = stream.read(read_idata)) >= 0) {
            log("Sending TcpKeepAlive from sendIdToKeepAlive 01");
            log("!!Got " + n + " bytes ");

            if (n != 2 || new String(read_idata, 0, 2).charAt(0) == 'c') {
                os.write(read_idata, 0, n);

                log(" !!Send " + " bytes " + n);

                if (mConnection != null)
                    mConnection.SendIPRSKeepAlive();

                log(" !! notified to core by waker");
            }
        }
    }

    /**
     * Sends the client ID as 8 big-endian bytes (ByteBuffer's default order), e.g. ID 5 becomes
     * seven zero bytes then 5. It then blocks in one of the read loops until the stream ends. An
     * ID of 0 counts as unset, so the value persisted by start() is tried. If that is 0 too,
     * nothing is sent and the method returns at once.
     */
    private void sendIdToKeepAlive(InputStream stream, OutputStream os) throws IOException {
        final ByteBuffer buffer = ByteBuffer.allocate(8);

        if (theTCPConnectionInfo.getID() == 0) {
            if (mPrefs == null) {
                log("sendIdToKeepAlive() mPref is null: reinitialize");
                mPrefs = mContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
            }
            theTCPConnectionInfo.setID(mPrefs.getLong(PREF_KEEPALIVE_ID, 0));
        }
        if (theTCPConnectionInfo.getID() != 0) {
            buffer.putLong(theTCPConnectionInfo.getID());
            log("TCP !!Send ID");
            os.write(buffer.array());
            // The FCM loop is used only when the waker action value is not 2 and hasFCM() holds;
            // otherwise the echo loop runs.
            if (UserAccessRightsProvider.getWakerAction().getAction() != 2 && hasFCM()) {
                sendIDToWakerViaFCM(stream, os);
            } else {
                sendIDToWakerWithoutFCM(stream, os);
            }
        }
        // Reached once the read loop ends, whether by end of stream or a caught error.
        if (!mAbort) {
            log("Server closed connection unexpectedly.");
        }
    }

    /**
     * Sets the started state and persists it in the preferences
     */
    private void setStarted(boolean started) {
        if (mPrefs == null) {
            log("setStarted mPref is null: reinitialize");
            mPrefs = mContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        }

        // apply() saves asynchronously; mStarted changes in memory right after, and wasStarted
        // later reads the saved copy.
        mPrefs.edit().putBoolean(PREF_STARTED, started).apply();
        mStarted = started;
    }

    /**
     * Start the keep-alive connection.
     */
    private synchronized void start() {

        // Checks run in order: Wi-Fi gate, then duplicate start, then configuration validity.
        if (UserAccessRightsProvider.getConnectivity().need_To_Send_TCP_KA_Only_In_Wifi() && !isWifiNetworkAvailable()) {
            log("TCP KA service,we need to start only in wifi but wifi not connected");
            stopKeepAlives();
            return;
        }
        // Returning here also avoids registering mConnectivityChanged a second time.
        if (mStarted == true) {
            log("Attempt to start connection that is already active");
            return;
        }
        // stop() returns early here because mStarted is false, so setStarted(false) is what saves
        // the flag and keeps onCreate from retrying.
        if (!theTCPConnectionInfo.isValid()) {
            log("Invalid parameter mIdString- unable to start keep alive");
            stop();
            setStarted(false);
            return;
        }

        if (mPrefs == null) {
            log("start() mPref is null: reinitialize");
            mPrefs = mContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        }

        // Saves the ID so sendIdToKeepAlive can recover it if the static ConnectionInfo has none.
        mPrefs.edit().putLong(PREF_KEEPALIVE_ID, theTCPConnectionInfo.getID()).apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Android 14+
            ComponentHelper.registerNotExportedReceiver(mContext, mConnectivityChanged, new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION));
        } else {
            // Old way
            mContext.registerReceiver(mConnectivityChanged, new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION));
        }
        log("Connecting...");
        // Must precede starting the thread: run() sends the ID only when mStarted is true.
        setStarted(true);

        // Aborts any leftover thread so only one connection is live.
        if (mConnection != null) {
            mConnection.abort();
            mConnection = null;
        }
        mConnection = new ConnectionThread(theTCPConnectionInfo.getConnectionAddress(), theTCPConnectionInfo.getConnectionPort());
        mConnection.start();
    }

    /**
     * Schedules one alarm-clock alarm KEEPALIVE ahead (235 s gives now + 235000 ms), not a
     * repeating one. onStart schedules the next after each KEEP_ALIVE when FCM is absent. The same
     * intent and request code 0 make each call replace the pending alarm. On API 31+ nothing is
     * scheduled without exact-alarm permission.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startKeepAlives() {

        Intent i = new Intent();
        i.setClass(mContext, MTService.class);
        i.setAction(ACTION_KEEPALIVE);
        PendingIntent pi = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 23 added FLAG_IMMUTABLE, and Android 12 requires a mutability flag on
            // PendingIntents.
            pi = PendingIntent.getService(mContext, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else
            pi = PendingIntent.getService(mContext, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager
                            .setAlarmClock(new AlarmClockInfo(
                                    System.currentTimeMillis()
                                            + INTERVAL.getIntervalMillis(INTERVAL.KEEPALIVE),
                                    null), pi);
                }
            } else {
                alarmManager
                        .setAlarmClock(new AlarmClockInfo(
                                System.currentTimeMillis()
                                        + INTERVAL.getIntervalMillis(INTERVAL.KEEPALIVE),
                                null), pi);
            }
        }

    }

    /**
     * Stop the KeepAlive service.
     */
    private synchronized void stop() {
        // Stopping does not start a reconnect. Push unregistration runs on a separate socket in
        // UnRegisterPushTask, then the flag, listener, pending reconnect alarm and live thread are
        // torn down.
        if (mStarted == false) {
            log("Attempt to stop connection not active.");
            return;
        }
        if (UserAccessRightsProvider.getWakerAction().getAction() != 2 && hasFCM()) {
            new UnRegisterPushTask().execute();
        }
        setStarted(false);

        try {
            // Unregistering a receiver that is not registered throws, which is caught.
            mContext.unregisterReceiver(mConnectivityChanged);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // false cancels the pending RECONNECT alarm without messaging the UI or destroying the
        // service.
        cancelReconnect(false);

        // abort() sets the thread's flag before closing its socket, so the thread's cleanup skips
        // scheduling a reconnect.
        if (mConnection != null) {
            mConnection.abort();
            mConnection = null;
        }
    }

    /**
     * Writes "r" and blocks until SessionReader returns one string. Both "rs" and "re" stop the
     * reader; any other reply is only logged.
     */
    private void unRegisterPushNotification(InputStream stream, OutputStream os) throws IOException {

        Log.d("PTT", "unRegisterPushNotification()");
        sessionReader = new SessionReader(stream);
        os.write("r".getBytes());
        try {
            // The server answers "rs" when the push registration is removed, "re" when it is not.
            message = sessionReader.readStringMessage();
            Log.d("PTT", "start to read " + message);
            if (message.equals("rs")) {
                Log.d("PTT", "Got rs");
                sessionReader.stopAcceptingMessages();
            } else if (message.equals("re")) {
                Log.d("PTT", "Got re " + message);
                sessionReader.stopAcceptingMessages();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Internal helper method to stop the KeepAlives from running
     */
    private void stopKeepAlives() {
        // Rebuilds the KEEP_ALIVE PendingIntent with the same target, action and request code 0 so
        // AlarmManager can match and cancel the alarm startKeepAlives set.
        Intent i = new Intent();
        i.setClass(mContext, MTService.class);
        i.setAction(ACTION_KEEPALIVE);
        PendingIntent pi = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pi = PendingIntent.getService(mContext, 0, i, PendingIntent.FLAG_IMMUTABLE);
        } else
            pi = PendingIntent.getService(mContext, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmMgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        alarmMgr.cancel(pi);
    }

    /**
     * Check if we were supposed to be running
     */
    private boolean wasStarted() {
        // Needs mPrefs from onCreate.
        return mPrefs.getBoolean(PREF_STARTED, false);
    }

    /**
     * Cancel a reconnect attempt.
     *
     * @param notifyError if true notifies the UI of a network error and destroys the service
     */
    public void cancelReconnect(boolean notifyError) {
        // Cancels the pending RECONNECT alarm using the PendingIntent scheduleReconnect builds.
        // With notifyError, it also sends MTService's messenger a network-error string id and then
        // tears everything down through onDestroy.
        log("cancelReconnect");
        Intent i = new Intent();
        i.setClass(mContext, MTService.class);
        i.setAction(ACTION_RECONNECT);
        PendingIntent pi = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pi = PendingIntent.getService(mContext, 0, i, PendingIntent.FLAG_IMMUTABLE);
        } else
            pi = PendingIntent.getService(mContext, 0, i, 0);
        AlarmManager alarmMgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        alarmMgr.cancel(pi);
        if (notifyError == true) {
            // Needs MTService.theInst to be set; a failure in building or sending the message is
            // caught by the general handler below.
            Messenger mMessenger =MTService.theInst.mMessenger;
            Message msg = Message.obtain(null, 30, Integer.valueOf(0));
            msg.replyTo = mMessenger;
            msg.arg1 = com.JalsaNo.Main.R.string.UI_STATE_ERROR_NO_NETWORK;
            try {
                mMessenger.send(msg);
            } catch (android.os.RemoteException e1) {
                e1.printStackTrace();
            }  catch (Exception e) {
                e.printStackTrace();
            }
            onDestroy();
        }
    }

    /**
     * Socket.isConnected stays true after close once a connection succeeded, so this reports that
     * the current thread connected, not that the link is still up.
     */
    public boolean isTcpSocketConnected() {
        if (mConnection != null) {
            return mConnection.isConnected();
        }
        return false;
    }

    /**
     * True only with an active network and a connected Wi-Fi network; any exception counts as no
     * Wi-Fi.
     */
    public boolean isWifiNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                log(" Connectivity Manager is null!!");
                return false;
            }
            if (cm.getActiveNetworkInfo() == null)
                return false;
            else {
                NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo == null || !networkInfo.isConnected())
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Initializes the preferences and restores a connection that was left started.
     */
    public void onCreate() {
        // Must run before the connection paths, which read mPrefs and mConnMan directly.
        mPrefs = mContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        mConnMan = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        handleCrashedService();
    }

    /**
     * Stops the connection when the service goes away.
     */
    public void onDestroy() {
        // The TCP broadcast receiver is released first, so it goes even when the service was never
        // started.
        log("Service destroyed (started=" + mStarted + ")");

        if (connectivityReceiver != null) {
            try {
                mContext.unregisterReceiver(connectivityReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            connectivityReceiver = null;
        }

        // Stop the services, if it has been explicitly started
        if (mStarted == true) {
            stop();
        }
    }

    /**
     * Handles an action intent delivered to the service.
     */
    public void onStart(Intent intent, int startId) {
        // A null intent or one without an action is ignored, as is any action not matched below.
        if (intent == null) {
            return;
        }
        log("Service started with intent=" + intent);
        if (intent.getAction() == null)
            return;
        // Do an appropriate action based on the intent.
        if (intent.getAction().equals(ACTION_STOP) == true) {
            stop();
        } else if (intent.getAction().equals(ACTION_START) == true) {
            start();
        } else if (intent.getAction().equals(ACTION_KEEPALIVE) == true) {

            // Without FCM the next keep-alive alarm is set here, which chains the single-shot
            // alarms.
            keepAlive();
            if (!hasFCM())
                startKeepAlives();

        } else if (intent.getAction().equals(ACTION_RECONNECT) == true) {
            reconnectIfNecessary();
        }
    }

    /**
     * Each call computes the delay from the stored attempt count, saves the count plus one, and
     * sets a RECONNECT alarm; run() resets the count to 1 on a successful connect.
     */
    public void scheduleReconnect(long startTime) {

        if (mPrefs == null) {
            log("scheduleReconnect() mPref is null: reinitialize");
            mPrefs = mContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        }

        //calculate number of reconnects
        long interval = mPrefs.getLong("retryInterval", INTERVAL.getIntervalMillis(INTERVAL.INITIAL_RETRY));
        // With INITIAL_RETRY at 10000 ms: attempt 1 waits 20000 ms, attempt 3 waits 40000 ms, and
        // attempt 6 and later wait 70000 ms.
        long retry = mPrefs.getLong("TCPRetry", 1);
        long now = System.currentTimeMillis();
        // The delay grows with the number of attempts, counting at most six of them
        interval = INTERVAL.getIntervalMillis(INTERVAL.INITIAL_RETRY)
                + INTERVAL.getIntervalMillis(INTERVAL.INITIAL_RETRY) * (retry <= 6 ? retry : 6);
        log("Rescheduling connection (" + " Atpt L:" + retry + " "
                + theTCPConnectionInfo.getConnectionAddress() + ":" + theTCPConnectionInfo.getConnectionPort()
                + ") in " + interval + "ms.");
        // Update the alarm
        mPrefs.edit().putLong("retryInterval", interval).apply();
        mPrefs.edit().putLong("TCPRetry", retry + 1).apply();
        Intent i = new Intent();
        i.setClass(mContext, MTService.class);
        i.setAction(ACTION_RECONNECT);
        PendingIntent pi = null;
        // Request code 0 and the same intent as cancelReconnect, so that method can cancel this
        // alarm and a new one replaces any pending one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pi = PendingIntent.getService(mContext, 0, i, PendingIntent.FLAG_IMMUTABLE);
        } else
            pi = PendingIntent.getService(mContext, 0, i, 0);
        AlarmManager alarmMgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // On API 31+ without exact-alarm permission no reconnect alarm is set, leaving only
            // connectivity broadcasts to restart the connection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (alarmMgr.canScheduleExactAlarms()) {
                    alarmMgr.setAlarmClock(
                            new AlarmClockInfo(now + interval, null), pi);
                }
            } else
                alarmMgr.setAlarmClock(
                        new AlarmClockInfo(now + interval, null), pi);
        }
    }

    /**
     * Valid needs an IP, a non-zero port and an ID object. An ID of 0 still counts as valid,
     * though sendIdToKeepAlive treats 0 as unset.
     */
    public static class ConnectionInfo {
        private String mTCPServerIP;
        /**
         * Stored as a short, so ports above 32767 are negative here; 40000 is stored as -25536,
         * and -25536 & 0xFFFF gives back 40000.
         */
        private short mTCPServerPort;

        private Long mID = null;

        public ConnectionInfo() {
            mTCPServerIP = null;
            mTCPServerPort = 0;
        }

        public String getConnectionAddress() {
            return mTCPServerIP;
        }

        public short getConnectionPort() {
            return mTCPServerPort;
        }

        /**
         * A missing ID reads as 0.
         */
        public Long getID() {
            if (mID != null)
                return mID;
            else
                return 0L;
        }

        public boolean isValid() {
            return mTCPServerIP != null && mTCPServerPort != 0 && mID != null;
        }

        public void setConnectionInfo(String serverip, short serverport) {
            Log.v("PTT", "TCP server Ip: " + serverip + " & Port : " + serverport);
            mTCPServerIP = serverip;
            mTCPServerPort = serverport;
        }

        public void setID(Long id) {
            mID = id;
        }
    }

    /**
     * One thread per connection attempt. The socket is created in the constructor so abort() can
     * close it even before run() starts.
     */
    public class ConnectionThread extends Thread {

        private final String mHost;
        private final int mPort;
        private Socket mSocket;
        /**
         * Volatile because abort() runs on another thread than run() and sendKeepAlive.
         */
        private volatile boolean mAbort = false;

        public ConnectionThread(String host, int port) {
            super();
            mHost = host;
            mPort = port & 0xFFFF; // the port is kept as a short: read it back unsigned
            mSocket = new Socket();
        }

        /**
         * Calls the core keep-alive on a fresh thread so the socket reader is not blocked by it.
         */
        private void SendIPRSKeepAlive() {
            Thread refreshThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    com.JalsaNo.Main.MTService.coreStaticSendKeepAlive();
                }
            });

            refreshThread.start();
        }

        private boolean isNetworkAvailable() {
            NetworkInfo info = mConnMan.getActiveNetworkInfo();
            if (info == null)
                return false;

            return info.isConnected();
        }

        /**
         * Setting the flag first matters: closing the socket makes the blocking read in run()
         * fail, and its finally block must already see the abort. run() keeps its own socket
         * reference, so clearing mSocket does not affect it.
         */
        public void abort() {
            log("Connection aborting.");

            mAbort = true;

            if (mSocket != null && !mSocket.isClosed()) {
                try {
                    mSocket.shutdownOutput();
                } catch (IOException ex) {
                    log("Error during shutdownOutput: " + ex.getMessage());
                }

                try {
                    mSocket.shutdownInput();
                } catch (IOException ex) {
                    log("Error during shutdownInput: " + ex.getMessage());
                }

                try {
                    log(" socket close 3");
                    mSocket.close();
                } catch (IOException ex) {
                    log("Error during socket close: " + ex.getMessage());
                } finally {
                    mSocket = null;
                }
            } else {
                log("Socket is already closed or null.");
            }

            Log.v("PTT", "Thread State : " + mConnection.getState());

            Log.v("PTT", "Thread State : " + mConnection.getState());
        }

        public boolean isConnected() {
            return mSocket.isConnected();
        }

        /**
         * Connects with a 20 s timeout. After that it resets the retry count, sets TCP_NODELAY and
         * SO_KEEPALIVE, and may arm the keep-alive alarm. It then sends the ID and blocks in the
         * read loop. Afterwards the finally block notifies the core and cancels the keep-alive
         * alarm. Unless aborted, it also closes the socket, clears mConnection and schedules a
         * reconnect.
         */
        public void run() {
            // Local copy because abort() sets mSocket to null.
            final Socket s = mSocket;
            final long startTime = System.currentTimeMillis();

            try {
                SocketAddress socketAddress = new InetSocketAddress(mHost, mPort);
                s.connect(socketAddress, 20000);

                if (isConnected()) {

                    mPrefs.edit().putLong("TCPRetry", 1).apply();

                    s.setTcpNoDelay(true);
                    s.setKeepAlive(true);

                    if (s.getInetAddress() != null)
                        log("Connection established to " + s.getInetAddress() + ":" + mPort);

                    // The keep-alive alarm is armed only when the waker action value is not 1 and
                    // FCM is not in use.
                    if (UserAccessRightsProvider.getWakerAction().getAction() != 1 && !hasFCM()) {
                        startKeepAlives();
                    }

                    final InputStream stream = s.getInputStream();
                    final OutputStream out = s.getOutputStream();
                    // Reset per connection so the FCM path sends a token again on each new link.
                    noNeedToSendAgain = false;
                    Log.d("PTT", " need to check mStart: " + mStarted + " mConnection " + mConnection);

                    // stop() may have run during the connect, so the ID is sent only if this
                    // service is still started and has a thread.
                    if (mStarted == true && mConnection != null) {
                        sendIdToKeepAlive(stream, out);
                        MTService.coreStaticSendKeepAlive();
                    }
                }
            } catch (IOException e) {
                log("Unexpected I/O error: " + e.getMessage());
            } catch (Exception e) {
                log("Unexpected Exception error: " + e.getMessage());
            } finally {
                SendIPRSKeepAlive();
                stopKeepAlives();
                if (mAbort) {
                    log("Connection aborted, shutting down.");
                } else {
                    try {
                        log(" socket close 1");
                        s.close();
                    } catch (IOException e) {
                    }
                    // Same lock as the synchronized start, stop and reconnectIfNecessary, so
                    // clearing the thread does not interleave with them.
                    synchronized (TCPKeekAliveService.this) {
                        mConnection = null;
                    }
                    scheduleReconnect(startTime);
                }
            }

        }

        /**
         * Writes "ab" through mConnection's socket and returns if the write succeeds. A failed
         * write gets the same cleanup as run()'s finally block, including a reconnect unless this
         * thread was aborted.
         */
        public void sendKeepAlive() throws IOException {
            Socket socket = mConnection.mSocket;

            String stringDataToPost = "ab";

            try {
                log("Sending TcpKeepAlive from sendIdToKeepAlive 02");
                socket.getOutputStream().write(stringDataToPost.getBytes());
                return;
            } catch (IOException e) {
                log("Unexpected I/O error: " + e.getMessage());
            } catch (Exception e) {
                log("Unexpected I/O error: " + e.getMessage());
            }

            // Only reached when the write failed
            SendIPRSKeepAlive();
            stopKeepAlives();
            // This thread's flag, set by abort().
            if (mAbort) {
                log("Connection aborted, shutting down.");
                log("Keep-alive sent.");
                return;
            }
            try {
                log(" socket close 2");
                socket.close();
            } catch (IOException e) {
            }
            synchronized (TCPKeekAliveService.this) {
                mConnection = null;
            }
            scheduleReconnect(0L);
            log("Keep-alive sent.");
        }


    }

    /**
     * Durations in seconds; getIntervalMillis multiplies by a long so the result cannot overflow
     * int, e.g. KEEPALIVE gives 235000.
     */
    public enum INTERVAL {
        KEEPALIVE(235), INITIAL_RETRY(10), MAX_RETRY(1800);

        private final int duration;

        INTERVAL(int duration) {
            this.duration = duration;
        }

        public static long getIntervalMillis(INTERVAL i) {
            return i.duration * 1000L;
        }
    }

    /**
     * Started and connection are checked when the task runs, not when it was queued.
     */
    public class KeepAsync extends AsyncTask<Void, Void, Void> {

        private KeepAsync() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                if (mStarted == true && mConnection != null) {
                    mConnection.sendKeepAlive();
                }
            } catch (IOException ioEx) {
                log("Sending TcpKeepAlive from sendIdToKeepAlive 03");
                // An IOException from sendKeepAlive leads to reconnectIfNecessary, which acts only
                // if mConnection is already null.
                reconnectIfNecessary();
            }
            return null;
        }

    }

    /**
     * Started from stop() when FCM is in use and the waker action value is not 2. It runs after
     * mConnection is aborted and uses only the static connection settings.
     */
    @SuppressLint("StaticFieldLeak")
    public class UnRegisterPushTask extends AsyncTask<String, Integer, Void> {

        @Override
        protected Void doInBackground(String... url) {
            try {
                Log.d("PTT", "doinggBackground");
                // stop() aborts the live connection, so the unregister goes over a connection of its
                // own, which first identifies the client with its ID like any session.
                Socket s = new Socket();
                // A SocketException from connecting is only printed. The stream calls below then
                // fail on the unconnected socket and are caught, so the unregister is skipped.
                try {
                    s.connect(new InetSocketAddress(theTCPConnectionInfo.getConnectionAddress(), theTCPConnectionInfo.getConnectionPort() & 0xFFFF), 20000);
                    s.setTcpNoDelay(true);
                    s.setKeepAlive(true);
                    s.getOutputStream().write(ByteBuffer.allocate(8).putLong(theTCPConnectionInfo.getID()).array());
                } catch (SocketException e1) {
                    e1.printStackTrace();
                }
                // try-with-resources closes the socket once the exchange ends or fails.
                try (Socket closing = s) {
                    final InputStream stream = s.getInputStream();
                    final OutputStream out = s.getOutputStream();
                    // Replaces the outer sessionWriter and sessionReader with ones bound to this
                    // short-lived socket.
                    sessionWriter = new SessionWriter(out);
                    sessionReader = new SessionReader(stream);
                    unRegisterPushNotification(stream, out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                Log.e("PTT", e.getMessage());
            }
            return null;
        }
    }
}
