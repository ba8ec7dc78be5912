package com.JalsaNo.Main;

import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.Toast;

import com.JalsaNo.Main.ArchiverPackage.ArchiverResponse;
import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.MediaUtils;
import com.google.gson.JsonObject;

import java.io.File;

/**
 * Download callback. On success it registers the saved file with the media scanner; on failure it
 * toasts and stores status 8.
 */
class MediaDownloadScanResponse implements ArchiverResponse {
    public MediaDownloadScanResponse(JalsaNoMain main, MediaUtils.MediaType mediaType, String fileName, String mediaId, int viewType) {
        this.main = main;
        this.mediaType = mediaType;
        this.fileName = fileName;
        this.mediaId = mediaId;
        this.listType = viewType;
    }

    @Override
    public void onFailureProcess() {
        Log.v("PTT", "onFailureProcess while download file");
        Toast.makeText(JalsaNoMain.getContext(main), "Download media error!", Toast.LENGTH_SHORT).show();
        MediaUtils.updateMediaStatus(main, mediaId, 8);

    }

    @Override
    public void onProcessSuccess(JsonObject responseJSON) {

        // Builds the full path by type. AUDIO and FILE use their received folders, and every other
        // type resolves to Downloads/JalsaNo/hs/ plus fileName.
        String fullPath = mediaType == MediaUtils.MediaType.AUDIO ?
                Environment.getExternalStoragePublicDirectory(MediaUtils.getReceivedAudioPath()).getAbsolutePath() + "/" + fileName
                :
                mediaType == MediaUtils.MediaType.FILE ?
                        Environment.getExternalStoragePublicDirectory(MediaUtils.getReceivedDocPath()).getAbsolutePath() + "/" + fileName
                        : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + File.separator + "JalsaNo").getAbsolutePath() + "/" + "hs/" + fileName;

        // A null mime type lets the scanner infer it from the extension. The chat row is refreshed
        // only after the scan completes.
        MediaScannerConnection.scanFile(main.getApplicationContext(),
                new String[]{new String(fullPath)},
                null, new DownloadedMediaScanListener(this));
    }

    public final JalsaNoMain main;
    public final MediaUtils.MediaType mediaType;
    public final String fileName;
    public final String mediaId;
    public final int listType;
}
