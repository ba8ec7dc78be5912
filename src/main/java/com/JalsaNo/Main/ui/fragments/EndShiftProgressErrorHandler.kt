/*
 * Logs an endShiftProgress failure at debug level under the [PTT] tag.
 */
package com.JalsaNo.Main.ui.fragments

import com.JalsaNo.Util.Log

internal suspend fun endShiftProgressError(error: Throwable) {
    Log.d("[PTT]", "wfm - LogbookDashboardFragment - endShiftProgress error: $error")
}
