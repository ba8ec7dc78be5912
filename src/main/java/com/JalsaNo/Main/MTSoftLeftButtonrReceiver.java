/*
 * For any broadcast it receives, stops it from reaching further ordered receivers and asks
 * MTService to bring up its activity.
 */
package com.JalsaNo.Main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MTSoftLeftButtonrReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent)
	{
			abortBroadcast();
			MTService.startActivity();
	}
}
