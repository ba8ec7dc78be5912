package com.JalsaNo.Main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by MTService for ACTION_BATTERY_CHANGED: hands each battery broadcast to the service,
 * which keeps the low-battery and high-temperature values.
 */
public class BatteryChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MTService service = MTService.theInst;
        if (service != null && Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            service.onBatteryChanged(intent);
        }
    }
}
