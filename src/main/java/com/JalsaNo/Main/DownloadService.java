/*
 * Downloads and installs an APK update on the IntentService worker thread. onHandleIntent passes
 * the intent's data URL and its "version" extra, used as the file name, to downLoadApk. If that
 * file is already in Downloads/JalsaNo it is installed at once. Otherwise the file under the name
 * held by SelfRegistration is deleted, the new name is stored there, and DownloadManager fetches
 * the file while the method polls its status and installs on success. If the request cannot be
 * built, an error is spoken and a download page opens in a browser.
 */
package com.JalsaNo.Main;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.JalsaNo.Manager.FileLogManager;
import com.JalsaNo.SelfRegister.SelfRegistration;
import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;
import com.JalsaNo.branding.BrandingManager;

import java.io.File;

public class DownloadService extends IntentService {

    private static final String TAG = "PTT " + DownloadService.class.getSimpleName();

    public DownloadService() {
        super("DownloadService");
    }

    @SuppressLint({"NewApi", "SdCardPath"})
    private void downLoadApk(Intent intent, String APK_name) {
        // A null or blank name falls back to the name SelfRegistration holds, so a missing extra
        // still targets the last known APK file.
        if (APK_name == null || APK_name.isBlank()) {
            APK_name = SelfRegistration.getAPKNameFromService();
        }

        Log.v("PTT", "DownloadService update version-> downloadApk() func");
        final String fetched_url = intent.getDataString();
        Log.v("PTT", "DownloadService update processed url -> " + fetched_url);
        File test_file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS + File.separator + "JalsaNo").getAbsolutePath() + "/" + APK_name);
        Log.v("PTT", this.getClass().getSimpleName() + " isFileExist:" + test_file.getAbsolutePath() + "? " + (FileLogManager.init().checkFileIsExists(test_file)));

        if (APK_name != null) {
            File FlSystem = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS + File.separator + "JalsaNo").getAbsolutePath() + "/" + APK_name);//Get Absolute Path in External Sdcard
            // A file already present under this name is installed as it is, without downloading
            // anything.
            if (FileLogManager.init().checkFileIsExists(FlSystem)) {
                Log.v("PTT", "update version-> file already exist on device so just install");

                Log.d("PTT", "DownloadService file already exist on device");
                ApkInstaller.installApk(this, APK_name);
                return;
            }
        }
        if (APK_name == null)
            APK_name = SelfRegistration.getAPKNameFromService();

        // remove the APK stored under the previous name before downloading the new one
        final String _apkName = APK_name;
        // Deletes the file under the previously stored name before the next call overwrites that
        // name. For example, with a.apk stored and b.apk requested, Downloads/JalsaNo/a.apk is
        // removed, b.apk is stored, and the request below saves to JalsaNo/b.apk.
        FileLogManager.getInstance().delete(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS + File.separator + "JalsaNo").getAbsolutePath() + "/" + SelfRegistration.getAPKNameFromService());
        SelfRegistration.setAPKNameFromService(APK_name);

        final DownloadManager mgr = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = null;
        DownloadManager.Query query = null;
        try {
            request = new DownloadManager.Request(Uri.parse(fetched_url));
            request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS, "JalsaNo" + File.separator + SelfRegistration.getAPKNameFromService());
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setTitle(SelfRegistration.getAPKNameFromService());
            request.setDescription(getString(R.string.app_downloading));
            request.setMimeType("application/vnd.android.package-archive");

            // The id returned by enqueue is the only link to this download, and the query filters
            // on it so polling sees just this row.
            long downLoadId = mgr.enqueue(request);
            query = new DownloadManager.Query();
            query.setFilterById(downLoadId);
            // show a wait message on the LCD or by speech
            if (DeviceModel.isScreenLessWithLCDDevices() || Build.MODEL.toLowerCase().contains("telo_te385")
                    || DeviceModel.isE880Device() || AirplaneMode.isWithAirplaneAndInstaller() || AirplaneMode.isCyrusHasFW(this)) {
                if (DeviceModel.isScreenLessWithLCDDevices()) {
                    JalsaNoMain.drawTextForLcdScreen(getApplicationContext(), 0, 20, 128, 20, 20, getString(R.string.please_wait),
                            0xFFFFFF, 1, 0);
                } else {
                    JalsaNoMain.speakOut(getString(R.string.querying_for_update_lcd_screenless), true);
                }
            }
        } catch (final IllegalArgumentException e) {
            Log.e("PTT", "update version-> can't download apk, " + e.getMessage());
            Log.e("PTT", e.getMessage());
            JalsaNoMain.speakOut("Error 16", true);

            // The fallback page comes from getDownloadUrlFromPrefs, not from the intent's URL, and
            // it opens on every model except the one excluded here.
            if (!Build.MODEL.toLowerCase().contains("soten_xl01a")) {
                // open the download link in a browser for all other devices
                String url = getDownloadUrlFromPrefs();
                Intent intentOpenBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intentOpenBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentOpenBrowser);
            }
        }//end trycatch block

        // Polls until the status is successful or failed, the row is missing, or a query throws.
        // Pending, running and paused states keep the loop going with no delay between queries.
        boolean download = true;
        while (download) {
            try {
                Cursor cursor = mgr.query(query);

                if (cursor != null && cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        Log.v("PTT", "update version-> successfully download apk, prepare install");
                        Log.d("PTT", "DownloadService" + " download success and Installing,wait a minute... ");

                        ApkInstaller.installApk(this, _apkName);
                        download = false;
                    } else if (status == DownloadManager.STATUS_FAILED) {
                        Log.v(TAG, "download failure");
                        download = false;
                    }
                    cursor.close();
                } else {
                    Log.v(TAG, "cursor is null or cursor.moveToFirst() false");
                    if (cursor != null)
                        cursor.close();
                    download = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "" + e);
                download = false;
            }
        }

    }

    /**
     * Returns "download_url" from PTT_PREFS, or the branding's default download URL when that key
     * is absent.
     */
    public String getDownloadUrlFromPrefs() {
        SharedPreferences sharedPreferences = getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);
        String downloadUrl = sharedPreferences.getString("download_url", BrandingManager.getBranding().getDownloadUrl());
        return downloadUrl;
    }


    @Override
    public final void onHandleIntent(Intent intent) {
        // The "version" extra is used as the APK file name.
        String APK_name = intent.getStringExtra("version");

        downLoadApk(intent, APK_name);

    }
}
