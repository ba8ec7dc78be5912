/*
 * Passes one input with the stored handler to a mapper on
 * SignInViewModel$retryBtVisibleLiveData$1$1.
 */
package com.JalsaNo.Main.ui.viemodels;

import com.JalsaNo.Repository.model.ApolloResponseEnvelope;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SignInRetryBtDispatcher implements Function1 {
    public final int selector;
    public final SignInViewModel$retryBtVisibleLiveData$1$1 handler;

    public SignInRetryBtDispatcher(final SignInViewModel$retryBtVisibleLiveData$1$1 handler, final int selector) {
        this.selector = selector;
        this.handler = handler;
    }

    @Override
    public final Object invoke(final Object o) {
        // Nonzero expects a List and zero expects an ApolloResponseEnvelope, the same polarity as
        // ClockInOutLayoutDispatcher. Passing the wrong type throws ClassCastException at the
        // cast.
        if (this.selector != 0) {
            final SignInViewModel$retryBtVisibleLiveData$1$1 handler = this.handler;
            return SignInViewModel$retryBtVisibleLiveData$1$1.mapList(handler, (List)o);
        }
        return SignInViewModel$retryBtVisibleLiveData$1$1.mapResponse(this.handler, (ApolloResponseEnvelope)o);
    }
}
