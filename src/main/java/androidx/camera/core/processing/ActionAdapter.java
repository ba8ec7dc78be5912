/*
 * Adapts a stored owner and two argument objects to six callback interfaces, so the same captured
 * triple can serve CameraX future resolution, a cancellation signal, Commons Lang failable
 * functions or a transport synchronization guard. Each interface method casts the fields to the
 * types its target expects and forwards them to one static helper. Only getAsBoolean() consults
 * the selector: 4 chooses the Functions variant and any other value the Failable one. The caller
 * must invoke the interface that matches what it stored, because a mismatch fails with a
 * ClassCastException when the call is made.
 */
package androidx.camera.core.processing;

import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.os.CancellationSignal;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBiPredicate;
import org.apache.commons.lang3.function.FailableBooleanSupplier;

public final class ActionAdapter implements CallbackToFutureAdapter.Resolver, CancellationSignal.OnCancelListener, Functions.FailableRunnable, Functions.FailableSupplier, FailableBooleanSupplier, SynchronizationGuard.CriticalSection {
    // Selects which call getAsBoolean() forwards to.
    public final int selector;
    public final Object owner;
    public final Object first;
    public final Object second;

    public ActionAdapter(Object obj, Object obj2, Object obj3, int i) {
        this.selector = i;
        this.owner = obj;
        this.first = obj2;
        this.second = obj3;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The completer is supplied by CallbackToFutureAdapter, which uses the returned object
        // only as a debug label for the future it builds.
        DynamicRange dynamicRange = (DynamicRange) this.first;
        ShaderProvider shaderProvider = (ShaderProvider) this.second;
        return DefaultSurfaceProcessor.g((DefaultSurfaceProcessor) this.owner, dynamicRange, shaderProvider, completer);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        return DefaultScheduler.a((DefaultScheduler) this.owner, (TransportContext) this.first, (EventInternal) this.second);
    }

    @Override // org.apache.commons.lang3.Functions.FailableSupplier
    public Object get() {
        return Functions.p((Functions.FailableBiFunction) this.owner, this.first, this.second);
    }

    @Override // org.apache.commons.lang3.function.FailableBooleanSupplier
    public boolean getAsBoolean() {
        // Selector 4 is the only value with its own branch, so every other selector, including
        // values that mean something to other classes, falls to Failable.k.
        switch (this.selector) {
            case 4:
                return Functions.d((Functions.FailableBiPredicate) this.owner, this.first, this.second);
            default:
                return Failable.k((FailableBiPredicate) this.owner, this.first, this.second);
        }
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public void onCancel() {
        FragmentTransitionSupport.d((Runnable) this.owner, (Transition) this.first, (Runnable) this.second);
    }

    @Override // org.apache.commons.lang3.Functions.FailableRunnable
    public void run() {
        Functions.f((Functions.FailableBiConsumer) this.owner, this.first, this.second);
    }
}
