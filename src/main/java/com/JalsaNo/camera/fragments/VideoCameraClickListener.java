/*
 * Dispatches clicks on VideoCameraFragment views to one of three static fragment handlers, passing
 * the fragment and the clicked view; which handler runs is fixed by kind at construction.
 */
package com.JalsaNo.camera.fragments;

import android.view.View;

// One listener class serves several views; kind selects which fragment handler runs.
public final class VideoCameraClickListener implements View.OnClickListener {
    public final int kind;
    public final VideoCameraFragment target;

    public VideoCameraClickListener(VideoCameraFragment videoCameraFragment, int i) {
        this.kind = i;
        this.target = videoCameraFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VideoCameraFragment.handleViewClick(this.target, view);
                return;
            case 1:
                VideoCameraFragment.handleAlternateViewClick(this.target, view);
                return;
            // Any kind other than 0 or 1 selects this handler.
            default:
                VideoCameraFragment.handleDefaultViewClick(this.target, view);
                return;
        }
    }
}
