/*
 * Passes the given text unchanged to the model's toast through a suspending send.
 */
package com.JalsaNo.Main.ui.viemodels

suspend fun toastMessage10(model: ReportViewModel, message: String){
    model.toast.send(message)
}
