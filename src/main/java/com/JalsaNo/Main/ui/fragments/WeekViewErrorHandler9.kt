package com.JalsaNo.Main.ui.fragments

import com.JalsaNo.Audio.AudioHelper
import com.JalsaNo.Util.Log

internal object WeekViewErrorHandler9 {
    /**
     * Only debug-logged; the error stops here and is never rethrown.
     */
    fun invoke(error: Throwable) {
        Log.d("[PTT]", AudioHelper.concatWithThrowable("wfm - WFMMissionDetailFragment - onAlert error: ", error))
    }
}
