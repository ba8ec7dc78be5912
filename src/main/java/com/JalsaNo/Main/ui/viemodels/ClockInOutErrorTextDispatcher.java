/*
 * One-argument function that passes its input, the stored handler and the Application to a static
 * mapper on ClockInOutViewModel$errorTextLiveData$1$1$1.
 */
package com.JalsaNo.Main.ui.viemodels;

import android.app.Application;

import com.JalsaNo.Repository.model.ApolloResponseEnvelope;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ClockInOutErrorTextDispatcher implements Function1 {
    public final Application application;
    public final ClockInOutViewModel$errorTextLiveData$1$1$1 handler;
    public final int selector;

    public ClockInOutErrorTextDispatcher(final ClockInOutViewModel$errorTextLiveData$1$1$1 handler, final Application application, final int selector) {
        this.selector = selector;
        this.handler = handler;
        this.application = application;
    }

    @Override
    public final Object invoke(final Object o) {
        // The polarity is the reverse of ClockInOutErrorLayoutDispatcher: nonzero takes the List
        // mapper and zero takes the ApolloResponseEnvelope mapper. The caller must pass the value
        // that matches the selector, or the cast fails.
        if (this.selector != 0) {
            return ClockInOutViewModel$errorTextLiveData$1$1$1.mapList(this.handler, this.application, (List)o);
        }
        return ClockInOutViewModel$errorTextLiveData$1$1$1.mapResponse(this.handler, this.application, (ApolloResponseEnvelope)o);
    }
}
