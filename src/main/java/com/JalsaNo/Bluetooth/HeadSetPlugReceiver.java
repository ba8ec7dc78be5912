/*
 * Reads the integer state extra of each received broadcast into a local variable and does nothing
 * more.
 */
package com.JalsaNo.Bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HeadSetPlugReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		int state = intent.getExtras().getInt("state");
	}
}
