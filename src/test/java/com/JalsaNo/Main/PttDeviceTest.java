package com.JalsaNo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.SignalStrengthBuilder;

/** Speaker, headset, Bluetooth, airplane mode and GSM calls on the signed-in main screen. */
public class PttDeviceTest extends SignedInMainTest {

    private AudioManager audio() {
        return (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    }

    @Test
    public void speakerButtonSwitchesTheSpeakerAndKeepsTheChoice() {
        boolean before = app.getSharedPreferences("PTT_PREFS", 0).getBoolean("isSpeakerOn", true);
        tabView(JalsaNoMain.TAB_HOME).findViewById(R.id.iv_lat_ptt).performClick();
        assertEquals(!before, audio().isSpeakerphoneOn());
        assertEquals(!before, app.getSharedPreferences("PTT_PREFS", 0).getBoolean("isSpeakerOn", true));
        tabView(JalsaNoMain.TAB_HOME).findViewById(R.id.iv_lat_ptt).performClick();
        assertEquals(before, audio().isSpeakerphoneOn());
    }

    @Test
    public void aWiredHeadsetTurnsTheSpeakerOffAndABluetoothHeadsetTakesTheAudio() {
        main.setSpeakerOn(true, true);
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        idle(100);
        assertTrue(JalsaNoMain.isWiredHeadsetAvailable);
        assertFalse(audio().isSpeakerphoneOn());
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        idle(100);
        assertFalse(JalsaNoMain.isWiredHeadsetAvailable);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED));
        idle(100);
        assertTrue(MTService.btIsState);
        assertEquals(0.5f, tabView(JalsaNoMain.TAB_HOME).findViewById(R.id.iv_lat_ptt).getAlpha(), 0f);   // speaker button dimmed
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED));
        idle(100);
        assertFalse(MTService.btIsState);
    }

    @Test
    public void theCoreAsksForAirplaneModeThroughTheDeviceBroadcast() {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
        assertTrue(stubs.mtcore.PttServer.airplaneMode());
        idle(100);
        Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.rich.action_AIR_MODE_INTERFACE_SET", sent.getAction());
        assertEquals(1, sent.getIntExtra("com.rich.extra_AIR_MODE_INTERFACE_SET", -1));
    }

    @Test
    public void theSignalStrengthTheSystemReportsReachesTheMainScreen() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(
                java.util.List.of(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-101).build())).build());
        assertEquals(-101, JalsaNoMain.signalStrength);
    }

    @Test
    public void aGsmCallPausesPttUntilItEnds() {
        // alice's rights from the core give GSM calls priority
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        assertTrue(pttButton().isEnabled());
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        idle(100);
        assertFalse(pttButton().isEnabled());
        assertFalse(MTService.coreIsPttEnabled());
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        idle(100);
        assertTrue(pttButton().isEnabled());
    }
}
