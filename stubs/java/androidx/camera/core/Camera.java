package androidx.camera.core;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Stand-in for CameraX's Camera (not on Maven Central). No camera hardware is driven here: a bound
 * camera opens at once and its "sensor" yields a small still image (see ImageCapture) or a short
 * empty video (see androidx.camera.video.Recorder).
 */
public final class Camera implements CameraInfo {
    private final int lensFacing;
    private final MutableLiveData<CameraState> state = new MutableLiveData<>(CameraState.create(CameraState.Type.PENDING_OPEN));

    public Camera(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public CameraInfo getCameraInfo() {
        return this;
    }

    @Override
    public LiveData<CameraState> getCameraState() {
        return state;
    }

    @Override
    public int getLensFacing() {
        return lensFacing;
    }

    public void open() {
        state.postValue(CameraState.create(CameraState.Type.OPENING));
        state.postValue(CameraState.create(CameraState.Type.OPEN));
    }

    public void close() {
        state.postValue(CameraState.create(CameraState.Type.CLOSED));
    }
}
