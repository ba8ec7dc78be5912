/*
 * Three-way router that sends one input to a mapper on
 * ClockInOutViewModel$retryBtVisibleLiveData$1$1. The mapper is chosen by the selector given at
 * construction.
 */
package com.JalsaNo.Main.ui.viemodels;

import com.JalsaNo.Repository.model.ApolloResponseEnvelope;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ClockInOutRetryBtDispatcher implements Function1 {
    public final int selector;
    public final ClockInOutViewModel$retryBtVisibleLiveData$1$1 handler;

    public ClockInOutRetryBtDispatcher(final ClockInOutViewModel$retryBtVisibleLiveData$1$1 handler, final int selector) {
        this.selector = selector;
        this.handler = handler;
    }

    @Override
    public final Object invoke(final Object o) {
        // Selector 0 takes an ApolloResponseEnvelope and 1 takes a List. Every other value, for
        // example 2 or -1, falls through to the Boolean mapper.
        if (this.selector == 0) {
            return ClockInOutViewModel$retryBtVisibleLiveData$1$1.mapResponse(this.handler, (ApolloResponseEnvelope)o);
        }
        if (this.selector == 1) {
            return ClockInOutViewModel$retryBtVisibleLiveData$1$1.mapList(this.handler, (List)o);
        }
        // This is the default branch, so an unexpected selector value treats its input as a
        // Boolean.
        return ClockInOutViewModel$retryBtVisibleLiveData$1$1.mapBoolean(this.handler, (Boolean)o);
    }
}
