/*
 * Routes clicks on ImageCameraFragment views to one of three static fragment handlers, passing the
 * fragment and the clicked view; the handler is fixed by kind when the listener is built.
 */
package com.JalsaNo.camera.fragments;

import android.view.View;

// One listener class serves several views; kind selects which fragment handler runs.
public final class ImageCameraClickListener implements View.OnClickListener {
    public final int kind;
    public final ImageCameraFragment target;

    public ImageCameraClickListener(ImageCameraFragment imageCameraFragment, int i) {
        this.kind = i;
        this.target = imageCameraFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ImageCameraFragment.handleViewClick(this.target, view);
                return;
            case 1:
                ImageCameraFragment.handleAlternateViewClick(this.target, view);
                return;
            // Every kind other than 0 and 1, including negative values, reaches this handler.
            default:
                ImageCameraFragment.handleDefaultViewClick(this.target, view);
                return;
        }
    }
}
