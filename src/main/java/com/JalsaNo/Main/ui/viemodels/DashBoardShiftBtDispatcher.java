/*
 * Passes one input with the stored handler to a mapper on DashBoardViewModel$shiftBtLiveData$1$1.
 * The input is a BreakTimeEntity when the selector is nonzero and an ApolloResponseEnvelope when
 * it is zero.
 */
package com.JalsaNo.Main.ui.viemodels;

import com.JalsaNo.DB.ptt_new.entity.BreakTimeEntity;
import com.JalsaNo.Repository.model.ApolloResponseEnvelope;

import kotlin.jvm.functions.Function1;

public final class DashBoardShiftBtDispatcher implements Function1 {
    public final int selector;
    public final DashBoardViewModel$shiftBtLiveData$1$1 handler;

    public DashBoardShiftBtDispatcher(final DashBoardViewModel$shiftBtLiveData$1$1 handler, final int selector) {
        this.selector = selector;
        this.handler = handler;
    }

    @Override
    public final Object invoke(final Object o) {
        // An input of the wrong type throws ClassCastException before any mapper runs.
        if (this.selector != 0) {
            return DashBoardViewModel$shiftBtLiveData$1$1.mapBreakTime(this.handler, (BreakTimeEntity)o);
        }
        return DashBoardViewModel$shiftBtLiveData$1$1.mapResponse(this.handler, (ApolloResponseEnvelope)o);
    }
}
