/*
 * Logs an error from the mission list screen's alert flow at debug level under the "[PTT]" tag.
 */
package com.JalsaNo.Main.ui.fragments

import com.JalsaNo.Audio.AudioHelper
import com.JalsaNo.Util.Log

internal object MissionListAlertErrorHandler {
    fun invoke(error: Throwable) {
        Log.d("[PTT]", AudioHelper.concatWithThrowable("wfm - WFMMissionListFragment - onAlert error: ", error))
    }
}
