/*
 * Kotlin no-argument function whose every call returns the result of FlicButtonData.create().
 */
package com.JalsaNo.Main.ui.model;

import kotlin.jvm.functions.Function0;

public final class FlicButtonDataSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return FlicButtonData.create();
    }
}
