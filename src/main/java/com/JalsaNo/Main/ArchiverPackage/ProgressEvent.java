package com.JalsaNo.Main.ArchiverPackage;

/** The progress of one media transfer, posted on the SimpleEventBus under the transfer's key. */
public class ProgressEvent {
    private final String key;
    private final long contentLength;
    private final long bytesRead;

    public ProgressEvent(String key, long contentLength, long bytesRead) {
        this.key = key;
        this.contentLength = contentLength;
        this.bytesRead = bytesRead;
    }

    /** Percent done, 0 to 100 (0 while the length is unknown). */
    public int getProgress() {
        if (contentLength <= 0) {
            return 0;
        }
        return (int) Math.min(100L, bytesRead * 100L / contentLength);
    }
}
