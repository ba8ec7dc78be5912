package androidx.camera.core.imagecapture;

import androidx.annotation.NonNull;

/**
 * A {@link Runnable} that runs one of two {@link TakePictureManager} tasks, chosen by {@link #a}.
 */
public final class h_2 implements Runnable {

    public final TakePictureManager b;
    public final int a;

    public h_2(@NonNull TakePictureManager manager, int kind) {
        this.a = kind;
        this.b = manager;
    }

    @Override
    public void run() {
        // Only kind 0 runs the static task; any other value calls c on the manager.
        switch (a) {
            case 0:
                TakePictureManager.a(b);
                break;
            default:
                b.c();
                break;
        }
    }
}
