/*
 * Tracks wired-headset plug events in JalsaNoMain.isWiredHeadsetAvailable and updates the speaker
 * setting when no Bluetooth headset is connected.
 */
package com.JalsaNo.Main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.JalsaNo.Audio.Bluetooth;
import com.JalsaNo.Util.Log;

public class WiredHeadsetHandler extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if(intent.getAction().equals("android.intent.action.HEADSET_PLUG"))
		{
			// A missing state extra reads as 0.
			int state = intent.getIntExtra("state",0);
			Log.v("PTT", " name: "+intent.getStringExtra("name"));

			switch (state)
			{
				// The default label shares the body of case 0, so any state other than 1 is
				// treated as unplugged.
				default:
				case 0:
					JalsaNoMain.isWiredHeadsetAvailable=false;

					if(!Bluetooth.getBT().isBluetoothHeadsetConnected()){
						JalsaNoMain.setSpeakerDisableAndOff(false, false, context);
					}
					break;
				case 1:
					JalsaNoMain.isWiredHeadsetAvailable=true;

					// While a Bluetooth headset is connected, the speaker call is skipped and only
					// the availability flag changes.
					if(!Bluetooth.getBT().isBluetoothHeadsetConnected()){
						JalsaNoMain.setSpeakerDisableAndOff(true, false, context);
					}
					break;
			}
		}
	}
}
