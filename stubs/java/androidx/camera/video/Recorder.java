package androidx.camera.video;

import android.content.Context;

/** Stand-in for CameraX's Recorder (not on Maven Central): the output that VideoCapture records to. */
public final class Recorder {
    VideoCapture<?> capture;

    private Recorder() {
    }

    public PendingRecording prepareRecording(Context context, FileOutputOptions options) {
        return new PendingRecording(this, options);
    }

    public static final class Builder {
        public Recorder build() {
            return new Recorder();
        }
    }
}
