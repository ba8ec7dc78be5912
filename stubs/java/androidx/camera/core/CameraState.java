package androidx.camera.core;

/**
 * Stand-in for CameraX's CameraState (androidx.camera is not on Maven Central): the state of a
 * camera and, if it failed, why.
 */
public final class CameraState {
    public enum Type { PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED }

    public static final int ERROR_CAMERA_IN_USE = 2;
    public static final int ERROR_CAMERA_DISABLED = 5;

    public static final class StateError {
        private final int code;

        StateError(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private final Type type;
    private final StateError error;

    private CameraState(Type type, StateError error) {
        this.type = type;
        this.error = error;
    }

    public static CameraState create(Type type) {
        return new CameraState(type, null);
    }

    public static CameraState create(Type type, int errorCode) {
        return new CameraState(type, new StateError(errorCode));
    }

    public Type getType() {
        return type;
    }

    public StateError getError() {
        return error;
    }
}
