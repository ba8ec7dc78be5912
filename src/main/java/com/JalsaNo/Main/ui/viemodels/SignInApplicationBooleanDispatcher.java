/*
 * Maps a Boolean to SignInViewModel text through one of two static mappers, passing the stored
 * Application and view model. The order of the constructor's parameters fixes the selector.
 * (application, viewModel) gives 0 and mapSignInText; (viewModel, application) gives 1 and
 * mapSignInBtnText.
 */
package com.JalsaNo.Main.ui.viemodels;

import android.app.Application;

import kotlin.jvm.functions.Function1;

public final class SignInApplicationBooleanDispatcher implements Function1 {
    public final Application application;
    public final SignInViewModel viewModel;
    public final int selector;

    public SignInApplicationBooleanDispatcher(final Application application, final SignInViewModel viewModel) {
        this.selector = 0;
        this.application = application;
        this.viewModel = viewModel;
    }

    public SignInApplicationBooleanDispatcher(final SignInViewModel viewModel, final Application application) {
        this.selector = 1;
        this.viewModel = viewModel;
        this.application = application;
    }

    @Override
    public final Object invoke(final Object p0) {
        if (this.selector != 0) {
            final SignInViewModel viewModel = this.viewModel;
            // The input is unboxed, so a null argument throws NullPointerException on both paths.
            return SignInViewModel.mapSignInBtnText(this.application, viewModel, (boolean)(Boolean)p0);
        }
        return SignInViewModel.mapSignInText(this.application, this.viewModel, (boolean)(Boolean)p0);
    }
}
