package com.JalsaNo.Main.ui.fragments

import com.JalsaNo.Audio.concatWithThrowable
import com.JalsaNo.Util.Log

internal object WeekViewErrorHandler9 {
    /**
     * Only debug-logged; the error stops here and is never rethrown.
     */
    fun invoke(error: Throwable) {
        Log.d("[PTT]", concatWithThrowable("wfm - WFMMissionDetailFragment - onAlert error: ", error))
    }
}
