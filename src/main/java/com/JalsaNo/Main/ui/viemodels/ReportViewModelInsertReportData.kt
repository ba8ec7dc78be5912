/*
 * Stores one data item for the current report. For images, the file is first compressed into the
 * compressed media directory and the result is recorded in compressedFilePath. The progress dialog
 * is shown only for images, but the hide signal is sent after every insert. reportLiveData must
 * hold a report, because its id links the data.
 */
package com.JalsaNo.Main.ui.viemodels

import android.app.Application
import com.JalsaNo.DB.ptt_new.entity.DataEntity
import com.JalsaNo.DB.ptt_new.entity.ReportDataType
import com.JalsaNo.Util.ImageUtils
import com.JalsaNo.Util.MediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ReportViewModel.insertReportDataCoroutine(reportData: DataEntity) {
    if (reportData.type == ReportDataType.IMAGE){
        withContext(Dispatchers.Main) {
            progressDialog.send(true)
        }
        val dir = MediaUtils.getWfmCompressedDir(getApplication<Application>())
        reportData.compressedFilePath =
            ImageUtils.compressImage(dir, reportData.filePath)
    }
    reportRepository.insertData(
        reportData,
        reportLiveData.value!!.id
    )
    withContext(Dispatchers.Main) {
        progressDialog.send(false)
    }
}
