/*
 * Logs an alert-flow error through Log.d under the "[PTT]" tag; the collector parameter is unused,
 * so nothing is emitted.
 */
package com.JalsaNo.Main.ui.fragments

import com.JalsaNo.DB.ptt_new.entity.DataEntity
import com.JalsaNo.Util.Log
import kotlinx.coroutines.flow.FlowCollector

internal class AlertErrorCollector {
    suspend operator fun invoke(collector: FlowCollector<DataEntity>, error: Throwable) {
        Log.d(
            "[PTT]",
            "wfm - WFMReportFragment - onAlert error: $error"
        )
    }
}
