package com.arthenica.ffmpegkit;

/** Stand-in for ffmpeg-kit's ReturnCode (ffmpeg-kit is not on Maven Central): a process exit code. */
public class ReturnCode {
    public static final int SUCCESS = 0;
    public static final int CANCEL = 255;

    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
