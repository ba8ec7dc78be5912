/*
 * Logs a failure to start a user mission from the week view at debug level under "[PTT]".
 */
package com.JalsaNo.Main.ui.fragments

import com.JalsaNo.Audio.AudioHelper
import com.JalsaNo.Util.Log

internal object StartUserMissionErrorHandler {
    fun invoke(error: Throwable) {
        Log.d("[PTT]", AudioHelper.concatWithThrowable("wfm - WFMWeekViewFragment - onStartUserMission error: ", error))
    }
}
