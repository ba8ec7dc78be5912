package androidx.camera.core;

/** Stand-in for CameraX's Preview (not on Maven Central): the viewfinder use case; nothing is rendered. */
public final class Preview extends UseCase {
    private Preview() {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
