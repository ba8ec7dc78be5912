/*
 * Logs an error from the progress-dialog Boolean flow through Log.d under "[PTT]", emitting
 * nothing.
 */
package com.JalsaNo.Main.ui.fragments

import com.JalsaNo.Util.Log
import kotlinx.coroutines.flow.FlowCollector

internal class ProgressDialogErrorCollector {
    suspend operator fun invoke(collector: FlowCollector<Boolean>, error: Throwable) {
        Log.d(
            "[PTT]",
            "wfm - WFMReportFragment - onProgressDialog error: $error"
        )
    }
}
