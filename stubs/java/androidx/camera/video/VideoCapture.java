package androidx.camera.video;

import androidx.camera.core.UseCase;

/** Stand-in for CameraX's VideoCapture (not on Maven Central): the video use case over its output. */
public final class VideoCapture<T> extends UseCase {
    private final T output;

    private VideoCapture(T output) {
        this.output = output;
    }

    public static <T> VideoCapture<T> withOutput(T output) {
        VideoCapture<T> capture = new VideoCapture<>(output);
        if (output instanceof Recorder) ((Recorder) output).capture = capture;
        return capture;
    }

    public T getOutput() {
        return output;
    }

    boolean isBound() {
        return getCamera() != null;
    }
}
