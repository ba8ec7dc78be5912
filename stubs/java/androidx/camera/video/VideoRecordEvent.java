package androidx.camera.video;

import android.net.Uri;

/** Stand-in for CameraX's VideoRecordEvent (not on Maven Central): a recording started or finished. */
public abstract class VideoRecordEvent {
    public static final int ERROR_NONE = 0;
    public static final int ERROR_FILE_SIZE_LIMIT_REACHED = 2;
    public static final int ERROR_NO_VALID_DATA = 8;

    VideoRecordEvent() {
    }

    public static final class Start extends VideoRecordEvent {
        Start() {
        }
    }

    public static final class Finalize extends VideoRecordEvent {
        private final Uri outputUri;
        private final int error;

        Finalize(Uri outputUri, int error) {
            this.outputUri = outputUri;
            this.error = error;
        }

        public OutputResults getOutputResults() {
            return new OutputResults(outputUri);
        }

        public boolean hasError() {
            return error != ERROR_NONE;
        }

        public int getError() {
            return error;
        }
    }

    public static final class OutputResults {
        private final Uri outputUri;

        OutputResults(Uri outputUri) {
            this.outputUri = outputUri;
        }

        public Uri getOutputUri() {
            return outputUri;
        }
    }
}
