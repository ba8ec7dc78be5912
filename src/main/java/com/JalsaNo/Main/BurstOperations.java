/*
 * Records push-to-talk audio to disk and plays, lists, marks and deletes those recordings. Burst
 * bytes go through write into LastAudioFile.amr, inside a folder named by the burstFolder
 * preference. Call audio goes through writeCallLogAudio into a per-call file under CallLogAudio,
 * and only while the recording right is enabled; both kinds of file start with an AMR header.
 * convertAudio and convertBurstAudio each chain two asynchronous FFmpeg jobs, first to raw 16-bit
 * PCM and then to WAV, and the WAV takes the .amr name. MTService.audioFilepath is shared:
 * createBurstFile sets it, the burst conversion reads and replaces it, and playLastBurst plays it,
 * while setController must run before any path that shows a message.
 */
package com.JalsaNo.Main;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import com.JalsaNo.Audio.AudioFocusManager;
import com.JalsaNo.DB.DbAdapter;
import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;
import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Util.Log;
import com.JalsaNo.branding.BrandingManager;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.SessionState;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

public class BurstOperations {
    private File callLogDirectory;
    /**
     * The current call's recording, set by changeCallLogFile; convertAudio and onRawAudioConverted
     * read it, so changeCallLogFile must have run first.
     */
    private File callLogFile;
    /**
     * The last burst file, which createBurstFile deletes and recreates at every burst start.
     */
    private File burstFile;
    /**
     * Cached by getExternalDirectory on first use and reused by every later path built here.
     */
    private File externalDirectory;
    private String sessionName;
    private MTController controller;
    /**
     * One player shared by playBurst, playLastBurst and stopBurstAudioPlayer; each play call
     * releases the previous one first.
     */
    private MediaPlayer mediaPlayer;
    public final Context appContext;
    /**
     * Evaluated once when the class loads, so the application context must already exist by then.
     */
    public static String callLogDirectoryPath = JalsaNoApplication.getAppContext().getExternalFilesDir(null) + "/CallLogAudio";

    /**
     * The burst stream. It stays null until write or createBurstFile opens it, and is also null if
     * writing the header failed.
     */
    private DataOutputStream outFile;
    /**
     * The call-recording stream, opened by changeCallLogFile and written by writeCallLogAudio.
     */
    private DataOutputStream callLogOutFile = null;

    public BurstOperations(Context context) {
        // Keeps the application context rather than the caller's, so this object does not hold on
        // to an activity.
        appContext = context.getApplicationContext();
        // Created up front; changeCallLogFile makes it again if the cleanup deleted it.
        callLogDirectory = new File(callLogDirectoryPath);
        if (!callLogDirectory.exists()) {
            callLogDirectory.mkdirs();
        }
    }

//		 this method create  new file audio file 
    private File createBurstFile(String name, String burstFreq){
        // Fills externalDirectory before it is used to build the path.
        getExternalDirectory();
        File folder = new File(externalDirectory  + "/" + burstFreq);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, name);
        // Publishes the new path so that convertBurstAudio and playLastBurst work on this file.
        MTService.audioFilepath = file.getAbsolutePath();
        return file;

    }

    /**
     * Converts the current call recording in place. For example, CallLogAudio/abc.amr becomes
     * abc.raw, then abc.wav, which is finally renamed to abc.amr.
     */
    public void convertAudio() {
        try {

            String convertedAudioFilePath = callLogFile.getAbsolutePath();
            // Replaces only the last extension, so ".../abc.amr" becomes ".../abc.raw"; a name
            // with no extension comes back unchanged.
            String convertedFilePath = convertedAudioFilePath.replaceFirst("\\.\\w+$", ".raw");
            File convertedFile = new File(convertedFilePath);


            Log.i("PTT", "j FFmpeg: starting audio file:" + convertedFile.getAbsolutePath());

            // executeAsync returns at once and the callback runs when FFmpeg ends. Single quotes
            // keep paths with spaces as one argument, and the catch covers only the setup.
            FFmpegKit.executeAsync("-i '" + convertedAudioFilePath + "' -f s16le -c:a pcm_s16le '" + convertedFile.getAbsolutePath() + "'", session -> onRawAudioConverted(convertedFile, session), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void convertBurstAudio() {
        try {

            // Converts whatever file MTService.audioFilepath names, normally
            // ".../LastAudioFile.amr", which becomes ".../LastAudioFile.raw".
            String convertedAudioFilePath = MTService.audioFilepath;
            String convertedFilePath = convertedAudioFilePath.replaceFirst("\\.\\w+$", ".raw");
            File convertedFile = new File(convertedFilePath);


            Log.i("PTT", "j FFmpeg: starting audio file:" + convertedFile.getAbsolutePath());

            FFmpegKit.executeAsync("-i '" + convertedAudioFilePath + "' -f s16le -c:a pcm_s16le '" + convertedFile.getAbsolutePath() + "'", session -> onBurstRawAudioConverted(convertedFile, session), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Final step of the call conversion. On success it removes the intermediate raw file and gives
     * the WAV the .amr name of the deleted original.
     */
    private static void onCallWavConverted(File convertedFile, String tempConvertedFilePath, File finalConvertedFile, FFmpegSession session) {

        // Success needs both a SUCCESS return code and the COMPLETED state; anything else is only
        // logged.
        if (session.getReturnCode().getValue() == ReturnCode.SUCCESS && session.getState() == SessionState.COMPLETED) {

            if (convertedFile.exists()) {
                convertedFile.delete();
            }

            // abc.wav becomes abc.amr, the same path the original recording had.
            String amrFilepath = tempConvertedFilePath.replaceFirst("\\.\\w+$", ".amr");
            File amrFile = new File(amrFilepath);

            finalConvertedFile.renameTo(amrFile);

            Log.i("PTT", "j FFmpeg: onCompleted audio wav Final AudioFilePath:"+finalConvertedFile);

        } else {
            Log.e("PTT", "j FFmpeg: onFailure audio wav message:" + session.getState());
        }
    }


    /**
     * Same as onCallWavConverted, except that it also points MTService.audioFilepath at the
     * renamed file.
     */
    private static void onBurstWavConverted(File convertedFile, String tempConvertedFilePath, File finalConvertedFile, FFmpegSession session) {

        if (session.getReturnCode().getValue() == ReturnCode.SUCCESS && session.getState() == SessionState.COMPLETED) {

            if (convertedFile.exists()) {
                convertedFile.delete();
            }

            String renameFile = tempConvertedFilePath.replaceFirst("\\.\\w+$", ".amr");
            File renameAmrFile = new File(renameFile);

            finalConvertedFile.renameTo(renameAmrFile);

            // Ensures playLastBurst plays the converted file from now on.
            MTService.audioFilepath = renameAmrFile.getAbsolutePath();

            Log.i("PTT", "j FFmpeg: onCompleted audio wav Final AudioFilePath:"+finalConvertedFile);

        } else {
            Log.e("PTT", "j FFmpeg: onFailure audio wav message:" + session.getState());
        }
    }

    /**
     * First-stage callback for call audio. On success it deletes the original recording, then
     * decodes the headerless raw PCM to WAV.
     */
    private void onRawAudioConverted(File convertedFile, FFmpegSession session) {

        if (session.getReturnCode().getValue() == ReturnCode.SUCCESS && session.getState() == SessionState.COMPLETED) {

            // The original is deleted before the WAV job runs, so if that job fails only the .raw
            // file remains.
            if (callLogFile.exists()) {
                callLogFile.delete();
            }
            Log.i("PTT", "j FFmpeg: onCompleted audio raw convertedAudioFilePath:" + convertedFile.getAbsolutePath());


            String tempConvertedFilePath = convertedFile.getAbsolutePath().replaceFirst("\\.\\w+$", ".wav");
            File finalConvertedFile = new File(tempConvertedFilePath);

            // Raw PCM has no header, so this job must state its format, rate (16000 Hz) and
            // channel count (1) before -i.
            FFmpegKit.executeAsync("-f s16le -ar 16000 -ac 1 -i '" + convertedFile.getAbsolutePath() + "' '" + finalConvertedFile.getAbsolutePath() + "'",
                    wavSession -> onCallWavConverted(convertedFile, tempConvertedFilePath, finalConvertedFile, wavSession),
                    null,
                    null
            );

        } else {
            Log.e("PTT", "j FFmpeg: onFailure audio raw message:" + session.getState());
        }
    }



    private void onBurstRawAudioConverted(File convertedFile, FFmpegSession session) {

        if (session.getReturnCode().getValue() == ReturnCode.SUCCESS && session.getState() == SessionState.COMPLETED) {

            // MTService.audioFilepath still names the original .amr at this point, because only
            // onBurstWavConverted replaces it.
            File sourceFile = new File(MTService.audioFilepath);
            if (sourceFile.exists()) {
                sourceFile.delete();
            }
            Log.i("PTT", "j FFmpeg: onCompleted audio raw convertedAudioFilePath:" + convertedFile.getAbsolutePath());

            String tempConvertedFilePath = convertedFile.getAbsolutePath().replaceFirst("\\.\\w+$", ".wav");
            File finalConvertedFile = new File(tempConvertedFilePath);

            FFmpegKit.executeAsync("-f s16le -ar 16000 -ac 1 -i '" + convertedFile.getAbsolutePath() + "' '" + finalConvertedFile.getAbsolutePath() + "'",
                    wavSession -> onBurstWavConverted(convertedFile, tempConvertedFilePath, finalConvertedFile, wavSession),
                    null,
                    null
            );

        } else {
            Log.e("PTT", "j FFmpeg: onFailure audio raw message:" + session.getState());
        }
    }

//		 this method write amr header 
    private DataOutputStream writeAmrHeader(File file) {
        DataOutputStream fos = null;
        try {
            // FileOutputStream truncates any existing file. The six bytes written are the AMR file
            // magic "#!AMR\n". If opening fails, null is returned, and the callers' later writes
            // then fail inside their own catch blocks.
            fos = new DataOutputStream(new FileOutputStream(file));
            fos.write('#');
            fos.write('!');
            fos.write('A');
            fos.write('M');
            fos.write('R');
            fos.write('\n');
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("PTT", "Files: Exception while writing header" + e.getMessage());
        }
        return fos;
    }

    /**
     * Position -1 deletes every listed file; any other position deletes just that one. A null or
     * empty vector returns with no message.
     */
    public void deleteBursts(int position, Vector<BurstLogRowData> burstFiles) {
        boolean b = false;

        if (burstFiles == null || burstFiles.isEmpty()) {
            return;
        }

        if (position == -1) {

            b = true;
            // The loop keeps going after a failure, so every file is tried, and b stays true only
            // if all deletes succeeded.
            for (int i = 0; i < burstFiles.size(); i++) {
                File f = burstFiles.get(i).file;
                if (!f.delete()) {
                    b = false;
                }
            }

        } else {

            File file = burstFiles.get(position).file;
            if (!file.delete()) {
                b = false;
            } else {
                b = true;
            }
        }
        String semFlag;

        if (b) {

            if (position == -1) {
                semFlag = "All PTT bursts deleted successfully";
            } else {
                semFlag = "Selected burst deleted successfully";
            }
        } else {
            // This message is shown for a failed single delete as well as a failed delete-all.
            semFlag = "There is a problem deleting all bursts";
        }
        controller.makeText(semFlag, Toast.LENGTH_LONG);
    }

//		 this method change the call log file 
    public void changeCallLogFile() {

        Log.d("PTT", "calllog changeCallLogFile called");

        // When the right is off, nothing happens, and callLogFile and callLogOutFile keep their
        // previous values.
        if (UserAccessRightsProvider.getLocalCallRecordingEnabled().isEnableRecording()) {

            // The name is taken from MTService.mCurrentCallAudioFileName, so that field must be
            // set for the new call before this runs.
            String fileName = MTService.mCurrentCallAudioFileName;

            // Made again if gone: PTTCallLogAudioCleanupService deletes the folder while the right is
            // off, as it is before the sign-in hands the user's rights.
            callLogDirectory.mkdirs();
            callLogFile = new File(callLogDirectory, fileName);

            Log.d("PTT", "calllog changeCallLogFile: " + callLogFile.getAbsolutePath());

            try {
                // Closes the previous call's stream so its data is flushed before the field is
                // reused.
                if (callLogOutFile != null) {
                    callLogOutFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                // Reusing a file name truncates that earlier recording.
                callLogOutFile = writeAmrHeader(callLogFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void getExternalDirectory() {
        if (externalDirectory == null) {
            externalDirectory = JalsaNoApplication.getAppContext().getExternalFilesDir(null);
        }
    }


//		 this method returns the burst logs stored in the given folder
public Vector<BurstLogRowData> getLastBurstLogs(String freq) {
    // getFilesFromFolder returns null when storage is not mounted or the folder is missing, which
    // yields an empty vector.
    File files[] = getFilesFromFolder(freq);

    Vector<BurstLogRowData> burstFiles = new Vector<>();

    if (files != null) {

        for (int i = 0; i < files.length; i++) {
            File file = files[i];

            try {
                String fileName = file.getName();
                // Names are expected as prefix_deno_timestamp.ext. For example,
                // "og_Alpha_1234.amr" gives session 3, denoName "Alpha" and timestamp 1234.
                // LastAudioFile.amr splits into one part, so reading index 1 throws and the file
                // is skipped, as is any name without a dot.
                int index = fileName.indexOf('.');
                fileName = fileName.substring(0, index);
                String[] splittedFileName = fileName.split("_");
                int session;
                // The prefix "og", in any case, maps to 3; every other prefix maps to 1.
                if (splittedFileName[0].equalsIgnoreCase("og")) {
                    session = 3;
                } else {
                    session = 1;
                }
                String denoName = splittedFileName[1];
                long timeStamp = Long.parseLong(splittedFileName[2]);
                Date date = new Date(timeStamp);
                burstFiles.add(new BurstLogRowData(timeStamp, denoName, session, date, file));
            } catch (NumberFormatException ne) {
                Log.v("PTT", "Files: Problem while getting long id" + ne.getMessage());
                ne.printStackTrace();
            } catch (Exception e) {
                Log.v("PTT", "Files: Problem while getting long id" + e.getMessage());
            }
        }
    }
    return burstFiles;
}

    public MTController getController() {
        return controller;
    }


    /**
     * Returns null, with a message for the known states, whenever external storage is not mounted
     * read-write; other unmounted states return null silently.
     */
    public File[] getFilesFromFolder(String folderName) {
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            if (state.equals(Environment.MEDIA_SHARED)) {
                controller.makeText(R.string.media_on_mass_storage, Toast.LENGTH_LONG);
            } else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
                controller.makeText(R.string.media_on_read_only_mode, Toast.LENGTH_LONG);
            } else if (state.equals(Environment.MEDIA_CHECKING)) {
                controller.makeText(R.string.media_checking, Toast.LENGTH_LONG);
            } else if (state.equals(Environment.MEDIA_NOFS)) {
                controller.makeText(R.string.blank_or_unsupported_file_system, Toast.LENGTH_LONG);
            } else if (state.equals(Environment.MEDIA_UNMOUNTED)) {
                controller.makeText(R.string.unmounted_media, Toast.LENGTH_LONG);
            }
            return null;
        } else {

            getExternalDirectory();
            File folder = new File(externalDirectory + "/" + folderName);
            if (!folder.exists()) {
                return null;
            }
            // listFiles gives no ordering guarantee, so callers must sort if order matters.
            File list[] = folder.listFiles();

            return list;
        }
    }

//		  plays the selected burst from the burst log
public void playBurst(final int position, final MTBurstLogAdapter burstLogAdapter, final JalsaNoMain burstLog, final DbAdapter dbAdapter) {
    try {

        // The position indexes the adapter's items, not a vector held here.
        final BurstLogRowData burstLogRowData = (BurstLogRowData) burstLogAdapter.getItem(position);
        final File fileToPlay = burstLogRowData.file;

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // The player keeps its own reference to the descriptor, so the stream can be closed right
        // after setDataSource.
        FileInputStream fis = new FileInputStream(fileToPlay);

        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(fis.getFD());
        } finally {
            fis.close();
        }
        mediaPlayer.setOnCompletionListener(burstLogAdapter.finishPlaying(position, burstLog));
        mediaPlayer.setOnErrorListener((mediaPlayer, i, i1) -> {
            // Only extra code -17 is handled here. Returning false for other codes lets
            // MediaPlayer go on to call the completion listener.
            if (i1 == -17) {
                controller.makeText(R.string.corrupt_or_unplayable_burst, Toast.LENGTH_LONG);
                burstLogAdapter.tryFinishing();
                burstLog.toggleMarking(position, false);
                return true;
            }
            return false;
        });
        // A synchronous prepare, so the file is ready before start and before the delayed duration
        // read.
        mediaPlayer.prepare();
        // Handler() binds to the calling thread's looper, so this must run on a looper thread.
        // After 100 ms it reads the duration, stores it by file name and timestamp, then calls F5.
        new Handler().postDelayed(() -> {
            int fileDuration = mediaPlayer.getDuration();
            dbAdapter.updateDuration(fileToPlay.getName(), burstLogRowData.timestamp, fileDuration);
            burstLog.F5();
        }, 100);
        mediaPlayer.start();
    } catch (FileNotFoundException fe) {
        Log.v("PTT", "Files: File not found Exception while reading file " + fe.getMessage());
        fe.printStackTrace();
    } catch (IOException e) {
        Log.v("PTT", "Files: IO Exception while reading file " + e.getMessage());
        e.printStackTrace();
    } catch (Exception e) {
        Log.v("PTT", "Files: Exception while reading file " + e);
    }
}


    /**
     * Plays MTService.audioFilepath and returns at once if that path is empty. Audio focus is
     * taken on prepare and given back on completion or error.
     */
    public void playLastBurst(final MTBurstLogAdapter burstLogAdapter) {

        try {
            if (MTService.audioFilepath.isEmpty()) {
                return;
            }

            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }


            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(MTService.audioFilepath);
            mediaPlayer.setOnCompletionListener(mp -> {
                // Resets rather than releases, so the player object stays until the next play or
                // stop releases it.
                mp.reset();

                // Abandon audio focus (restore other app audio)
                AudioFocusManager audioFocusManager = AudioFocusManager.getInstance(appContext);
                audioFocusManager.abandonAudioFocusDuck();

            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                Log.v("PTT", "Get exception media player ");
                AudioFocusManager audioFocusManager = AudioFocusManager.getInstance(appContext);
                audioFocusManager.abandonAudioFocusDuck();
                // As in playBurst, only extra code -17 is consumed, and focus is given back for
                // every error.
                if (extra == -17) {
                    controller.makeText(R.string.corrupt_or_unplayable_burst, Toast.LENGTH_LONG);
                    burstLogAdapter.tryFinishing();
                    return true;
                }
                return false;
            });
            mediaPlayer.setOnPreparedListener(mp -> {
                // Request audio focus
                AudioFocusManager audioFocusManager = AudioFocusManager.getInstance(appContext);
                audioFocusManager.requestAudioFocusDuck();

                // Start playback
                mp.start();
            });
            // prepareAsync returns immediately; playback starts in the prepared listener.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.v("PTT", "Files: Exception while reading file " + e);
        }
    }

    public void setController(MTController controller) {
        this.controller = controller;
    }

    public void stopBurstAudioPlayer(){
        try {
            // Returns when there is no player or it is not playing. If isPlaying throws, the code
            // falls through and still tries stop, reset and release.
            if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                return;
            }
        } catch (Exception e) {
            // isPlaying() may fail in an error state; still try to stop the player
        }
        // Each step is guarded on its own, so a failure in one still lets the later ones run.
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            // Ignore if already stopped or in error state
        }
        try {
            mediaPlayer.reset();
        } catch (Exception e) {
            // Ignore
        }
        try {
            mediaPlayer.release();
        } catch (Exception e) {
            // Ignore
        }
    }

    public void toggleMarking(int position, boolean markAsRead, Vector<BurstLogRowData> burstFiles, DbAdapter dbAdapter) {
        // The database row is keyed by file name plus timestamp, not by position; position only
        // picks the row from the vector.
        BurstLogRowData burstLogRow = burstFiles.get(position);
        if (!markAsRead) {
            Log.i("Data", "Index: Update Name" + burstLogRow.file.getName()
                    + " id " + position + " id from obj : " + burstLogRow.timestamp);

        }
        dbAdapter.updateReadUnread(burstLogRow.file.getName(), burstLogRow.timestamp, markAsRead);
    }


    public void write(byte[] data, boolean isBurstStart, String currentDenoName) {
        // At a burst start, or when no stream is open, createBurstFile deletes and recreates
        // LastAudioFile.amr with a fresh header before this data is written.
        if (isBurstStart || outFile == null) {
            createBurstFile(isBurstStart);
        }

        try {
            outFile.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void writeCallLogAudio(byte[] audioBytes) {

        // The right is checked on every write. The stream comes from changeCallLogFile; if it was
        // never opened, the write fails inside the catch.
        if (UserAccessRightsProvider.getLocalCallRecordingEnabled().isEnableRecording()) {

            try {
                callLogOutFile.write(audioBytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Closes the previous stream, deletes the previous file, then makes a fresh LastAudioFile.amr
     * with a header. Each burst therefore replaces the last one in that folder.
     */
    public void createBurstFile(boolean isBurstStart) {
        Log.w("PTT", "Files: burstfile is there or not" + (burstFile == null));
        SharedPreferences sharedVal = appContext.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);
        // The folder name comes from the burstFolder preference and falls back to the branding app
        // name.
        String freqName = sharedVal.getString("burstFolder", BrandingManager.getBranding().getAppName());
        if (outFile != null) {
            try {
                outFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (burstFile != null) {
            if (burstFile.exists()) {
                burstFile.delete();
            }
        }
        burstFile = createBurstFile("LastAudioFile.amr", freqName);
        outFile = writeAmrHeader(burstFile);

    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }
}
