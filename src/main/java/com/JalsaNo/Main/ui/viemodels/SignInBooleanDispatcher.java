/*
 * Sends a Boolean, unboxed before each call, to one of four SignInViewModel mappers. The mapper is
 * chosen by the selector fixed at construction.
 */
package com.JalsaNo.Main.ui.viemodels;

import kotlin.jvm.functions.Function1;

public final class SignInBooleanDispatcher implements Function1 {
    public final int selector;
    public final SignInViewModel viewModel;

    public SignInBooleanDispatcher(final SignInViewModel viewModel, final int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(final Object o) {
        // Selector 0 calls mapFetchShiftAssignmentProgress, 1 calls mapRetryBtVisible and 2 calls
        // mapIvNoNetwork. Any other value, such as 3, falls through to mapProgressVisible. A null
        // input throws NullPointerException on every path.
        switch (this.selector) {
            case 0: {
                return SignInViewModel.mapFetchShiftAssignmentProgress(this.viewModel, (boolean)(Boolean)o);
            }
            case 2: {
                return SignInViewModel.mapIvNoNetwork(this.viewModel, (boolean)(Boolean)o);
            }
            case 1: {
                return SignInViewModel.mapRetryBtVisible(this.viewModel, (boolean)(Boolean)o);
            }
            default: {
                return SignInViewModel.mapProgressVisible(this.viewModel, (boolean)(Boolean)o);
            }
        }
    }
}
