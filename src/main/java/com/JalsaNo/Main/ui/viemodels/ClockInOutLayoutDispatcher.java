/*
 * Sends one input, with the stored handler, to either the List mapper or the
 * ApolloResponseEnvelope mapper on ClockInOutViewModel$clockInOutLayoutLiveData$1$1. The choice
 * comes from the selector set at construction.
 */
package com.JalsaNo.Main.ui.viemodels;

import com.JalsaNo.Repository.model.ApolloResponseEnvelope;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ClockInOutLayoutDispatcher implements Function1 {
    public final int selector;
    public final ClockInOutViewModel$clockInOutLayoutLiveData$1$1 handler;

    public ClockInOutLayoutDispatcher(final ClockInOutViewModel$clockInOutLayoutLiveData$1$1 handler, final int selector) {
        this.selector = selector;
        this.handler = handler;
    }

    @Override
    public final Object invoke(final Object o) {
        // Nonzero means the input is a List and zero means an ApolloResponseEnvelope. Passing the
        // other type throws ClassCastException.
        if (this.selector != 0) {
            return com.JalsaNo.Main.ui.viemodels.ClockInOutViewModel$clockInOutLayoutLiveData$1$1.mapList(this.handler, (List)o);
        }
        return com.JalsaNo.Main.ui.viemodels.ClockInOutViewModel$clockInOutLayoutLiveData$1$1.mapResponse(this.handler, (ApolloResponseEnvelope)o);
    }
}
