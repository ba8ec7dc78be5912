/*
 * Creates or picks the report the view model should switch to, then passes its id to setReportId
 * on the main dispatcher. A position fix is read first when permissions and a provider allow it,
 * and an opened shift must exist or nothing happens. parentId, isRevision and latestId choose
 * between three paths: reuse a stored latest report, insert a fresh entity, or insert the current
 * report with its data as an unsaved copy.
 */
package com.JalsaNo.Main.ui.viemodels

import com.JalsaNo.DB.ptt_new.entity.DataEntity
import com.JalsaNo.DB.ptt_new.entity.ReportEntity
import com.JalsaNo.DB.ptt_new.entity.ReportSaveStatus
import com.JalsaNo.Position.PositionProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns early, leaving the shown report unchanged, when no shift is open or the latest report
 * for latestId can't be loaded.
 */
internal suspend fun ReportViewModel.createNewReportCoroutine(
    parentId: Long?,
    isRevision: Boolean,
    latestId: Long?
) {
    val reportId: Long
    // These stay null when permissions or the provider are missing, so the stored report then has
    // no coordinates.
    var longitude: String? = null
    var latitude: String? = null
    val positionProvider = PositionProvider.getPositionProvider()
    if (PositionProvider.checkAllLocationPermissions() && positionProvider.isProviderAvailable) {
        positionProvider.RetrievePosition()
        // The raw reading is divided by 1,000,000 and turned into text, so a reading of 1500000 is
        // stored as "1.5".
        longitude =
            (positionProvider.GetPositionData(positionProvider.GPS_LONGITUDE).toFloat() / 1000000.0).toString() + ""
        latitude =
            (positionProvider.GetPositionData(positionProvider.GPS_LATITUDE).toFloat() / 1000000.0).toString() + ""
    }
    val openedShift = shiftRepository.getOpenedShiftSync() ?: return
    // In this branch one timestamp serves as both record time and creation time.
    val timeLong = timerTTClient.timeLong
    if (parentId == null || parentId == 0L) {
        if (isRevision) {
            // When a latestId is given, the stored latest report's id is reused and no new row is
            // inserted.
            if (latestId != null && latestId != 0L) {
                val latestReport = reportRepository.getLatestReportSync(latestId) ?: return
                if (latestReport.id != latestReport.reportParentId) {
                    if (latestReport.saveStatus == ReportSaveStatus.NOT_SAVED) {
                        val tempReportId = withContext(Dispatchers.Main) {
                            reportLiveData.value?.id
                        }
                    }
                }
                reportId = latestReport.id
            } else {
                 // The new top-level entity has a null parent id and no data rows.
                 reportId = reportRepository.insertReportWithParentId(
                    ReportEntity(
                        null,
                        openedShift.id,
                        null,
                        "",
                        timeLong,
                        latitude,
                        longitude,
                        "NONE",
                        2,
                        timeLong,
                        0
                    )
                )
            }
        } else {
            // store a copy of the current report as a new unsaved one
            val report = reportLiveData.value!!
            // The object held in reportLiveData is changed in place. Id 0 lets the insert treat it
            // as a new row, and its status is reset to NOT_SAVED.
            report.id = 0L
            report.recordTime = timeLong
            report.locationLatitude = latitude
            report.locationLongitude = longitude
            report.createdTS = timeLong
            report.saveStatus = ReportSaveStatus.NOT_SAVED
            // The current data rows, or an empty list if there are none, are stored with the copy.
            reportId = reportRepository.insertReportAndDataWithParentId(
                report,
                reportDataLiveData.value ?: ArrayList<DataEntity>()
            )
        }
    } else {
        if (!isRevision) {
            // store a copy of the current report as a new unsaved one
            val report = reportLiveData.value!!
            report.id = 0L
            report.recordTime = timeLong
            report.locationLatitude = latitude
            report.locationLongitude = longitude
            report.createdTS = timeLong
            report.saveStatus = ReportSaveStatus.NOT_SAVED
            reportId = reportRepository.insertReportAndDataWithParentId(
                report,
                reportDataLiveData.value ?: ArrayList<DataEntity>()
            )
        } else if (latestId == null || latestId == 0L) {
            // Unlike the top-level case, this entity carries parentId and reads the clock again
            // for its times.
            reportId = reportRepository.insertReportWithParentId(
                ReportEntity(
                    null,
                    openedShift.id,
                    parentId,
                    "",
                    timerTTClient.timeLong,
                    latitude,
                    longitude,
                    "TASK",
                    1,
                    timerTTClient.timeLong,
                    0
                )
            )
        } else {
            val latestReport = reportRepository.getLatestReportSync(latestId) ?: return
            if (latestReport.id != latestReport.reportParentId) {
                if (latestReport.saveStatus == ReportSaveStatus.NOT_SAVED) {
                    val tempReportId = withContext(Dispatchers.Main) {
                        reportLiveData.value?.id
                    }
                }
            }
            reportId = latestReport.id
        }
    }
    withContext(Dispatchers.Main) {
        reportCompleteCoroutine(reportId)
    }


}

/** The report to show is ready: the view model switches to it. */
internal fun ReportViewModel.reportCompleteCoroutine(reportId: Long) {
    setReportId(reportId)
}
