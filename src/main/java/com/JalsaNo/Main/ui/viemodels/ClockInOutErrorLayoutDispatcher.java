/*
 * One-argument function that passes its input and the stored handler to a static mapper on
 * ClockInOutViewModel$errorLayoutLiveData$1$1. The selector decides which input type is expected.
 */
package com.JalsaNo.Main.ui.viemodels;

import com.JalsaNo.Repository.model.ApolloResponseEnvelope;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ClockInOutErrorLayoutDispatcher implements Function1 {
    public final int selector;
    public final ClockInOutViewModel$errorLayoutLiveData$1$1 handler;

    public ClockInOutErrorLayoutDispatcher(final ClockInOutViewModel$errorLayoutLiveData$1$1 handler, final int selector) {
        this.selector = selector;
        this.handler = handler;
    }

    @Override
    public final Object invoke(final Object o) {
        // A nonzero selector expects an ApolloResponseEnvelope and zero expects a List. An
        // argument of the other type throws ClassCastException at the cast.
        if (this.selector != 0) {
            final ClockInOutViewModel$errorLayoutLiveData$1$1 handler = this.handler;
            return ClockInOutViewModel$errorLayoutLiveData$1$1.mapResponse(handler, (ApolloResponseEnvelope)o);
        }
        return ClockInOutViewModel$errorLayoutLiveData$1$1.mapList(this.handler, (List)o);
    }
}
