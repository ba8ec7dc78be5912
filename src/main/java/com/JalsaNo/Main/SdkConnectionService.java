package com.JalsaNo.Main;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.JalsaNo.Bluetooth.BluetoothConnectReceiver;
import com.JalsaNo.KeepAlive.ComponentHelper;
import com.JalsaNo.Util.Log;

/**
 * Started at boot (MTStartupIntentReceiver, once the Bluetooth permissions are granted): keeps the
 * connection state of Bluetooth PTT accessories and headsets up to date from boot on, before the
 * main screen or MTService run, by handing the ACL connect/disconnect broadcasts to
 * BluetoothConnectReceiver (btIsState, the stored "btConnectedDevice").
 */
public class SdkConnectionService extends Service {
    private BluetoothConnectReceiver sdkReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        sdkReceiver = new BluetoothConnectReceiver();
        IntentFilter sdkIntentFilter = new IntentFilter();
        sdkIntentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        sdkIntentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        ComponentHelper.registerSdkConnectionReceiver(this, sdkReceiver, sdkIntentFilter);
        Log.d("PTT", "SdkConnectionService connection receiver registered");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (sdkReceiver != null) {
            unregisterReceiver(sdkReceiver);
            sdkReceiver = null;
        }
        super.onDestroy();
    }
}
