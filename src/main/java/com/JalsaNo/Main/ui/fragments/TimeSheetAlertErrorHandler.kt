/*
 * Logs a time sheet alert error at debug level under "[PTT]", with the throwable appended by
 * AudioHelper.
 */
package com.JalsaNo.Main.ui.fragments

import com.JalsaNo.Audio.AudioHelper
import com.JalsaNo.Util.Log

internal object TimeSheetAlertErrorHandler {
    fun invoke(error: Throwable) {
        Log.d("[PTT]", AudioHelper.concatWithThrowable("wfm - WFmTimeSheetFragment - onAlert error: ", error))
    }
}
