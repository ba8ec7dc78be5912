/*
 * Packs one of two callbacks into a single Consumer. The constructor stores a selector and two
 * captured objects. accept() casts those objects to the types its branch needs and passes them,
 * with the accepted value, to a static helper. Selector 0 goes to CameraUseCaseAdapter with a
 * Surface and a SurfaceTexture. Every other value goes to SidecarCompat with an Activity.
 */
package androidx.camera.core.internal;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;
import androidx.window.layout.adapter.sidecar.SidecarCompat;

public final class DispatchingConsumer implements Consumer {
    // Selects which call accept() forwards to.
    public final int selector;
    public final Object first;
    public final Object second;

    public DispatchingConsumer(int i, Object obj, Object obj2) {
        this.selector = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        switch (this.selector) {
            case 0:
                Surface surface = (Surface) this.first;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.second;
                CameraUseCaseAdapter.b(surface, surfaceTexture, (SurfaceRequest.Result) obj);
                return;
            default:
                // Any selector other than 0 lands here, so a mismatched pair of objects fails with
                // a ClassCastException on these casts instead of being skipped.
                SidecarCompat.a((SidecarCompat) this.first, (Activity) this.second, (Configuration) obj);
                return;
        }
    }
}
