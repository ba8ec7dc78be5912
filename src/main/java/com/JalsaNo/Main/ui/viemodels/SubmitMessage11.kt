/*
 * Forwards the message unchanged to the model's submitReport through a suspending send.
 */
package com.JalsaNo.Main.ui.viemodels

suspend fun submitMessage11(model: ReportViewModel, message: String){
    model.submitReport.send(message)
}
