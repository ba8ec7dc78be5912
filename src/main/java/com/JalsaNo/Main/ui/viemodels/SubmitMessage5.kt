/*
 * Passes the caller's message as is into submitReport, suspending while it sends.
 */
package com.JalsaNo.Main.ui.viemodels

suspend fun submitMessage5(model: ReportViewModel, message: String){
    model.submitReport.send(message)
}
