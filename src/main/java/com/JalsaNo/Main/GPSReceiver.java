/*
 * Pushes the current GPS on/off state to MTService whenever location providers change.
 */
package com.JalsaNo.Main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.JalsaNo.Position.PositionProvider;
import com.JalsaNo.Util.Log;

public class GPSReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Only the providers-changed broadcast is handled. The matches call treats the action as a
        // regex, whose dots also match any character.
        if(action.matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // Both branches mirror each other. With a running MTService instance, the client GPS
            // callback flag follows the GPS state, and GPS capabilities are reported only when all
            // location permissions are held. Without an instance, only a log line is written.
            if (enabled) {
                
                if(MTService.theInst != null) {
                    MTService.set_client_gps_callback(true);
                    
                    if(PositionProvider.checkAllLocationPermissions()) {
                        MTService.updateGPSCapabilities(true);
                    }
                }
                Log.v("PTT", "GPS enabled");
            } else {
                
                if(MTService.theInst != null) {
                    MTService.set_client_gps_callback(false);
                    
                    if(PositionProvider.checkAllLocationPermissions()) {
                        MTService.updateGPSCapabilities(false);
                    }
                }
                Log.v("PTT", "GPS disabled");
            }
        }
    }
}
