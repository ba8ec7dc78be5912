/*
 * Logs a throwable at debug level with a fixed context prefix, as a singleton with no state.
 */
package com.JalsaNo.Main.ui.fragments

import com.JalsaNo.Audio.AudioHelper
import com.JalsaNo.Util.Log

internal object MissionDetailAlertErrorHandler {
    /**
     * invoke is not marked operator, so callers must write
     * MissionDetailAlertErrorHandler.invoke(error) rather than call the object directly.
     */
    fun invoke(error: Throwable) {
        Log.d("[PTT]", AudioHelper.concatWithThrowable("wfm - WFMMissionDetailFragment - onAlert error: ", error))
    }
}
