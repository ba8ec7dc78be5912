/*
 * Handles an error by logging it at debug level, joined to a fixed context message, and does
 * nothing else.
 */
package com.JalsaNo.Main.ui.fragments

import com.JalsaNo.Audio.AudioHelper
import com.JalsaNo.Util.Log

private class EndMissionAlertErrorHandler : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        Log.d("[PTT]", AudioHelper.concatWithThrowable("wfm - WFMMissionDetailFragment - onAlert error: ", error))
    }
}
