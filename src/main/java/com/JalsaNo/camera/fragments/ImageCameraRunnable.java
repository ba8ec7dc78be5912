/*
 * Wraps deferred work on an ImageCameraFragment as a Runnable, so a fragment method can be posted
 * or scheduled and later run with the fragment as its only argument.
 */
package com.JalsaNo.camera.fragments;

// One class serves several runnables; kind selects which fragment method runs.
public final class ImageCameraRunnable implements Runnable {
    public final int kind;
    public final ImageCameraFragment target;

    public ImageCameraRunnable(ImageCameraFragment imageCameraFragment, int i) {
        this.kind = i;
        this.target = imageCameraFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both fields are final, so the branch and fragment used here are always the ones given to
        // the constructor.
        int i = this.kind;
        ImageCameraFragment imageCameraFragment = this.target;
        switch (i) {
            case 0:
                ImageCameraFragment.handlePostedRun(imageCameraFragment);
                return;
            case 1:
                ImageCameraFragment.handleAlternatePostedRun(imageCameraFragment);
                return;
            // Reached for every kind that is not 0 or 1.
            default:
                ImageCameraFragment.handleDefaultPostedRun(imageCameraFragment);
                return;
        }
    }
}
