/*
 * Defers one of three static SurfaceEdge calls on a stored edge so the call can be posted as a
 * Runnable. Selector 0 runs SurfaceEdge.b, 1 runs SurfaceEdge.e, and every other value runs
 * SurfaceEdge.c.
 */
package androidx.camera.core.processing;

public final class EdgeRunnable implements Runnable {
    // Selects which call run() forwards to.
    public final int selector;
    public final SurfaceEdge edge;

    public EdgeRunnable(SurfaceEdge surfaceEdge, int i) {
        this.selector = i;
        this.edge = surfaceEdge;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.selector) {
            case 0:
                SurfaceEdge.b(this.edge);
                return;
            case 1:
                SurfaceEdge.e(this.edge);
                return;
            default:
                SurfaceEdge.c(this.edge);
                return;
        }
    }
}
