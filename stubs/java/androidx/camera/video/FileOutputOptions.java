package androidx.camera.video;

import java.io.File;

/** Stand-in for CameraX's FileOutputOptions (not on Maven Central): where a recording goes. */
public final class FileOutputOptions {
    final File file;

    FileOutputOptions(File file) {
        this.file = file;
    }

    public static final class Builder {
        private final File file;

        public Builder(File file) {
            this.file = file;
        }

        public FileOutputOptions build() {
            return new FileOutputOptions(file);
        }
    }
}
