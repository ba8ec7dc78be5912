/*
 * Sends the caller's text as is to the model's toast, suspending during the send.
 */
package com.JalsaNo.Main.ui.viemodels

suspend fun toastMessage9(model: ReportViewModel, message: String){
    model.toast.send(message)
}
