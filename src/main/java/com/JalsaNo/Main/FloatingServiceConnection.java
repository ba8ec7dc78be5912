package com.JalsaNo.Main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Keeps the static floating-service reference in step with the binding: set on connect, cleared to
 * null on disconnect.
 */
class FloatingServiceConnection implements ServiceConnection {
    public FloatingServiceConnection() {}

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        JalsaNoMain.setFloatingService(((FloatingButtonService.MyBinder)iBinder).getService());
        FloatingButtonService.instance.setCallback(JalsaNoMain.getFloatingCallback());
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        JalsaNoMain.setFloatingService(null);
    }
}
