/*
 * Five-way router that sends one input to a LoneWorkerAlertViewModel mapper, applied with the
 * stored view model. The mapper is chosen by the selector fixed at construction.
 */
package com.JalsaNo.Main.ui.viemodels;

import com.JalsaNo.Main.lw.LWUserProfileProvider;

import kotlin.jvm.functions.Function1;

public final class LoneWorkerAlertDispatcher implements Function1 {
    public final int selector;
    public final LoneWorkerAlertViewModel viewModel;

    public LoneWorkerAlertDispatcher(final LoneWorkerAlertViewModel viewModel, final int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(final Object o) {
        // Selectors 0 and 1 take a SafeApprovalData and 2 takes a String. Selector 3 and every
        // value outside 0 to 2 pass the input uncast, so any type is accepted on those paths.
        if (this.selector == 0) {
            return LoneWorkerAlertViewModel.mapEtPinVisibility(this.viewModel, (LWUserProfileProvider.WorkerSafeApprovalSettings.SafeApprovalData)o);
        }
        if (this.selector == 1) {
            return LoneWorkerAlertViewModel.mapBtnIAmOkayVisibility(this.viewModel, (LWUserProfileProvider.WorkerSafeApprovalSettings.SafeApprovalData)o);
        }
        if (this.selector == 2) {
            return LoneWorkerAlertViewModel.mapWorkInfoState(this.viewModel, (String)o);
        }
        if (this.selector == 3) {
            return LoneWorkerAlertViewModel.mapSafeApprovalVisibility(this.viewModel, o);
        }
        // This is the default branch: any selector outside 0 to 3 ends here.
        return LoneWorkerAlertViewModel.mapPreAlarmTimerText(this.viewModel, o);
    }
}
