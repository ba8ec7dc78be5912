package androidx.camera.video;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

/** Stand-in for CameraX's PendingRecording (not on Maven Central): a recording set up, not started. */
public final class PendingRecording {
    private final Recorder recorder;
    private final FileOutputOptions options;
    private boolean audioEnabled;

    PendingRecording(Recorder recorder, FileOutputOptions options) {
        this.recorder = recorder;
        this.options = options;
    }

    public PendingRecording withAudioEnabled() {
        audioEnabled = true;
        return this;
    }

    /** Starts recording; IllegalStateException when the recorder's VideoCapture is not bound. */
    public Recording start(Executor executor, Consumer<VideoRecordEvent> listener) {
        if (recorder.capture == null || !recorder.capture.isBound()) {
            throw new IllegalStateException("VideoCapture is not bound to a camera");
        }
        return new Recording(options.file, executor, listener);
    }
}
