package com.JalsaNo.Main.ui.fragments

import com.JalsaNo.DB.ptt_new.entity.DataEntity
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.ui.viemodels.LoneWorkerReportViewModel
import com.JalsaNo.Util.Log
import kotlinx.coroutines.flow.FlowCollector

/** Logs a failure of the report-saved events of the lone-worker report dialog. */
internal fun reportSavedErrorHandler(model: LoneWorkerReportViewModel): suspend FlowCollector<Boolean>.(Throwable) -> Unit = { e ->
    Log.d("[PTT]", "lw - LoneWorkerReportDialogFragment - onReportSaved error: $e")
}

/** Logs a failure of the submit events of the lone-worker report dialog. */
internal fun reportSubmitErrorHandler(model: LoneWorkerReportViewModel): suspend FlowCollector<String>.(Throwable) -> Unit = { e ->
    Log.d("[PTT]", "lw - LoneWorkerReportDialogFragment - onSubmitReport error: $e")
}

/** A report item was removed from the dialog's list: the worker is active. */
internal fun reportAdapterCallback(fragment: LoneWorkerReportDialogFragment): (DataEntity) -> Unit = {
    (fragment.requireActivity().application as JalsaNoApplication).invalidateDormantLiveData.postValue(Unit)
}
