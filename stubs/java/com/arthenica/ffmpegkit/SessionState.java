package com.arthenica.ffmpegkit;

/** Stand-in for ffmpeg-kit's SessionState (not on Maven Central). */
public enum SessionState {
    CREATED,
    RUNNING,
    FAILED,
    COMPLETED
}
