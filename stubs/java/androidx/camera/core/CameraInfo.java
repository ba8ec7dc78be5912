package androidx.camera.core;

import androidx.lifecycle.LiveData;

/** Stand-in for CameraX's CameraInfo (not on Maven Central). */
public interface CameraInfo {
    LiveData<CameraState> getCameraState();

    int getLensFacing();
}
