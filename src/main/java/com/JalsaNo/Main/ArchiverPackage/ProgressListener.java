package com.JalsaNo.Main.ArchiverPackage;

/** Told of the bytes moved so far by an upload or download named by key. */
public interface ProgressListener {
    void update(String key, long bytesRead, long contentLength, boolean done);
}
