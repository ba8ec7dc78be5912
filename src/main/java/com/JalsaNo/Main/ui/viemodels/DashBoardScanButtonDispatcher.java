/*
 * Sends a shift or break entity to a static mapper on DashBoardViewModel$scanButtonLiveData$1.
 * Both the stored liveData object and the DashBoardViewModel are passed alongside the input.
 */
package com.JalsaNo.Main.ui.viemodels;

import com.JalsaNo.DB.ptt_new.entity.BreakTimeEntity;
import com.JalsaNo.DB.ptt_new.entity.ShiftEntity;

import kotlin.jvm.functions.Function1;

public final class DashBoardScanButtonDispatcher implements Function1 {
    public final int selector;
    public final DashBoardViewModel$scanButtonLiveData$1 liveData;
    public final DashBoardViewModel viewModel;

    public DashBoardScanButtonDispatcher(final DashBoardViewModel$scanButtonLiveData$1 liveData, final DashBoardViewModel viewModel, final int selector) {
        this.selector = selector;
        this.liveData = liveData;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(final Object o) {
        // Nonzero selects the ShiftEntity mapper and zero the BreakTimeEntity mapper. This is the
        // same polarity as DashBoardFourButtonsDispatcher.
        if (this.selector != 0) {
            return DashBoardViewModel$scanButtonLiveData$1.mapShift(this.liveData, this.viewModel, (ShiftEntity)o);
        }
        return DashBoardViewModel$scanButtonLiveData$1.mapBreakTime(this.liveData, this.viewModel, (BreakTimeEntity)o);
    }
}
