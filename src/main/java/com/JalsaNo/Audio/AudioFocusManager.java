/*
 * Requests and releases the app's audio focus and Bluetooth SCO routing through one lazily created
 * shared instance. Focus state lives in the static flags MTService.mAudioFocused and
 * mAudioFocusDuck, which the request and abandon methods check first, so a repeated call does not
 * touch focus again. The focus listener clears or releases that state when the system takes focus
 * away. Releasing is posted to the main looper, and a later requestAudioFocus cancels a release
 * that is still pending. A separate listener reacts to alarm-stream focus loss by re-requesting
 * focus.
 */
package com.JalsaNo.Audio;

import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Main.MTService;
import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;

import java.util.Objects;

public class AudioFocusManager {
    private static final String TAG = "PTT";
    public AudioManager audioManager;
    private final Context mContext;
    private int mInitialVolume;
    private static AudioFocusManager theInst = null;
    private static String alamrClass = "com.android.deskclock.alarms.AlarmService";
    private static String alamrClassNormal = "com.sec.android.widgetapp.alarmclock";
    /**
     * Bound to the main looper, so the queued abandon runs on the main thread whichever thread
     * calls abandonAudioFocus.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    public final AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override // android.media.AudioManager.OnAudioFocusChangeListener
        public void onAudioFocusChange(int i10) {
            Log.i("PTTAAAA", "AudioFocusManager audio focus change : " + i10);
            // -2 is AUDIOFOCUS_LOSS_TRANSIENT: both flags are cleared without abandoning, so the
            // next requestAudioFocus asks for focus again. Gain (1) changes nothing, only a full
            // loss (-1) reaches abandonAudioFocus, and other codes are ignored.
            if (i10 == -2) {
                MTService.mAudioFocused = false;
                MTService.mAudioFocusDuck = false;
            } else if (i10 != 1) {
                if (i10 != -1) {
                    return;
                }
                AudioFocusManager.this.abandonAudioFocus();
            }
        }
    };
    private Runnable abandonAudioFocusRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            Log.i(AudioFocusManager.TAG, "AudioFocusManager running actual abandonAudioFocus");
            // Checked when the runnable runs, not when it is posted, so a transient loss that
            // already cleared the flag makes this a no-op.
            if (!MTService.mAudioFocused) {
                Log.i(AudioFocusManager.TAG, "AudioFocusManager not focused abandonAudioFocus so ignoring");
                return;
            }
            try {
                Log.v(AudioFocusManager.TAG, getClass().getSimpleName() + "AudioFocusManager abandonAudioFocus");
                theAudioManager.getAudioManager().abandonAudioFocus(AudioFocusManager.this.focusChangeListener);
            } catch (Exception e10) {
                e10.printStackTrace();
            }
            // Cleared before stopBluetoothSCO because that method leaves SCO running while
            // mAudioFocused is still true.
            MTService.mAudioFocused = false;
            AudioFocusManager.this.stopBluetoothSCO();
        }
    };
    public final AudioManager.OnAudioFocusChangeListener abandonFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override // android.media.AudioManager.OnAudioFocusChangeListener
        public void onAudioFocusChange(int i10) {
            if (i10 != -2) {
                if (i10 != 1 && i10 == -1) {
                    theAudioManager.getAudioManager().abandonAudioFocus(AudioFocusManager.this.abandonFocusListener);
                }
            }
        }
    };
    public final AudioManager.OnAudioFocusChangeListener alarmFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override // android.media.AudioManager.OnAudioFocusChangeListener
        public void onAudioFocusChange(int i10) {
            // Every loss code (-1, -2, -3) goes to handleAlarmFocus; gain only logs and any other
            // code is ignored.
            if (i10 != -1 && i10 != -3 && i10 != -2) {
                if (i10 != 1) {
                    return;
                }
                Log.v("AUDIO", "gain.........");
                return;
            }
            Log.v("AUDIO", "loss.............");
            AudioFocusManager.this.handleAlarmFocus();
        }
    };

    /**
     * The context argument is not used; both the system AudioManager and mContext come from the
     * application context.
     */
    public AudioFocusManager(Context context) {
        this.mInitialVolume = 0;
        this.audioManager = null;
        this.audioManager = (AudioManager) JalsaNoApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        this.mContext = JalsaNoApplication.getAppContext();
    }

    /**
     * Builds the instance once and then returns the same one; the passed context is ignored every
     * time.
     */
    public static AudioFocusManager getInstance(Context context) {
        if (theInst == null) {
            theInst = new AudioFocusManager(JalsaNoApplication.getAppContext());
        }
        return theInst;
    }

    private boolean isAlarmServiceRunning() {
        // Scans the running services and returns true on the first class name equal to alamrClass
        // or, under the check below, containing alamrClassNormal; an empty list gives false.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) this.mContext.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
            Log.v("PTTAUDIO", runningServiceInfo.service.getClassName() + "");
            if (alamrClass.equals(runningServiceInfo.service.getClassName())) {
                Log.v("PTTAUDIO", "ITS RUNNING!!");
                return true;
            }
            // Samsung devices run their own alarm clock service
            if (Build.MANUFACTURER.equalsIgnoreCase("samsung") && runningServiceInfo.service.getClassName().contains(alamrClassNormal)) {
                Log.v("PTTAUDIO", "ITS RUNNING!!");
                return true;
            }
        }
        return false;
    }

    private void requestAlarmFocusGain() {
        // Asks for transient focus (AUDIOFOCUS_GAIN_TRANSIENT, 2) on STREAM_ALARM (4) with
        // alarmFocusListener, so a further loss re-enters handleAlarmFocus; a result of 1 means
        // granted, and it is only logged.
        if (this.audioManager.requestAudioFocus(this.alarmFocusListener, 4, 2) == 1) {
            Log.v("AUDIO", "granted........");
        } else {
            Log.v("AUDIO", "NOT granted........");
        }
    }

    public void abandonAudioFocus() {
        if (this.mHandler == null) {
            Log.i(TAG, "AudioFocusManager abandonAudioFocus mhandler null");
            return;
        }
        // Removing first keeps at most one abandon queued, and the zero-delay post still defers it
        // to a later looper pass, where requestAudioFocus can cancel it.
        this.mHandler.removeCallbacks(this.abandonAudioFocusRunnable);
        Log.i(TAG, "AudioFocusManager abandonAudioFocus delaying : 0");
        this.mHandler.postDelayed(this.abandonAudioFocusRunnable, (long) 0);
    }

    public void abandonAudioFocusDuck() {
        if (!MTService.mAudioFocusDuck) {
            Log.i(TAG, "AudioFocusManager not focused abandonAudioFocusduck so ignoring");
            return;
        }
        try {
            Log.v(TAG, getClass().getSimpleName() + "AudioFocusManager abandonAudioFocusduck");
            theAudioManager.getAudioManager().abandonAudioFocus(this.focusChangeListener);
            // If the abandon call throws, this line is skipped and mAudioFocusDuck stays true, so
            // a later call tries again.
            MTService.mAudioFocusDuck = false;
            theAudioManager.getAudioManager().SetMode(0);
        } catch (Exception e10) {
            e10.printStackTrace();
            Log.v(TAG, "AudioFocusManagerException abandonAudioFocusDuck :" + e10.getMessage());
        }
    }

    public final void handleAlarmFocus() {
        // With a listed alarm service running, focus is requested through the app's audio wrapper;
        // otherwise alarm-stream focus is requested again.
        if (isAlarmServiceRunning()) {
            muteAlarmStream();
        } else {
            requestAlarmFocusGain();
        }
    }

    public void muteAlarmStream() {
        // Only requests focus with focusChangeListener on the wrapper's stream type and logs the
        // result; MTService.mAudioFocused is not changed.
        StringBuilder sb2 = new StringBuilder();
        sb2.append("AudioFocusManager RequestAudioFocus Result: ");
        theAudioManager manager = theAudioManager.getAudioManager();
        Objects.requireNonNull(manager);
        sb2.append(manager.RequestAudioFocus(this.focusChangeListener, theAudioManager.GetStreamType(), 2));
        Log.i(TAG, sb2.toString());
    }

    public boolean needToChangeTheRoutingOfTheAudioDevice() {
        return DeviceModel.isRG725() || DeviceModel.isSonimXP10() || DeviceModel.hasUlefoneArmorX5();
    }

    public void requestAudioFocus() {
        Handler handler = this.mHandler;
        if (handler != null) {
            handler.removeCallbacks(this.abandonAudioFocusRunnable);
        }
        // When focus is already held only SCO is refreshed; the pending abandon was cancelled
        // above, so a quick release then request keeps focus.
        if (MTService.mAudioFocused) {
            startBluetoothSCO(true);
            Log.i(TAG, "AudioFocusManager already focused requestAudioFocus");
            return;
        }
        startBluetoothSCO(true);
        // Set before the request and whatever its result, so a denied request still counts as
        // focused until a loss or abandon clears it.
        MTService.mAudioFocused = true;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("RequestAudioFocus Result: ");
        theAudioManager manager = theAudioManager.getAudioManager();
        Objects.requireNonNull(manager);
        sb2.append(manager.RequestAudioFocus(this.focusChangeListener, theAudioManager.GetStreamType(), 2));
        Log.i(TAG, sb2.toString());
    }

    public void requestAudioFocusDuck() {
        if (MTService.mAudioFocusDuck) {
            Log.i(TAG, "AudioFocusManagerddd already requestAudioFocusDuck ");
            return;
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("AudioFocusManagerddd requestAudioFocusDuck Result: ");
        theAudioManager manager = theAudioManager.getAudioManager();
        Objects.requireNonNull(manager);
        // Set after the request regardless of its result; further calls return early until
        // abandonAudioFocusDuck or a transient loss clears it.
        sb2.append(manager.RequestAudioFocus(this.focusChangeListener, 5, 3));
        Log.i(TAG, sb2.toString());
        MTService.mAudioFocusDuck = true;
    }

    public void resetAlarmStream() {
        try {
            // Abandons directly on the system AudioManager, skipping the handler and leaving both
            // MTService flags unchanged.
            this.audioManager.abandonAudioFocus(this.focusChangeListener);
        } catch (Exception e10) {
            e10.printStackTrace();
        }
    }

    public void startBluetoothSCO(boolean z10) {
        if (Bluetooth.getBT().isBluetoothHeadsetConnected()) {
            Log.i(TAG, "AudioFocusManager startBluetoothSCO : need_to_have_call_mode - " + z10);
            theAudioManager.getAudioManager().SetSCO(true);
            theAudioManager.getAudioManager().StartSCO(true);
            // Mode 3 only when call mode is wanted and the device is not listed, else 0: z10 true
            // on an unlisted device gives !(true && true) = false, so 3; a listed device gives
            // !(false) = true, so 0.
            theAudioManager.getAudioManager().SetMode(!(!needToChangeTheRoutingOfTheAudioDevice() && z10) ? 0 : 3);
        }
    }

    public void stopBluetoothSCO() {
        if (Bluetooth.getBT().isBluetoothHeadsetConnected()) {
            Log.i(TAG, "AudioFocusManager stopBluetoothSCO");
            // SCO stays up while focus is held, which is why the abandon runnable clears the flag
            // before calling here.
            if (MTService.mAudioFocused) {
                Log.i(TAG, "AudioFocusManager audio focused, so not stopping bluetooth SCO");
                return;
            }
            Log.i(TAG, "AudioFocusManager stopBluetoothSCO GetSCO true");
            theAudioManager.getAudioManager().StartSCO(false);
            theAudioManager.getAudioManager().SetMode(0);
            theAudioManager.getAudioManager().SetSCO(false);
        }
    }
}
