package com.JalsaNo.Main.ArchiverPackage.Model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.JalsaNo.Main.ArchiverPackage.API;
import com.JalsaNo.Main.ArchiverPackage.ArchiverResponse;
import com.JalsaNo.Main.ArchiverPackage.CancelRequestException;
import com.JalsaNo.Main.ArchiverPackage.DownloadMediaAsyncTask;
import com.JalsaNo.Main.ArchiverPackage.ERemoteActions.ERemoteActionType;
import com.JalsaNo.Main.ArchiverPackage.ErrorType;
import com.JalsaNo.Main.ArchiverPackage.Event;
import com.JalsaNo.Main.ArchiverPackage.ProgressEvent;
import com.JalsaNo.Main.ArchiverPackage.ProgressListener;
import com.JalsaNo.Main.ArchiverPackage.SimpleEventBus;
import com.JalsaNo.Main.ArchiverPackage.UploadProgressRequestBody;
import com.JalsaNo.Util.Log;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The media side of the archiver: uploads (media, IM images, attachments) and downloads of media,
 * with their progress posted on the event bus under each transfer's identifier, the branding image
 * and the keys. The JSON of a remote action carries: file_path (the local file), identifier (the
 * event bus key), message_id (the IM row of an upload), receiver_id, media_key and full_size (a
 * download), data_type (the mime type of an upload) and, for an attachment, the query values of
 * /uploadAttachments.
 */
public class MediaModel {
    private static final String TAG = "PTT MediaModel";
    public static final String FILE_PATH = "file_path";
    public static final String IDENTIFIER = "identifier";
    public static final String MESSAGE_ID = "message_id";
    public static final String RECEIVER_ID = "receiver_id";
    public static final String MEDIA_KEY = "media_key";
    public static final String FULL_SIZE = "full_size";
    public static final String DATA_TYPE = "data_type";
    private static final String BRANDING_IMAGE = "splash.png";

    private final Application application;
    private final SimpleEventBus eventBus;
    private final MutableLiveData<Event<ErrorType>> errorMessage;
    /** Downloads by target path; a null call is a download waiting for its token. */
    private final Map<String, Call<ResponseBody>> downloading = new HashMap<>();
    /** Uploads by IM message id (an attachment without one under its own key); a null call is an upload waiting for its token. */
    private final Map<Long, Call<JsonElement>> uploading = new HashMap<>();
    /** The next key of an attachment upload that has no IM message id. */
    private long attachmentKey = Long.MIN_VALUE;

    public MediaModel(@NonNull Application application, SimpleEventBus eventBus, MutableLiveData<Event<ErrorType>> errorMessage) {
        this.application = application;
        this.eventBus = eventBus;
        this.errorMessage = errorMessage;
    }

    /** The first byte of a "bytes start-end/total" Content-Range, 0 without one. */
    public static long extractStartServerRange(@Nullable String contentRange) {
        try {
            if (contentRange != null && !contentRange.isEmpty()) {
                String range = contentRange.trim().split("\\s+")[1];
                return Long.parseLong(range.substring(0, range.indexOf('-')));
            }
        } catch (Exception e) {
            Log.v(TAG, "extractStartServerRange() " + contentRange + ": " + e.getMessage());
        }
        return 0;
    }

    /** Marks the media actions of methods as busy while their token is fetched. */
    public synchronized void addDummyCall(Map<ERemoteActionType, JSONObject> methods) {
        for (Map.Entry<ERemoteActionType, JSONObject> method : methods.entrySet()) {
            if (method.getKey() == ERemoteActionType.GET_MEDIA) {
                String path = method.getValue().optString(FILE_PATH);
                if (!downloading.containsKey(path)) {
                    downloading.put(path, null);
                }
            } else if (method.getKey() == ERemoteActionType.UPLOAD_MEDIA || method.getKey() == ERemoteActionType.UPLOAD_IM_IMAGE) {
                long id = method.getValue().optLong(MESSAGE_ID, -1);
                if (!uploading.containsKey(id)) {
                    uploading.put(id, null);
                }
            }
        }
    }

    /** Forgets the busy marks of addDummyCall for a flow that was given up. */
    public synchronized void removeDummyCall(Map<ERemoteActionType, JSONObject> methods) {
        for (Map.Entry<ERemoteActionType, JSONObject> method : methods.entrySet()) {
            if (method.getKey() == ERemoteActionType.GET_MEDIA) {
                String path = method.getValue().optString(FILE_PATH);
                if (downloading.containsKey(path) && downloading.get(path) == null) {
                    downloading.remove(path);
                    eventBus.onError(new CancelRequestException("authorization failed"), method.getValue().optString(IDENTIFIER, path));
                }
            } else if (method.getKey() == ERemoteActionType.UPLOAD_MEDIA || method.getKey() == ERemoteActionType.UPLOAD_IM_IMAGE) {
                long id = method.getValue().optLong(MESSAGE_ID, -1);
                if (uploading.containsKey(id) && uploading.get(id) == null) {
                    uploading.remove(id);
                    eventBus.onError(new CancelRequestException("authorization failed"), method.getValue().optString(IDENTIFIER, String.valueOf(id)));
                }
            }
        }
    }

    /** Keeps the user's keys as the archiver sent them (PTT_PREFS archiver_keys). */
    public void fetchKeys() {
        API.getApi(application, eventBus).getKeys().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        application.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE).edit()
                                .putString("archiver_keys", response.body().string()).apply();
                    } else {
                        Log.v(TAG, "getKeys failed, code " + response.code());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "getKeys " + e.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                Log.e(TAG, "onFailure getKeys, reason: " + t.getMessage());
            }
        });
    }

    /** Stores the organisation's branding image as the splash image beside org_config.json. */
    public void fetchBrandingImage() {
        API.getApi(application, eventBus).getBrandingImage().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.code() == 204 || !response.isSuccessful() || response.body() == null) {
                    Log.v(TAG, "getBrandingImage: no image, code " + response.code());
                    return;
                }
                File dir = application.getExternalFilesDir("JalsaNo");
                try (FileOutputStream out = new FileOutputStream(new File(dir, BRANDING_IMAGE))) {
                    out.write(response.body().bytes());
                } catch (Exception e) {
                    Log.e(TAG, "getBrandingImage " + e.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                Log.e(TAG, "onFailure getBrandingImage, reason: " + t.getMessage());
            }
        });
    }

    /** Downloads media_key to file_path, resuming a partial file. */
    public void fetchMedia(JSONObject jsonObject, @Nullable ArchiverResponse archiverResponse) {
        final String path = jsonObject.optString(FILE_PATH);
        final String identifier = jsonObject.optString(IDENTIFIER, path);
        final boolean fullSize = jsonObject.optBoolean(FULL_SIZE, true);
        createObservable(identifier);
        File target = new File(path);
        String range = "bytes=" + (fullSize && target.exists() ? target.length() : 0) + "-";
        Call<ResponseBody> call = API.getApi(application, eventBus)
                .downloadMedia(range, identifier, jsonObject.optString(MEDIA_KEY), fullSize);
        synchronized (this) {
            downloading.put(path, call);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    Log.v(TAG, "downloadMedia failed, code " + response.code());
                    failed(new Exception("download failed: " + response.code()));
                    return;
                }
                DownloadMediaAsyncTask task = new DownloadMediaAsyncTask(path, eventBus, jsonObject, identifier, () -> {
                    synchronized (MediaModel.this) {
                        downloading.remove(path);
                    }
                    eventBus.onComplete(identifier);
                });
                task.setArchiverResponse(archiverResponse);
                task.execute(new Response[]{response});
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                Log.e(TAG, "onFailure downloadMedia, reason: " + t.getMessage());
                failed(call.isCanceled() ? new CancelRequestException("download cancelled") : t);
            }

            private void failed(Throwable t) {
                synchronized (MediaModel.this) {
                    downloading.remove(path);
                }
                eventBus.onError(t, identifier);
                if (!(t instanceof CancelRequestException)) {
                    errorMessage.postValue(new Event<>(ErrorType.MEDIA_ERROR));
                }
                if (archiverResponse != null) {
                    archiverResponse.onFailureProcess();
                }
            }
        });
    }

    public void uploadMedia(JSONObject jsonObject, @Nullable ArchiverResponse archiverResponse) {
        upload(jsonObject, archiverResponse, ERemoteActionType.UPLOAD_MEDIA);
    }

    public void uploadImImage(JSONObject jsonObject, @Nullable ArchiverResponse archiverResponse) {
        upload(jsonObject, archiverResponse, ERemoteActionType.UPLOAD_IM_IMAGE);
    }

    public void uploadAttachment(JSONObject jsonObject, @Nullable ArchiverResponse archiverResponse) {
        upload(jsonObject, archiverResponse, ERemoteActionType.UPLOAD_ATTACHMENT);
    }

    private void upload(JSONObject json, @Nullable ArchiverResponse archiverResponse, ERemoteActionType type) {
        final String path = json.optString(FILE_PATH);
        final long messageId = json.optLong(MESSAGE_ID, -1);
        final String identifier = json.optString(IDENTIFIER, String.valueOf(messageId));
        File file = new File(path);
        createObservable(identifier);
        ProgressListener listener = (key, bytesRead, contentLength, done) -> {
            if (!done) {
                eventBus.post(new ProgressEvent(key, contentLength, bytesRead), key);
            }
        };
        UploadProgressRequestBody body = new UploadProgressRequestBody(identifier, json.optString(DATA_TYPE, "application/octet-stream"), file, listener);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        API.ArchiverAPI api = API.getApi(application, eventBus);
        Call<JsonElement> call;
        if (type == ERemoteActionType.UPLOAD_ATTACHMENT) {
            call = api.uploadAttachment(part, json.optString("filename", file.getName()), json.optString("camera_side", null),
                    json.has("hasVoice") ? json.optBoolean("hasVoice") : null, json.optString("version", null),
                    json.optString("user_id", null), json.optString("seconds", null), json.optString("type", null));
        } else if (type == ERemoteActionType.UPLOAD_IM_IMAGE) {
            call = api.uploadImImage(path, json.optLong(RECEIVER_ID), part);
        } else {
            call = api.uploadMedia(path, json.optLong(RECEIVER_ID), part);
        }
        final long key;
        synchronized (this) {
            key = type == ERemoteActionType.UPLOAD_ATTACHMENT && messageId == -1 ? attachmentKey++ : messageId;
            uploading.put(key, call);
        }
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                synchronized (MediaModel.this) {
                    uploading.remove(key);
                }
                if (response.isSuccessful()) {
                    eventBus.onComplete(identifier);
                    if (archiverResponse != null) {
                        JsonElement result = response.body();
                        archiverResponse.onProcessSuccess(result != null && result.isJsonObject() ? result.getAsJsonObject() : new JsonObject());
                    }
                } else {
                    Log.v(TAG, type + " failed, code " + response.code());
                    eventBus.onError(new Exception("upload failed: " + response.code()), identifier);
                    errorMessage.postValue(new Event<>(ErrorType.MEDIA_ERROR));
                    if (archiverResponse != null) {
                        archiverResponse.onFailureProcess();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                Log.e(TAG, "onFailure " + type + ", reason: " + t.getMessage());
                synchronized (MediaModel.this) {
                    uploading.remove(key);
                }
                eventBus.onError(call.isCanceled() ? new CancelRequestException("upload cancelled") : t, identifier);
                if (!call.isCanceled()) {
                    errorMessage.postValue(new Event<>(ErrorType.MEDIA_ERROR));
                }
                if (archiverResponse != null) {
                    archiverResponse.onFailureProcess();
                }
            }
        });
    }

    private void createObservable(String identifier) {
        synchronized (eventBus) {
            if (!eventBus.getObservablesMap().containsKey(identifier)) {
                eventBus.createObservable(identifier);
            }
        }
    }

    /** Cancels every running download; true when there was one. */
    public synchronized boolean cancelDownloadingRequest() {
        boolean cancelled = false;
        for (Call<ResponseBody> call : downloading.values()) {
            if (call != null) {
                call.cancel();
                cancelled = true;
            }
        }
        downloading.clear();
        return cancelled;
    }

    /** Cancels the upload of the IM message messageID; true when it was running. */
    public synchronized boolean cancelUploadingRequest(long messageID) {
        Call<JsonElement> call = uploading.remove(messageID);
        if (call != null) {
            call.cancel();
            return true;
        }
        return false;
    }

    public synchronized void cancelAllRequests() {
        cancelDownloadingRequest();
        for (Call<JsonElement> call : uploading.values()) {
            if (call != null) {
                call.cancel();
            }
        }
        uploading.clear();
    }

    public synchronized boolean isAnyItemDownloading() {
        return !downloading.isEmpty();
    }

    public synchronized boolean isItemDownloading(String path) {
        return downloading.containsKey(path);
    }

    public synchronized boolean isItemUploading(long messageID) {
        return uploading.containsKey(messageID);
    }

    public synchronized int getNumUploadingItems() {
        return uploading.size();
    }
}
