/*
 * Writes an already-received streaming download response to targetFilePath on the AsyncTask
 * background thread. It appends when the server's Content-Range shows a later part of the file and
 * overwrites otherwise. Write failures are reported to the event bus under media_id. Back on the
 * main thread, a full-size file that fails MediaUtils' magic-number check is deleted, while a
 * passing or non-full-size file triggers the optional ArchiverResponse. The weakly held
 * DownloadTaskResponse is told the task finished on every outcome. The response must be passed as
 * the first execute argument.
 */
package com.JalsaNo.Main.ArchiverPackage;

import android.os.AsyncTask;

import androidx.annotation.Nullable;

import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.MediaUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

import org.json.JSONObject;

import retrofit2.Response;

@SuppressWarnings("unchecked")
public class DownloadMediaAsyncTask extends AsyncTask {
    private final static String CONTENT_RANGE = "Content-Range";
    private OutputStream outputStream;
    private String targetFilePath;
    private SimpleEventBus eventBus;
    private String filename;
    private String media_id;
    private JSONObject jsonObject;
    /**
     * Held weakly so a pending task does not keep its listener alive; the listener may therefore
     * be gone by onPostExecute.
     */
    private WeakReference<DownloadTaskResponse> taskResponseWeakReference;
    private ArchiverResponse archiverResponse;
    private final String TAG = ("PTT " + this.getClass().getCanonicalName());

    public DownloadMediaAsyncTask(String targetFilePath, SimpleEventBus eventBus, JSONObject jsonObject, String media_id, DownloadTaskResponse downloadTaskResponse) {
        this.targetFilePath = targetFilePath;
        this.eventBus = eventBus;
        this.jsonObject = jsonObject;
        this.media_id = media_id;
        this.taskResponseWeakReference = new WeakReference<>(downloadTaskResponse);
        // Text after the last '/', e.g. "/data/media/a.jpg" gives "a.jpg".
        this.filename = targetFilePath.substring(targetFilePath.lastIndexOf("/") + 1);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }


    /**
     * Reads the first byte offset from a header like "bytes 100-199/200". Splitting on whitespace
     * gives "100-199/200", and splitting that on '-' gives 100. Null, empty or malformed values
     * give 0.
     */
    private long extractStartServerRange(@Nullable String serverRange) {
        long startRange = 0;
        try {
            if (serverRange != null && !serverRange.equals("")) {
                String[] range = serverRange.split("\\s+");
                String[] toFrom = range[1].split("-");
                startRange = Long.parseLong(toFrom[0]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return startRange;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        BufferedSink bufferedSink = null;
        Response<ResponseBody> responseBody = null;
        try {
            boolean resume;
            responseBody = ((Response<ResponseBody>[]) params)[0];
            String serverRange = responseBody.headers().get(CONTENT_RANGE);
            long startServer = extractStartServerRange(serverRange);
            // A start offset above 0 means the server sent a later part of the file rather than
            // its beginning.
            resume = startServer > 0;
            File specFile = new File(targetFilePath);

            // Appending needs the earlier part to be on disk; without the file, the data is
            // written from the start. Okio.sink truncates any existing file.
            if (resume && specFile.exists()) {
                Sink appendingSink = Okio.appendingSink(specFile);
                bufferedSink = Okio.buffer(appendingSink);
            } else {
                Sink sink = Okio.sink(specFile);
                bufferedSink = Okio.buffer(sink);
            }

            Log.v(TAG, "before write data from net to file range: " + serverRange + ", content length: " + responseBody.headers().get("content-length"));
            // If the body is a DownloadProgressResponseBody, this read is what drives its progress
            // callbacks.
            bufferedSink.writeAll(responseBody.body().source());
            Log.v(TAG, "after write data from net to file");
            bufferedSink.close();

        } catch (IOException e) {
            Log.v(TAG, "error while downloading file, " + e.getMessage());
            e.printStackTrace();
            // Errors and removes the bus subject for media_id, so its subscribers see the failure
            // and later posts under that key are dropped.
            eventBus.onError(e, media_id);
            return false;
        } finally {
            // Runs on every exit. The sink is closed here only if it is still open, which happens
            // when writeAll threw before the close above.
            try {
                if (responseBody != null && responseBody.body() != null) {
                    responseBody.body().close();
                }
                if (bufferedSink != null && bufferedSink.isOpen()) {
                    bufferedSink.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return true;
    }

    @Override
    public final void onPostExecute(Object aVoid) {
        super.onPostExecute(aVoid);
        Boolean success = (Boolean) aVoid;
        if (success) {
            try {
                MediaUtils mediaUtils = MediaUtils.getInstance(MediaUtils.guessType(targetFilePath));
                // A missing full_size counts as true. When full_size is false the magic-number
                // check is skipped. Otherwise a file whose type MediaUtils cannot map, or whose
                // header fails verification, is deleted and no success is reported.
                boolean full_size = jsonObject.optBoolean("full_size", true);
                if (!full_size || mediaUtils != null && mediaUtils.verifyMagicNum(targetFilePath)) {
                    if (archiverResponse != null) {
                        archiverResponse.onProcessSuccess(null);
                    }
                } else {
                    File file = new File(targetFilePath);
                    file.delete();
                }

            } catch (Exception e) {
                Log.v(TAG, "exception while running onPostExecute() func " + e.getMessage());
                e.printStackTrace();
            }
        }


        // Runs after both success and failure.
        if (taskResponseWeakReference.get() != null)
            taskResponseWeakReference.get().onTaskFinished();
        else
            Log.v(TAG, "taskResponse is null");

    }

    public void setArchiverResponse(ArchiverResponse archiverResponse) {
        this.archiverResponse = archiverResponse;
    }

    public interface DownloadTaskResponse {
        void onTaskFinished();
    }


}
