/*
 * Application-bound function that serves two view models. With selector zero it maps a ShiftEntity
 * through DashBoardViewModel.mapShiftToUserName; otherwise it maps a List through
 * SignInViewModel.mapSignInBtnTextFromList.
 */
package com.JalsaNo.Main.ui.viemodels;

import android.app.Application;

import com.JalsaNo.DB.ptt_new.entity.ShiftEntity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DashBoardShiftDispatcher implements Function1 {
    public final int selector;
    /**
     * Only the Application is stored, and neither mapper receives a view-model instance.
     */
    public final Application application;

    public DashBoardShiftDispatcher(final Application application, final int selector) {
        this.selector = selector;
        this.application = application;
    }

    @Override
    public final Object invoke(final Object o) {
        if (this.selector != 0) {
            return SignInViewModel.mapSignInBtnTextFromList(this.application, (List)o);
        }
        return DashBoardViewModel.mapShiftToUserName(this.application, (ShiftEntity)o);
    }
}
