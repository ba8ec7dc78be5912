/*
 * Reacts to a connectivity broadcast in one of two ways, chosen by branding. For the Orange
 * branding it asks the main screen to show a Wi-Fi-connected dialog when the active network is
 * connected Wi-Fi. Otherwise it starts the TCP keep-alive service once Wi-Fi is connected and
 * automatic login is stored as allowed. After a successful start it sets the static
 * MTService.isWakerShouldNotSigned flag, which blocks further starts while it stays true.
 */
package com.JalsaNo.Net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.JalsaNo.KeepAlive.TCPKeekAliveService;
import com.JalsaNo.Main.MTService;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.branding.BrandingManager;
import com.JalsaNo.branding.Orange;

public class ConnectivityBroadcastReceiver extends BroadcastReceiver {
	
    @Override
    public void onReceive(Context context, Intent intent) {
	    
	    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

	    // Branding is matched by comparing fully qualified class names case-insensitively, so a
	    // subclass of Orange, whose name differs, does not take this branch.
	    if(BrandingManager.getBranding().getClass().getName().toString().toLowerCase().equals(Orange.class.getName().toString().toLowerCase())) {
			NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
			boolean isConnected = activeNetwork != null && activeNetwork.isConnected() &&  activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;

			if(isConnected) {
				if (JalsaNoMain.getInstance() != null) {

					JalsaNoMain.getInstance().showWifiConnectedDialgo();
				}
				else{
					if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE){
						JalsaNoMain.getInstance().ResumeWifiConnectedDialgo();
					}
				}

			}
		}else {
			NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			SharedPreferences sharedPreferences = context.getSharedPreferences("PTT_PREFS",0);

			boolean isConnected = info != null && info.isConnected();
			// Defaults to false when the key was never written, so the auto-start needs an
			// explicit stored opt-in.
			boolean isCanLoginAutomatically = sharedPreferences.getBoolean("canLoginAutomatically",false);

			if (isConnected && !MTService.isWakerShouldNotSigned && isCanLoginAutomatically) {
				// The flag is set only after actionStart returns, so a failed start is just logged
				// and the next broadcast tries again.
				try {
					TCPKeekAliveService.actionStart(context);
					MTService.isWakerShouldNotSigned = true;
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
    }
}
