/*
 * Adapts ImageCameraFragment.handleDoubleValue to a Kotlin Function1; a non-Double argument fails
 * the cast.
 */
package com.JalsaNo.camera.fragments;

import kotlin.jvm.functions.Function1;

public final class ImageCameraDoubleFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ImageCameraFragment.handleDoubleValue((Double) obj);
    }
}
