package com.JalsaNo.Util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Main.IM.RowIMData;

import java.io.File;
import java.util.Locale;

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
}
