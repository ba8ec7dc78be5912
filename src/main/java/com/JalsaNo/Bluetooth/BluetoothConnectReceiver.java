/*
 * Handles Bluetooth ACL broadcasts. While MTService is alive it only forwards to
 * MTService.onBluetoothConnectListener. Otherwise, a connect may set MTService.btIsState,
 * refreshes the main screen's speaker button and saves the device address under btConnectedDevice,
 * and a disconnect clears that key.
 */
package com.JalsaNo.Bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.JalsaNo.Audio.Bluetooth;
import com.JalsaNo.Main.MTService;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Util.Log;

public class BluetoothConnectReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
	
		Log.v("PTT", this.getClass().getSimpleName() +" BLonReceive....");
		if (MTService.isAlive()) {
			MTService.onBluetoothConnectListener();
		} else {
			Log.v("PTT", this.getClass().getSimpleName() + intent.getAction());
			if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
				// btIsState is only ever set to true here; this receiver never resets it.
				if (Bluetooth.getBT().isBluetoothHeadsetConnected()) {
					MTService.btIsState = true;
				}
				if (JalsaNoMain.getInstance() != null) {
					JalsaNoMain.getInstance().handelSpeakerButtonState();
				}
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
				BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (bluetoothDevice != null) {
					sp.edit().putString("btConnectedDevice", bluetoothDevice.getAddress()).apply();
				} else {
					// A connect broadcast without a device extra stores the same value as a
					// disconnect.
					sp.edit().putString("btConnectedDevice", "").apply();
				}
			}
			// This is a separate check rather than an else, so each action is tested on its own.
			if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
				sp.edit().putString("btConnectedDevice", "").apply();
			}
		}
	}
}
