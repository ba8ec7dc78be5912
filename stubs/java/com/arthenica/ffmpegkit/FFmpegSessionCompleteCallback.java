package com.arthenica.ffmpegkit;

/** Stand-in for ffmpeg-kit's completion callback (not on Maven Central). */
public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
