/*
 * Supplies lazily computed values as a Kotlin Function0 by forwarding invoke to a static method
 * picked by kind: the image or video fragment's initLazyValue, or the shift service's reload
 * launcher.
 */
package com.JalsaNo.camera.fragments;

import com.JalsaNo.sync.WfmShiftService;

import kotlin.jvm.functions.Function0;

// One class serves several lambdas; kind selects which target method runs.
public final class CameraFunction0 implements Function0 {
    public final int kind;
    public final Object target;

    public CameraFunction0(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ImageCameraFragment.initLazyValue((ImageCameraFragment) this.target);
            case 1:
                return VideoCameraFragment.initLazyValue((VideoCameraFragment) this.target);
            // Every kind other than 0 or 1 lands here, so target must then be a WfmShiftService or
            // the cast throws.
            default:
                return WfmShiftService.launchReloadShiftAssignment((WfmShiftService) this.target);
        }
    }
}
