/*
 * Sends a ShiftEntity or a BreakTimeEntity, depending on the selector, to the matching static
 * mapper on DashBoardViewModel$btFourButtonsLiveData$1 together with the stored handler.
 */
package com.JalsaNo.Main.ui.viemodels;

import com.JalsaNo.DB.ptt_new.entity.BreakTimeEntity;
import com.JalsaNo.DB.ptt_new.entity.ShiftEntity;

import kotlin.jvm.functions.Function1;

public final class DashBoardFourButtonsDispatcher implements Function1 {
    public final int selector;
    public final DashBoardViewModel$btFourButtonsLiveData$1 handler;

    public DashBoardFourButtonsDispatcher(final DashBoardViewModel$btFourButtonsLiveData$1 handler, final int selector) {
        this.selector = selector;
        this.handler = handler;
    }

    @Override
    public final Object invoke(final Object o) {
        // Nonzero expects a ShiftEntity and zero expects a BreakTimeEntity. The wrong type fails
        // at the cast.
        if (this.selector != 0) {
            return DashBoardViewModel$btFourButtonsLiveData$1.mapShift(this.handler, (ShiftEntity)o);
        }
        return DashBoardViewModel$btFourButtonsLiveData$1.mapBreakTime(this.handler, (BreakTimeEntity)o);
    }
}
