package com.arthenica.ffmpegkit;

/** Stand-in for ffmpeg-kit's log callback (not on Maven Central); the stand-in session logs nothing. */
public interface LogCallback {
    void apply(String log);
}
