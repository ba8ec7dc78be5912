/*
 * Binds a ShiftEntity and applies it, together with a Long input, to one of two formatters. A
 * nonzero selector uses MissionListViewModel.formatShiftTime and zero uses
 * DashBoardViewModel.formatShiftElapsed.
 */
package com.JalsaNo.Main.ui.viemodels;

import com.JalsaNo.DB.ptt_new.entity.ShiftEntity;

import kotlin.jvm.functions.Function1;

public final class ShiftLongDispatcher implements Function1 {
    public final ShiftEntity entity;
    public final int selector;

    public ShiftLongDispatcher(final ShiftEntity entity, final int selector) {
        this.selector = selector;
        this.entity = entity;
    }

    @Override
    public final Object invoke(final Object o) {
        if (this.selector != 0) {
            return MissionListViewModel.formatShiftTime(this.entity, (Long)o);
        }
        return DashBoardViewModel.formatShiftElapsed(this.entity, (Long)o);
    }
}
