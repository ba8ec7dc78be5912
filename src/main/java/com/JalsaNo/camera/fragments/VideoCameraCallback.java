/*
 * Adapts two VideoCameraFragment handlers to Kotlin Function1 callbacks, one taking a CameraState
 * and one a String, and returns the handler's result to the caller.
 */
package com.JalsaNo.camera.fragments;

import androidx.camera.core.CameraState;

import kotlin.jvm.functions.Function1;

// One class serves several callbacks; kind selects which fragment method runs.
public final class VideoCameraCallback implements Function1 {
    public final int kind;
    public final VideoCameraFragment target;

    public VideoCameraCallback(VideoCameraFragment videoCameraFragment, int i) {
        this.kind = i;
        this.target = videoCameraFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return VideoCameraFragment.handleCameraState(this.target, (CameraState) obj);
            // Every kind except 0 lands here, so the argument must be a String or the cast throws.
            default:
                return VideoCameraFragment.handleStringValue(this.target, (String) obj);
        }
    }
}
