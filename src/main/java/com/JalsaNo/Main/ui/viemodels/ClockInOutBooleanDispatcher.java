/*
 * Kotlin one-argument function that sends a Boolean to one of two static ClockInOutViewModel
 * mappers, along with the stored Application and view model. The mapper is fixed at construction
 * by the order of the constructor's parameters, not by an explicit selector argument.
 */
package com.JalsaNo.Main.ui.viemodels;

import android.app.Application;

import kotlin.jvm.functions.Function1;

public final class ClockInOutBooleanDispatcher implements Function1 {
    /**
     * This is 0 when built with (application, viewModel) and 1 when built with (viewModel,
     * application). Any nonzero value selects selectErrorTextSource.
     */
    public final int selector;
    public final Application application;
    public final ClockInOutViewModel viewModel;

    public ClockInOutBooleanDispatcher(final Application application, final ClockInOutViewModel viewModel) {
        this.selector = 0;
        this.application = application;
        this.viewModel = viewModel;
    }

    public ClockInOutBooleanDispatcher(final ClockInOutViewModel viewModel, final Application application) {
        this.selector = 1;
        this.viewModel = viewModel;
        this.application = application;
    }

    @Override
    public final Object invoke(final Object p0) {
        if (this.selector != 0) {
            // The argument is unboxed to a primitive, so a null input throws NullPointerException
            // on both branches.
            return ClockInOutViewModel.selectErrorTextSource(this.application, this.viewModel, (boolean)(Boolean)p0);
        }
        return ClockInOutViewModel.selectErrorTextNestedSource(this.application, this.viewModel, (boolean)(Boolean)p0);
    }
}
