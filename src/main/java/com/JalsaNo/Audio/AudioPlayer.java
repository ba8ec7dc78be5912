/*
 * Streams 16-bit mono PCM to an AudioTrack and manages the effects attached to its session. The
 * constructor builds the track at the rate that MTService selects, then attaches a limiter and a
 * loudness enhancer. playTrack() rebuilds the loudness and AGC/noise-suppression effects and
 * starts the track. writeData() queues bytes in chunks and starts playback if it has stopped.
 * stopTrack(true) schedules a delayed stop timed from queued versus played bytes, and stopTrack()
 * pauses, flushes, releases the effects and signals the core. The state byte, the byte counter and
 * the pending stop task are shared between caller threads and the timer thread.
 */
package com.JalsaNo.Audio;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.audiofx.DynamicsProcessing;
import android.os.Build;

import com.JalsaNo.Audio.AudioFX.AudioFX;
import com.JalsaNo.Audio.AudioFX.Loudness;
import com.JalsaNo.Audio.AudioFX.NoiseSuppressors;
import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;
import com.JalsaNo.Main.MTService;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Plays 16-bit mono PCM through a streaming AudioTrack whose session also carries the limiter,
 * loudness enhancer and AGC/noise-suppression effects. m_state moves IDLE -> START_PLAY ->
 * PLAYING, and a stop state goes back to IDLE only in stopTrack(), or back to PLAYING when new
 * audio or playTrack() cancels a pending graceful stop.
 */
public class AudioPlayer
{
    /**
     * The single track whose session id every effect here attaches to; it is created once in the
     * constructor and reused after stops, since stopTrack() only pauses and flushes it.
     */
    private AudioTrack audioTrack = null;
    /**
     * Set only on API 28 and later; on older releases it stays null, and every use sits behind the
     * same version check.
     */
    private DynamicsProcessing dynamicsProcessing;
    private SharedPreferences mSharedPreferences;
    private final byte IDLE = 0;
    private final byte START_PLAY = 1;
    private final byte PLAYING = 2;
    private final byte STOP_PLAY_GRACEFULLY = 3;
    private final byte STOP_PLAY = 4;

    /**
     * Guarded by this object's lock in playTrack, stopTrack(boolean) and the two state blocks of
     * writeFinalData; stopTrack() reads and resets it without taking the lock.
     */
    private byte m_state;
    /**
     * Sums the byte counts passed to writeFinalData since the last full stop; stopTrack(true)
     * compares it with twice the playback head position, and stopTrack() resets it to 0.
     */
    private int m_NumberOfFramesToPlay;
    private int bufferSize;
    /**
     * The one outstanding delayed stop; it is replaced or cancelled under the lock, and the task
     * acts only while it is still this value.
     */
    private TimerTask pendingStop;
    /**
     * Static, so each constructor call overwrites it; it indexes the seven-entry rate table, from
     * 0 for 8000 Hz to 6 for 48000 Hz.
     */
    public static int sampleRateIndex;

    public AudioPlayer(int audioType)
    {
        int[] sampleRates = {
                8000,
                11025,
                16000,
                22050,
                32000,
                44100,
                48000};
        // The index is not range-checked; a value outside 0 to 6 throws
        // ArrayIndexOutOfBoundsException when the rate table is indexed on the next line.
        sampleRateIndex = MTService.getSampleRatePlayer();
        int AudioSourceChannels = AudioFormat.CHANNEL_OUT_MONO;
        // Three times the platform minimum leaves headroom for bursty writes; for example, a
        // minimum of 1280 bytes gives 3840. If getMinBufferSize returns a negative error code, the
        // tripled value is also negative and the AudioTrack constructor rejects it.
        bufferSize = 3 * AudioTrack.getMinBufferSize(sampleRates[sampleRateIndex], AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes.Builder attr = new AudioAttributes.Builder();
            // Maps the stream type to a usage: voice call becomes voice communication,
            // notification becomes notification, and anything else becomes media; the content type
            // is music in every case.
            final int AudioUsage = (audioType == AudioManager.STREAM_VOICE_CALL)? AudioAttributes.USAGE_VOICE_COMMUNICATION:
                    (audioType == AudioManager.STREAM_NOTIFICATION)? AudioAttributes.USAGE_NOTIFICATION :
                            AudioAttributes.USAGE_MEDIA;
            final int AudioPlayContentType = AudioAttributes.CONTENT_TYPE_MUSIC;
            attr.setUsage(AudioUsage).setContentType(AudioPlayContentType);
            AudioAttributes audioTrackAttributes = attr.build();
            AudioFormat format = new AudioFormat.Builder().setSampleRate(sampleRates[sampleRateIndex]).setChannelMask(AudioSourceChannels).setEncoding(AudioFormat.ENCODING_PCM_16BIT).build();
            // 0 is AudioManager.AUDIO_SESSION_ID_GENERATE, so the framework allocates a fresh
            // session for the track.
            int playerAudioSessionId = 0;
            audioTrack = new AudioTrack(audioTrackAttributes, format,
                    bufferSize, AudioTrack.MODE_STREAM, playerAudioSessionId);
        }
        else {
            // Before API 26 the legacy constructor takes the stream type directly instead of
            // attributes.
            audioTrack = new AudioTrack(audioType, sampleRates[sampleRateIndex], AudioSourceChannels,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize,
                    AudioTrack.MODE_STREAM);
        }
        /*
        Making audio session to dynamic gain, to boost the volume
        After creating the audio session
         */
        createDynamicGain();
        // Enabled once per player; the session's AGC and noise-suppression effects are attached
        // later, by playTrack.
        NoiseSuppressors.setEnabled(true);
        setLoudNess();

        m_state = IDLE;
        m_NumberOfFramesToPlay = 0;
    }

    /**
     * Builds a one-channel DynamicsProcessing config in which only the limiter stage is in use,
     * with pre-EQ, multiband compressor and post-EQ all off and zero bands. It attaches the config
     * at priority 0 to the track's session.
     */
    private void createDynamicGain(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DynamicsProcessing.Config.Builder builder =
                    new DynamicsProcessing.Config.Builder( 0, 1,
                            false, 0, false,
                            0, false, 0, true);

            // Requests 4 ms processing frames.
            builder.setPreferredFrameDuration(4);
            DynamicsProcessing.Config config = builder.build();
            dynamicsProcessing = new DynamicsProcessing(0, audioTrack.getAudioSessionId(),
                    config);
            android.util.Log.d("AudioPlayer", "createDynamicGain: enable ");

            dynamicsProcessing.setEnabled(true);

            // The limiter is read, enabled and written back through setLimiterAllChannelsTo;
            // changing the returned object alone does not reach the effect.
            DynamicsProcessing.Limiter limiter = dynamicsProcessing.getLimiterByChannelIndex(0);
            limiter.setEnabled(true);
            dynamicsProcessing.setLimiterAllChannelsTo(limiter);
        }
    }

    /**
     * Reads both access rights on each call and attaches AGC and noise suppression to the track's
     * session accordingly; any Throwable is printed and ignored, so playTrack continues.
     */
    private void initAndLoadAGCAndNS(){
        try {
            boolean agcControlAllow = UserAccessRightsProvider.getAGCControl().isAGCControlAllow();
            boolean noiseSuppressionAllow = UserAccessRightsProvider.getNoiseSuppression().isNoiseSuppressionAllow();
            AudioFX.INSTANCE.configureFX(audioTrack.getAudioSessionId(), agcControlAllow, noiseSuppressionAllow);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Reinitialises the loudness enhancer on the track's session with the stored "speakerVol"
     * value. Only the default used when nothing is stored depends on the device-model checks: 4,
     * 2, 2 or 1 for the matched models and 0 otherwise.
     */
    private void setLoudNess() {
        // Loads the shared preferences into the static field if they have not been loaded yet.
        if (JalsaNoMain.sharedPreferences == null)
            JalsaNoMain.sharedPreferences = JalsaNoMain.getInstance().getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);
        int loudnessGain=0;
        if (android.os.Build.MODEL.toLowerCase().contains("g390")) {
            loudnessGain = JalsaNoMain.sharedPreferences.getInt("speakerVol", 4);
        } else if (android.os.Build.MODEL.toLowerCase().contains("soten_xl01a")) {
            loudnessGain = JalsaNoMain.sharedPreferences.getInt("speakerVol", 2);
            Log.d("PTT", "default value " + loudnessGain);
        } else if (DeviceModel.isSonimXp5Device()) {
            loudnessGain = JalsaNoMain.sharedPreferences.getInt("speakerVol", 2);
            Log.d("PTT", "default value " + loudnessGain);
        } else if (android.os.Build.MODEL.toLowerCase().contains("rg720")) {
            loudnessGain = JalsaNoMain.sharedPreferences.getInt("speakerVol", 1);
            Log.d("PTT", "default value " + loudnessGain);
        } else {
            loudnessGain = JalsaNoMain.sharedPreferences.getInt("speakerVol", 0);
        }

        Loudness.initLoudnessEnhancer(audioTrack.getAudioSessionId(), loudnessGain);
    }

    /**
     * Sets the loudness gain from volume and cancels a pending graceful stop. It then writes the
     * bytes in as many calls as the track accepts, makes sure the track is playing, and settles
     * the state. It returns the bytes actually written, or 0 after an exception.
     */
    private int writeFinalData(Context context, byte[] audioData, int offsetInBytes,
                               int sizeInBytes, boolean writeBlocking, int volume) {
        try {
            // Any positive volume becomes the enhancer gain; zero or a negative volume turns the
            // enhancer off with gain 0. A failure here is logged, and the write still proceeds.
            if (volume >  0) {
                Loudness.setLoudnessEnhancerGain(volume);
                Loudness.setEnabled(true);
            } else {
                Loudness.setLoudnessEnhancerGain(0);
                Loudness.setEnabled(false);
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e("PTT", " Exception in setLoudnessEnhancerGain writeFinalData:" + e.getMessage());
        }

        try {
            synchronized (this) {
                // New data during a graceful stop cancels the timer, so the queued audio is not
                // flushed.
                if (m_state == STOP_PLAY_GRACEFULLY) {
                    cancelPendingStop();
                    m_state = PLAYING;
                }
            }
            // Counted before writing, so the full request is added even if the loop below ends
            // early.
            m_NumberOfFramesToPlay += sizeInBytes;
            int bytesWritten = 0;
            // Following code will write bytes to Audio Tracks in chunk if
            // bytes to be written are too much
            while (bytesWritten < sizeInBytes) {

                // In stream mode a write may accept fewer bytes than asked, so the loop resumes
                // from offsetInBytes + bytesWritten; for example, 6400 bytes accepted as 4000 and
                // then 2400 take two passes.
                int currentBytesWritten = audioTrack.write(audioData, offsetInBytes + bytesWritten,
                        (sizeInBytes - bytesWritten));

                // -2 and -3 are AudioTrack.ERROR_BAD_VALUE and ERROR_INVALID_OPERATION; these,
                // like zero or any other non-positive result, end the loop, and the partial count
                // is returned.
                if (-2 == currentBytesWritten || -3 == currentBytesWritten) {

                    Log.v("PTT", getClass().getSimpleName() + "play()" +
                            " writeData(" + currentBytesWritten + ") Aborted" + bytesWritten);
                    break;
                }

                if (currentBytesWritten > 0) {
                    bytesWritten += currentBytesWritten;
                }
                else {

                    Log.v("PTT", getClass().getSimpleName() + "play()" +
                            " writeData(" + currentBytesWritten + ") Aborted" + bytesWritten);
                    break;
                }
            }

            // Restarts playback on the first data after a stop, because stopTrack() leaves the
            // track paused.
            if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {

                audioTrack.play();
            }

            synchronized (this) {
                // A STOP_PLAY state found after the write becomes a graceful stop, so the data
                // just written can play out; otherwise the state becomes PLAYING unless a graceful
                // stop is pending.
                if (m_state == AudioPlayer.this.STOP_PLAY) {

                    m_state = AudioPlayer.this.STOP_PLAY_GRACEFULLY;
                    stopTrack(true);
                }
                else if (m_state != AudioPlayer.this.STOP_PLAY_GRACEFULLY) {
                    m_state = AudioPlayer.this.PLAYING;
                }
            }

            return bytesWritten;
        } catch (Exception e) {

            e.printStackTrace();
            Log.e("PTT", "Exception: Inside NumOfWordsWritten writeFinalData:" + e.getMessage());
        }

        return 0;
    }

    /**
     * Moves the state toward playing, rebuilds loudness and AGC/NS on the session, and starts the
     * track if it initialized. MTService receives code 2 only when this call moved the state from
     * IDLE to START_PLAY.
     */
    public synchronized void playTrack() {
        Log.v("PTT", getClass().getSimpleName() + " play() " + m_state);


        boolean isNoiseSuppression = UserAccessRightsProvider.getNoiseSuppression().isNoiseSuppressionAllow();
        try {

            if (m_state == IDLE) {
                m_state = START_PLAY;
            }

            if (m_state == STOP_PLAY_GRACEFULLY) {
                cancelPendingStop();
                m_state = PLAYING;
            }

            // A STOP_PLAY state here is turned into a scheduled graceful stop rather than being
            // left pending.
            if (m_state == STOP_PLAY) {
                m_state = STOP_PLAY_GRACEFULLY;
                stopTrack(true);
            }
            // stopTrack() releases the loudness enhancer, so it is rebuilt here.
            setLoudNess();
            initAndLoadAGCAndNS();
            // Diagnostic only: with noise suppression allowed on API 28 and later, the state of
            // each DynamicsProcessing stage is logged, and nothing is changed.
            if(isNoiseSuppression && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Log.d("PTT", "gain pre-eq inuse : " + dynamicsProcessing.getPreEqByChannelIndex(0).isInUse() + ", enabled : " + dynamicsProcessing.getPreEqByChannelIndex(0).isEnabled());
                Log.d("PTT", "gain mbc inuse : " + dynamicsProcessing.getMbcByChannelIndex(0).isInUse() + ", enabled : " + dynamicsProcessing.getMbcByChannelIndex(0).isEnabled());
                Log.d("PTT", "gain post-eq inuse : " + dynamicsProcessing.getPostEqByChannelIndex(0).isInUse() + ", enabled : " + dynamicsProcessing.getPostEqByChannelIndex(0).isEnabled());

                DynamicsProcessing.Limiter limiter = dynamicsProcessing.getLimiterByChannelIndex(0);
                Log.d("PTT", "gain limiter inuse : " + limiter.isInUse() + ", enabled : " + limiter.isEnabled());
                Log.d("PTT", "gain limiter params : " + limiter.getThreshold() + ", " + limiter.getPostGain() + ", " + limiter.getRatio());
            }
            // A track that failed to initialize is not started, and then no callback is sent
            // either.
            if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                audioTrack.play();
                if (m_state == START_PLAY) {
                    MTService.coreAsyncCBFuncStaticCall(2, true);
                }
            }
        } catch (NullPointerException e) {
            Log.e("PTT", getClass().getSimpleName() + " playTrack: NLP " + e.getMessage());
        }catch (IllegalStateException e) {
        Log.e("PTT", getClass().getSimpleName() + "play() player in illegal state " + e.getMessage());
    }
    }

    /**
     * Overwrites the threshold (dB), ratio (N:1) and post-gain (dB) of channel 0's limiter,
     * re-enables it and applies it to all channels. A failure is logged and the call returns
     * normally; below API 28 nothing happens.
     */
    public void setLimiterParams(float threshold, float ratio, float postGain){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                DynamicsProcessing.Limiter limiter = dynamicsProcessing.getLimiterByChannelIndex(0);
                limiter.setThreshold(threshold);
                limiter.setPostGain(postGain);
                limiter.setRatio(ratio);
                limiter.setEnabled(true);
                dynamicsProcessing.setLimiterAllChannelsTo(limiter);
            }catch (Exception e){
                e.printStackTrace();
                Log.e("PTT", "setLimiterParams Failed " + e.getMessage());
            }
            // Logged even when applying the values failed.
            Log.d("PTT", " AudioPlayer gain set limiter: " + threshold + ", " + ratio  + ", " + postGain);
        }
    }

    /**
     * The ints widen to float, and AudioTrack.setStereoVolume clamps them to its valid range, so 0
     * mutes a side and any value of 1 or more gives full volume.
     */
    public void setStereoVolumes(int leftVolume , int rightVolume){

        audioTrack.setStereoVolume(leftVolume, rightVolume);

    }

    /**
     * Called only under the lock; clearing the field also makes a task that is already running
     * return through its identity check without stopping.
     */
    private void cancelPendingStop() {
        if (pendingStop != null) {
            pendingStop.cancel();
            pendingStop = null;
        }
    }

    /**
     * Stops the track. When gracefully is true, the stop is delayed until the
     * buffered data has had time to play.
     * @param gracefully whether to let the buffered data play before stopping
     */
    public synchronized void stopTrack(boolean gracefully) {

        try {
            Log.v("PTT", getClass().getSimpleName() + " stop gracefully=" + gracefully +
                    "FC=" + audioTrack.getPlaybackHeadPosition() +
                    "FN=" + m_NumberOfFramesToPlay);

            if (gracefully) {

                m_state = STOP_PLAY_GRACEFULLY;
                int mSamplesToPlayInMS = 0;
                // Unplayed bytes are the queued bytes minus the played frames times 2 (16-bit
                // mono), and each millisecond holds sampleRate * 2 / 1000 bytes. Example at
                // 8000 Hz: 6400 bytes queued with the head at 1600 frames gives
                // (6400 - 3200) * 500 / 8000 = 200 ms. The division truncates to whole ms.
                int mAdjustedSamplesMS = (int) ((m_NumberOfFramesToPlay - (audioTrack.getPlaybackHeadPosition() * 2)) * 500L / audioTrack.getSampleRate());
                // If the head has passed the counted bytes, the estimate is negative and is
                // clamped to 0, so the stop runs at once.
                mSamplesToPlayInMS = (mAdjustedSamplesMS > 0 ? mAdjustedSamplesMS : 0);

                // A later playTrack() or write cancels this task and returns to PLAYING, so the
                // new audio is not flushed. Each call creates a Timer with its own thread.
                cancelPendingStop();
                pendingStop = new TimerTask() {

                    @Override
                    public void run() {

                        // stopTrack() runs outside the lock, because its callback takes the
                        // core's lock, which the core holds while it calls into this player.
                        synchronized (AudioPlayer.this) {
                            // A task that was cancelled or replaced after it began running finds a
                            // different value here and does nothing.
                            if (pendingStop != this) {
                                return;
                            }
                            pendingStop = null;
                        }
                        stopTrack();
                    }
                };
                new Timer().schedule(pendingStop, mSamplesToPlayInMS);
            }
            else {
                // A forced stop sets STOP_PLAY so that stopTrack() passes its state check and
                // resets at once.
                m_state = STOP_PLAY;
                stopTrack();
            }
        } catch (IllegalStateException ise) {

            Log.e("PTT", getClass().getSimpleName() + "Failed to get playback head position " +
                    ise.getMessage());
        }
    }

    public int writeData(Context context, byte[] audioData, int offsetInBytes, int sizeInBytes,
            boolean writeBlocking, int volume) {

        return writeFinalData(context, audioData, offsetInBytes, sizeInBytes,
                writeBlocking, volume);
    }

    /**
     * Acts only in the two stop states; called in IDLE, START_PLAY or PLAYING, it only logs.
     */
    public void stopTrack() {

        Log.v("PTT", getClass().getSimpleName() +
                " stop()FC/=" + audioTrack.getPlaybackHeadPosition() + "/" +
                m_NumberOfFramesToPlay);

        if (m_state == STOP_PLAY_GRACEFULLY || m_state == STOP_PLAY) {
            // Pause comes first because AudioTrack.flush discards queued data only when the track
            // is paused or stopped.
            audioTrack.pause();
            audioTrack.flush();
            m_NumberOfFramesToPlay = 0;
            m_state = IDLE;
            // The released effects are rebuilt by the next playTrack call.
            Loudness.releaseLoudnessEnhancer();
            AudioFX.INSTANCE.releaseAudioFX();
            // MTService receives code 3 only after the reset is complete.
            MTService.coreAsyncCBFuncStaticCall(3, true);
        }
    }


}
