package com.JalsaNo.Audio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.JalsaNo.KeepAlive.ComponentHelper;
import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Util.Log;

/**
 * The Bluetooth side of audio routing: whether Bluetooth is on, whether a headset is connected,
 * and whether the SCO audio link is really up (ACTUAL_SCO_CONNECTED, from the SCO state broadcasts).
 */
public class Bluetooth {

    public static boolean ACTUAL_SCO_CONNECTED = false;
    private static Bluetooth theBT = null;

    private final BroadcastReceiver scoStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR);
            ACTUAL_SCO_CONNECTED = state == AudioManager.SCO_AUDIO_STATE_CONNECTED;
            Log.v("PTT", "Bluetooth SCO state " + state);
        }
    };

    private Bluetooth() {
        Context context = JalsaNoApplication.getAppContext();
        if (context != null) {
            ComponentHelper.registerNotExportedReceiver(context, scoStateReceiver,
                    new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
        }
    }

    public static synchronized Bluetooth getBT() {
        if (theBT == null) {
            theBT = new Bluetooth();
        }
        return theBT;
    }

    /** Bluetooth exists on the device and is switched on. */
    @SuppressWarnings("deprecation")
    public boolean isAvailable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** A headset (hands-free profile) is connected. */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public boolean isBluetoothHeadsetConnected() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter != null && adapter.isEnabled()
                    && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
        } catch (SecurityException e) {
            // Without the Bluetooth permission no headset is seen.
            return false;
        }
    }
}
