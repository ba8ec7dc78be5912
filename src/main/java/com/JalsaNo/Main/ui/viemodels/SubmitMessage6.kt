/*
 * Sends the given message unchanged to submitReport, suspending the calling coroutine meanwhile.
 */
package com.JalsaNo.Main.ui.viemodels

suspend fun submitMessage6(model: ReportViewModel, message: String){
    model.submitReport.send(message)
}
