/*
 * Manages one headset connection over either Bluetooth Classic or BLE, and reports progress, read
 * values, button presses and proximity changes through a single BPHeadsetCallbacks object. Classic
 * uses HFP vendor-specific result codes, with replies arriving as broadcasts in BTReceiver. BLE
 * uses GATT reads, writes and notifications. connect hands off to a worker thread and then to the
 * main looper, which picks connectClassic2 for connectMethod 0 or 1 and connectBLE for 2. When a
 * Classic attempt with method 0 times out, it falls back to BLE. In BLE mode every step goes into
 * operationQueue, and processNextOperation runs them one at a time, advancing from each GATT
 * callback under a 23 s watchdog. In Classic mode every command and every reply re-arms a 3 s
 * watchdog. The public setters branch on bleMode, so they act on whichever transport the last
 * connection attempt chose.
 */
package com.rennotia.blueparrottsdk;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.os.UserManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.ArrayMap;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all connection state in mutable fields that the main thread, GATT callbacks and worker
 * threads all touch. Only setConnectedState and connectBLEDoIt are synchronized.
 */
class BPHeadsetImpl implements BPHeadsetInt, BPHeadset {
    private IntentFilter intentFilter;

    /**
     * State codes used in this class: 0 means idle or disconnected, 1 means connecting (set before
     * the worker thread starts), 2 means connected (connected() tests for exactly 2), and 3 means
     * teardown is pending (set by disconnect() and by bleTimeoutTask).
     */
    public int connectedState = 0;
    /**
     * Button mode as last reported by the headset. The caption and description getters map 0 to 3
     * to fixed strings, and treat any other value as a feature mode looked up by number in the
     * pref_key_vxi_more_features preference. It is not reset between connections.
     */
    public int mode;
    /**
     * A value of -1 means not yet read. startConnectWithMethod resets both fields to -1 before
     * each connection attempt, so a value of -1 after connecting means the headset never reported
     * it.
     */
    public int bondable = -1;
    public int proximityState = -1;
    /**
     * These are filled from GATT reads in BLE mode or from vendor events in Classic mode, and stay
     * null until the first report. Only friendlyName is cleared on reconnect; the others keep the
     * previous headset's values until they are overwritten.
     */
    public String appKey, appName, speedDialNumber, macAddress, friendlyName, model, headsetPBVersion;
    public String firmwareVersion = "";
    /**
     * Requested transport: 0 means Classic first with a BLE fallback on timeout, 1 means Classic
     * only, and 2 means BLE only. classicTimeoutTask falls back only when this is 0.
     */
    public int connectMethod = 0;
    /**
     * When true, a timeout reports onModeUpdateFailure(3) instead of a connect failure. The mode
     * setters set it, and each connect path clears it again.
     */
    public boolean modeUpdatePending;
    /**
     * Chooses the transport for every public setter and for disconnect(). connectBLE and a GATT
     * connect set it true; connectClassic2 sets it false.
     */
    public boolean bleMode = false;
    public BluetoothHeadset headsetProfile = null;

    public final Context context;
    public final Handler mainHandler;

    private BroadcastReceiver btReceiver = null;
    public String pendingPartnerAppName = "";

    /**
     * Maps an integer config id to the string the headset reported. It is filled from
     * 088dfe09-service reads in BLE mode and from ENTKEY events in Classic mode, and is cleared at
     * the start of each connect.
     */
    public final ArrayMap configValues = new ArrayMap();

    private boolean valuesReadFlag = false;
    private boolean enterpriseValuesReadFlag = false;
    /**
     * Last vendor event key and its time, used by BTReceiver to drop a repeated identical event
     * that arrives within 250 ms.
     */
    public String lastEventKey = "";
    public long lastEventTime = 0l;
    /**
     * new Handler() binds to the looper of the thread that constructs this object, so
     * classicTimeoutTask runs on that thread.
     */
    private Handler classicTimeoutHandler = new Handler();

    public static final String PREF_KEY_VXI_MORE_FEATURES = "pref_key_vxi_more_features";
    /**
     * A device whose name equals one of these entries exactly is refused on both the Classic and
     * BLE paths with onConnectFailure(7).
     */
    private static final String[] knownHeadsetNames = new String[]{
            "Vxi Redline", "Redline", "VXi B350-XT ver. 1.0",
            "VXi B350-XT ver. X801p", "VXi B350-XT ver. 2.0",
            "VXi B350-XT ver. 2.1", "VXi B350-XT ver. 2.2",
            "B350v23", "B350v24", "B350v25", "B350v26", "B350v27", "B350v28", "B350v29"};
    /**
     * Compared against the first eight characters of a device MAC address, for example "00:25:52"
     * from "00:25:52:AA:BB:CC", when findBestHeadsetMatch ranks candidates.
     */
    private static final String[] vendorIdPrefixes = new String[]{"3C:68:16", "00:25:52"};

    private BPHeadsetCallbacks callbacks;
    private boolean scanning = false;
    private Handler bleTimeoutHandler = new Handler();
    private BluetoothGatt gatt;
    /**
     * FIFO of BLE steps. Only processNextOperation removes entries, and clear() is called on
     * timeout and on each new GATT connection.
     */
    private BPHeadsetOperationQueueInt operationQueue = new BPHeadsetOperationQueueInt();
    private BluetoothDevice mHfpDevice;
    private BluetoothLeScanner bleScanner;
    private ScanCallback scanCallback = null;
    public boolean enterpriseUpdate = false;
    public boolean atCommandsOnly = false;

    public static BPHeadsetInt instance;

    /**
     * BLE watchdog. processNextOperation and startBleScan arm it for 23 s, and it fires only if no
     * queued step finishes in time. It discards the remaining steps and disconnects. Then it
     * reports onModeUpdateFailure(3) if a mode change was pending, or onConnectFailure(10)
     * otherwise.
     */
    private Runnable bleTimeoutTask = new Runnable() {
        @Override
        public void run() {
            setConnectedState(3);
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Timed out - killing operations mBLEKillOperations");
            BPHeadsetImpl.this.operationQueue.clear();
            BPHeadsetImpl.this.disconnect();

            if (BPHeadsetImpl.this.modeUpdatePending) {
                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "calling onModeUpdateFailure");
                callbacks.onModeUpdateFailure(3);
            } else {
                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "calling onConnectFailure");
                callbacks.onConnectFailure(10);
            }
        }
    };

    /**
     * Classic watchdog, armed through startClassicTimeout for 3 s after each command and re-armed
     * after most vendor replies. It therefore fires 3 s after the headset last answered, not 3 s
     * after the request.
     */
    private Runnable classicTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // BLE has its own watchdog, so a Classic timer still pending after a switch to BLE
            // ends here without side effects.
            if (BPHeadsetImpl.this.bleMode) {
                return;
            }

            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Timed out - killing operations mClassicKillOperations");

            if (BPHeadsetImpl.this.modeUpdatePending) {
                callbacks.onModeUpdateFailure(3);
            } else {
                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "mClassicKillOperations We are at 1 with connectMethod" + connectMethod + "  for device " + (mHfpDevice != null ? mHfpDevice.getName() : "null"));

                // Fall back to BLE when HFP was only preferred, except on XT-series devices
                if (BPHeadsetImpl.this.connectMethod == 0 && !isXtSeriesDevice()) {
                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "mClassicKillOperations 2 - calling connectBLE from mClassicKillOperations");
                    // Drops the Classic receiver and the headset proxy before switching
                    // transports. The return skips the disconnect() below: connectBLE has already
                    // set bleMode, so that call would post disconnectBLE and end the BLE attempt
                    // just started.
                    BPHeadsetImpl.this.unregisterClassicReceivers();
                    BluetoothAdapter.getDefaultAdapter().closeProfileProxy(BluetoothProfile.HEADSET, BPHeadsetImpl.this.headsetProfile);
                    BPHeadsetImpl.this.connectBLE();
                    return;
                } else {
                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "mClassicKillOperations 3");
                    // This branch covers connectMethod 1 and the listed XT-series names: the
                    // attempt ends as a failure with no BLE retry.
                    BPHeadsetImpl.this.setConnectedState(0);
                    callbacks.onConnectFailure(10);
                }
            }

            // Reached after a mode-update timeout and after a Classic-only connect failure.
            // disconnect() tears down the Classic side 1 s later.
            BPHeadsetImpl.this.disconnect();
        }
    };

    /**
     * The GATT callbacks drive the BLE queue: each completed read, each write, and the end of
     * service discovery calls processNextOperation, so only one GATT request is outstanding at a
     * time.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "***In onCharacteristic read with status " + status + "  characteristic:" + characteristic.getUuid().toString() + "data:" + (characteristic.getValue() == null ? 0 : characteristic.getValue().length));
            // Status 0 is BluetoothGatt.GATT_SUCCESS. A failed read does not advance the queue, so
            // the 23 s watchdog then ends the attempt.
            if (status == 0) {
                byte[] data2 = characteristic.getValue();

                if (data2 != null && data2.length > 0) {
                    // The bytes are decoded with the platform default charset; integer fields
                    // below use the raw first byte instead.
                    String newValue = new String(data2);
                    // For the 088dfe09 service (logged as the enterprise service), the id is the
                    // last two hex digits of the characteristic UUID. For example,
                    // "...13113a281307" gives "07", and Integer.decode("0x07") gives 7. This is
                    // the same mapping setConfigValue uses to build the UUID.
                    if (characteristic.getService().getUuid().toString().equals("088dfe09-e428-4dc4-aba5-13113a281300")) {
                        String strUuid = characteristic.getUuid().toString();
                        if (strUuid.length() > 2) {
                            strUuid = strUuid.substring(strUuid.length() - 2, strUuid.length());
                        }
                        int id = Integer.decode("0x" + strUuid);
                        configValues.put(id, characteristic.getStringValue(0));
                    }

                    // UUID.compareTo returns 0 only for equal UUIDs. UUID.fromString ignores case,
                    // so these uppercase constants match the lowercase UUIDs the stack reports.
                    // The mode value taken from data2[0] is a signed byte, so values above 127
                    // would come out negative.
                    if (characteristic.getUuid().compareTo(UUID.fromString("8D2EDDE0-D55A-11E5-A6C4-0002A5D5C51B")) == 0) {
                        // Mode
                        mode = data2[0];
                    } else if (characteristic.getUuid().compareTo(UUID.fromString("8009CE56-8D89-481D-9FE8-B92A38852501")) == 0) {
                        bondable = data2[0];
                    } else if (characteristic.getUuid().compareTo(UUID.fromString("A984E520-D55A-11E5-94DE-0002A5D5C51B")) == 0) {
                        speedDialNumber = newValue;
                    } else if (characteristic.getUuid().compareTo(UUID.fromString("D24B6EC0-D55A-11E5-8476-0002A5D5C51B")) == 0) {
                        appKey = newValue;
                    } else if (characteristic.getUuid().compareTo(UUID.fromString("C3356EE0-D55A-11E5-8C19-0002A5D5C51B")) == 0) {
                        appName = newValue;
                    } else if (characteristic.getUuid().compareTo(UUID.fromString("E068B6C0-D55A-11E5-B756-0002A5D5C51B")) == 0) {
                        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "***Read the model " + newValue);

                        // Stores the model through mapHeadsetModel but, unlike the Classic MODEL
                        // event, without zero-padding to four characters.
                        model = mapHeadsetModel(newValue);
                    } else if (characteristic.getUuid().compareTo(UUID.fromString("4A2B5193-640D-4398-8D4A-491EB95DC51B")) == 0) {
                        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "***Read the firmware version " + newValue);
                        firmwareVersion = newValue;
                    } else if (characteristic.getUuid().compareTo(UUID.fromString("BAC38178-55ED-446B-8180-7442F7FAC51B")) == 0) {
                        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "***Read the proximity status event " + newValue);
                        // An initial read stores proximity silently. Only notifications and
                        // S1EVENT fire onProximityChange.
                        handleProximityChange(data2[0], false);
                    } else if (characteristic.getUuid().compareTo(UUID.fromString("F3F8A600-D55A-11E5-89FD-0002A5D5C51B")) == 0) {
                        headsetPBVersion = newValue;
                        // Any PB version not starting with "2" ends the connection with failure 8.
                        // The return skips processNextOperation, so no further queued step runs,
                        // and the later disconnect callback closes gatt.
                        if (!headsetPBVersion.startsWith("2")) {
                            callbacks.onConnectFailure(8);
                            BPHeadsetImpl.this.gatt.disconnect();
                            return;
                        }
                    }
                }

                // The queue advances even when the characteristic value was empty or null.
                processNextOperation("onCharactersiticRead");
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (characteristic.getUuid().compareTo(UUID.fromString("66339E60-D55A-11E5-B7CB-0002A5D5C51B")) == 0) {
                // 17 is BluetoothGattCharacteristic.FORMAT_UINT8 at offset 0; the byte is a button
                // code from 0 to 4 that handleButtonEvent maps to a callback.
                int data = characteristic.getIntValue(17, 0);
                BPHeadsetImpl.this.handleButtonEvent(data);
            } else if (characteristic.getUuid().compareTo(UUID.fromString("BAC38178-55ED-446B-8180-7442F7FAC51B")) == 0) {
                // 33 is FORMAT_SINT8, so the proximity notification is read as a signed byte, and
                // the listener is called.
                int data = characteristic.getIntValue(33, 0);
                BPHeadsetImpl.this.handleProximityChange(data, true);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // A write advances the queue whatever its status. A failed write only shows up when
            // the read-back that follows it returns the old value.
            BPHeadsetImpl.this.processNextOperation("onCharacteristicWrite");
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.i("com.rennotia.blueparrottsdk.BPHeadsetImpl", "onConnectionStateChange newState is " + newState);
            // 2 is BluetoothProfile.STATE_CONNECTED. The queue is cleared so that steps left from
            // a previous link do not run first. Only service discovery (operation 1) is queued
            // here; onServicesDiscovered adds the rest once the services are known.
            if (newState == 2) {
                bleMode = true;
                Log.i("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Connected to GATT server. with status " + status);
                macAddress = gatt.getDevice().getAddress();
                friendlyName = gatt.getDevice().getName();
                statusUpdate(7);
                // Queue up service discovery
                operationQueue.clear();
                operationQueue.addOperation(1);
                startOperations(false);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A disconnect with status 133 is neither reported nor cleaned up: gatt stays open
                // and connectedState is left as it was.
                if (status == 133) {
                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Status 133 - Ignoring Disconnect");
                } else {
                    Log.i("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Disconnected from GATT server. with status " + status);
                    // State goes to 0 before onDisconnect so listeners that call connected() see
                    // false. gatt is then closed and nulled so that bleConnect and disconnectBLE
                    // see no old handle.
                    setConnectedState(0);
                    BPHeadsetImpl.this.callbacks.onDisconnect();
                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Closing mbluetoothgatt");
                    BPHeadsetImpl.this.gatt.close();
                    BPHeadsetImpl.this.gatt = null;
                }
            }

        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Queues work per discovered service, in the order gatt.getServices() lists them. For
            // the 088dfe09 service, each characteristic is read and then marker 9 is queued. For
            // the 95665a00 service, the mode is read, two notifications are enabled, and marker 6
            // (connected, onConnect) is queued. Then the remaining fields are read and marker 8
            // (values read) is queued. As a result, onConnect fires once the mode is known and
            // before the other values arrive.
            if (status == 0) {
                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "onServicesDiscovered - " + gatt.getServices().size());
                for (int ii = 0; ii < gatt.getServices().size(); ++ii) {
                    String serviceString = ((BluetoothGattService) gatt.getServices().get(ii)).getUuid().toString();
                    BluetoothGattService service = (BluetoothGattService) gatt.getServices().get(ii);
                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "service " + serviceString);

                    if (serviceString.equals("088dfe09-e428-4dc4-aba5-13113a281300")) {
                        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "enterprise service found");
                        for (int jj = 0; jj < service.getCharacteristics().size(); ++jj) {
                            operationQueue.addOperation(2, "088dfe09-e428-4dc4-aba5-13113a281300", ((BluetoothGattCharacteristic) service.getCharacteristics().get(jj)).getUuid().toString());
                        }
                        operationQueue.addOperation(9);
                    }

                    if (serviceString.equals("95665a00-8704-11e5-960c-0002a5d5c51b")) {
                        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "VXI service found");
                        operationQueue.addOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "8D2EDDE0-D55A-11E5-A6C4-0002A5D5C51B");
                        operationQueue.addOperation(4, "95665a00-8704-11e5-960c-0002a5d5c51b", "BAC38178-55ED-446B-8180-7442F7FAC51B");
                        operationQueue.addOperation(4, "95665a00-8704-11e5-960c-0002a5d5c51b", "66339E60-D55A-11E5-B7CB-0002A5D5C51B");
                        operationQueue.addOperation(6);
                        operationQueue.addOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "A984E520-D55A-11E5-94DE-0002A5D5C51B");
                        operationQueue.addOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "D24B6EC0-D55A-11E5-8476-0002A5D5C51B");
                        operationQueue.addOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "C3356EE0-D55A-11E5-8C19-0002A5D5C51B");
                        operationQueue.addOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "E068B6C0-D55A-11E5-B756-0002A5D5C51B");
                        operationQueue.addOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "F3F8A600-D55A-11E5-89FD-0002A5D5C51B");
                        operationQueue.addOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "BAC38178-55ED-446B-8180-7442F7FAC51B");
                        operationQueue.addOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "4A2B5193-640D-4398-8D4A-491EB95DC51B");
                        operationQueue.addOperation(8);
                    }

                }

                // Starts the first queued step. If neither service was found, the queue is empty
                // and nothing is started.
                processNextOperation("onServices Discovered");
            } else {
                setConnectedState(0);
                Log.w("com.rennotia.blueparrottsdk.BPHeadsetImpl", "onServicesDiscovered received: " + status);
            }
        }
    };

    /**
     * Always stores the value. The listener is called only when callCallback is true: for GATT
     * notifications and Classic S1EVENT, but not for initial reads or S1STATE.
     */
    public final void handleProximityChange(int value, boolean callCallback) {
        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "handleProximityChangeEvent called  " + callCallback + "  " + value);
        proximityState = value;
        if (callCallback) {
            callbacks.onProximityChange(value);
        }
    }

    /**
     * Returns "" when the package lookup throws NameNotFoundException; the result is sent as
     * app_version in stats.
     */
    public static String getAppVersionName(Context applicationContext) {
        String appVersionName = "";
        try {
            appVersionName = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appVersionName;
    }

    @Override
    public void connect() {
        // A call without an argument uses method 0: Classic first, with a BLE fallback on timeout.
        connect(0);
    }

    /**
     * On API 31 and later, both BLUETOOTH_CONNECT and BLUETOOTH_SCAN must be granted. Earlier
     * releases check ACCESS_FINE_LOCATION instead. A false result makes connectBLE fail with code
     * 11.
     */
    public boolean hasBLEPermission() {
        boolean permitted;
        if (Build.VERSION.SDK_INT >= 31) {
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "S Bluetooth Permissions");
            boolean permissionConnect = checkPermission(Manifest.permission.BLUETOOTH_CONNECT);
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Connect permission " + permissionConnect);
            boolean permissionScan = checkPermission(Manifest.permission.BLUETOOTH_SCAN);
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Scan permission " + permissionConnect);
            permitted =  permissionScan && permissionConnect;
        } else {
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Pre S Permissions");
            permitted = checkPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return permitted;
    }

    /**
     * Shared by both transports. GATT notifications pass the raw byte, and BTReceiver maps PTT
     * letters to the same codes (p to 1, r to 0, t to 2, d to 3, l to 4). Every callback receives
     * button id 1. Unknown codes are only logged.
     */
    public final void handleButtonEvent(int value) {
        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "handleButtonEvent called - status " + value);
        switch (value) {
            case 0:
                callbacks.onButtonUp(1);
                break;
            case 1:
                callbacks.onButtonDown(1);
                break;
            case 2:
                callbacks.onTap(1);
                break;
            case 3:
                callbacks.onDoubleTap(1);
                break;
            case 4:
                callbacks.onLongPress(1);
                break;
            default:
                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Unknown button status " + value);
        }

    }

    @Override
    public void setAppMode(String appKey, String appName, String packagename) {
        Log.d("BPHeadsetImpl", "setPartnerAppKeyNamePackage" + appKey + ":" + appName + ":" + packagename);
        if (bleMode) {
            setPartnerAppModeBLE(appKey, appName, packagename);
        } else {
            setPartnerAppModeClassic(appKey, appName, packagename);
        }
    }

    /**
     * Sends the new mode, then asks for the full state. The ENDSTATE that ends that reply triggers
     * onModeUpdate, and the 3 s timer set here covers the whole exchange.
     */
    public void setCustomModeClassic(int mode) {
        modeUpdatePending = true;
        startClassicTimeout(3000L, "setOtherModeClassic");
        sendVendorResultCode(mHfpDevice, "+ANDROID", "BP,MODE," + mode);
        requestStateUpdate(false);
    }

    /**
     * Synchronized because the worker thread, main-thread handlers and GATT callbacks all write
     * the state; the lock covers only this write.
     */
    public final synchronized void setConnectedState(int state) {
        this.connectedState = state;
        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "setConnectedState set to " + state);
    }

    /**
     * Only the exact string "41" changes, to "29"; every other model string, including "" and
     * "410", is returned unchanged.
     */
    private String mapHeadsetModel(String model) {
        Log.d("headsetmodel", "headsetmodel:" + model + ".");
        String newmodel = model;
        if (model.equals("41")) {
            // Model 41 is reported as 29
            newmodel = "29";
        }

        return newmodel;
    }

    /**
     * Sends a pb_config stat, adding app_id only in mode 2. In BLE mode this runs as queued
     * operation 5, which makes no GATT call, so it has to advance the queue itself. In Classic
     * mode it is called from the ENDSTATE handler instead.
     */
    public final void sendPbConfigStat(String appKey) {
        ContentValues stat = new ContentValues();

        if (getMode() == 2) {
            stat.put("app_id", appKey);
        }

        addStat("pb_config", stat);
        if (bleMode) {
            processNextOperation("registerPBStat");
        }
    }

    /**
     * URL-encodes each key and value as UTF-8 and joins them with "&". For example, type=pb_config
     * and mode=2 give "type=pb_config&mode=2", in whatever order valueSet iterates. An empty set
     * gives "".
     */
    private String buildFormBody(ContentValues values) throws UnsupportedEncodingException {
        StringBuilder formBodyBuilder = new StringBuilder();
        boolean first = true;

        for (Map.Entry<String, Object> entry : values.valueSet()) {
            if (first) {
                first = false;
            } else {
                formBodyBuilder.append("&");
            }

            formBodyBuilder.append(URLEncoder.encode((String) entry.getKey(), "UTF-8"));
            formBodyBuilder.append("=");
            formBodyBuilder.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
        }

        return formBodyBuilder.toString();
    }

    private static String getLaunchAppName(Context context) {
        return getStringPref(context, "pref_key_vxi_launch_app_name", "");
    }

    /**
     * Only state 2 counts. States 1 (connecting) and 3 (teardown pending) both return false.
     */
    @Override
    public boolean connected() {
        return connectedState == 2;
    }

    private void cancelClassicTimeout() {
        classicTimeoutHandler.removeCallbacks(classicTimeoutTask);
    }

    @Override
    public void disableSDKMode() {
        if (bleMode) {
            setMuteModeBLE();
        } else {
            setMuteModeClassic();
        }
    }

    public void disableSDKModeBLE() {
        setMuteModeBLE();
    }

    /**
     * With an open gatt, state drops to 0 at once, and onDisconnect comes later from
     * onConnectionStateChange. With no gatt, onDisconnect is called directly so the listener still
     * hears about it.
     */
    public void disconnectBLE() {
        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "About to disconnect BLE");
        stopBleScan();
        if (gatt != null) {
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "About to disconnect Gatt");
            gatt.disconnect();
            setConnectedState(0);
        } else {
            setConnectedState(0);
            callbacks.onDisconnect();
        }
    }

    /**
     * When only vendor events were being received (atCommandsOnly), failure 14 was already
     * reported, so onDisconnect is skipped. Profile 1 is BluetoothProfile.HEADSET, which closes
     * the proxy that sendVendorResultCode depends on.
     */
    public void disconnectClassic() {
        this.unregisterClassicReceivers();
        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "About to disconnect from classic");
        setConnectedState(0);
        if (!atCommandsOnly) {
            callbacks.onDisconnect();
        }

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.closeProfileProxy(1, headsetProfile);
        atCommandsOnly = false;
    }

    @Override
    public void enableSDKMode() {
        if (bleMode) {
            enableSDKModeBLE();
        } else {
            enableSDKModeClassic();
        }
    }

    /**
     * SDK mode is partner-app mode with both key and name set to "sdk"; sdkModeEnabled later
     * checks for mode 2 and that key. gatt must be open and the state must be 2, otherwise failure
     * 1 is reported.
     */
    public void enableSDKModeBLE() {
        if (gatt != null && connected()) {
            setAppMode("sdk", "sdk", context.getApplicationContext().getPackageName());
        } else {
            callbacks.onModeUpdateFailure(1);
        }
    }

    public void enableSDKModeClassic() {
        // modeUpdatePending is set before the connected check, so it stays true even when this
        // call fails with code 1.
        modeUpdatePending = true;
        if (!connected()) {
            callbacks.onModeUpdateFailure(1);
        } else {
            setAppMode("sdk", "sdk", context.getApplicationContext().getPackageName());
        }

    }

    /**
     * Expects a JSON array of objects with "mode" and "name", such as [{"mode":5,"name":"Dial"}],
     * which gives "Dial" for intMode 5. An empty preference, no matching mode, or malformed JSON
     * all return "Unknown".
     */
    private static String getMoreFeatureName(Context context, int intMode) {
        String name = "Unknown";
        String jsonArrayString = getStringPref(context, "pref_key_vxi_more_features", "");
        if (!jsonArrayString.equals("")) {
            try {
                JSONArray jsonArray = new JSONArray(jsonArrayString);

                for (int ii = 0; ii < jsonArray.length(); ++ii) {
                    JSONObject moreFeature = jsonArray.getJSONObject(ii);
                    int mode = moreFeature.optInt("mode", -1);
                    if (mode == intMode) {
                        name = moreFeature.optString("name");
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return name;
    }

    /**
     * Runs the next queued BLE step. It cancels the old watchdog and re-arms it for 23 s only when
     * a step exists, so an empty queue leaves no timer. Types 1 to 4 issue a GATT request and wait
     * for its callback to call back in. Types 6, 8 and 9 are markers that fire a listener and
     * continue at once, and type 5 continues through sendPbConfigStat.
     */
    private void processNextOperation(String desc) {
        bleTimeoutHandler.removeCallbacks(bleTimeoutTask);
        BPHeadsetOperationQueueInt.BLEOperation op = operationQueue.poll();

        if (op != null) {
            bleTimeoutHandler.postDelayed(bleTimeoutTask, 23000);
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "VXiReadWrite HandleNext found operation of type " + op.getOperationType());
            switch (op.getOperationType()) {
                case 1:
                    gatt.discoverServices();
                    break;
                case 2:
                    // A read that cannot be requested returns false here without advancing; the
                    // watchdog then ends the attempt.
                    readCharacteristic(op.getServiceUuid(), op.getCharacteristicUuid());
                    break;
                case 3:
                    if (op.getStringValue() != null) {
                        // A write carries either a string or an integer. It is written as a string
                        // when stringValue is non-null, otherwise as a single unsigned byte.
                        writeStringCharacteristic(op.getServiceUuid(), op.getCharacteristicUuid(), op.getStringValue());
                    } else {
                        writeIntCharacteristic(op.getServiceUuid(), op.getCharacteristicUuid(), op.getIntValue());
                    }
                    break;
                case 4:
                    enableNotification(op.getServiceUuid(), op.getCharacteristicUuid());
                    break;
                case 5:
                    sendPbConfigStat(op.getStringValue());
                    break;
                case 6:
                    setConnectedState(2);
                    // The marker makes no GATT request, so the timer just armed is removed; the
                    // recursive call re-arms it if more steps follow.
                    bleTimeoutHandler.removeCallbacks(bleTimeoutTask);
                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "BLE_OPERATION_CONNECTED calling l.onConnect for  " + (mHfpDevice != null ? mHfpDevice.getName() : "null"));
                    callbacks.onConnect();
                    processNextOperation("after complete");
                    break;
                case 7:
                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "should be calling onModeUpdate");
                    bleTimeoutHandler.removeCallbacks(bleTimeoutTask);
                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "BLE OPERATION COMPLETE calling l.onModeUpdate");
                    // Type 7 ends a setter's batch: onModeUpdate fires and the queue is not
                    // advanced. Anything queued after it waits until the next startOperations
                    // call.
                    callbacks.onModeUpdate();
                    break;
                case 8:
                    bleTimeoutHandler.removeCallbacks(bleTimeoutTask);
                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "BLE_OPERATION_EXTENDEDVALUES_READ calling l.onExtendedValuesRead");
                    valuesReadFlag = true;
                    callbacks.onValuesRead();
                    processNextOperation("values read");
                    break;
                case 9:
                    // getAllEnterpriseData only logs the map, so by now configValues holds every
                    // 088dfe09 read queued before this marker.
                    this.getAllEnterpriseData();
                    bleTimeoutHandler.removeCallbacks(bleTimeoutTask);
                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "callling onEnterpriseValuesRead");
                    enterpriseValuesReadFlag = true;
                    callbacks.onEnterpriseValuesRead();
                    processNextOperation("enterprise values read");
                    break;
            }
        }

    }

    /**
     * Each call creates its own MediaPlayer from a bundled raw resource, and the completion
     * listener releases it. requestStateUpdate and the Classic init both play it right before
     * sending a command.
     */
    private void playWakeupSound() {
        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "vjwakeup for state/init");
        MediaPlayer mPlayer = MediaPlayer.create(this.context.getApplicationContext(), R.raw.silence750msmed);
        mPlayer.setLooping(false);
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mPlayer.start();
    }

    /**
     * UserManager.isManagedProfile is used only on API 30 and later; earlier releases always
     * report false. The result decides whether the zero-device case in connectClassic2 falls back
     * to receiving vendor events only.
     */
    private boolean isWorkProfile() {
        boolean workprofile = false;
        UserManager userManager;

        android.os.Process.myUserHandle();
        userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);

        if (userManager != null && Build.VERSION.SDK_INT >= 30) {
            workprofile = userManager.isManagedProfile();
        }

        return workprofile;
    }

    /**
     * Substring match on the HFP device name against a fixed list. A match stops the Classic
     * timeout from falling back to BLE.
     */
    private boolean isXtSeriesDevice() {
        String name = mHfpDevice.getName();
        return name.contains("B350-XT II") || name.contains("B450-XT II") || name.contains("C300-XT")
                || name.contains("B550-XT") || name.contains("M300-XT") || name.contains("B650-XT")
                || name.contains("S650-XT") || name.contains("Jabra Perform");
    }

    @Override
    public void connect(int connectMethod) {
        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "in Connect(int)");
        // Only states other than 1 and 2 start a connection. Setting 1 before the thread starts
        // makes a second call made meanwhile fail with code 4; an already connected object fails
        // with code 3.
        if (connectedState != 2 && connectedState != 1) {
            if (connectedState != 2) {
                setConnectedState(1);
            }

            // connectWithMethod waits on a worker thread and then continues on the main looper,
            // so the connection starts after the caller has returned, even when connect is
            // called on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    BPHeadsetImpl.this.connectWithMethod(connectMethod);
                }
            }).start();
        } else {
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Already Connected " + connectedState);
            callbacks.onConnectFailure(connectedState == 2 ? 3 : 4);
        }
    }

    /**
     * This loop runs on a worker thread and polls every 100 ms, for up to 8 s, while it waits for
     * a headset profile connection. It continues on the main looper whether or not one is found.
     */
    private void connectWithMethod(final int connectMethod) {
        long startTime = System.currentTimeMillis();
        long WAIT_UP_TO_MILLIS = 8000L;
        boolean found = false;
        // For example, if the headset profile connects 1.2 s after the call, the loop polls about
        // twelve times before leaving. With no adapter, or no headset within 8 s, it gives up and
        // continues anyway.
        while (!found && System.currentTimeMillis() - startTime < WAIT_UP_TO_MILLIS) {

            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            if (defaultAdapter != null) {
                found = BluetoothProfile.STATE_CONNECTED == defaultAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            } else {
                found = false;
            }

            if (!found) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Time spent waiting= " + (System.currentTimeMillis() - startTime) + " and headset found is " + found);

        // Continues on the main looper so the profile proxy calls, Handler posts and callbacks
        // that follow run there and not on this worker thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BPHeadsetImpl.this.startConnectWithMethod(connectMethod);
            }
        });
    }

    /**
     * Clears values from any previous connection before a new attempt. mode, model, appKey,
     * appName, speedDialNumber and headsetPBVersion are not cleared here.
     */
    private void startConnectWithMethod(final int connectMethod) {
        this.connectMethod = connectMethod;
        configValues.clear();
        proximityState = -1;
        firmwareVersion = "";
        friendlyName = "";
        bondable = -1;
        valuesReadFlag = false;
        enterpriseValuesReadFlag = false;
        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "connect called with connectMethod " + this.connectMethod);

        // A method other than 0, 1 or 2 starts nothing, and connectedState stays at 1.
        if (BPHeadsetImpl.this.connectMethod == 1 || BPHeadsetImpl.this.connectMethod == 0) {
            BPHeadsetImpl.this.connectClassic2();
        } else if (BPHeadsetImpl.this.connectMethod == 2) {
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "fail reason - calling connectBLE from connect()");
            connectBLE();
        }
    }


    /**
     * bleMode is set before the permission check, so later setters target BLE even when this fails
     * with code 11.
     */
    private void connectBLE() {
        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "in connectBLE");

        bleMode = true;
        modeUpdatePending = false;

        if (!hasBLEPermission()) {
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "BLE Connect requires permission");
            setConnectedState(0);
            callbacks.onConnectFailure(11);
        } else {
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Android verison ok - connect");
            connectBLEDoIt();
        }
    }

    /**
     * Keeps at most the first 20 characters. For example, a 26-letter string becomes its first 20
     * letters, and "12345" is unchanged. It is applied to Classic app names, keys and speed-dial
     * numbers.
     */
    private String truncateTo20(String candidate) {
        int len = candidate.length();
        return candidate.substring(0, Math.min(len, 20));
    }

    /**
     * Fails with code 12 when BLUETOOTH_CONNECT is missing on API 31 and later. It cancels any
     * pending Classic timer, then asks for the HEADSET proxy. The listener below runs later, once
     * the proxy is bound.
     */
    private void connectClassic2() {
        atCommandsOnly = false;

        if (!hasClassicPermission()) {
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Classic Connect requires BLUETOOTH_CONNECT in Android 12+");
            setConnectedState(0);
            callbacks.onConnectFailure(12);
            return;
        }

        cancelClassicTimeout();

        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "In connectClassic()");
        bleMode = false;
        modeUpdatePending = false;
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            BluetoothProfile.ServiceListener mProfileListener = new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "In onServiceConnected()");
                    BPHeadsetImpl.this.headsetProfile = null;
                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "getConnectedDevices()" + proxy.getConnectedDevices().size());
                    int numOfHeadsetDevices = proxy.getConnectedDevices().size();
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    boolean isHeadsetConnected = adapter != null && BluetoothProfile.STATE_CONNECTED == adapter.getProfileConnectionState(BluetoothProfile.HEADSET);

                    // The adapter says a headset is connected, but the proxy lists none. In a work
                    // profile, the receiver is still registered so that vendor events can arrive,
                    // and atCommandsOnly keeps the later disconnect from firing onDisconnect on
                    // top of failure 14.
                    if (numOfHeadsetDevices == 0 && isHeadsetConnected) {
                        if (BPHeadsetImpl.this.isWorkProfile()) {
                            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Work Profile bug found - could not find any connected devices");
                            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Initialising for receipt of AT commands anyway");
                            BPHeadsetImpl.this.registerClassicReceivers();
                            atCommandsOnly = true;
                            callbacks.onConnectFailure(14);
                            BPHeadsetImpl.this.setConnectedState(0);
                        }
                    } else {
                        BluetoothDevice bestHeadset = BPHeadsetImpl.this.findBestHeadsetMatch(profile, proxy);

                        // No connected HEADSET device: the proxy is released and failure 5 is
                        // reported.
                        if (bestHeadset == null) {
                            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "No headset Found in Proxy");
                            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "connectClassic Proxy object not found");
                            bluetoothAdapter.closeProfileProxy(profile, proxy);
                            BPHeadsetImpl.this.setConnectedState(0);
                            callbacks.onConnectFailure(5);
                        } else {
                            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Setting mHfpDevice to Stashed");
                            BPHeadsetImpl.this.mHfpDevice = bestHeadset;
                            macAddress = bestHeadset.getAddress();
                            // The proxy is kept open as headsetProfile because every later Classic
                            // command goes through it; disconnectClassic or the BLE fallback
                            // closes it.
                            headsetProfile = (BluetoothHeadset) proxy;
                            friendlyName = bestHeadset.getName();


                            if (!Arrays.asList(BPHeadsetImpl.knownHeadsetNames).contains(BPHeadsetImpl.this.mHfpDevice.getName())) {
                                // only connect to better headset types
                                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "About to connect using BT Classic");
                                // The receiver is registered before INIT is sent so that no reply
                                // is missed. The headset answers with value events and finally
                                // ENDINIT, which cancels the 3 s timer armed here and reports
                                // onConnect.
                                statusUpdate(8);
                                BPHeadsetImpl.this.registerClassicReceivers();
                                BPHeadsetImpl.this.startClassicTimeout(3000L, "connectClassic() onServiceConnected");

                                // Plays a short silent clip before the AT command is sent.
                                BPHeadsetImpl.this.playWakeupSound();

                                boolean result = BPHeadsetImpl.this.sendVendorResultCode(BPHeadsetImpl.this.mHfpDevice, "+ANDROID", "BP,INIT");
                                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "VSP init Sent = " + result);
                                return;
                            }

                            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Headset needs new firmware");
                            // A listed old device name is refused with failure 7, after the proxy
                            // is closed and headsetProfile is cleared.
                            bluetoothAdapter.closeProfileProxy(profile, proxy);
                            headsetProfile = null;
                            BPHeadsetImpl.this.setConnectedState(0);
                            callbacks.onConnectFailure(7);
                        }
                    }

                }

                @Override
                public void onServiceDisconnected(int profile) {
                    // Losing the proxy service during the attempt reports failure 9.
                    BPHeadsetImpl.this.setConnectedState(0);
                    callbacks.onConnectFailure(9);
                }
            };
            bluetoothAdapter.getProfileProxy(context, mProfileListener, BluetoothProfile.HEADSET);
        } else {
            setConnectedState(0);
            callbacks.onConnectFailure(2);
        }

    }

    /**
     * Picks the device from the HEADSET proxy (the final argument 1 is BluetoothProfile.HEADSET),
     * then reaches it over LE. If the stack already has a GATT link to it, connectAlreadyConnected
     * connects directly (progress 3). Otherwise a filtered scan starts (progress 4). An adapter
     * that is missing or off gives failure 2.
     */
    public synchronized void connectBLEDoIt() {
        statusUpdate(1);
        setConnectedState(1);
        stopBleScan();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.getProfileProxy(this.context, new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    BluetoothDevice bestDevice = BPHeadsetImpl.this.findBestHeadsetMatch(profile, proxy);
                    if (bestDevice == null) {
                        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "connectBLEDoIt Proxy object not found");
                        BPHeadsetImpl.this.setConnectedState(0);
                        callbacks.onConnectFailure(5);
                    } else {
                        mHfpDevice = bestDevice;
                        if (!Arrays.asList(BPHeadsetImpl.knownHeadsetNames).contains(mHfpDevice.getName())) {
                            // only connect to better headset types
                            if (BPHeadsetImpl.this.connectAlreadyConnected(mHfpDevice)) {
                                BPHeadsetImpl.this.statusUpdate(3);
                            } else {
                                // Start looking for the device
                                BPHeadsetImpl.this.statusUpdate(4);
                                startBleScan();
                            }
                        } else {
                            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Headset needs new firmware");
                            BPHeadsetImpl.this.setConnectedState(0);
                            callbacks.onConnectFailure(7);
                        }
                    }

                    // The proxy is only needed to choose the device, so it is closed in every
                    // branch once the choice is made.
                    BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profile, proxy);
                }

                @Override
                public void onServiceDisconnected(int profile) {
                    BPHeadsetImpl.this.setConnectedState(0);
                    callbacks.onConnectFailure(9);
                }
            }, 1);
        } else {
            setConnectedState(0);
            callbacks.onConnectFailure(2);
        }

    }

    /**
     * Ranks the connected HEADSET devices: the first one is taken, a device matching both
     * vendorIdPrefixes and "-XT" wins at once, a vendor device replaces a non-vendor one, and an
     * "-XT" device replaces one that is neither. For example, with A (plain), B (vendor) and C
     * ("-XT") in that order, B is chosen. Any profile other than 1 gives null.
     */
    public BluetoothDevice findBestHeadsetMatch(int profile, BluetoothProfile proxy) {
        BluetoothDevice bestDevice = null;
        boolean foundFirst = false;
        boolean bestIsVendor = false;
        boolean bestIsXt = false;
        for (BluetoothDevice candidate : proxy.getConnectedDevices()) {
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Considering device" + candidate.getName() + candidate.getAddress());
            if (profile != 1) {
                continue;
            }
            // Progress 2 is reported once for each candidate considered, not once per call.
            statusUpdate(2);
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Considering headset" + candidate.getName() + candidate.getAddress());
            String vendorId = candidate.getAddress().substring(0, 8);
            boolean isVendor = Arrays.asList(vendorIdPrefixes).contains(vendorId);
            boolean isXt = candidate.getName().contains("-XT");
            if (!foundFirst) {
                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Found first headset" + candidate.getName() + candidate.getAddress());
                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "foundVendorId" + vendorId);
                bestDevice = candidate;
                bestIsVendor = isVendor;
                bestIsXt = isXt;
                foundFirst = true;
            }
            if (isVendor && isXt) {
                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Found best case headset" + candidate.getName() + candidate.getAddress());
                bestDevice = candidate;
                break;
            }
            String message;
            if (!bestIsVendor && isVendor) {
                message = "Found BPVendor headset";
            } else {
                if (bestIsXt || bestIsVendor || !isXt) {
                    continue;
                }
                message = "Found -XT headset";
            }
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", message + candidate.getName() + candidate.getAddress());
            bestDevice = candidate;
            bestIsVendor = isVendor;
            bestIsXt = isXt;
        }
        return bestDevice;
    }


    @Override
    public String getAppKey() {
        // A null key is returned as "" so that callers never see null.
        return this.appKey == null ? "" : appKey;
    }

    /**
     * With no app key this returns "-". Otherwise it returns the name of the first entry in the
     * pref_key_vxi_3rd_party_apps JSON array whose key matches, and falls back to the name the
     * headset reported.
     */
    @Override
    public String getAppName() {
        if (this.appKey == null) {
            return "-";
        } else {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String jsonArrayString = prefs.getString("pref_key_vxi_3rd_party_apps", "");
            if (!jsonArrayString.equals("")) {
                try {
                    JSONArray jsonArray = new JSONArray(jsonArrayString);
                    for (int ii = 0; ii < jsonArray.length(); ++ii) {
                        JSONObject app = jsonArray.getJSONObject(ii);
                        String currentKey = app.optString("app_key");
                        if (this.appKey != null && this.appKeyMatches(currentKey, this.appKey)) {
                            return app.optString("name");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return this.appName;
        }
    }

    /**
     * Compares only up to the first nine characters of key. For example, key "abcdefghijk" matches
     * fullkey "abcdefghiZZ". An empty key matches any fullkey.
     */
    private boolean appKeyMatches(String key, String fullkey) {
        return fullkey.startsWith(key.substring(0, Math.min(9, key.length())));
    }

    @Override
    public int getBondable() {
        return bondable;
    }

    /**
     * Returns null for an id the headset has not reported.
     */
    @Override
    public String getConfigValue(Integer id) {
        String idString = String.valueOf(id);
        Log.d("getConfigValue", "key:" + idString + "value:" + (String) configValues.get(id));
        return (String) configValues.get(id);
    }

    @Override
    public Map<Integer, String> getConfigValues() {
        return configValues;
    }

    @Override
    public int getConnectedMethod() {
        // Uses the same numbers as connectMethod: 2 for BLE, 1 for Classic, and -1 when the state
        // is not 2.
        return !connected() ? -1 : (bleMode ? 2 : 1);
    }

    @Override
    public int getConnectedState() {
        return this.connectedState;
    }

    @Override
    public String getFirmwareVersion() {
        return this.firmwareVersion == null ? "" : this.firmwareVersion;
    }

    @Override
    public String getFriendlyName() {
        return friendlyName;
    }

    public String getHeadsetPBVersion() {
        return headsetPBVersion;
    }

    @Override
    public String getMacAddress() {
        return macAddress;
    }


    @Override
    public int getMode() {
        return mode;
    }

    /**
     * Returns "Unavailable" when not connected. Modes 0 to 3 use string resources; other modes use
     * a fixed caption.
     */
    public String getModeCaption() {
        String caption;
        if (!connected()) {
            caption = "Unavailable";
        } else {
            switch (mode) {
                case 0:
                    caption = context.getResources().getString(R.string.parrott_button_caption_mute);
                    break;
                case 1:
                    caption = context.getResources().getString(R.string.parrott_button_caption_speed_dial);
                    break;
                case 2:
                    caption = context.getResources().getString(R.string.parrott_button_caption_third_party_application);
                    break;
                case 3:
                    caption = context.getResources().getString(R.string.parrott_button_caption_launch_an_application);
                    break;
                default:
                    caption = "Firmware Feature Enabled";
            }
        }

        return caption;
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public int getProximityState() {
        return proximityState;
    }

    /**
     * Mode 1 fills in the speed-dial number, mode 2 the name from getAppName, mode 3 the
     * pref_key_vxi_launch_app_name preference, and any other mode the name found by
     * getMoreFeatureName.
     */
    public String getSelectedDescription() {
        String description;
        if (!connected()) {
            description = "Acme Button Not Connected";
        } else {
            switch (mode) {
                case 0:
                    description = context.getResources().getString(R.string.parrott_menu_option_selected_mute);
                    break;
                case 1:
                    description = context.getResources().getString(R.string.parrott_menu_option_selected_speed_dial, getSpeedDialNumber());
                    break;
                case 2:
                    description = context.getResources().getString(R.string.parrott_menu_option_selected_app, getAppName());
                    break;
                case 3:
                    description = context.getResources().getString(R.string.parrott_menu_option_selected_app, getLaunchAppName(context));
                    break;
                default:
                    String moreName = getMoreFeatureName(context, mode);
                    description = context.getResources().getString(R.string.parrott_menu_option_selected_more_features, moreName);
            }
        }

        return description;
    }

    @Override
    public String getSpeedDialNumber() {
        return speedDialNumber;
    }

    /**
     * Below API 31 no runtime permission is needed for the HEADSET proxy, so this is always true
     * there.
     */
    public boolean hasClassicPermission() {
        boolean permitted;
        if (Build.VERSION.SDK_INT >= 31) {
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "S Classic Permissions");
            boolean permissionConnect = checkPermission(Manifest.permission.BLUETOOTH_CONNECT);
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Connect permission " + permissionConnect);
            permitted =  permissionConnect;
        } else {
            permitted = true;
        }
        return permitted;
    }

    @Override
    public void removeListener(IBPHeadsetListener listener) {
        callbacks.unregisterListener(listener);
    }

    @Override
    public boolean sdkModeEnabled() {
        // A null key means no partner app mode has been read, so SDK mode is reported as off.
        if (appKey == null) {
            return false;
        }
        boolean pluginEnabled = this.mode == 2 && this.appKey.equals("sdk");
        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "sdkModeEnabled called - returning " + pluginEnabled);
        return pluginEnabled;
    }

    @Override
    public void setBondableOverBREDR(boolean value) {
        // Classic only, whatever bleMode is. No timer is started and no state is requested, so
        // this call alone produces neither onModeUpdate nor a timeout.
        modeUpdatePending = true;
        sendVendorResultCode(mHfpDevice, "+ANDROID", "BP,BONDABLE," + (value ? "1" : "0"));
    }

    @Override
    public void setConfigValue(Integer id, String value) {
        Log.d("setConfigValue", "key:" + id + "value:" + value);
        if (bleMode) {
            // The id is formatted as hex with "%02x", so id 7 gives characteristic
            // "088dfe09-e428-4dc4-aba5-13113a281307". The read-back in onCharacteristicRead parses
            // the same two characters as hex.
            String uuidString = "088dfe09-e428-4dc4-aba5-13113a2813" + String.format("%02x", id);
            // Writes the value, then reads it back so that configValues holds what the headset
            // stored. Marker 7 then fires onModeUpdate.
            operationQueue.addOperation(3, "088dfe09-e428-4dc4-aba5-13113a281300", uuidString, value);
            operationQueue.addOperation(2, "088dfe09-e428-4dc4-aba5-13113a281300", uuidString);
            operationQueue.addOperation(7);
            startOperations(true);
        } else {
            // The Classic form is "BP,ENTKEY<id>,<value>", for example "BP,ENTKEY7,on" for id 7.
            // The state request passes true so that ENDENTSTATE, not ENDSTATE, reports
            // onModeUpdate.
            modeUpdatePending = true;
            enterpriseUpdate = true;
            startClassicTimeout(3000L, "setEntKey" + id);
            sendVendorResultCode(mHfpDevice, "+ANDROID", "BP,ENTKEY" + id + "," + value);
            requestStateUpdate(true);
        }

    }

    @Override
    public void setCustomMode(int mode) {
        if (bleMode) {
            setCustomModeBLE(mode);
        } else {
            setCustomModeClassic(mode);
        }
    }

    /**
     * Writes the mode as one unsigned byte, reads it back into mode, queues the config stat
     * (operation 5), then marker 7. The three BLE mode setters below follow the same order.
     */
    public void setCustomModeBLE(int mode) {
        operationQueue.addOperation(3, "95665a00-8704-11e5-960c-0002a5d5c51b", "8D2EDDE0-D55A-11E5-A6C4-0002A5D5C51B", Integer.valueOf(mode));
        operationQueue.addOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "8D2EDDE0-D55A-11E5-A6C4-0002A5D5C51B");
        operationQueue.addOperation(5, null, "");
        operationQueue.addOperation(7);
        startOperations(true);
    }

    public void setLaunchAppModeBLE() {
        // Mode 3 is the mode that getModeCaption and getSelectedDescription show as launching an
        // application.
        operationQueue.addOperation(3, "95665a00-8704-11e5-960c-0002a5d5c51b", "8D2EDDE0-D55A-11E5-A6C4-0002A5D5C51B", Integer.valueOf(3));
        operationQueue.addOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "8D2EDDE0-D55A-11E5-A6C4-0002A5D5C51B");
        operationQueue.addOperation(5, null, "");
        operationQueue.addOperation(7);
        startOperations(true);
    }

    public void setLaunchAppModeClassic() {
        // Sets mode 3 over Classic, and the state request that follows ends with ENDSTATE and
        // onModeUpdate.
        modeUpdatePending = true;
        startClassicTimeout(3000L, "setLaunchAppModeClassic");
        sendVendorResultCode(mHfpDevice, "+ANDROID", "BP,MODE,3");
        requestStateUpdate(false);
    }

    @Override
    public void setMuteMode() {
        if (bleMode) {
            setMuteModeBLE();
        } else {
            setMuteModeClassic();
        }
    }

    public void setMuteModeBLE() {
        // Mode 0 is the mute mode; disableSDKMode leaves SDK mode by calling this.
        operationQueue.addOperation(3, "95665a00-8704-11e5-960c-0002a5d5c51b", "8D2EDDE0-D55A-11E5-A6C4-0002A5D5C51B", Integer.valueOf(0));
        operationQueue.addOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "8D2EDDE0-D55A-11E5-A6C4-0002A5D5C51B");
        operationQueue.addOperation(5, null, "");
        operationQueue.addOperation(7);
        startOperations(true);
    }

    public void setMuteModeClassic() {
        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Calling setMuteModeClassic");
        modeUpdatePending = true;
        startClassicTimeout(3000L, "mutemodeclassic");
        sendVendorResultCode(mHfpDevice, "+ANDROID", "BP,MODE,0");
        requestStateUpdate(false);
    }

    /**
     * Records which end marker should report onModeUpdate: ENDENTSTATE when isEntOperation is
     * true, ENDSTATE otherwise. It then plays the wake-up clip and asks for the full state.
     */
    private void requestStateUpdate(boolean isEntOperation) {
        enterpriseUpdate = isEntOperation;
        playWakeupSound();
        sendVendorResultCode(mHfpDevice, "+ANDROID", "BP,STATE");
    }

    /**
     * Writes mode 2, the key and the name, each string cut to 20 characters by
     * writeStringCharacteristic. It reads all three back, queues the stat with the package name,
     * then ends with marker 7.
     */
    public void setPartnerAppModeBLE(String appKey, String appName, String appPackageName) {
        operationQueue.addOperation(3, "95665a00-8704-11e5-960c-0002a5d5c51b", "8D2EDDE0-D55A-11E5-A6C4-0002A5D5C51B", Integer.valueOf(2));
        operationQueue.addOperation(3, "95665a00-8704-11e5-960c-0002a5d5c51b", "D24B6EC0-D55A-11E5-8476-0002A5D5C51B", appKey);
        operationQueue.addOperation(3, "95665a00-8704-11e5-960c-0002a5d5c51b", "C3356EE0-D55A-11E5-8C19-0002A5D5C51B", appName);
        operationQueue.addOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "8D2EDDE0-D55A-11E5-A6C4-0002A5D5C51B");
        operationQueue.addOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "D24B6EC0-D55A-11E5-8476-0002A5D5C51B");
        operationQueue.addOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "C3356EE0-D55A-11E5-8C19-0002A5D5C51B");
        operationQueue.addOperation(5, null, null, appPackageName);
        operationQueue.addOperation(7);
        startOperations(true);
    }

    public void setPartnerAppModeClassic(String appKey, String appName, String appPackName) {
        modeUpdatePending = true;
        startClassicTimeout(3000L, "setPartnerAppModeClassic");
        // The package name is kept until ENDSTATE arrives, when sendPbConfigStat sends it as
        // app_id.
        this.pendingPartnerAppName = appPackName;
        this.sendVendorResultCode(this.mHfpDevice, "+ANDROID", "BP,MODE,2");
        this.sendVendorResultCode(this.mHfpDevice, "+ANDROID", "BP,APPNAME," + truncateTo20(appName));
        this.sendVendorResultCode(this.mHfpDevice, "+ANDROID", "BP,APPKEY," + truncateTo20(appKey));
        requestStateUpdate(false);
    }

    @Override
    public void setSpeedDialMode(String number) {
        Log.d("Speeddial", "setting to " + number);
        if (bleMode) {
            setSpeedDialModeBLE(number);
        } else {
            setSpeedDialModeClassic(number);
        }
    }

    public void setSpeedDialModeBLE(String number) {
        // Sets mode 1 and the number in one batch; the number is cut to 20 characters when
        // written.
        operationQueue.addOperation(3, "95665a00-8704-11e5-960c-0002a5d5c51b", "8D2EDDE0-D55A-11E5-A6C4-0002A5D5C51B", Integer.valueOf(1));
        operationQueue.addOperation(3, "95665a00-8704-11e5-960c-0002a5d5c51b", "A984E520-D55A-11E5-94DE-0002A5D5C51B", number);
        operationQueue.addOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "8D2EDDE0-D55A-11E5-A6C4-0002A5D5C51B");
        operationQueue.addOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "A984E520-D55A-11E5-94DE-0002A5D5C51B");
        operationQueue.addOperation(5, null, "");
        operationQueue.addOperation(7);
        startOperations(true);
    }

    public void setSpeedDialModeClassic(String number) {
        // The number is sent cut to 20 characters, matching the BLE write limit.
        modeUpdatePending = true;
        Log.d("Speeddial", "trimmed" + truncateTo20(number));
        startClassicTimeout(3000L, "setSpeedDialModeClassic");
        sendVendorResultCode(mHfpDevice, "+ANDROID", "BP,MODE,1");
        sendVendorResultCode(mHfpDevice, "+ANDROID", "BP,SPEEDDIAL," + truncateTo20(number));
        requestStateUpdate(false);
    }

    /**
     * Built once in the constructor. Results are ignored once scanning is false, because stopScan
     * can still deliver a result already in flight. A device is connected only when it advertises
     * the 95665a00 service and its address equals mHfpDevice's.
     */
    public void setUpScanCallback() {
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                if (!scanning) {
                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Scanning race condition - scanning has been ordered to stop, not scanning but still get a result");
                    return;
                }

                BluetoothDevice bDev = result.getDevice();
                ScanRecord scanRecord = result.getScanRecord();
                if (scanRecord == null)
                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Scan record is null");
                else {
                    List services = scanRecord.getServiceUuids();
                    if (services != null) {
                        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Found services" + services.size());
                        for (int ii = 0; ii < services.size(); ++ii) {
                            ParcelUuid service = (ParcelUuid) services.get(ii);
                            if (service.getUuid().compareTo(UUID.fromString("95665a00-8704-11e5-960c-0002a5d5c51b")) == 0) {
                                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Found BPService on device  " + bDev.getName());
                                // Progress 5 is reported for every advertisement with the service,
                                // before the address check.
                                statusUpdate(5);
                                if (bDev.getAddress().equals(mHfpDevice.getAddress())) {
                                    if (scanning) {
                                        // The scan stops before connecting so that more results
                                        // for the same device cannot start a second bleConnect.
                                        stopBleScan();
                                    }
                                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "About to bleConnect to " + bDev.getAddress());
                                    bleConnect(bDev);
                                }
                            }
                        }
                    }
                }
            }
        };
    }

    public void statusUpdate(int status) {
        // Progress codes used in this class run from 1 to 8 and mark steps of the two connect
        // paths, for example 4 for scanning and 6 for GATT connecting.
        callbacks.onConnectProgress(status);
    }

    @Override
    public boolean valuesRead() {
        return valuesReadFlag;
    }

    public void whatsHappening(String message) {
        // Toast.makeText needs a thread with a Looper, so this must be called from such a thread.
        Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses BluetoothManager's list of GATT-connected devices. On an address match it cancels the
     * watchdog, connects to that device, and returns true so the caller skips scanning. A null
     * manager returns false.
     */
    private boolean connectAlreadyConnected(BluetoothDevice device) {
        BluetoothManager bm = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bm == null) {
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "bm is NULL !");
            return false;
        }

        List<BluetoothDevice> devices = bm.getConnectedDevices(BluetoothProfile.GATT);

        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Devices found " + devices.size());
        for (int ii = 0; ii < devices.size(); ++ii) {
            if (devices.get(ii).getAddress().equals(device.getAddress())) {
                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Connecting to already connected device  " + devices.get(ii).getName());
                bleTimeoutHandler.removeCallbacks(bleTimeoutTask);
                bleConnect(devices.get(ii));
                return true;
            }
        }
        return false;
    }

    private static int getIntPref(Context context, String key, int def) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, def);
    }

    private static String getStringPref(Context context, String key, String def) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(key, def);
    }

    public static void incIntPref(Context context, String key) {
        // Reads, adds one, and writes back. A missing key counts from 0, so the first call stores
        // 1.
        int cur = getIntPref(context, key, 0);
        setIntPref(context, key, cur + 1);
    }

    /**
     * Registers once; while btReceiver is non-null, further calls do nothing. The category limits
     * vendor-specific headset events to those tagged with the company id in its suffix. ACL
     * disconnects are received too, so a dropped link can be noticed.
     */
    private void registerClassicReceivers() {
        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "in registerClassicReceivers");
        if (btReceiver == null) {
            btReceiver = new BPHeadsetImpl.BTReceiver();
            intentFilter = new IntentFilter();
            intentFilter.addCategory("android.bluetooth.headset.intent.category.companyid.224");
            intentFilter.addAction(BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT);
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            context.registerReceiver(btReceiver, intentFilter);
        }

    }

    private boolean checkPermission(String perm) {
        // Checks this process's own pid and uid, so the answer covers the app's own grants.
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();

        return context.checkPermission(perm, pid, uid) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     * That is caught, and btReceiver is nulled only after a successful unregister.
     */
    private void unregisterClassicReceivers() {
        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "in unRegisterClassicReceivers");
        try {
            context.unregisterReceiver(btReceiver);
            btReceiver = null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    /**
     * Removing before posting keeps at most one classicTimeoutTask pending, so each call restarts
     * the full delay.
     */
    private void startClassicTimeout(long millis, String callerName) {
        classicTimeoutHandler.removeCallbacks(classicTimeoutTask);
        classicTimeoutHandler.postDelayed(classicTimeoutTask, millis);
    }

    /**
     * Returns the platform's result for queuing the result code. The headset's answer, if any,
     * comes later as a broadcast, and headsetProfile must already be set.
     */
    private boolean sendVendorResultCode(BluetoothDevice device, String command, String arg) {
        return headsetProfile.sendVendorSpecificResultCode(device, command, arg);
    }

    /**
     * Runs on the worker thread from addStat because it blocks on network I/O. It posts a form
     * body made of fixed device fields plus the caller's values, and logs the response lines.
     */
    private void sendStat(String type, ContentValues values) {
        URL urlObj;
        String error = "malformed url";

        try {
            urlObj = new URL("https://api.stats.example/api/add_app_stat");
            error = "could not open connection";
        } catch (MalformedURLException e) {
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", error);
            return;
        }

        HttpsURLConnection connection;
        try {
            connection = (HttpsURLConnection) urlObj.openConnection();
            // Reads time out after 10 s and connects after 15 s; on failure this only logs, since
            // the stat is discarded.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("POST");
        } catch (IOException e) {
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", error);
            return;
        }
        connection.setDoOutput(true);
        connection.setChunkedStreamingMode(0);
        ContentValues cv = new ContentValues();
        cv.put("platform", "android");
        cv.put("client_uuid", Settings.Secure.getString(context.getContentResolver(), "android_id"));
        cv.put("type", type);
        cv.put("app_version", getAppVersionName(context));
        cv.put("model", getModel());
        cv.put("proximity", "" + getProximityState());
        String fVersion = getFirmwareVersion();
        // With no firmware version read, it is taken from the text after the last 'v' or 'V' in
        // the friendly name.
        if (fVersion.equals("")) {
            fVersion = retrieveFirmwareVersionFromFriendlyName();
        }
        cv.put("firmware", fVersion);
        cv.put("headset_uid", getMacAddress());
        cv.put("mode", "" + getMode());
        cv.put("sdk_version", "" + BPSdk.version());

        // putAll runs after the base fields, so a caller key such as "mode" replaces the base
        // value.
        if (values != null) {
            cv.putAll(values);
        }
        OutputStream os = null;

        try {
            os = connection.getOutputStream();
        } catch (IOException e) {
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "could not get outputstream");
        }

        try {
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(this.buildFormBody(cv));
            writer.flush();
            int statusCode = connection.getResponseCode();
            if (statusCode != 200) {
                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Invalid response: " + statusCode);
            }

            BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            String inputLine;
            while ((inputLine = br.readLine()) != null) {
                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "response:" + inputLine);
            }

            br.close();
            writer.close();
            os.close();
            connection.connect();
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "request sent");
        } catch (IOException e) {
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "could not get handle response");
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "could not close outputstream");
                }
            }
            connection.disconnect();
        }
    }

    /**
     * Must be constructed on a thread with a Looper, since mainHandler and both timeout handlers
     * are bound to it.
     */
    public BPHeadsetImpl(Context context) {
        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Creating BPHeadsetImpl object " + BPSdk.version());
        this.context = context;
        connectedState = 0;
        this.mainHandler = new Handler();
        bleMode = false;
        callbacks = new BPHeadsetCallbacks();
        setUpScanCallback();
    }

    public static void setIntPref(Context context, String key, int val) {
        // commit() writes synchronously, so the value is on disk when this returns.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, val).commit();
    }

    public static void setLongPref(Context context, String key, long val) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, val).commit();
    }


    /**
     * Does nothing unless BPSdk.getSendAnalytics() is true. Each stat gets its own thread, and any
     * exception from sendStat is logged there so that it does not reach the caller.
     */
    public void addStat(final String type, final ContentValues values) {
        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Stat:" + type);
        if (!BPSdk.getSendAnalytics()) {
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "no analytics");
        } else {
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "bpanalytics");

            (new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        BPHeadsetImpl.this.sendStat(type, values);
                    } catch (Exception e) {
                        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "could not launch thread" + e.getMessage());
                    }
                }
            })).start();
        }

    }

    /**
     * Stops any earlier scan, arms the 23 s watchdog, and scans at low latency filtered to
     * mHfpDevice's address. The scan starts after 2 s and is stopped after 20 s, so a scan that
     * finds nothing ends in bleTimeoutTask about 3 s later.
     */
    private void startBleScan() {
        stopBleScan();
        bleTimeoutHandler.postDelayed(bleTimeoutTask, 23000L);
        scanning = true;
        ScanSettings.Builder settingsBuilder = new ScanSettings.Builder();
        settingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        final ScanSettings settings = settingsBuilder.build();
        final ArrayList<ScanFilter> filters = new ArrayList<>();
        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Creating filter for device " + mHfpDevice.getAddress());
        filters.add(new ScanFilter.Builder().setDeviceAddress(mHfpDevice.getAddress()).build());
        bleScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "starting scan");
                try {
                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Scan in the trycatch");
                    bleScanner.startScan(filters, settings, scanCallback);
                } catch (IllegalStateException e) {
                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Catch in the trycatch");
                    scanning = false;
                    // startScan throws IllegalStateException when the adapter is off; that is
                    // reported as failure 2.
                    callbacks.onConnectFailure(2);
                }
            }
        }, 2000L);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "stopScan in the trycatch");
                    bleScanner.stopScan(scanCallback);
                } catch (IllegalStateException e) {
                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Catch in the trycatch for stopscan");
                    scanning = false;
                }
            }
        }, 20000L);
    }

    /**
     * Clears the flag first so that onScanResult drops late results. A null scanner means no scan
     * was ever started, and any exception from stopScan is logged.
     */
    private void stopBleScan() {
        scanning = false;
        try {
            if (bleScanner != null) {
                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Scanner is not null so calling stopscan");
                this.bleScanner.stopScan(scanCallback);
            } else {
                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Scanner was null so not calling stopscan");
            }
        } catch (Exception e) {
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Something went wrong doing stopBLEScan");
        }
    }

    /**
     * Starts a GATT connection and returns true on every path, including when reflection fails. It
     * returns early if the state is already 2. The result arrives in
     * gattCallback.onConnectionStateChange.
     */
    private boolean bleConnect(final BluetoothDevice mDevice) {

        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "in bleConnect");
        if (connectedState == 2) {
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Kill asked to connect but already connectedin bleConnect  - current state is " + connectedState);
            return true;
        }


        // Any previous gatt is disconnected and closed before the field is replaced, so two GATT
        // clients are never left open.
        if (gatt != null) {
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "kill mBluetooth gatt is not null killing");
            gatt.disconnect();
            if (gatt != null) {
                gatt.close();
            }
        }

        this.statusUpdate(6);


        try {
            Method connectGattMethod;
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "About to do bluetoothGatt connect");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "About to do bluetoothGatt connect using API M");
                // Passes autoConnect true with TRANSPORT_LE, so the stack forces LE for a device
                // that also speaks Classic.
                gatt = mDevice.connectGatt(this.context, true, gattCallback,BluetoothDevice.TRANSPORT_LE);
            }else {
                // Before API 23, the four-argument connectGatt overload is reached by reflection;
                // the literal 2 passed below is the transport argument.
                connectGattMethod = mDevice.getClass().getDeclaredMethod("connectGatt", new Class[]{Context.class, Boolean.TYPE, BluetoothGattCallback.class, Integer.TYPE});
                int lt = mDevice.getClass().getDeclaredField("TRANSPORT_LE").getInt((Object) null);
                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Transport is " + lt);
                gatt = (BluetoothGatt) connectGattMethod.invoke(mDevice, this.context, true, this.gattCallback, 2);
            }
            return true;
        }catch (NoSuchMethodException e) {
            e.printStackTrace();
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "No Such Method");
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "No Such Method");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "NoSuchFieldException");
        } catch (IllegalAccessException e) {
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "IllegalAccessException");
            e.printStackTrace();
        }

        return true;
    }


    @Override
    public void disconnect() {
        // State 3 is set at once and the teardown runs 1 s later on mainHandler. bleMode is read
        // only when the delayed runnable runs.
        setConnectedState(3);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.v("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Disconnecting in handler");
                if (BPHeadsetImpl.this.bleMode) {
                    BPHeadsetImpl.this.disconnectBLE();
                } else {
                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "in BPHeadsetImpl disconnect()");
                    BPHeadsetImpl.this.disconnectClassic();
                }

            }
        }, 1000l);
    }


    @Override
    public void addListener(IBPHeadsetListener listener) {
        callbacks.registerListener(listener);

    }


    /**
     * Returns the text after the last lowercase 'v' (code 118), or else after the last 'V' (code
     * 86). For example, "Headset v2.3" gives "2.3". A name without either letter, or a null name,
     * gives "".
     */
    public String retrieveFirmwareVersionFromFriendlyName() {
        String currentFriendlyName = getFriendlyName();
        if (currentFriendlyName == null) {
            return "";
        }

        int index = currentFriendlyName.lastIndexOf(118);
        if (index == -1) {
            index = currentFriendlyName.lastIndexOf(86);
        }

        String version = "";
        if (index != -1) {
            String prefix = currentFriendlyName.substring(0, index);
            String postfix = currentFriendlyName.substring(index + 1);
            version = postfix;
        }

        return version;
    }

    /**
     * setCharacteristicNotification only changes local state and produces no GATT callback, so the
     * queue is advanced right away whether or not it succeeded. A missing characteristic also
     * skips to the next step.
     */
    private void enableNotification(String serviceUuid, String characteristicUuid) {
        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Ready to askfornot " + characteristicUuid);
        BluetoothGattService mCustomService = gatt.getService(UUID.fromString(serviceUuid));
        if (mCustomService == null) {
            Log.w("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Custom BLE Service not found");
        } else {
            BluetoothGattCharacteristic mccNotification = mCustomService.getCharacteristic(UUID.fromString(characteristicUuid));
            if (mccNotification == null) {
                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Characteristic " + characteristicUuid + " not found");
                processNextOperation("Characteristic " + characteristicUuid + " not found");
            } else {
                boolean status = this.gatt.setCharacteristicNotification(mccNotification, true);
                if (!status) {
                    Log.w("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Failed to set notification on  characteristic " + characteristicUuid);
                } else {
                    Log.w("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Success in setting notitification on characteristic" + characteristicUuid);
                }

                this.processNextOperation("askfornot");
            }
        }
    }

    /**
     * true means a read is pending, and onCharacteristicRead advances the queue. A missing
     * characteristic skips to the next step.
     */
    private boolean readCharacteristic(final String serviceUUID, String characteristicUUID) {

        final BluetoothGattService service = gatt.getService(UUID.fromString(serviceUUID));
        if (service == null) {
            Log.w("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Service not found " + serviceUUID);
            return false;
        }

        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(characteristicUUID));
        if (characteristic == null) {
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Characteristic " + characteristicUUID + " not found");
            processNextOperation("Characteristic " + characteristicUUID + " not found");
            return false;
        }

        // Request a read, the result will be handled in onCharacteristicRead
        if (gatt.readCharacteristic(characteristic) == false) {
            Log.w("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Failed to request read of characteristic " + characteristicUUID);
            return false;
        }
        Log.v("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Request successful to read characteristic" + characteristicUUID);
        return true;
    }

    /**
     * 17 is FORMAT_UINT8 at offset 0, so the mode goes out as one byte. onCharacteristicWrite
     * advances the queue when the write completes.
     */
    private void writeIntCharacteristic(String serviceUuid, String characteristicUuid, Integer mode) {
        BluetoothGattService mCustomService = gatt.getService(UUID.fromString(serviceUuid));
        if (mCustomService == null) {
            Log.w("com.rennotia.blueparrottsdk.BPHeadsetImpl", "BLE Service not found " + serviceUuid);
        } else {
            BluetoothGattCharacteristic characteristic = mCustomService.getCharacteristic(UUID.fromString(characteristicUuid));
            characteristic.setValue(mode, 17, 0);
            boolean status = this.gatt.writeCharacteristic(characteristic);
            if (!status) {
                Log.w("com.rennotia.blueparrottsdk.BPHeadsetImpl", "VXiReadWrite Failed  " + characteristicUuid);
            } else {
                Log.w("com.rennotia.blueparrottsdk.BPHeadsetImpl", "VXiReadWrite Success characteristic" + characteristicUuid + "  " + mode);
            }
        }
    }

    /**
     * Values are cut to 20 characters before writing. For example, a 25-character app name is
     * stored as its first 20.
     */
    private void writeStringCharacteristic(String serviceUuid, String characteristicUuid, String value) {
        String trim = value.substring(0, Math.min(value.length(), 20));
        BluetoothGattService mCustomService = gatt.getService(UUID.fromString(serviceUuid));
        if (mCustomService == null) {
            Log.w("com.rennotia.blueparrottsdk.BPHeadsetImpl", "BLE Service not found " + serviceUuid);
        } else {
            BluetoothGattCharacteristic characteristic = mCustomService.getCharacteristic(UUID.fromString(characteristicUuid));
            characteristic.setValue(trim);
            boolean status = this.gatt.writeCharacteristic(characteristic);
            if (!status) {
                Log.w("com.rennotia.blueparrottsdk.BPHeadsetImpl", "VXiReadWrite FAILED to write mode characteristic try again " + characteristicUuid + " with value " + trim);
            } else {
                Log.w("com.rennotia.blueparrottsdk.BPHeadsetImpl", "VXiReadWrite complete");
            }
        }
    }


    /**
     * Starts the queue; later steps follow from the GATT callbacks and the markers.
     */
    private void startOperations(boolean login) {
        processNextOperation("processOperations");
    }

    public void getAllEnterpriseData() {
        for (Integer key : (Set<Integer>) configValues.keySet()) {
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Key = " + key);
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "value=" + configValues.get(key));
        }

    }

    @Override
    public boolean enterpriseValuesRead() {
        return enterpriseValuesReadFlag;
    }

    /**
     * Handles two kinds of broadcast. An ACL disconnect of the current device tears down a Classic
     * connection. Vendor events with "BP" as the first argument carry replies and button presses,
     * and those update the fields and timers.
     */
    public class BTReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.bluetooth.device.action.ACL_DISCONNECTED".equals(action)) {
                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "ACL_DISCONNECTED doing a discconnectClassic");
                BluetoothDevice btd = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", btd != null ? ("ACL_DISCONNECTED btd " + btd.getName() + btd.getAddress()) : "ACL_DISCONNECTED btd null ");
                // The disconnect is acted on only when it is for mHfpDevice and a Classic
                // connection is up; other devices and BLE mode are ignored.
                if (btd != null && BPHeadsetImpl.this.mHfpDevice != null && btd.getAddress().equals(BPHeadsetImpl.this.mHfpDevice.getAddress())) {
                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "valid ACL_DISCONNECT for correct device - disconnectClassic");
                    if (!BPHeadsetImpl.this.bleMode && BPHeadsetImpl.this.connected()) {
                        BPHeadsetImpl.this.disconnectClassic();
                    }
                } else {
                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "ACL_DISCONNECT for incorrect device - ignore");
                }

            } else if ("android.bluetooth.headset.action.VENDOR_SPECIFIC_HEADSET_EVENT".equals(action)) {
                Bundle extras = intent.getExtras();
                // The arguments are read as [vendor, event, data], and missing positions become
                // "". data is lowercased, so "P" and "p" are the same press.
                Object[] result = (Object[]) extras.get(BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_ARGS);
                String dev_str;
                if (result == null) {
                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Null args for vendor specific event");
                } else {
                    dev_str = "";
                    String vendor = result.length >= 1 ? "" + result[0] : "";
                    String eventName = result.length >= 2 ? "" + result[1] : "";
                    String data = result.length >= 3 ? "" + result[2] : "";
                    data = data.toLowerCase();
                    if (!vendor.equals("BP")) {
                        Log.w("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Unknown Qualifier :" + vendor);
                    } else {
                        // For example, event "PTT" with data "p" gives key "PTT,p". A second
                        // "PTT,p" within 250 ms is dropped, while "PTT,r" at any time is kept.
                        String ckey = eventName + "," + data;
                        long now = System.currentTimeMillis();
                        // Only allow same event to be fired every quarter of second
                        if (BPHeadsetImpl.this.lastEventKey != null && BPHeadsetImpl.this.lastEventKey.equals(ckey) && now - BPHeadsetImpl.this.lastEventTime < 250l) {
                            Log.w("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Duplicate event ignored " + ckey);
                        } else {
                            lastEventKey = ckey;
                            lastEventTime = now;

                            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", ":e/d:" + eventName + ":" + data);
                            if (eventName.equals("PTT")) {
                                if (data.equals("p")) {
                                    handleButtonEvent(1);
                                } else if (data.equals("r")) {
                                    handleButtonEvent(0);
                                } else if (data.equals("d")) {
                                    handleButtonEvent(3);
                                } else if (data.equals("l")) {
                                    handleButtonEvent(4);
                                } else if (data.equals("t")) {
                                    handleButtonEvent(2);
                                }

                            } else if (eventName.equals("S1STATE")) {
                                // A state reply stores proximity without notifying listeners. It
                                // restarts the 3 s timer because more values follow.
                                Log.d("S1State", data);
                                BPHeadsetImpl.this.cancelClassicTimeout();
                                BPHeadsetImpl.this.handleProximityChange(Integer.parseInt(data), false);
                                BPHeadsetImpl.this.startClassicTimeout(3000L, "after getting S1STATE");
                            } else if (eventName.equals("S1EVENT")) {
                                Log.d("S1EVENT", "S1EVENT" + data);
                                BPHeadsetImpl.this.handleProximityChange(Integer.parseInt(data), true);
                            } else if (eventName.equals("ENDINIT")) {
                                cancelClassicTimeout();
                                setConnectedState(2);
                                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "calling onConnect for device " + (BPHeadsetImpl.this.mHfpDevice != null ? BPHeadsetImpl.this.mHfpDevice.getName() : "null"));
                                callbacks.onConnect();
                                valuesReadFlag = true;
                                callbacks.onValuesRead();
                            } else {

                                // Both end markers cancel the timer. Only the one that matches
                                // enterpriseUpdate, set by requestStateUpdate, reports
                                // onModeUpdate. ENDSTATE also sends the config stat.
                                if (eventName.equals("ENDSTATE")) {
                                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "ENDSTATE RECEIVED");
                                    cancelClassicTimeout();
                                    if (!enterpriseUpdate) {
                                        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "ENDSTATE received and not enterprise update so calling onModeUpdate()");
                                        callbacks.onModeUpdate();
                                        sendPbConfigStat(pendingPartnerAppName);
                                    } else {
                                        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "ENDSTATE received but enterprise update - not calling onModeUpdate()");
                                    }
                                } else if (eventName.equals("ENDENTSTATE")) {
                                    cancelClassicTimeout();
                                    if (enterpriseUpdate) {
                                        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "ENDENTSTATE received and is an enterprise update so calling onModeUpdate()");
                                        callbacks.onModeUpdate();
                                    } else {
                                        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "ENDENTSTATE received but is not an enterprise update - not calling onModeUpdate()");
                                    }
                                } else if (eventName.equals("MODE")) {
                                    // MODE and BONDABLE take the raw third argument, not the
                                    // lowercased string, so that argument must be an Integer for
                                    // the cast to work.
                                    mode = ((Integer) result[2]).intValue();
                                    BPHeadsetImpl.this.cancelClassicTimeout();
                                    BPHeadsetImpl.this.startClassicTimeout(3000L, "after getting mode");
                                } else if (eventName.equals("BONDABLE")) {

                                    bondable = ((Integer) result[2]).intValue();
                                    BPHeadsetImpl.this.cancelClassicTimeout();
                                    BPHeadsetImpl.this.startClassicTimeout(3000L, "after getting bondable");
                                } else if (eventName.equals("SPEEDDIAL")) {
                                    dev_str = data;
                                    speedDialNumber = dev_str;
                                    BPHeadsetImpl.this.cancelClassicTimeout();
                                    BPHeadsetImpl.this.startClassicTimeout(3000L, "after getting speeddial");
                                } else if (eventName.equals("APPNAME")) {
                                    dev_str = data;
                                    appName = dev_str;
                                    BPHeadsetImpl.this.cancelClassicTimeout();
                                    BPHeadsetImpl.this.startClassicTimeout(3000L, "after getting appname");
                                } else if (eventName.equals("APPKEY")) {
                                    dev_str = data;
                                    appKey = dev_str;
                                    BPHeadsetImpl.this.cancelClassicTimeout();
                                    BPHeadsetImpl.this.startClassicTimeout(3000L, "after getting appkey");
                                } else if (eventName.equals("MODEL")) {
                                    // Pads to four characters after mapping. For example, "41"
                                    // becomes "29" and then "0029", and "12345" becomes "2345".
                                    model = ("0000" + mapHeadsetModel(data));
                                    model = model.substring(model.length() - 4);
                                    BPHeadsetImpl.this.cancelClassicTimeout();
                                    BPHeadsetImpl.this.startClassicTimeout(3000L, "after getting model");
                                } else if (eventName.equals(("PBVERSION"))) {
                                    headsetPBVersion = data;
                                    BPHeadsetImpl.this.cancelClassicTimeout();
                                    BPHeadsetImpl.this.startClassicTimeout(3000L, "after getting pbversion");
                                } else if (eventName.equals("FWVERSION")) {
                                    firmwareVersion = data;
                                    BPHeadsetImpl.this.cancelClassicTimeout();
                                    BPHeadsetImpl.this.startClassicTimeout(3000L, "after getting firmwareVersion");
                                } else if (eventName.startsWith("ENTKEY")) {
                                    BPHeadsetImpl.this.cancelClassicTimeout();

                                    // The id follows "ENTKEY", so "ENTKEY7" gives 7.
                                    // Integer.decode also accepts forms such as "0x1A", which
                                    // gives 26.
                                    String config = eventName.substring(6, eventName.length());
                                    Integer cint = Integer.decode(config);
                                    configValues.put(cint, data);
                                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "eventName:" + eventName);
                                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "data:" + data);
                                    BPHeadsetImpl.this.startClassicTimeout(3000L, "after getting " + eventName);
                                } else if (eventName.equals("ENDENTINIT")) {
                                    // End of the enterprise values: the timer is cancelled and
                                    // onEnterpriseValuesRead fires, matching BLE marker 9.
                                    BPHeadsetImpl.this.cancelClassicTimeout();
                                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "ENDENTINIT received and calling l.onEnterpriseValuesRead()");
                                    enterpriseValuesReadFlag = true;
                                    callbacks.onEnterpriseValuesRead();
                                } else {
                                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "eventName:" + eventName);
                                }
                            }
                        }
                    }
                }
            }

        }
    }
}
