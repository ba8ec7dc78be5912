/*
 * Logs an error from the report-saved Boolean flow through Log.d under "[PTT]"; the collector is
 * unused.
 */
package com.JalsaNo.Main.ui.fragments

import com.JalsaNo.Util.Log
import kotlinx.coroutines.flow.FlowCollector

internal class ReportSavedErrorCollector {
    suspend operator fun invoke(collector: FlowCollector<Boolean>, error: Throwable) {
        Log.d(
            "[PTT]",
            "wfm - WFMReportFragment - onReportSaved error: $error"
        )
    }
}
