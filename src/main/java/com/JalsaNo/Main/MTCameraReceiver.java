/*
 * Handles a camera-button broadcast by choosing one of three paths, and calls abortBroadcast
 * whenever it acts so lower-priority receivers do not get it. Under the GeneralAvailability brand
 * with the app alive, it opens SOSActivity with SEND_SOS only when the TitanCameraButton
 * preference is on. On rg220, rg230 or rg500 models it sends an SOS through MTService. Otherwise
 * it starts MTService's activity only when the app is alive and the service instance exists.
 */
package com.JalsaNo.Main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.JalsaNo.Util.Log;
import com.JalsaNo.branding.BrandingManager;
import com.JalsaNo.branding.GeneralAvailability;

public class MTCameraReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.v("PTT", "Camera Event Received in MTCameraReceiver Class");
		if (BrandingManager.getBranding() instanceof GeneralAvailability && JalsaNoMain.isAlive()){
			if(JalsaNoMain.sharedPreferences.getBoolean("TitanCameraButton", false)){
				abortBroadcast();
				Log.v("PTT", "SOS Activity Launched on Camera Event");
				Intent i = new Intent(context, SOSActivity.class);
				i.setAction("SEND_SOS");
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}
		} else if (Build.MODEL.toLowerCase().contains("rg220") || Build.MODEL.toLowerCase().contains("rg230") || Build.MODEL.toLowerCase().contains("rg500")) {
			Log.v("PTT", "Camera Event Received in MTCameraReceiver Class 01");
			abortBroadcast();
			MTService.sendSos("Sos From UI");
		} else {
			if(JalsaNoMain.isAlive() && MTService.theInst != null){
				abortBroadcast();
				MTService.startActivity();
			}else{
				Log.v("PTT", "Camera Event !! Conditions not satisfied");
			}
		}
	}
}
