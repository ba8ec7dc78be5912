/*
 * Chooses by selector among three MainActivityViewModel mappers, each of which is given the stored
 * view model.
 */
package com.JalsaNo.Main.ui.viemodels;

import kotlin.jvm.functions.Function1;

public final class MainActivityDispatcher implements Function1 {
    public final int selector;
    public final MainActivityViewModel viewModel;

    public MainActivityDispatcher(final MainActivityViewModel viewModel, final int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(final Object o) {
        // Selector 0 unboxes an Integer and 1 unboxes a Boolean, so a null input throws
        // NullPointerException on those paths. Any other selector passes the raw object to
        // mapClockedInToFlicStart.
        if (this.selector == 0) {
            return MainActivityViewModel.mapSafeApprovalVisibility(this.viewModel, (int)(Integer)o);
        }
        if (this.selector == 1) {
            return MainActivityViewModel.mapClockedInToPttProtocol(this.viewModel, (boolean)(Boolean)o);
        }
        return MainActivityViewModel.mapClockedInToFlicStart(this.viewModel, o);
    }
}
