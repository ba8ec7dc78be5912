package androidx.camera.core;

/** Stand-in for CameraX's UseCase (not on Maven Central): something a camera is bound for. */
public abstract class UseCase {
    Camera camera;

    /** The camera this use case is bound to, or null. */
    protected Camera getCamera() {
        return camera;
    }

    public void bind(Camera camera) {
        this.camera = camera;
    }
}
