/*
 * Logs each broadcast and calls MTService.isAlive, discarding its result; this receiver changes no
 * other state.
 */
package com.JalsaNo.Bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.JalsaNo.Main.MTService;
import com.JalsaNo.Util.Log;

public class BluetoothStateReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		Log.v("PTT", this.getClass().getSimpleName() + " onReceive....");
		MTService.isAlive();
	}

}
