/*
 * A single Function1 type that stands in for twelve different DashBoardViewModel mappers. The
 * selector fixed at construction picks one mapper, and invoke casts the input to the type that
 * mapper expects before calling it with the stored view model. Most selectors take a ShiftEntity;
 * selectors 1 and 3 take a BreakTimeEntity and 5 takes a Boolean.
 */
package com.JalsaNo.Main.ui.viemodels;

import com.JalsaNo.DB.ptt_new.entity.BreakTimeEntity;
import com.JalsaNo.DB.ptt_new.entity.ShiftEntity;

import kotlin.jvm.functions.Function1;

public final class DashBoardDispatcher implements Function1 {
    public final int selector;
    public final DashBoardViewModel viewModel;

    public DashBoardDispatcher(final DashBoardViewModel viewModel, final int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(final Object o) {
        // The cases are listed out of numeric order, but each value from 0 to 10 has its own
        // branch. Any other value, such as 11 or -1, goes to mapShiftToBreakText.
        switch (this.selector) {
            case 0: {
                return DashBoardViewModel.mapShiftToCurrentBreak(this.viewModel, (ShiftEntity)o);
            }
            case 10: {
                return DashBoardViewModel.mapShiftToClockInTime(this.viewModel, (ShiftEntity)o);
            }
            case 9: {
                return DashBoardViewModel.mapShiftToTimeText(this.viewModel, (ShiftEntity)o);
            }
            case 8: {
                return DashBoardViewModel.mapShiftToProgress(this.viewModel, (ShiftEntity)o);
            }
            case 7: {
                return DashBoardViewModel.mapShiftToTodayDate(this.viewModel, (ShiftEntity)o);
            }
            case 6: {
                return DashBoardViewModel.mapShiftToStartButtonVisibility(this.viewModel, (ShiftEntity)o);
            }
            case 5: {
                // The Boolean is unboxed to a primitive, so a null input throws
                // NullPointerException here instead of reaching the mapper.
                return DashBoardViewModel.mapClockedInToShift(this.viewModel, (boolean)(Boolean)o);
            }
            case 4: {
                return DashBoardViewModel.mapShiftToButtonState(this.viewModel, (ShiftEntity)o);
            }
            case 3: {
                // Cases 3 and 1 are the break-based mappers. Their input must be a
                // BreakTimeEntity, not a ShiftEntity, or the cast throws ClassCastException.
                return DashBoardViewModel.mapBreakToClockOutButton(this.viewModel, (BreakTimeEntity)o);
            }
            case 2: {
                return DashBoardViewModel.mapShiftToTotalBreakTime(this.viewModel, (ShiftEntity)o);
            }
            case 1: {
                return DashBoardViewModel.mapBreakToTimeColor(this.viewModel, (BreakTimeEntity)o);
            }
            default: {
                return DashBoardViewModel.mapShiftToBreakText(this.viewModel, (ShiftEntity)o);
            }
        }
    }
}
