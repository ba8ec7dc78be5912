/*
 * Captures microphone PCM on a background thread and passes fixed-size chunks to MTService.
 * StartRecord raises a session number, sets the recording flag and launches a worker. The worker
 * picks the sample rate from the codec mode, which comes from access rights or, in automatic mode,
 * from network quality. It then builds an AudioRecord, attaches AGC/NS and sets up the audio
 * routing. It reads until StopRecord or Terminate clears the flag or a newer session begins, then
 * hands over the last buffer, releases the effects and the recorder, and notifies the core.
 */
package com.JalsaNo.Audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;

import com.JalsaNo.Audio.AudioFX.AudioFX;
import com.JalsaNo.Main.AccessRight.UserAccessRightType;
import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;
import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Main.MTService;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Net.NetworkUtils;
import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;

import java.util.Objects;

import java.io.DataOutputStream;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioRecorder {

    /**
     * Volatile because StartRecord, StopRecord and Terminate set it from the caller's thread while
     * the worker polls it.
     */
    private volatile boolean mInRecord = false;
    /**
     * Raised on each StartRecord; a worker keeps reading only while its copy in mWorkerSession
     * matches this value.
     */
    private volatile int mRecordSession = 0;
    private int mWorkerSession = 0;
    private final int CHANNEL_CONFIG = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    private final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    public AudioRecord audioRecord = null;
    /**
     * Allocated for each recording pass and set back to null after the final hand-over.
     */
    private byte[] audioBuffer = null;
    public final String className = getClass().getSimpleName();
    private Timer mStopRecTimer = new Timer();
    /**
     * Indexed through getSampleRate: 0 gives 8000 Hz and 2 gives 16000 Hz.
     */
    public final int[] sampleRates = {8000,11025,16000,22050,32000,44100,48000 };
    /**
     * Set by initializeAudioRecord and read by the read loop for the rate and ordinal passed with
     * each chunk.
     */
    public UserAccessRightType.Audio_Codec.AudioCodecModeValue codecMode;
    
    public AudioRecorder() {

    }

    /**
     * An exception from stop() is only logged; release() and the microphone reset still run.
     */
    private void cleanupAudioRecord(AudioRecord audioRecord) {

        try {
            audioRecord.stop();
        }
        catch(Exception e) {

            Log.e("PTT", "AudioRec stop: " + e.getMessage());
        }
        try {
            audioRecord.release();
            if( DeviceModel.isInricoIRC380andS380()) {
                theAudioManager audioManager = theAudioManager.getAudioManager();
                // A missing manager throws NullPointerException here, which the catch below logs.
                Objects.requireNonNull(audioManager);
                audioManager.setTopMicrophone(0);
            }
        }
        catch(Exception e) {

            Log.e("PTT", "AudioRec stop: " + e.getMessage());
        }
    }

    /**
     * Attaches AGC and noise suppression to the recorder's session according to the two access
     * rights; its caller logs any exception.
     */
    private void configureAudioFX() {
        /*
        config audio fx strategy for neu read audio data via microphone
         */
        boolean agcControlAllow = UserAccessRightsProvider.getAGCControl().isAGCControlAllow();
        boolean noiseSuppressionAllow = UserAccessRightsProvider.getNoiseSuppression().isNoiseSuppressionAllow();
        Log.d("PTT", " AudioRec NoiseSuppressors "+noiseSuppressionAllow +
                " AutomaticGainControls "+ agcControlAllow) ;
        AudioFX.INSTANCE.configureFX(audioRecord.getAudioSessionId(),
                agcControlAllow, noiseSuppressionAllow);
    }

    /**
     * When a Bluetooth headset is connected, it picks communication or in-call mode from
     * AudioFocusManager's routing answer and starts SCO. Two checks on manufacturer and device
     * strings then force a mode and the speaker, which can override the mode chosen above.
     */
    public static void configureBluetoothHeadset() {
        if( Bluetooth.getBT().isBluetoothHeadsetConnected()) {
            if (!AudioFocusManager.getInstance(
                    JalsaNoApplication.getAppContext()).needToChangeTheRoutingOfTheAudioDevice()) {
                theAudioManager.getAudioManager().SetMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                theAudioManager.getAudioManager().SetMode(AudioManager.MODE_IN_CALL);
            }

            theAudioManager.getAudioManager().StartSCO(true);
            theAudioManager.getAudioManager().SetSCO(true);
        }

        if(android.os.Build.MANUFACTURER.
                equalsIgnoreCase("samsung") && android.os.Build.DEVICE.contains("5690")) {
            theAudioManager.getAudioManager().SetMode(AudioManager.MODE_NORMAL);
            theAudioManager.getAudioManager().SetMode(AudioManager.MODE_IN_CALL);
            theAudioManager.getAudioManager().SetSpeaker(true);
        }
        else if(android.os.Build.MANUFACTURER.equalsIgnoreCase("htc") && android.os.Build.DEVICE.contains("m7")) {
            theAudioManager.getAudioManager().SetMode(AudioManager.MODE_IN_COMMUNICATION);
            theAudioManager.getAudioManager().SetSpeaker(true);
        }
    }
    /**
     * Maps the codec mode to a sampleRates index: each wideband mode gives 2 (16000 Hz), and
     * NarrowBW or any other value gives 0 (8000 Hz). A null value throws NullPointerException at
     * the switch.
     */
    private int getSampleRate(UserAccessRightType.Audio_Codec.AudioCodecModeValue value) {
        Log.d("PTT", className+" getSampleRate: "+value);
        switch (value){
            case WideBW1:
                return 2;
            case WideBW2:
                return 2;
            case WideBW:
                return 2;
            case NarrowBW:
                return 0;
            default:
                return 0;
        }
    }
    /**
     * Chooses the codec mode, and with it the sample rate, then the audio source and buffer size,
     * and builds the recorder.
     */
    private AudioRecord initializeAudioRecord() {
        int AudioSource = 0;
        AtomicBoolean enableAMR = new AtomicBoolean(false);
        boolean automaticCodecAllowed = UserAccessRightsProvider.getAudioCodecAutomatic().isAudioCodecAutomaticAllow();

        codecMode = UserAccessRightsProvider.getAudioCodecMode().getAudioCodecMode();

        try {
            boolean currentIsCellular = JalsaNoMain.getInstance().isCellularConnected();
            boolean currentIsWifi = JalsaNoMain.getInstance().isWiFiConnected();

            Log.v("PTT", className + " Audio automaticCodecAllowed: " + automaticCodecAllowed + " codecMode:"+codecMode);
            // Manual mode keeps codecMode as configured. enableAMR is false for NarrowBW; for
            // WideBW it is true except in session types 1 or 2 with a large active group; for any
            // other mode it is true.
            if (!automaticCodecAllowed) {
                    if (codecMode == UserAccessRightType.Audio_Codec.AudioCodecModeValue.NarrowBW) {
                        enableAMR.set(false);
                    } else if (codecMode == UserAccessRightType.Audio_Codec.AudioCodecModeValue.WideBW) {
                        if (JalsaNoMain.mCurrentSessionType == 2 ||
                                JalsaNoMain.mCurrentSessionType == 1)
                            enableAMR.set((!MTService.isActiveGroupIsLarge) ? true : false);
                        else
                            enableAMR.set(true);
                    } else {
                        enableAMR.set(true);
                    }
            } else {
                // Automatic mode acts only when cellular or Wi-Fi is up and internet data is
                // available; otherwise codecMode keeps the configured value. Wi-Fi is used when
                // both are connected.
                if ((currentIsCellular || currentIsWifi) && NetworkUtils.hasInternetDataAvailable()) {
                    if (currentIsWifi ) {
                        int wifiSignalLevel = NetworkUtils.checkSignalLevelWifi();
                        Log.v("PTT", className + " Audio wifiSignalLevel: " + wifiSignalLevel);
                        boolean wifiNeedsAMR = NetworkUtils.QualityWifi.isNeedUsingAMR(NetworkUtils.QualityWifi.fromRSSI(wifiSignalLevel));
                        if (JalsaNoMain.mCurrentSessionType == 2 ||
                                JalsaNoMain.mCurrentSessionType == 1)
                            enableAMR.set(wifiNeedsAMR &&
                                    (!MTService.isActiveGroupIsLarge));
                        else
                            enableAMR.set(wifiNeedsAMR);
                    }else {
                        boolean cellularNeedsAMR = NetworkUtils.SignalStrength.isNeedUsingAMR(NetworkUtils.SignalStrength.fromdBm(JalsaNoMain.signalStrength));
                        if(JalsaNoMain.mCurrentSessionType == 2||
                                JalsaNoMain.mCurrentSessionType == 1)
                            enableAMR.set(cellularNeedsAMR&&
                                    (!MTService.isActiveGroupIsLarge));
                        else
                            enableAMR.set(cellularNeedsAMR);
                    }
                    // The decision becomes the codec mode: AMR means WideBW (16000 Hz), and no AMR
                    // means NarrowBW (8000 Hz). For example, a Wi-Fi signal that needs AMR in a
                    // type 1 session with a large group yields false, and so 8000 Hz.
                    if(enableAMR.get()) {
                        codecMode = UserAccessRightType.Audio_Codec.AudioCodecModeValue.WideBW;
                    }else {
                        codecMode = UserAccessRightType.Audio_Codec.AudioCodecModeValue.NarrowBW;
                    }
                }
            }
        } catch (Exception e) {
            // On failure the flag is cleared, but codecMode keeps whatever value it had reached,
            // and the sample rate still follows it.
            enableAMR.set(false);
            Log.e("PTT", className+" Audio Error: " + e.getMessage());
        }
        int sampleRateIndex =  getSampleRate(codecMode);
        int bufferSize = AudioRecord.getMinBufferSize(sampleRates[sampleRateIndex], CHANNEL_CONFIG, AUDIO_ENCODING);

        if(UserAccessRightsProvider.getMicrophoneSource().IsMicrophoneSourceMic())
            AudioSource = MediaRecorder.AudioSource.MIC;
        else
            AudioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;

        Log.d("PTT", "initializeAudioRecord: "+AudioSource+" codecMode: "+codecMode+" index: "+sampleRateIndex +" sample: "+sampleRates[sampleRateIndex] + " useAMR122: "+ enableAMR.get() + " automaticCodec: " + automaticCodecAllowed + " "+ bufferSize);

        // getMinBufferSize returns a negative error code when the rate or format is unsupported;
        // 2048 bytes is used instead, and the recorder gets twice the chosen size, for example
        // 4096.
        boolean isAudioRecordUninitialized = (bufferSize == AudioRecord.ERROR ||
            bufferSize == AudioRecord.ERROR_BAD_VALUE);
        // Use a default buffer size if the query failed.
        if (isAudioRecordUninitialized){
            bufferSize = 2048;
        }

        return this.audioRecord = new AudioRecord(AudioSource, sampleRates[sampleRateIndex] /*sampleRate*/,
                CHANNEL_CONFIG, AUDIO_ENCODING, bufferSize * 2);
    }

    /**
     * Runs on the worker thread. Because the method is synchronized, a second worker waits until
     * the first has released its recorder. The order is: build the recorder, effects, routing,
     * read, restore the speaker, release the effects, clean up, and callback 1.
     */
    private synchronized void startRecordInternal(final  DataOutputStream out, final boolean b) {

        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        // For example, StopRecord then a quick StartRecord raises mRecordSession from 1 to 2. The
        // old worker, still holding 1, leaves its loop even though mInRecord is true again, and
        // the new worker adopts 2 once the lock is free.
        mWorkerSession = mRecordSession;

        AudioRecord audioRecord = initializeAudioRecord();

        if (audioRecord == null) {

            return;
        }
        try{
            configureAudioFX();
        }catch (Exception e){
            Log.e("PTT", getClass().getSimpleName() + " configureAudioFX : " + e.getMessage());
            e.printStackTrace();
        }

        try{
            configureBluetoothHeadset();
            // The speaker state captured before reading is restored afterwards only when smart
            // volume is on; an exception before the restore skips it.
            final boolean oldSpeakerState = theAudioManager.getAudioManager().isSpeakerOn();
            if (UserAccessRightsProvider.getSmartVolume().isSmartVolume() && oldSpeakerState){
                theAudioManager.getAudioManager().SetSpeaker(false);
            }
            if(DeviceModel.isInricoIRC380andS380())
                theAudioManager.getAudioManager().setTopMicrophone(1);
            // Blocks until recording stops.
            readAudioDataToCore(audioRecord, out, b);
            if (UserAccessRightsProvider.getSmartVolume().isSmartVolume())
                theAudioManager.getAudioManager().SetSpeaker(oldSpeakerState);
        }catch (Exception e){
            Log.e("PTT", e.getMessage());
        }

        try{
            releaseAudioFX();
        }catch (Exception e){
            Log.e("PTT", getClass().getSimpleName() + " releaseAudioFX : " + e.getMessage());
            e.printStackTrace();
        }
        try {
            cleanupAudioRecord(audioRecord);
        }catch (Exception e){
            Log.e("PTT", getClass().getSimpleName() + " cleanupAudioRecord : " + e.getMessage());
            e.printStackTrace();
        }
        // Reached after the release steps even when they failed, since each one catches its own
        // exceptions.
        MTService.coreAsyncCBFuncStaticCall(1, true);
    }


    public static void runStartRecord(AudioRecorder audioRecorder, final DataOutputStream dataOut, boolean mWBEnabled) {

        audioRecorder.startRecordInternal(dataOut, mWBEnabled);
    }

    private void readAudioDataToCore( AudioRecord audioRecord, DataOutputStream dataOut, boolean b) {

        // Bytes per read are 4160 when b is true and 1600 otherwise; 1600 bytes at 8000 Hz mono
        // 16-bit are 800 samples, or 100 ms. The buffer is twice that size.
        int frameSize = (b) ? 4160 : 1600;
        try {
            audioBuffer = new byte[2 * frameSize];
            audioRecord.startRecording();

            while (mInRecord && mWorkerSession == mRecordSession) {
                final int actualSize = audioRecord.read(audioBuffer, 0, frameSize);
                // A zero or negative read returns at once, skipping the final hand-over below and
                // leaving mInRecord true.
                if(actualSize <= 0){
                    Log.e("PTT", "read() returned " + actualSize);
                    return;
                }
                // Each chunk goes to the core with frameSize as the length, together with the rate
                // and ordinal of the current codec mode.
                MTService.coreRecordCBFuncStaticCall(audioBuffer, frameSize, 1, sampleRates[getSampleRate(codecMode)], codecMode.ordinal());
                if (!mInRecord)
                    break;
            }

            // After the loop ends, the buffer is handed over once more with its full length, twice
            // frameSize, and then dropped.
            if (audioBuffer != null) {
                Log.v("PTT", getClass().getSimpleName() + " Read Audio Data: " + audioBuffer.length + "samplerate="+sampleRates[getSampleRate(codecMode)]);
                MTService.coreRecordCBFuncStaticCall(audioBuffer, audioBuffer.length, 1, sampleRates[getSampleRate(codecMode)], codecMode.ordinal());
                audioBuffer = null;
            }
        }
        catch(Exception e) {

            // An exception clears mInRecord, so isRecording reports false and the next StartRecord
            // can begin.
            mInRecord = false;
            Log.e("PTT", getClass().getSimpleName() + " Read Audio Data Ex: " + e.getMessage());
        }
    }

    private void releaseAudioFX(){
        AudioFX.INSTANCE.releaseAudioFX();
    }

    /**
     * A call while recording returns true and starts nothing. Otherwise the session is raised and
     * the flag is set before the worker is submitted, so the loop sees both. shutdown lets the
     * submitted task finish, after which the executor's thread ends. Returns true in every case.
     */
    public boolean StartRecord(DataOutputStream dataOut, boolean mWBEnabled) {

        Log.v("PTT", getClass().getSimpleName() +" StartRecord");

        if (mInRecord) return true;
        mRecordSession++;
        mInRecord = true;

        ExecutorService recordService = Executors.newSingleThreadExecutor();
        recordService.submit(() -> runStartRecord(this, dataOut, mWBEnabled));
        recordService.shutdown();

        return true;
    }

    /**
     * Only clears the flag; the worker notices after its current blocking read returns, and then
     * releases the recorder.
     */
    public boolean StopRecord() {

        Log.v("PTT", getClass().getSimpleName() + " AudioRec Audio StopRecord");
        mInRecord = false;

        return true;
    }

    /**
     * Stops recording like StopRecord(), then cancels and drops the timer, so this instance's timer
     * cannot be used afterwards.
     */
    public boolean Terminate() {

        try {
            mInRecord = false;
            if(mStopRecTimer!=null)
            {
                mStopRecTimer.cancel();
            }
            mStopRecTimer=null;

        } catch (Exception e) {
            Log.e("PTT", "Terminate: " + e.toString());
        }
        return true;
    }

    /**
     * True from StartRecord until a stop call or a read exception clears the flag.
     */
    public boolean isRecording() {
        return mInRecord;
    }
}
