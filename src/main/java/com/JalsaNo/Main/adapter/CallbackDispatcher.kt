/*
 * Adapts many different callbacks to one Function1 type: each instance pairs a receiver object
 * with an integer kind. invoke casts the receiver and the argument to the types that kind expects,
 * then forwards both to a static helper on the matching class. Kinds 0 through 16 each select one
 * helper, and every other value falls through to the camera-state handler. The kind must agree
 * with the real types of target and argument, because a mismatch surfaces only as a
 * ClassCastException when the callback fires.
 */
package com.JalsaNo.Main.adapter

import android.view.View
import androidx.camera.core.CameraState
import com.JalsaNo.DB.ptt_new.entity.BreakTimeEntity
import com.JalsaNo.DB.ptt_new.entity.ShiftEntity
import com.JalsaNo.Main.ui.SingleClickListener
import com.JalsaNo.Main.ui.viemodels.ClockInOutIvNoNetworkObserver
import com.JalsaNo.Main.ui.viemodels.ClockInOutMainProgressObserver
import com.JalsaNo.Main.ui.viemodels.LoneWorkerAlertBtnIAmOkayObserver
import com.JalsaNo.Main.ui.viemodels.LoneWorkerAlertEtPinObserver
import com.JalsaNo.Main.ui.viemodels.LoneWorkerCancelRequestObserver
import com.JalsaNo.Main.ui.viemodels.MonthViewModel
import com.JalsaNo.Main.ui.viemodels.ReportListViewModel
import com.JalsaNo.Main.ui.viemodels.SignInIvNoNetworkObserver
import com.JalsaNo.Main.ui.viemodels.SignInProgressVisibleObserver
import com.JalsaNo.Main.ui.viemodels.SignInTextObserver
import com.JalsaNo.Main.ui.wfmdialogs.WFMMapDialog
import com.JalsaNo.Net.NetworkUtils
import com.JalsaNo.Repository.breaktime.BreakTimeRepositoryImpl
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.branding.OrganizationBranding
import com.JalsaNo.camera.fragments.ImageCameraFragment
import kotlin.jvm.internal.Ref

// Routes a single-argument callback to its handler, selected by kind
class CallbackDispatcher(
    val target: Any,
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Returns the selected helper's result unchanged, so the caller sees whatever that helper
     * produces.
     */
    operator override fun invoke(argument: Any?): Any? {
        when (kind) {
            // The argument is cast to the non-null Long type, so a null argument fails here rather
            // than reaching the helper.
            0 -> return WFMMissionListAdapter.ItemHolder.missionDialogCallback(
                target as WFMMissionListAdapter.ItemHolder,
                argument as Long
            )
            1 -> return WFMWeekViewListAdapter.ItemHolder.projectDialogCallback(
                target as WFMWeekViewListAdapter.ItemHolder,
                argument as Long
            )
            // The cast to Function1<Any, Unit> is unchecked: generic arguments are erased, so only
            // the raw Function1 type is verified at this point.
            2 -> return SingleClickListener.onClickListener(target as Function1<Any, Unit>, argument as View)
            3 -> return ClockInOutIvNoNetworkObserver.onProgressChanged(target as ClockInOutIvNoNetworkObserver, argument as ApolloResponseEnvelope)
            4 -> return ClockInOutMainProgressObserver.onProgressChanged(target as ClockInOutMainProgressObserver, argument as ApolloResponseEnvelope)
            5 -> return LoneWorkerAlertBtnIAmOkayObserver.onValueChanged(target as LoneWorkerAlertBtnIAmOkayObserver, argument as Boolean)
            6 -> return LoneWorkerAlertEtPinObserver.onValueChanged(target as LoneWorkerAlertEtPinObserver, argument as Boolean)
            7 -> return LoneWorkerCancelRequestObserver.onValueChanged(target as LoneWorkerCancelRequestObserver, argument as Boolean)
            8 -> return MonthViewModel.handleShiftEntity(target as MonthViewModel, argument as ShiftEntity)
            9 -> return ReportListViewModel.handleShiftEntity(target as ReportListViewModel, argument as ShiftEntity)
            10 -> return SignInIvNoNetworkObserver.onChange(target as SignInIvNoNetworkObserver, argument as ApolloResponseEnvelope)
            11 -> return SignInProgressVisibleObserver.onChange(target as SignInProgressVisibleObserver, argument as ApolloResponseEnvelope)
            12 -> return SignInTextObserver.onChange(target as SignInTextObserver, argument as ApolloResponseEnvelope)
            13 -> return WFMMapDialog.onPrimaryColorChange(target as WFMMapDialog, argument as Int)
            // Unlike the other kinds, the target here is a Ref.IntRef, a mutable int holder,
            // rather than an instance of the helper's own class.
            14 -> return NetworkUtils.storeLevel(target as Ref.IntRef, argument as Int)
            15 -> return BreakTimeRepositoryImpl.getElapsedBreakTimeLiveData(target as BreakTimeRepositoryImpl, argument as BreakTimeEntity)
            16 -> return OrganizationBranding.mapPrimaryColorLiveData(target as OrganizationBranding, argument as OrganizationBranding.JSONData)
        }

        // Any kind outside 0..16, negatives included, ends up here with no error for the unknown
        // value; it fails only if target is not an ImageCameraFragment.
        return ImageCameraFragment.onCameraState(target as ImageCameraFragment, argument as CameraState)
    }
}
