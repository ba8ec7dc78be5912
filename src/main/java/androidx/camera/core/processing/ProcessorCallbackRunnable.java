/*
 * Wraps a deferred single-argument call on a surface-processing component as a Runnable. owner
 * holds the target and arg holds its one argument. run() uses the selector to choose among six
 * static helpers on DefaultSurfaceProcessor, SurfaceOutputImpl and SurfaceProcessorWithExecutor,
 * casting both fields to the types of that branch.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;

import java.util.concurrent.atomic.AtomicReference;

public final class ProcessorCallbackRunnable implements Runnable {
    // Selects which call run() forwards to.
    public final int selector;
    public final Object owner;
    public final Object arg;

    public ProcessorCallbackRunnable(int i, Object obj, Object obj2) {
        this.selector = i;
        this.owner = obj;
        this.arg = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Selectors 0 to 4 each have their own branch. Any other value reaches the default branch,
        // which expects owner to be a SurfaceProcessorWithExecutor and arg to be a SurfaceOutput.
        switch (this.selector) {
            case 0:
                AutoValue_DefaultSurfaceProcessor_PendingSnapshot autoValue_DefaultSurfaceProcessor_PendingSnapshot = (AutoValue_DefaultSurfaceProcessor_PendingSnapshot) this.arg;
                DefaultSurfaceProcessor.f((DefaultSurfaceProcessor) this.owner, autoValue_DefaultSurfaceProcessor_PendingSnapshot);
                return;
            case 1:
                SurfaceOutputImpl.b((SurfaceOutputImpl) this.owner, (AtomicReference) this.arg);
                return;
            case 2:
                DefaultSurfaceProcessor.k((DefaultSurfaceProcessor) this.owner, (SurfaceOutput) this.arg);
                return;
            case 3:
                DefaultSurfaceProcessor.d((DefaultSurfaceProcessor) this.owner, (SurfaceRequest) this.arg);
                return;
            case 4:
                SurfaceProcessorWithExecutor.b((SurfaceProcessorWithExecutor) this.owner, (SurfaceRequest) this.arg);
                return;
            default:
                SurfaceProcessorWithExecutor.a((SurfaceProcessorWithExecutor) this.owner, (SurfaceOutput) this.arg);
                return;
        }
    }
}
