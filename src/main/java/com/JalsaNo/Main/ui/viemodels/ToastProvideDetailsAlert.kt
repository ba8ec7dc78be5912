/*
 * Loads the provide-details alert string through the model's Application resources and sends it to
 * toast.
 */
package com.JalsaNo.Main.ui.viemodels

import com.JalsaNo.Main.R

suspend fun toastProvideDetailsAlert(model: ReportViewModel){
    val message = model.getApplication<android.app.Application>().resources.getString(R.string.provide_report_details_alert)
    model.toast.send(message)
}
