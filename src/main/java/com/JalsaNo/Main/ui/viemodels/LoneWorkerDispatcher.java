/*
 * Sends one input to a LoneWorkerViewModel mapper along with the stored view model. Selector 0
 * passes the input uncast to mapValue, 1 casts it to Boolean, and any other selector casts it to
 * String for mapWorkInfoState.
 */
package com.JalsaNo.Main.ui.viemodels;

import kotlin.jvm.functions.Function1;

public final class LoneWorkerDispatcher implements Function1 {
    public final LoneWorkerViewModel viewModel;
    public final int selector;

    public LoneWorkerDispatcher(final LoneWorkerViewModel viewModel, final int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(final Object o) {
        if (this.selector == 0) {
            return LoneWorkerViewModel.mapValue(this.viewModel, o);
        }
        if (this.selector == 1) {
            return LoneWorkerViewModel.mapCancelRequestVisibility(this.viewModel, (Boolean)o);
        }
        return LoneWorkerViewModel.mapWorkInfoState(this.viewModel, (String)o);
    }
}
