/*
 * Logs a throwable at debug level, prefixed with a fixed context message, and takes no other
 * action.
 */
package com.JalsaNo.Main.ui.fragments

import com.JalsaNo.Audio.AudioHelper
import com.JalsaNo.Util.Log

private class MissionDetailProgressDialogErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        Log.d("[PTT]", AudioHelper.concatWithThrowable("wfm - WFMReportFragment - onProgressDialog error: ", error))
    }
}
