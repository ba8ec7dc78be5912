/*
 * Returns an already-completed future whose value is null; the processor and both int arguments
 * are ignored.
 */
package androidx.camera.core.processing;

import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class ProcessorFutures {
    public static ListenableFuture emptyFuture(SurfaceProcessorInternal surfaceProcessorInternal, int i, int i2) {
        return Futures.immediateFuture(null);
    }
}
