/*
 * Logs a startShiftProgress failure at debug level under the [PTT] tag.
 */
package com.JalsaNo.Main.ui.fragments

import com.JalsaNo.Util.Log

internal suspend fun startShiftProgressError(error: Throwable) {
    Log.d("[PTT]", "wfm - LogbookDashboardFragment - startShiftProgress error: $error")
}
