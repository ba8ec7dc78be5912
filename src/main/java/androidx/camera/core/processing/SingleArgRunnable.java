/*
 * Turns one stored object into a deferred cleanup or callback step for surface processing. Three
 * branches call an instance method on the object itself: they decrement a SettableSurface use
 * count, close a SurfaceOutput, or tell a SurfaceRequest that no surface will be provided. The
 * other three branches pass the object to static helpers on DefaultSurfaceProcessor or
 * SurfaceProcessorNode.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class SingleArgRunnable implements Runnable {
    // Selects which call run() forwards to.
    public final int selector;
    public final Object owner;

    public SingleArgRunnable(Object obj, int i) {
        this.selector = i;
        this.owner = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.selector) {
            case 0:
                ((SurfaceEdge.SettableSurface) this.owner).decrementUseCount();
                return;
            case 1:
                DefaultSurfaceProcessor.e((CallbackToFutureAdapter.Completer) this.owner);
                return;
            case 2:
                ((SurfaceOutput) this.owner).close();
                return;
            case 3:
                ((SurfaceRequest) this.owner).willNotProvideSurface();
                return;
            case 4:
                DefaultSurfaceProcessor.h((DefaultSurfaceProcessor) this.owner);
                return;
            // Any selector above 4 or below 0 lands here.
            default:
                SurfaceProcessorNode.c((SurfaceProcessorNode) this.owner);
                return;
        }
    }
}
