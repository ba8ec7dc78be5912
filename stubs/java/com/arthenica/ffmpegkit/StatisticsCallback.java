package com.arthenica.ffmpegkit;

/** Stand-in for ffmpeg-kit's statistics callback (not on Maven Central); the stand-in reports none. */
public interface StatisticsCallback {
    void apply(Object statistics);
}
