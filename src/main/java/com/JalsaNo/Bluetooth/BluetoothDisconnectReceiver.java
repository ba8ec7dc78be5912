/*
 * Forwards each broadcast to MTService.onBluetoothDisconnectListener, but only while MTService
 * reports that it is alive; otherwise it only logs.
 */
package com.JalsaNo.Bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.JalsaNo.Main.MTService;
import com.JalsaNo.Util.Log;

public class BluetoothDisconnectReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		Log.v("PTT", this.getClass().getSimpleName() + "BLonReceive....");
		if(MTService.isAlive()) {
			MTService.onBluetoothDisconnectListener();
		}
	}
}
