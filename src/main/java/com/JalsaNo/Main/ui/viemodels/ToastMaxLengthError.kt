/*
 * Reads the max-length error text from the Application's string resources, then sends it to toast.
 */
package com.JalsaNo.Main.ui.viemodels

import com.JalsaNo.Main.R

suspend fun toastMaxLengthError(model: ReportViewModel){
    val message = model.getApplication<android.app.Application>().resources.getString(R.string.max_report_text_length_error)
    model.toast.send(message)
}
