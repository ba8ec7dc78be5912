/*
 * Logs an error from the pending-missions flow through Log.d under the "[PTT]" tag; the collector
 * is unused.
 */
package com.JalsaNo.Main.ui.fragments

import com.JalsaNo.Util.Log
import kotlinx.coroutines.flow.FlowCollector

internal class PendingMissionsErrorCollector {
    suspend operator fun invoke(collector: FlowCollector<Int>, error: Throwable) {
        Log.d(
            "[PTT]",
            "wfm - WFMReportFragment - confirmPendingMissionsFlow error: $error"
        )
    }
}
