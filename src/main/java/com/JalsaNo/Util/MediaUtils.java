package com.JalsaNo.Util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Pair;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.JalsaNo.DB.DbAdapter;
import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Main.ArchiverPackage.ArchiverResponse;
import com.JalsaNo.Main.ArchiverPackage.DisposableWrapper;
import com.JalsaNo.Main.ArchiverPackage.ERemoteActions;
import com.JalsaNo.Main.ArchiverPackage.Model.MediaModel;
import com.JalsaNo.Main.IM.MessagesAdapter;
import com.JalsaNo.Main.IM.RowIMData;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.MTService;
import com.JalsaNo.Main.WrapperFFTask;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the per-type media helpers (ImageUtils, VideoUtils, AudioUtils, FileUtils): the type of a
 * file from its name, the helper for a type, and the content URIs of files the app shares or writes.
 */
public abstract class MediaUtils {

    public enum MediaType {
        AUDIO, VIDEO, IMAGE, FILE
    }

    private static final String TAG = "PTT MediaUtils";
    /** The FileProvider declared in the manifest is named after the application id. */
    private static final String PROVIDER_SUFFIX = ".provider";

    /** Chat media states kept in the chat history (MEDIA_STATUS) and shown by the message rows. */
    public static final int MEDIA_STATUS_UPLOADING = 1;
    public static final int MEDIA_STATUS_UPLOAD_ERROR = 3;
    public static final int MEDIA_STATUS_CONFIRMED = 4;

    /** Below this much free space no capture or copy is started. */
    private static final long MIN_FREE_BYTES = 50L * 1024 * 1024;

    private static final String MEDIA_FOLDER = Environment.DIRECTORY_DOWNLOADS + File.separator + "JalsaNo";
    private static final String WFM_FOLDER = MEDIA_FOLDER + File.separator + "WFM";

    /** Running video compressions of chat messages, by message id. */
    protected static final Map<Long, WrapperFFTask> compressTasks = new ConcurrentHashMap<>();

    public abstract boolean verifyMagicNum(String path);

    public abstract void compressAndSend(Context context, String path, int intType, int ordinal, RowIMData imData);

    public abstract void compressAttachmentSend(Context context, String path, String title, String description, Boolean isFixedLocation,
                                                String fileName, Long activationTime, long userRoleID);

    public abstract void openCamera(@NonNull Context context, int requestCode, MediaType mediaType);

    public abstract Uri generateTempFileWithPermissionCheck(@NonNull Context context, @Nullable File dir, @Nullable String filename);

    /** The helper that handles files of the given type, or null for none. */
    @Nullable
    public static MediaUtils getInstance(@Nullable MediaType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case IMAGE:
                return ImageUtils.getInstance();
            case VIDEO:
                return VideoUtils.getInstance();
            case AUDIO:
                return AudioUtils.getInstance();
            default:
                return FileUtils.getInstance();
        }
    }

    /** The media type told by the file's extension; anything not image, video or audio is a FILE. */
    public static MediaType guessType(@Nullable String path) {
        String extension = getFileExtension(path);
        String mime = extension.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mime == null) {
            mime = mimeFromKnownExtension(extension);
        }
        if (mime != null) {
            if (mime.startsWith("image/")) {
                return MediaType.IMAGE;
            }
            if (mime.startsWith("video/")) {
                return MediaType.VIDEO;
            }
            if (mime.startsWith("audio/")) {
                return MediaType.AUDIO;
            }
        }
        return MediaType.FILE;
    }

    private static String mimeFromKnownExtension(String extension) {
        switch (extension) {
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp":
                return "image/" + extension;
            case "mp4": case "3gp": case "mkv": case "webm": case "mov":
                return "video/" + extension;
            case "wav": case "mp3": case "amr": case "aac": case "m4a": case "ogg": case "opus":
                return "audio/" + extension;
            default:
                return null;
        }
    }

    /** The extension of path, lower case, without the dot ("" when it has none). */
    public static String getFileExtension(@Nullable String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** A content URI through the app's FileProvider, for handing a file to another app. */
    public static Uri getUriFromFile(File file) {
        Context context = JalsaNoApplication.getAppContext();
        return FileProvider.getUriForFile(context, context.getPackageName() + PROVIDER_SUFFIX, file);
    }

    /**
     * A new MediaStore download entry named fileName under Downloads/JalsaNo[/folder] (Q and later);
     * with isFile false the entry stands in the app's own folder without the sub folder.
     */
    @Nullable
    public static Uri getStoragePath(Context context, String fileName, @Nullable String folder, boolean isFile) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + File.separator + "JalsaNo"
                    + (isFile && folder != null ? File.separator + folder : ""));
            dir.mkdirs();
            return Uri.fromFile(new File(dir, fileName));
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(fileName));
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime != null ? mime : "text/plain");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + "JalsaNo"
                + (isFile && folder != null ? File.separator + folder : ""));
        try {
            return context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            Log.e(TAG, "getStoragePath() " + e.getMessage());
            return null;
        }
    }

    /** The MediaStore entry of the file at absolutePath, or null when it has none. */
    @Nullable
    public static Uri getUri(ContentResolver resolver, String absolutePath) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return Uri.fromFile(new File(absolutePath));
        }
        Uri collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = resolver.query(collection, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{absolutePath}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(collection, String.valueOf(cursor.getLong(0)));
            }
        } catch (Exception e) {
            Log.e(TAG, "getUri() " + e.getMessage());
        }
        return null;
    }
    /** The size of the file at path in whole KB (0 when it is missing). */
    public static int getFileSize(String path) {
        return (int) (new File(path).length() / 1024);
    }

    /** Whether the shared storage has room for new media. */
    public static boolean checkAvailibleMemory() {
        return getFreeBytes() > MIN_FREE_BYTES;
    }

    /** Whether the shared storage has room for a copy of the file at path. */
    public static boolean checkAvailibleMemory(@Nullable String path) {
        long size = path == null ? 0 : new File(path).length();
        return getFreeBytes() - size > MIN_FREE_BYTES;
    }

    private static long getFreeBytes() {
        try {
            return new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath()).getAvailableBytes();
        } catch (Exception e) {
            Log.e(TAG, "getFreeBytes() " + e.getMessage());
            return 0;
        }
    }

    /** Tells the media scanner that the file at path was written or deleted. */
    public static void refreshMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    public static boolean deleteFile(File file) {
        boolean deleted = file.delete();
        refreshMedia(JalsaNoApplication.getAppContext(), file.getAbsolutePath());
        return deleted;
    }

    /** Folder of received chat audio, under the shared storage root. */
    public static String getReceivedAudioPath() {
        return MEDIA_FOLDER + File.separator + "hs" + File.separator + "Audio";
    }

    /** Folder of received chat documents, under the shared storage root. */
    public static String getReceivedDocPath() {
        return MEDIA_FOLDER + File.separator + "hs" + File.separator + "Documents";
    }

    /** Folder of WFM recordings, under the shared storage root; create makes it. */
    public static String getWfmAudioPath(boolean create) {
        String path = WFM_FOLDER + File.separator + "Audio";
        if (create) {
            new File(Environment.getExternalStorageDirectory(), path).mkdirs();
        }
        return path;
    }

    public static File getWfmAudioDir(boolean create) {
        return new File(Environment.getExternalStorageDirectory(), getWfmAudioPath(create));
    }

    /** Copies of the pictures and files attached to WFM reports. */
    public static File getWfmHsSentDir(boolean create) {
        return wfmDir("Sent", create);
    }

    /** Documents downloaded for WFM missions; always made, as the downloads write straight into it. */
    public static File getWfmHsDownloadDocumentDir(boolean create) {
        return wfmDir("Documents", true);
    }

    private static File wfmDir(String name, boolean create) {
        File dir = new File(Environment.getExternalStorageDirectory(), WFM_FOLDER + File.separator + "hs" + File.separator + name);
        if (create) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The compressed copies of WFM attachments, in the app's own storage. */
    public static File getWfmCompressedDir(Context context) {
        File dir = new File(context.getExternalFilesDir("JalsaNo"), "WFM" + File.separator + "compressed");
        dir.mkdirs();
        return dir;
    }

    /** The files attached to WFM missions, in the app's own storage. */
    public static String getWfmFilesDirectoryPath(Context context, boolean create) {
        File dir = new File(context.getExternalFilesDir("JalsaNo"), "WFM" + File.separator + "files");
        if (create) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** The folder where chat media are compressed before upload. */
    private static File getCompressDir() {
        return new File(JalsaNoApplication.getAppContext().getExternalFilesDir("JalsaNo"), "compressImg");
    }

    /** Whether a compressed copy of the file already stands in the compress folder. */
    public static boolean isFileCompressed(File rawFile) {
        File compressed = new File(getCompressDir(), rawFile.getName());
        return compressed.exists() && compressed.length() > 0;
    }

    /** Whether a running compression writes to target. */
    protected boolean isCompressing(File target) {
        for (WrapperFFTask task : compressTasks.values()) {
            if (task.getTargetFile().equals(target)) {
                return true;
            }
        }
        return false;
    }

    protected void registerCompressTask(long messageId, FFmpegSession session, File target) {
        compressTasks.put(messageId, new WrapperFFTask(session, target));
    }

    /** The document types that FileUtils accepts. */
    public static String[] FileMimeTypes() {
        return new String[]{"application/pdf", "application/msword", "application/vnd.ms-excel", "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/vnd.oasis.opendocument.text", "application/vnd.oasis.opendocument.spreadsheet",
                "application/vnd.oasis.opendocument.presentation", "text/plain"};
    }

    public static void pickFile(AppCompatActivity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, FileMimeTypes());
        activity.startActivityForResult(intent, requestCode);
    }

    public static void pickMedia(AppCompatActivity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*", "audio/*"});
        activity.startActivityForResult(intent, requestCode);
    }

    /** The file that the camera app was last asked to record into (openCamera); its result names none. */
    public static File capturedFile;

    /** Opens the camera app to record into file. */
    protected void launchCaptureIntent(Context context, String action, File file, int requestCode) {
        capturedFile = file;
        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriFromFile(file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /** Opens the file in the app that views its type; false when there is none. */
    public static boolean openInGallery(Context context, File file) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(file.getName()));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getUriFromFile(file), mime != null ? mime : "*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "openInGallery() " + e.getMessage());
            return false;
        }
    }

    public static void loadMedia(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).into(imageView);
    }

    public static void loadMediaPreview(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).fitCenter().into(imageView);
    }

    /** The file path behind uri; a content uri without one is copied into the cache first. */
    @Nullable
    public static String getRealPathFromURI(Context context, @Nullable Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = getExistingFilePath(context, uri);
        return path != null ? path : Copyincatch(uri, getDisplayName(context, uri), context.getCacheDir()).getAbsolutePath();
    }

    /** The path of the readable file behind uri, or null when it has none. */
    @Nullable
    protected static String getExistingFilePath(Context context, Uri uri) {
        String path = null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            path = uri.getPath();
        } else {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    path = cursor.getString(0);
                }
            } catch (Exception e) {
                Log.e(TAG, "getExistingFilePath() " + e.getMessage());
            }
        }
        return path != null && new File(path).canRead() ? path : null;
    }

    /** Copies the content at uri into the WFM sent folder under its own name. */
    protected static File copyToWfmSentDir(Context context, Uri uri) {
        return Copyincatch(uri, getDisplayName(context, uri), getWfmHsSentDir(true));
    }

    private static String getDisplayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.e(TAG, "getDisplayName() " + e.getMessage());
        }
        return String.valueOf(uri.getLastPathSegment());
    }

    /** Copies the content at uri to dir/fileName and returns the copy. */
    public static File Copyincatch(Uri uri, String fileName, File dir) {
        dir.mkdirs();
        File target = new File(dir, new File(fileName).getName());
        try (InputStream in = JalsaNoApplication.getAppContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while (in != null && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e(TAG, "Copyincatch() " + e.getMessage());
        }
        return target;
    }

    /**
     * Stores the media state of a chat row, in the chat history and in the open chat list. mediaId
     * is the row's timestamp, or its identifier (sender_timestamp).
     */
    public static void updateMediaStatus(Context context, String mediaId, int status) {
        if (!(context instanceof JalsaNoMain)) {
            return;
        }
        JalsaNoMain main = (JalsaNoMain) context;
        String timestamp = mediaId.substring(mediaId.lastIndexOf('_') + 1);
        DbAdapter dbAdapter = JalsaNoMain.getDbAdapter(main);
        if (dbAdapter != null) {
            dbAdapter.updateMediaStatus(timestamp, status);
        }
        MessagesAdapter chatAdapter = JalsaNoMain.getChatAdapter(main);
        if (chatAdapter != null) {
            Pair<RowIMData, Integer> row = chatAdapter.getItemWithIndex(Long.parseLong(timestamp));
            if (row != null) {
                row.first.media_status = status;
            }
        }
        // Posted: binding a bubble starts its upload while the list lays out.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new ActivityTaskRunnable(main, 0));
    }

    /** Redraws the open chat list after a media state change. */
    public static void runActivityTask(AppCompatActivity activity) {
        MessagesAdapter chatAdapter = JalsaNoMain.getChatAdapter((JalsaNoMain) activity);
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
    }

    /** Ends the download that runs for mediaId and forgets it. */
    public static void disposeObserver(Context context, String mediaId) {
        Object pending = JalsaNoMain.getPendingDownloads((JalsaNoMain) context).remove(mediaId);
        if (pending instanceof DisposableWrapper && !((DisposableWrapper) pending).getDisposable().isDisposed()) {
            ((DisposableWrapper) pending).getDisposable().dispose();
        }
    }

    /** Where a received media message's file is kept (see openReceivedMedia). */
    public static File receivedMediaFile(RowIMData item) {
        String[] text = item.message.substring(item.message.indexOf('\n') + 1).trim().split("_", 2);
        return new File(Environment.getExternalStorageDirectory(), MEDIA_FOLDER + File.separator + "hs" + File.separator + text[text.length - 1]);
    }

    /**
     * A received media message (text "<media key>_<name>") is kept under its name in the hs folder of
     * the shared downloads: opened when it is there, else downloaded from the archiver (media state 7
     * when done, 3 on failure).
     */
    public static void openReceivedMedia(Context context, RowIMData item) {
        String[] text = item.message.substring(item.message.indexOf('\n') + 1).trim().split("_", 2);
        File file = receivedMediaFile(item);
        if (file.exists()) {
            openInGallery(context, file);
            return;
        }
        file.getParentFile().mkdirs();
        String identifier = item.getIdentifier();
        Map<ERemoteActions.ERemoteActionType, JSONObject> methods = new HashMap<>();
        try {
            methods.put(ERemoteActions.ERemoteActionType.GET_MEDIA, new JSONObject().put(MediaModel.FILE_PATH, file.getPath())
                    .put(MediaModel.MEDIA_KEY, text[0]).put(MediaModel.IDENTIFIER, identifier));
        } catch (JSONException e) {
            return;
        }
        JalsaNoMain.getArchiverViewModel().startArchiver(methods, new ArchiverResponse() {
            @Override
            public void onProcessSuccess(JsonObject jsonObject) {
                updateMediaStatus(context, identifier, 7);
            }

            @Override
            public void onFailureProcess() {
                updateMediaStatus(context, identifier, MEDIA_STATUS_UPLOAD_ERROR);
            }
        });
    }

    /** Uploads a chat picture or video (uploadPath, the compressed copy of path) to the archiver. */
    public void uploadMediaToArchiver(AppCompatActivity activity, String path, String uploadPath, MediaType type, int dialogId, int position, RowIMData message) {
        uploadChatMedia(activity, ERemoteActions.ERemoteActionType.UPLOAD_MEDIA, uploadPath, type, dialogId, message);
    }

    /** Uploads a chat document or recording (uploadPath) to the archiver. */
    public void uploadImImageToArchiver(AppCompatActivity activity, String path, String uploadPath, MediaType type, int dialogId, int position, RowIMData message) {
        uploadChatMedia(activity, ERemoteActions.ERemoteActionType.UPLOAD_IM_IMAGE, uploadPath, type, dialogId, message);
    }

    private void uploadChatMedia(AppCompatActivity activity, ERemoteActions.ERemoteActionType action, String uploadPath, MediaType type,
                                 int dialogId, RowIMData message) {
        final String identifier = message.getIdentifier();
        JSONObject json = new JSONObject();
        try {
            json.put(MediaModel.FILE_PATH, uploadPath);
            json.put(MediaModel.MESSAGE_ID, message.msg_id);
            json.put(MediaModel.IDENTIFIER, identifier);
            json.put(MediaModel.RECEIVER_ID, dialogId);
            json.put(MediaModel.DATA_TYPE, getMimeType(uploadPath, type));
        } catch (JSONException e) {
            Log.e(TAG, "uploadChatMedia() " + e.getMessage());
            return;
        }
        updateMediaStatus(activity, identifier, MEDIA_STATUS_UPLOADING);
        Map<ERemoteActions.ERemoteActionType, JSONObject> methods = new HashMap<>();
        methods.put(action, json);
        JalsaNoMain.getArchiverViewModel().startArchiver(methods, new ArchiverResponse() {
            @Override
            public void onProcessSuccess(JsonObject jsonObject) {
                updateMediaStatus(activity, identifier, MEDIA_STATUS_CONFIRMED);
            }

            @Override
            public void onFailureProcess() {
                updateMediaStatus(activity, identifier, MEDIA_STATUS_UPLOAD_ERROR);
            }
        });
    }

    /** Uploads a picture or video taken on the server's request (remote camera) to the archiver. */
    public void uploadAttachmentToArchiver(AppCompatActivity activity, String path, String filename, String cameraSide, Boolean hasVoice,
                                           String seconds, Long requestUserId, long version) {
        MediaType type = guessType(path);
        JSONObject json = new JSONObject();
        try {
            json.put(MediaModel.FILE_PATH, path);
            json.put(MediaModel.IDENTIFIER, path);
            json.put(MediaModel.DATA_TYPE, getMimeType(path, type));
            json.put("filename", filename);
            json.put("camera_side", cameraSide);
            if (hasVoice != null) {
                json.put("hasVoice", hasVoice);
            }
            json.put("seconds", seconds);
            if (requestUserId != null) {
                json.put("user_id", String.valueOf(requestUserId));
            }
            json.put("version", String.valueOf(version));
            json.put("type", type.name().toLowerCase(Locale.ROOT));
        } catch (JSONException e) {
            Log.e(TAG, "uploadAttachmentToArchiver() " + e.getMessage());
            return;
        }
        Map<ERemoteActions.ERemoteActionType, JSONObject> methods = new HashMap<>();
        methods.put(ERemoteActions.ERemoteActionType.UPLOAD_ATTACHMENT, json);
        JalsaNoMain.getArchiverViewModel().startArchiver(methods, new ArchiverResponse() {
            @Override
            public void onProcessSuccess(JsonObject jsonObject) {
                Log.d(TAG, "attachment uploaded: " + path);
            }

            @Override
            public void onFailureProcess() {
                MTService.theInst.reportCameraErrorToServer(RemoteCamera.EErrorReasons.UploadFailed.ordinal());
            }
        });
    }

    private static String getMimeType(String path, MediaType type) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(path));
        if (mime == null) {
            mime = mimeFromKnownExtension(getFileExtension(path));
        }
        if (mime != null) {
            return mime;
        }
        return type == MediaType.FILE ? "application/octet-stream" : type.name().toLowerCase(Locale.ROOT) + "/*";
    }
}
