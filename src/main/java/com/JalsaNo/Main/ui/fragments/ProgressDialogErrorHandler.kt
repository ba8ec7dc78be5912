/*
 * Flow error handler for the progress-dialog stream: it logs the throwable under the [PTT] tag and
 * emits nothing to the collector.
 */
package com.JalsaNo.Main.ui.fragments

import com.JalsaNo.Audio.AudioHelper
import com.JalsaNo.Util.Log
import kotlinx.coroutines.flow.FlowCollector

/**
 * Simple error handler that logs the exception.
 */
internal class ProgressDialogErrorHandler {
    
    suspend operator fun invoke(collector: FlowCollector<Boolean?>, e: Throwable) {
        Log.d("[PTT]", AudioHelper.concatWithThrowable("wfm - WFMRequestDetailFragment - onProgressDialog error: ", e))
    }
}
