/*
 * Hands the message, unaltered, to the model's submitReport through a suspending send.
 */
package com.JalsaNo.Main.ui.viemodels

suspend fun submitMessage8(model: ReportViewModel, message: String){
    model.submitReport.send(message)
}
