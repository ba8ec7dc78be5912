/*
 * Wraps an OkHttp response body so each read through its source reports a running byte count to a
 * ProgressListener under a fixed id. Content type and length come straight from the wrapped body.
 * The count starts at the given range offset, so a resumed download reports progress for the whole
 * file rather than only this part.
 */
package com.JalsaNo.Main.ArchiverPackage;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class DownloadProgressResponseBody extends ResponseBody {
    private final String TAG = ("PTT " + this.getClass().getCanonicalName());
    private ResponseBody responseBody;
    private ProgressListener progressListener;
    private BufferedSource bufferedSource;
    private String id;
    /**
     * Starts at startFileRange; e.g. resuming at 1000 and then reading 500 bytes reports 1500.
     */
    private long totalBytesRead;

    public DownloadProgressResponseBody(String id, ResponseBody responseBody, ProgressListener progressListener, long startFileRange) {
        this.id = id;
        this.responseBody = responseBody;
        this.progressListener = progressListener;
        totalBytesRead = startFileRange;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Created once and reused, so all reads share one wrapper and no bytes are counted twice.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {

            @Override
            public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                try {
                    // read() returns the number of bytes read, or -1 if this source is exhausted.
                    if (bytesRead != -1) {
                        totalBytesRead += bytesRead;
                    }
                    // done is true on the read that returns -1. Listener errors are caught so they
                    // cannot break the download read.
                    if (progressListener != null)
                        progressListener.update(id, totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bytesRead;
            }
        };
    }

}
