/*
 * Adds a data entry to the report held in reportLiveData, storing it under that report's id once
 * the repository check passes.
 */
package com.JalsaNo.Main.ui.viemodels

import android.app.Application
import com.JalsaNo.DB.ptt_new.entity.DataEntity
import com.JalsaNo.Main.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ReportViewModel.addReportData(dataEntity: DataEntity?) {
    // With no current report, an empty_data toast is sent on the main dispatcher and nothing is
    // stored.
    val liveModel = reportLiveData.value ?: run {
        withContext(Dispatchers.Main) {
            toast.send(getApplication<Application>().getString(R.string.empty_data))
        }
        return
    }
    // A null entity ends the call silently. A false check sends the qr_exist_error message instead
    // of inserting.
    val saved = reportRepository.checkReportData(dataEntity ?: return, liveModel.id)
    if (!saved) {
        val message = getApplication<Application>().resources.getString(R.string.qr_exist_error)
        toast.send(message)
    } else {
        reportRepository.insertData(dataEntity, liveModel.id)
    }
}
