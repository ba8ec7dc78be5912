package androidx.camera.core.imagecapture;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.core.processing.Node;
import androidx.core.util.Consumer;

/**
 * A {@link Consumer} that forwards its input to one of several node callbacks, chosen by
 * {@link #a}.
 */
public final class a_2 implements Consumer {

    /**
     * Kinds 0 and 1 need a CaptureNode and every other kind a ProcessingNode; a wrong node or
     * input type fails with ClassCastException only when accept runs.
     */
    public final int a;
    public final Node b;


    public a_2(@NonNull Node node, int kind) {
        this.a = kind;
        this.b = node;
    }

    @Override
    public void accept(Object t) {
        switch (a) {
            case 0:
                ((CaptureNode) b).c((ProcessingRequest) t);
                break;
            case 1: {
                ImageCaptureException imageCaptureException = (ImageCaptureException) t;
                CaptureNode captureNode = (CaptureNode) b;
                // The current request is read on the main thread; with none in progress, the
                // exception is dropped.
                Threads.checkMainThread();
                ProcessingRequest request = captureNode.a;
                if (request != null) {
                    request.j(imageCaptureException);
                }
                break;
            }
            // Every kind other than 0 and 1 lands here.
            default:
                ProcessingNode.a((ProcessingNode) b, (ProcessingNode.InputPacket) t);
                break;
        }
    }
}
