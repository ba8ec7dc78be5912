/*
 * Lets one stored owner serve either as a CallbackToFutureAdapter resolver or as a
 * transformation-info listener. attachCompleter() uses the selector to pass the completer to
 * SettableSurface.d for 0, or to SurfaceOutputImpl.a for any other value.
 * onTransformationInfoUpdate() ignores the selector, expects owner to be a Map, and hands that Map
 * with each update to SurfaceProcessorNode.b.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.Map;

public final class TransformListenerResolver implements CallbackToFutureAdapter.Resolver, SurfaceRequest.TransformationInfoListener {
    // Selects which call attachCompleter() forwards to.
    public final int selector;
    public final Object owner;

    public TransformListenerResolver(Object obj, int i) {
        this.selector = i;
        this.owner = obj;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        int i = this.selector;
        Object obj = this.owner;
        switch (i) {
            case 0:
                return SurfaceEdge.SettableSurface.d((SurfaceEdge.SettableSurface) obj, completer);
            default:
                return SurfaceOutputImpl.a((SurfaceOutputImpl) obj, completer);
        }
    }

    @Override // androidx.camera.core.SurfaceRequest.TransformationInfoListener
    public void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        SurfaceProcessorNode.b((Map) this.owner, transformationInfo);
    }
}
