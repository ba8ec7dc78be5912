package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for CameraX's ProcessCameraProvider (androidx.camera is not on Maven Central). Binds
 * use cases to a stand-in Camera that opens while its lifecycle owner is started and closes when
 * the owner is destroyed or the use cases are unbound.
 */
public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private Camera current;

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        unbindAll();
        Camera camera = new Camera(selector.getLensFacing());
        for (UseCase useCase : useCases) {
            useCase.bind(camera);
        }
        current = camera;
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner source) {
                if (current == camera) unbindAll();
            }
        });
        camera.open();
        return camera;
    }

    public void unbindAll() {
        if (current != null) {
            current.close();
            current = null;
        }
    }
}
