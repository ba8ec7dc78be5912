/*
 * Carries an owner and two int arguments into a Runnable for one of two targets. The constructor
 * used decides the target: the SurfaceEdge constructor sets selector 0, and the
 * WindowAreaControllerImpl consumer constructor sets 1. Because the caller never supplies the
 * selector, the owner's type always matches its branch.
 */
package androidx.camera.core.processing;

import androidx.window.area.WindowAreaControllerImpl;

public final class IntArgRunnable implements Runnable {
    // Selects which call run() forwards to.
    public final int selector;
    public final int firstInt;
    public final int secondInt;
    public final Object owner;

    public IntArgRunnable(SurfaceEdge surfaceEdge, int i, int i2) {
        this.selector = 0;
        this.owner = surfaceEdge;
        this.firstInt = i;
        this.secondInt = i2;
    }

    public IntArgRunnable(int i, int i2, WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer rearDisplayPresentationSessionConsumer) {
        this.selector = 1;
        this.firstInt = i;
        this.secondInt = i2;
        this.owner = rearDisplayPresentationSessionConsumer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.selector) {
            case 0:
                SurfaceEdge.d((SurfaceEdge) this.owner, this.firstInt, this.secondInt);
                return;
            default:
                WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer rearDisplayPresentationSessionConsumer = (WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer) this.owner;
                // The argument order differs from the other branch: the two ints come before the
                // consumer here, while SurfaceEdge.d takes the edge first.
                WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer.a(this.firstInt, this.secondInt, rearDisplayPresentationSessionConsumer);
                return;
        }
    }
}
