/*
 * Looks up the required-file-missing string from the Application's resources, then sends it to
 * toast.
 */
package com.JalsaNo.Main.ui.viemodels

import com.JalsaNo.Main.R

suspend fun toastRequiredFileMissing(model: ReportViewModel){
    val message = model.getApplication<android.app.Application>().resources.getString(R.string.required_file_not_exist)
    model.toast.send(message)
}
