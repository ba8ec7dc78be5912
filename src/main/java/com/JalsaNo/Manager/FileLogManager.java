/*
 * Handles the app's file work through one shared instance: it writes text log files with a device
 * header into a subfolder of the public Downloads directory, exports a missions JSON file, reads
 * and writes JSON config and app-list files, reads a knob value file and reports free space.
 * Instances come only from the holder class, so getInstance and init return the same object, built
 * with the application context. Log writes flow from createFileLogWithDirectory to setFileLog to
 * setDetailFileLog. The last of these keeps one File and one FileWriter in instance fields; up to
 * Android Q it appends through that writer, and on later versions it opens a MediaStore stream in
 * append mode on each call. getStorageDir builds and creates a Downloads subfolder and records it
 * in the static path that getFilePath returns.
 */
package com.JalsaNo.Manager;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.JalsaNo.Audio.AudioHelper;
import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Main.ArchiverPackage.Model.ApplicationInformation;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;
import com.JalsaNo.Model.LocalConfig;
import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.MediaUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.Objects;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileLogManager {

    public static final String FILE_LOG = "FileLog";
    public static final String WFM_FOLDER_NAME = "WFM";
    public static final String APP_FOLDER_NAME = "JalsaNo";
    public static final String MISSIONS_FOLDER_NAME = "MissionList";

    public static final String IM_FOLDER = "IM";
    public static final String DOCUMENTS_FOLDER = "Documents";
    public static final String SENT_AUDIO_FOLDER = "sent";
    public static final String LOG_TAG = "FileLogManager";
    private static String mStringPath;
    /**
     * Last directory resolved by getStorageDir or set through setFilePath; it is shared by all
     * callers, so it reflects whichever folder was requested most recently.
     */
    private static File mFilePath;
    private final Gson gson = new GsonBuilder()
            .setLenient()
            .setPrettyPrinting()
            .create();
    private static File msLogDirectoryFile;
    private static int FILE_SIZE_LIMIT = 1024;
    /**
     * Filled by formatMsg in the order timestamp, level, message, so level "E" and message "x"
     * give "<timestamp>: E - x".
     */
    private static final String MSG_FORMAT = "%s: %s - %s";
    /**
     * Overwritten on every createFileLogWithDirectory call, before the existence check, and passed
     * on to setFileLog as its timeStamp argument.
     */
    private static String TIMESTAMP_START;
    public static String LOG_FILE_PREF = "LogFile";
    /**
     * Application context captured once in the constructor and used by the log writer, the JSON
     * export and the config readers.
     */
    private Context mContext;
    /**
     * File currently targeted by setDetailFileLog. Together with fileWriter it decides whether a
     * new target is built. closeFile clears only the writer, so this keeps the old path until a
     * different path arrives.
     */
    private File logFilePath = null;
    /**
     * Writer kept open between calls so consecutive log lines reuse one handle. It is only opened
     * on Q and below, so on later versions it stays null and logFilePath is rebuilt on every call.
     */
    private FileWriter fileWriter = null;
    /**
     * Public flag that is true while createFileLogWithDirectory builds and writes a header, and
     * false again when that method returns normally.
     */
    public boolean isFileUnderCreation = false;

    /**
     * Null until getStorageDir or setFilePath has run at least once.
     */
    public static File getFilePath() {
        return mFilePath;
    }

    public static void setFilePath(File filePath) {
        mFilePath = filePath;
    }

    /**
     * Appends a line break before flushing and closing, so the file ends on a new line. A null
     * writer is ignored, and an IOException is logged instead of thrown.
     */
    public static void close(BufferedWriter bufferedWriter) {
        try {
            if (bufferedWriter != null) {
                bufferedWriter.newLine();
                bufferedWriter.flush();
                bufferedWriter.close();
            }
        } catch (IOException e) {
            Log.e("FileLog", android.util.Log.getStackTraceString(e));
        }
    }

    /**
     * Closes the writer first, which also appends its trailing newline, and then deletes the file.
     * The delete result is not returned, and a null file only closes the writer.
     */
    public static void deleteFile(File logFile, BufferedWriter logFileWriter) {
        close(logFileWriter);
        if (logFile != null) {
            logFile.delete();
        }
    }

    /**
     * Private, so the only instance is the one in MsInstanceHolder. The application context must
     * already be available when that holder class is first loaded.
     */
    private FileLogManager() {
        mContext = JalsaNoApplication.getAppContext();
    }

    /**
     * Local time to the second with no zone suffix. A new formatter is built on each call, so
     * concurrent callers never share one SimpleDateFormat instance.
     */
    public String getTimestamp() {
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        return s.format(new Date());
    }

    private String formatMsg(String level, String message) {
        return String.format(MSG_FORMAT, getTimestamp(), level, message);
    }

    /**
     * Holder idiom: the JVM initialises MsInstanceHolder on first access, so the instance is
     * created lazily and exactly once without explicit locking.
     */
    public static FileLogManager getInstance() {
        return MsInstanceHolder.instance;
    }

    /**
     * Returns the same instance as getInstance; calling it only forces the instance to be created
     * early.
     */
    public static FileLogManager init() {
        return MsInstanceHolder.instance;
    }

    /**
     * Measures the app's external files directory and returns whole megabytes free there, rounded
     * down. For example, 4096-byte blocks times 10,000 free blocks is 40,960,000 bytes, and
     * dividing by 1,048,576 gives 39. Any exception gives 0, including a null directory when
     * external storage is absent.
     */
    public long checkInternalStorageAvailable() {
        try {
            // Get the available External Storage                           //
            File externalStorageDir = JalsaNoApplication.getAppContext().getExternalFilesDir(null);
            StatFs stat = new StatFs(externalStorageDir.getPath());
            long bytesAvailable, blockSize, availableBlocks;

            if (isVersionOrGreaterThan(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
                // The int based methods were deprecated in API level 18 because the size can easily overflow.
                blockSize = getBlockSizeNewApi(stat);
                availableBlocks = getAvailableBlocksSizeNewApi(stat);
            } else {
                blockSize = getBlockSize(stat);
                availableBlocks = getAvailableBlocksSize(stat);
            }

            // Both factors are already long, so a large volume's byte count is not limited to int
            // range.
            bytesAvailable = blockSize * availableBlocks;

            // Calculate the available megabytes                            //
            return bytesAvailable / (1024 * 1024);
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
            return 0;
        }
    }

    /**
     * Returns the int-based count widened to long; it is only reached below API 18.
     */
    public long getAvailableBlocksSize(StatFs stat) {
        return stat.getAvailableBlocks();
    }

    /**
     * Only called after isVersionOrGreaterThan(JELLY_BEAN_MR2) has passed, which is why the lint
     * API check is suppressed here and at getBlockSizeNewApi.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @SuppressLint("NewApi")
    public long getAvailableBlocksSizeNewApi(StatFs stat) {
        // New version of this method 'getAvailableBlocks' returns 'long' value unlike older API 'int'
        return stat.getAvailableBlocksLong();
    }

    /**
     * Returns the int-based block size widened to long; it is only used below API 18.
     */
    public long getBlockSize(StatFs stat) {
        return stat.getBlockSize();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @SuppressLint("NewApi")
    public long getBlockSizeNewApi(StatFs stat) {
        // New version of this method 'getBlockSize' returns 'long' value unlike older API 'int'
        return stat.getBlockSizeLong();
    }

    /**
     * Checks if the app is running on given input API level or greater than that.
     */
    public boolean isVersionOrGreaterThan(int apiCode) {
        return (Build.VERSION.SDK_INT >= apiCode);
    }

    //ForLogFile
    public boolean delete(String path) {
        // Returns true only when path names an existing regular file and the private deleteFile
        // removes it. Directories and missing paths give false, and exceptions are logged and give
        // false.
        try {
            File file = new File(path);
            if (file.exists()) {
                if (file.isFile()) {
                    return deleteFile(path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(LOG_TAG, "delete " + e.getMessage());
        }
        return false;
    }

    public boolean deleteFromInternaStorage(Context context, String fileName) {
        try {
            // Resolves fileName against the app-private files directory of the given context, then
            // applies the same rules as delete.
            File file = new File(context.getFilesDir(), fileName);
            if (file.exists()) {
                if (file.isFile()) {
                    return deleteFile(file.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(LOG_TAG, "deleteFromInternaStorage" + e.getMessage());
        }
        return false;
    }

    /**
     * Exports data, which must be a JSON array string, pretty-printed with a 4-space indent into
     * Downloads/<app folder>/WFM/MissionList. The file is named nickname, underscore, current time
     * with zone, then "_missions.json". Below Q it writes the file directly; from Q on it inserts
     * a MediaStore Downloads row with the same relative path.
     */
    public void createJsonFileData(String data) {

        final SharedPreferences sharedPrefPtt = JalsaNoMain.sharedPreferences;
        // A missing nick_name preference gives an empty string, so the file name then begins with
        // an underscore.
        final String nickNameOfUser = sharedPrefPtt.getString("nick_name", "");
        final String fileName;
        SimpleDateFormat dateToText = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault());
        fileName = nickNameOfUser + "_" + dateToText.format(new Date()) + "_missions.json";

       //Fetch the Folder Directory
        File dir = FileLogManager.getInstance()
                .getStorageDir(mContext, WFM_FOLDER_NAME + File.separator + MISSIONS_FOLDER_NAME);

        // Before Q the shared Downloads folder can be written with File APIs. From Q on, scoped
        // storage routes shared Downloads through MediaStore, which is why the else branch builds
        // a RELATIVE_PATH instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            //If Folder is Not Available Create Folder
            if (dir != null && !dir.exists()) {
                // getStorageDir has already attempted mkdirs; the following exists check means
                // nothing is written when the folder could not be made.
                dir.mkdirs();
            }

            if (dir != null && dir.exists()) {
                File file = new File(dir, fileName);

                //If the file is already in Exists Delete The File
                if (checkFileIsExists(file)) {
                    file.delete();
                }

                FileWriter fileWriter;
                try {
                    // The file was just deleted if it existed, so the append writer starts on an
                    // empty file and the result holds only this export.
                    file.createNewFile();
                    fileWriter = new FileWriter(file, true);

                    // Throws JSONException when data is not a JSON array. That is caught below,
                    // and the empty file created above is left behind.
                    JSONArray arrayObj = new JSONArray(data);
                    fileWriter.write(arrayObj.toString(4));
                    fileWriter.flush();
                    fileWriter.close();
                    Log.v("[PTT]", "WFM Successfully Copied Missions JSON Object" +
                            " to File...");
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }

        } else {
            // Relative path inside shared storage, matching the folder used by the pre-Q branch.
            String mContentValue = Environment.DIRECTORY_DOWNLOADS + File.separator + APP_FOLDER_NAME +
                    File.separator + WFM_FOLDER_NAME + File.separator + MISSIONS_FOLDER_NAME;
            ContentResolver contentResolver = JalsaNoApplication.getAppContext().getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/json");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, mContentValue);
            // insert can return null; requireNonNull then throws a NullPointerException inside the
            // try, and the generic handler below catches it.
            Uri uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
            OutputStream outputStream = null;

            try {
                outputStream = contentResolver.openOutputStream(Objects.requireNonNull(uri));
                if(outputStream!=null) {
                    JSONArray arrayObj = new JSONArray(data);
                    outputStream.write(arrayObj.toString(4).getBytes(StandardCharsets.UTF_8));
                    outputStream.flush();
                    outputStream.close();
                }
            }  catch (Exception e) {
                e.printStackTrace();
                // On failure the stream is still closed if it was opened, while the MediaStore row
                // inserted above stays in place.
                if (outputStream != null) {
                    try {
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The single place where a file is actually removed. It returns File.delete's result for an
     * existing regular file and false for anything else.
     */
    private boolean deleteFile(String fPath) {
        try {
            File file = new File(fPath);
            if (file.exists()) {
                if (file.isFile()) {
                    return file.delete();
                }
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * localPathTo is appended to the external files path as a raw string, so it needs a leading
     * separator; for example, "/logs" gives <external files>/logs. Returns false when the path
     * already exists or mkdirs fails.
     */
    @SuppressLint("UnusedReturnValue")
    public boolean createDirectory(String localPathTo) {
        File newFile = new File(JalsaNoApplication.getAppContext().getExternalFilesDir(null).getAbsolutePath() + localPathTo);
        if (newFile.exists()) {
            Log.w(LOG_TAG, "Directory '" + localPathTo + "' already exists");
            return false;
        } else {
            return newFile.mkdirs();
        }
    }

    /**
     * Tests whether fileName exists inside the external files subdirectory named downloadFolder; a
     * null downloadFolder means the root of that directory.
     */
    public boolean isDirectoryCreated(String downloadFolder, String fileName) {
        File file = new File(JalsaNoApplication.getAppContext().getExternalFilesDir(downloadFolder), fileName);
        return file.exists();
    }

    /**
     * Gives the same answer as file.exists(), except that a null file or any thrown exception is
     * logged and gives false.
     */
    public boolean checkFileIsExists(File file) {
        try {
            boolean exsists = file.exists();
            if (!exsists) {
                return false;
            }
            return true;
        } catch (Exception e) {
            Log.e("PTT", "FileLogManager" + "can't find this path or the file" + e.toString());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reports, without removing anything, whether downloadFolder/fileName+extension is at least
     * 1,048,576 bytes. Exactly 1,048,576 bytes gives true, and a missing file has length 0 and
     * gives false.
     */
    public boolean deleteLargeFile(String downloadFolder, String fileName, String extension) {
        File file = new File(downloadFolder, fileName + extension);
        boolean isDeleted = false;
        try {                                               //1024*1024
            if(file.length() >= 1024 * 1024) {
                // Logs the size in whole MiB, so a 1.9 MiB file shows as 1.
                Log.e("PTT", "FileLogManager FileCheck Size Deleted : "+file.length()/(1024 * 1024));
                isDeleted = true;
            }
        } catch(Exception e) {
            Log.e("PTT", "FileLogManager " + android.util.Log.getStackTraceString(e));
        }

        return isDeleted;
    }

    /**
     * Ignores the delete result; a missing file is simply left missing.
     */
    public void deleteTextToFile(String downloadFolder, String fileName, String extension) {
        File file = new File(downloadFolder, fileName + extension);
        file.delete();
    }

    /**
     * Checks <external files>/<downloadFolder>/<absolutePath>/<fileName>. absolutePath is resolved
     * as a child of that folder, even when it starts with a separator. A null fileName gives false
     * without touching storage.
     */
    public boolean isFileCreated(String downloadFolder, String absolutePath, String fileName) {
        if (fileName == null)
            return false;
        else {
            File dir = JalsaNoApplication.getAppContext().getExternalFilesDir(downloadFolder);
            File folderFilePath = new File(dir, absolutePath);
            File file = new File(folderFilePath.toString(), fileName);
            return file.exists();
        }
    }

    /**
     * Checks the same Downloads/<app folder>/FileLog folder that getStorageDir(context, FILE_LOG)
     * builds, but does not create it.
     */
    public boolean isLogDirectoryCreated() {
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS +
                        File.separator + APP_FOLDER_NAME), FILE_LOG);
        return file.exists();
    }

    /**
     * Looks for fileName exactly as given, with no extension appended, in the FileLog folder. Null
     * or any exception gives false.
     */
    public boolean isLogFileCreated(String fileName) {
        if (fileName == null) {
            return false;
        } else {
            try {
                File dir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS +
                                File.separator + APP_FOLDER_NAME), FILE_LOG);
                File file = new File(dir.toString(), fileName);
                return file.exists();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Starts a log file. When isLogFileCreated does not find fileName, it builds a header with app
     * version, build details, serial and the user id, then writes it through setFileLog, which
     * makes that file the open log target.
     */
    public void createFileLogWithDirectory(Context context, String fileName, long id) {
        String nickName = "";
        String userId = "";
        isFileUnderCreation = true;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault());
        TIMESTAMP_START = dateFormat.format(new Date());
        // Also creates the FileLog folder and records it as the shared path.
        File directory = getInstance().getStorageDir(context, FILE_LOG);

        String models = Build.MODEL; // Model
        String manufacturer = Build.MANUFACTURER;  // Manufacturer
        String bootLoader = Build.BOOTLOADER;
        int buildVersion = Build.VERSION.SDK_INT;
        String serialNumber;
        // When the check finds the file, no header is written, and the method only updates
        // TIMESTAMP_START and the flag.
        if (!isLogFileCreated(fileName)) {
            //To get the Version of The App Name
            PackageInfo pInfo = null;
            String version = "";
            int versionCode = 0;
            try {
                pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = pInfo.versionName;
                versionCode = pInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            try {
                // getSerial() throws a SecurityException without the READ_PHONE_STATE permission
                serialNumber = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
            } catch (SecurityException exception) {
                exception.printStackTrace();
                Log.e("PTT", "createFileLogWithDirectory: " + exception.getMessage());
                // This placeholder is written into the header when reading the serial is not
                // permitted.
                serialNumber = "UnKnown";
            }

            SharedPreferences sharedpreferences;
            try {
                sharedpreferences = context.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);

                // id becomes the user id only when the preferences object is available; otherwise
                // the user id line is left out.
                if (sharedpreferences != null) {
                    nickName = sharedpreferences.getString("nick_name", "");
                    userId = String.valueOf(id);
                } else {
                    userId = "";
                }
            } catch (NullPointerException exc) {
                nickName = "";
            }
            /*
            * The user name is not written to the file header, only the user id
            * */
            String header = (!userId.isEmpty() ? " User ID: " + userId + "\n" : "");

            // Device lines come first, then the optional user id line built above, then a blank
            // line; for example, id 42 ends the header with " User ID: 42\n\n". The Brand line
            // carries the package name, not Build.BRAND.
            header = " Brand: " + pInfo.packageName + "\n " + "Version: " + version + "(R)"
                    + "\n Version Code:" + versionCode + "\n Bootloader: " + bootLoader
                    + "\n Manufacturer: " + manufacturer + "\n Model: " + models
                    + "\n SDK: " + buildVersion + "\n Serial: " + serialNumber
                    + "\n" + header + "\n";

            // Files whose name contains "_audio" also get a column-name row, so later entries line
            // up under those columns.
            if (fileName.contains("_audio"))
                header += "DATE TIME RECEIVED BUFFER_RECEIVED PLAYED LOST REORDERED DELAYED NETWORK STRENGTH CELL_LOCATION" + "\n";

            // append=false only matters where setDetailFileLog opens a FileWriter (Q and below),
            // and there it truncates an existing file. The header gets a leading newline, like any
            // entry without "Tx Size:".
            getInstance().setFileLog(directory.toString(), fileName, ".txt", TIMESTAMP_START, header, false);
        }
        isFileUnderCreation = false;
    }

    /**
     * Entry point for log writes. It forwards to setDetailFileLog and logs, rather than throws,
     * any exception, including unchecked ones that method does not catch. Each call also recreates
     * the FileLog folder through getStorageDir and updates the shared path.
     */
    public void setFileLog(String folderPath, String fileName, String extesion, String timeStamp, String data, boolean apped) {
        SharedPreferences sharedpreferences;
        try {
            sharedpreferences = mContext.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);

            File directory = FileLogManager.getInstance().getStorageDir(mContext, FILE_LOG);

            String currentFileName = sharedpreferences.getString("_detailLogFileName", null);
            setDetailFileLog(folderPath, fileName, extesion, timeStamp, data, apped);
        } catch (Exception ex) {
            Log.e("#EXC", ex.toString());
        }
    }

    public void setDetailFileLog(String path, String fileName, String extesion, String timeStamp, String data, boolean apped) {
        try {
            // The current target is compared case-insensitively with path + "/" + fileName +
            // extension. A different target closes the old writer, so the next block builds a new
            // one.
            if (logFilePath != null && !logFilePath.getPath().equalsIgnoreCase(path + "/" + fileName + extesion)) {
                closeFile();
            }

            if (logFilePath == null || fileWriter == null) {
                logFilePath = new File(path, fileName + extesion);
                // Before Q only: from Q on the file is made through MediaStore below, and a file made here first would not be in it.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) fileWriter = new FileWriter(logFilePath, apped);
                Log.e("Exception Starting Ap", "logFilePath:" + logFilePath);
            }
            // After Q, an existing file is matched to its MediaStore URI, and otherwise the
            // MediaUtils helper supplies a new one. The stream is opened in "wa" (write-append)
            // mode and closed again on every call.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                Uri uri = null;
                if (logFilePath.exists()) {
                    final ContentResolver resolver = JalsaNoApplication.getAppContext().getContentResolver();
                    uri = MediaUtils.getUri(resolver, logFilePath.getAbsolutePath());
                } else {
                    uri = MediaUtils.getStoragePath(JalsaNoApplication.getAppContext(), fileName+extesion, FILE_LOG, true);
                }

                OutputStream fos = null;

                if (uri != null) {
                    fos = JalsaNoApplication.getAppContext().getContentResolver().openOutputStream(uri, "wa");
                }
                // Entries containing "Tx Size:" are joined to the current line with a space, and
                // all others start a new line; for example, "a" followed by "Tx Size: 5" gives
                // "\na Tx Size: 5".
                if (data.contains("Tx Size:")) {
                    if (fos != null) {
                        fos.write(" ".concat(data).getBytes("UTF-8"));
                    }

                } else {
                    if (fos != null) {
                        fos.write(("\n").concat(data).getBytes("UTF-8"));
                    }

                }

                if (fos != null) {
                    fos.flush();
                    fos.close();
                }

            } else {
                if (data.contains("Tx Size:")) {
                    fileWriter.append(" ".concat(data));
                } else {
                    fileWriter.append(("\n").concat(data));
                }
                // Flushing each entry puts it in the file even though the writer stays open until
                // closeFile.
                fileWriter.flush();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            Log.e(LOG_TAG, ex.getMessage());
        }
    }

    public void writeFile(String downloadFolder, String fileName, String extension, String timeStamp, String data, boolean append) {
        try {
            // With a null parent, the path is just the concatenated string, so downloadFolder must
            // itself be a usable directory path.
            File file = new File((File) null, downloadFolder + "/" + fileName + extension);
            FileWriter writer = new FileWriter(file, append);
            writer.append(data);
            writer.flush();
            writer.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            Log.e(LOG_TAG, ex.getMessage());
        }
    }

    /**
     * Releases the writer kept by setDetailFileLog. logFilePath stays set, so the next write to
     * the same path opens a fresh writer on it.
     */
    public void closeFile() {
        try {
            if (fileWriter != null) {
                fileWriter.flush();
                fileWriter.close();
                fileWriter = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e(LOG_TAG, ex.getMessage());
        }
    }

    /**
     * Opens and immediately closes a new writer. With append false this empties the file; with
     * append true it only creates the file if it is missing.
     */
    public void closeFile(String downloadFolder, String fileName, String extension, boolean append) {
        File file = new File(downloadFolder, fileName + extension);
        try {
            FileWriter writer = new FileWriter(file, append);
            writer.flush();
            writer.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            Log.e(LOG_TAG, ex.getMessage());
        }
    }

    public void createFile(String downloadFolder, String fileName, String extension, String data, boolean append) {
        // downloadFolder is joined to the external files path as a string, so it needs a leading
        // separator, and the folder must already exist or FileWriter throws, which is logged.
        File file = new File(JalsaNoApplication.getAppContext().getExternalFilesDir(null).getAbsolutePath() + downloadFolder, fileName + extension);
        try {
            FileWriter writer = new FileWriter(file, append);
            writer.append(data);
            writer.flush();
            writer.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            Log.e(LOG_TAG, ex.getMessage());
        }
    }

    public File getStorageDir(Context context, String folderPath) {
        // Get the directory for the user's public Download directory (made before it is returned).
        final File dir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS +
                        File.separator + APP_FOLDER_NAME).getAbsolutePath() +
                File.separator + folderPath);
        // The path is recorded before mkdirs, so getFilePath reflects the latest request even when
        // creation fails; the mkdirs result is not checked.
        mFilePath = dir;
        dir.mkdirs();
        return mFilePath;
    }

    public boolean isAvailableFreeStorage() {
        long mbAvailable = checkInternalStorageAvailable();
        // Requires strictly more than 20 MB, so exactly 20, or the 0 returned on error, gives
        // false.
        return mbAvailable > 20;
    }

    public void writeFileOnInternalStorage(Context mcoContext, String sFileName, String sBody) {

        try {
            // MODE_PRIVATE replaces any earlier content. The writer uses the platform default
            // charset, and errors are only logged.
            FileOutputStream fos = mcoContext.openFileOutput(sFileName, Context.MODE_PRIVATE);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fos);
            outputStreamWriter.write(sBody);
            outputStreamWriter.close();
        } catch (Exception e) {
            Log.e("PTT", LOG_TAG + "writeFileOnInternal Exception " + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Lines are concatenated with their line breaks dropped, so "a\nb" reads back as "ab". Any
     * error, including a missing file, returns null.
     */
    public String readFile(Context mcoContext, String sFileName) {
        Log.d("PTT", "readFile "+ sFileName);
        try {
            FileInputStream fileInputStream = mcoContext.openFileInput(sFileName);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
            StringBuffer buffer = new StringBuffer();
            String st = bufferedReader.readLine();
            while (st != null) {
                buffer.append(st);
                st = bufferedReader.readLine();
            }
            bufferedReader.close();
            return buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PTT", LOG_TAG + " readFile " + e.getMessage());
            return null;
        }
    }

    public void writeObject(Object object, String fileName) {

        // Stores object.toString(), not a Gson serialization. object must not be null, because
        // this call comes before any check.
        String jsonString = object.toString();
        File fullPath = JalsaNoApplication.getAppContext().getExternalFilesDir(APP_FOLDER_NAME);

        // A null external files directory, as when external storage is unavailable, ends the call
        // without writing anything.
        if (fullPath == null)
            return;

        if (!fullPath.exists()) {
            if (!fullPath.mkdirs()) {
                Log.v("PTT", "Archiver Not able to create the file");
            }
        }
        String filePathforFile = fullPath.getPath() + "/" + fileName;

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePathforFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        }
        if (jsonString != null) {
            if (fos != null) {
                try {
                    // Replaces the file content, encoding it with the platform default charset.
                    fos.write(jsonString.getBytes());
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rebuilds config.json in the private files directory as a signInConfig object holding
     * userName, password, serverId and enableTTS "yes". Any exception is logged and leaves
     * whatever state the delete and write reached.
     */
    public void writeJSONToInternalFile(String userName, String password, String serverId) {
        JSONObject mJsonObject;
        try {
            mJsonObject = new JSONObject();
            JSONObject signInConfig = new JSONObject();
            signInConfig.put("userName", userName);
            signInConfig.put("password", password);
            signInConfig.put("serverId", serverId);
            signInConfig.put("enableTTS", "yes");
            mJsonObject.put("signInConfig", signInConfig);
            File file = new File(mContext.getFilesDir(), "config.json");
            FileWriter fileWriter;

            // The old file is removed first, so the append writer below starts on an empty file.
            if (checkFileIsExists(file))
                file.delete();

            fileWriter = new FileWriter(file, true);
            fileWriter.write(mJsonObject.toString());
            fileWriter.flush();
            fileWriter.close();
            Log.v("PTT", "Successfully Copied JSON Object to File...");

        } catch (Exception e) {
            Log.e("PTT", "Exception >>" + e.toString());
        }
    }


    /**
     * Maps the bundled config.json asset onto LocalConfig. A missing asset gives an empty
     * LocalConfig with an empty SignInConfig, while other failures such as malformed JSON give
     * null.
     */
    public LocalConfig readJsonFromAssetsFile() {
        LocalConfig localconfig = null;
        try {
            InputStream localinputStream = mContext.getAssets().open("config.json");
            localconfig = new Gson().fromJson(new InputStreamReader(localinputStream), LocalConfig.class);
            localinputStream.close();
        } catch (IOException io) {
            Log.e("PTT", "readFromJsonInternalFile" + io.toString());
            io.printStackTrace();
            localconfig = new LocalConfig();
            localconfig.signInConfig = new LocalConfig.SignInConfig();
        } catch (Exception e) {
            Log.e("PTT", "FileLogManager" + "can't read the file " + e.getMessage());
        }

        return localconfig;
    }

    /**
     * Reads a config file into LocalConfig. An IOException, including a missing file, yields an
     * empty config, while malformed JSON yields null. In both cases, when
     * AudioHelper.speakBooleanPreference returns true for text_to_speech_enable (default true),
     * the profile-not-found text is also drawn through drawTextForLcdScreen.
     */
    public LocalConfig readJsonFromInternalFile(File path) {

        LocalConfig localconfig = null;

        try {
            FileInputStream stream = new FileInputStream(path);
            localconfig = new Gson().fromJson(new InputStreamReader(stream), LocalConfig.class);
            stream.close();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Log.e("PTT", "Can't read the Json File " + e.getMessage());
            final String text = mContext.getString(R.string.screenless_tts_user_profile_not_found);
            final boolean isScreenlessTTSenabled = AudioHelper.speakBooleanPreference(JalsaNoMain.sharedPreferences,
                    "text_to_speech_enable", true, text);
            if (isScreenlessTTSenabled)
                JalsaNoMain.drawTextForLcdScreen(mContext, 0, 20, 128, 20, 20,
                        mContext.getString(R.string.screenless_tts_user_profile_not_found),
                        0xFFFFFF, 1, 0);
        } catch (IOException io) {
            io.printStackTrace();
            Log.e("PTT", "Can't read the Json File " + io.getMessage());
            localconfig = new LocalConfig();
            localconfig.signInConfig = new LocalConfig.SignInConfig();
            final String text = mContext.getString(R.string.screenless_tts_user_profile_not_found);
            final boolean isScreenlessTTSenabled = AudioHelper.speakBooleanPreference(JalsaNoMain.sharedPreferences,
                    "text_to_speech_enable", true, text);
            if (isScreenlessTTSenabled)
                JalsaNoMain.drawTextForLcdScreen(mContext, 0, 20, 128, 20, 20,
                        mContext.getString(R.string.screenless_tts_user_profile_not_found),
                        0xFFFFFF, 1, 0);
        }
        return localconfig;
    }

    /**
     * Gson reads straight from the file stream. Malformed JSON gives null, and an IO failure gives
     * an empty ApplicationInformation.
     */
    public ApplicationInformation readJsonApplicationInfoFromInternalFile(File path) {

        ApplicationInformation localconfig = null;

        Log.d("PTT", "readJsonApplicationInfoFromInternalFile read json file path " + path);

        try {
            FileInputStream stream = new FileInputStream(path);
            Gson g = new Gson();
            BufferedReader br = new BufferedReader(new InputStreamReader(stream));
            localconfig = g.fromJson(new InputStreamReader(stream), ApplicationInformation.class);
            stream.close();

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Log.e("PTT", "Can't read the Json File " + e.getMessage());

        } catch (IOException io) {
            io.printStackTrace();
            Log.e("PTT", "Can't read the Json File IO " + io.getMessage());
            localconfig = new ApplicationInformation();
        }
        return localconfig;
    }

    /**
     * Reads <external files>/<app folder>/fileName, the same folder writeObject writes to,
     * creating the folder if needed. A missing file gives an empty AppList, and malformed JSON
     * gives null.
     */
    public ApplicationInformation.AppList readJsonFromInternalFile(String fileName) {
        String FOLDER_NAME = "JalsaNo";
        File fullPath = JalsaNoApplication.getAppContext().getExternalFilesDir(FOLDER_NAME);

        if (!fullPath.exists()) {
            if (!fullPath.mkdirs()) {
                Log.v("PTT", "Archiver Not able to create the file");
            }
        }
        String filePathforFile = fullPath.getPath() + "/" + fileName;
        ApplicationInformation.AppList localconfig = null;
        try {
            FileInputStream stream = new FileInputStream(filePathforFile);
            localconfig = new Gson().fromJson(new InputStreamReader(stream), ApplicationInformation.AppList.class);
            stream.close();

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Log.e("PTT", "Can't read the Json File " + e.getMessage());

        } catch (IOException io) {
            io.printStackTrace();
            Log.e("PTT", "Can't read the Json File " + io.getMessage());
            localconfig = new ApplicationInformation.AppList();
        }

        return localconfig;
    }

    /**
     * Function to read the KNOB
     */
    public String readKnobFromFile() {
        //  folder path for kneb file
        File folder = new File(JalsaNoApplication.getAppContext().getExternalFilesDir(null).getAbsolutePath()
                + "/AirTalkee/data");
        // Returns all lines of knob.txt from a fixed data subfolder of the external files
        // directory, joined without separators. The result is an empty string when the folder is
        // missing, and also when the file is missing or unreadable.
        if (!folder.exists()) {
            Log.e("PTT", "FileLogManager Folder isn't available /AirTalkee/data");
            return "";
        } else {

            String inputString = "";
            StringBuilder stringBuilder = new StringBuilder();
            String filename = folder + "/knob.txt";
            try {
                if (TextUtils.isEmpty(filename)) {
                    Log.e("PTT", "File isn't exsist /knob.txt");
                    return "";
                }
                FileInputStream inputStream = new FileInputStream(new File(filename));
                InputStreamReader isReader = new InputStreamReader(inputStream);
                BufferedReader reader = new BufferedReader(isReader);

                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }

                inputStream.close();

                inputString = stringBuilder.toString();
                Log.d("PTT", "path file " + folder + " read File" + filename + " Value Number " + inputString);

            } catch (FileNotFoundException e) {
                Log.e("PTT", "File not found: " + e.toString());
            } catch (IOException e) {
                Log.e("PTT", "Can not read file: " + e.toString());
            }
            return inputString;
        }
    }

    /**
     * Function to get the Updated time of the Knob
     */
    public long readKnobUpdatedInFileTime() {
        //  folder path for kneb file
        File folder = new File(JalsaNoApplication.getAppContext().getExternalFilesDir(null).getAbsolutePath()
                + "/AirTalkee/data");
        // Returns the modification time in epoch milliseconds. File.lastModified gives 0 for a
        // missing file, so 0 covers a missing folder, a missing file and errors alike.
        if (!folder.exists()) {
            Log.e("PTT", "FileLogManager Folder isn't available /AirTalkee/data");
            return 0;
        } else {
            long timeInMillis = 0;
            String filename = folder + "/knob.txt";
            try {
                if (TextUtils.isEmpty(filename)) {
                    Log.e("PTT", "File isn't exsist /knob.txt");
                    return 0;
                } else {
                    File file = new File(filename);
                    timeInMillis = file.lastModified();
                }

            } catch (Exception e) {
                Log.e("PTT", " Exception: " + e.toString());
            }

            return timeInMillis;
        }
    }

    /**
     * Loaded only on the first getInstance or init call, which is when the private constructor
     * runs.
     */
    public static final class MsInstanceHolder {
        public static final FileLogManager instance = new FileLogManager();

        private MsInstanceHolder() {
        }
    }

}
