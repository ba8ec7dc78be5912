/*
 * Streams a file as an OkHttp request body while reporting bytes sent to a ProgressListener under
 * the given key. writeTo copies the file into the sink's buffer in reads of at most SEGMENT_SIZE
 * bytes, flushes after each one and reports the running total against file.length(), then makes
 * one final call with the done flag set.
 */
package com.JalsaNo.Main.ArchiverPackage;

import com.JalsaNo.Util.Log;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.jetbrains.annotations.NotNull;

public class UploadProgressRequestBody extends RequestBody {
    private final String TAG = "PTT " + getClass().getCanonicalName();

    // report transferred file length to the update() routine from ProgressListener,
    //  in every SEGMENT_SIZE
    private static final int SEGMENT_SIZE = 8192;

    /**
     * Set after the first complete pass; if writeTo runs again on the same body, the bytes are
     * still sent but no further progress is reported.
     */
    private boolean isWritten;
    private final String contentType;
    private File file;
    private String id;
    private ProgressListener progressListener;

    public UploadProgressRequestBody(String key, String dataType, File file, ProgressListener progressListener) {
        this.id = key;
        this.file = file;
        this.progressListener = progressListener;
        this.contentType = dataType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        // MediaType.parse returns null for a string it cannot parse, leaving the body without a
        // content type.
        return MediaType.parse(contentType);
    }

    @Override
    public void writeTo(@NotNull BufferedSink sink) throws IOException {
        Source source = null;
        long totalLen = 0;

        try {
            source = Okio.source(file);

            // Each read is at most 8192 bytes, so a 20000-byte file gives at least three progress
            // calls ending at 20000 of 20000, then one final call with done true.
            for (long readLen; (readLen = source.read(sink.buffer(), SEGMENT_SIZE)) != -1; ) {
                // Flushing after each read keeps the buffer from collecting the whole file before
                // anything is written out.
                sink.flush();
                totalLen += readLen;

                if (progressListener != null && !isWritten) {
                    progressListener.update(id, totalLen, contentLength(), false);
                }
            }

            // notify progress listener that we are finished
            if (progressListener != null && !isWritten) {
                progressListener.update(id, totalLen, contentLength(), true);
                isWritten = true;
            }
        } catch (Exception ex) {
            Log.v(TAG, "exception, file upload total len: " + totalLen + ", content-length = " + contentLength());
            ex.printStackTrace();
            // Rethrown so OkHttp fails the call; isWritten stays false, so a retry reports
            // progress again from zero.
            throw ex;
        } finally {
            if (source != null) {
                Util.closeQuietly(source);
            }
        }
    }
}
