/*
 * Extension functions on ReportViewModel that work through its repository and channels. saveReport
 * reads the current mission, report and state LiveData values, stamps the report with text, time,
 * location and SAVED status, and writes it with its data items through updateReportWithData. It
 * may then start file compression for the stored report, and finally signals reportSaved on the
 * main dispatcher. The other two functions pass one item to the repository or one mission id to
 * confirmPendingMissionsChannel.
 */
package com.JalsaNo.Main.ui.viemodels

import android.app.Application
import com.JalsaNo.DB.ptt_new.entity.DataEntity
import com.JalsaNo.DB.ptt_new.entity.FileCompressionState
import com.JalsaNo.DB.ptt_new.entity.MissionEntityStatus
import com.JalsaNo.DB.ptt_new.entity.ReportSaveStatus
import com.JalsaNo.DB.ptt_new.entity.ShiftEntity
import com.JalsaNo.Position.PositionProvider
import com.JalsaNo.Util.Log
import com.JalsaNo.Util.MediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ReportViewModel.removeReportItem(dataEntity: DataEntity) {
    reportRepository.removeData(dataEntity)
}

suspend fun ReportViewModel.confirmPendingMission(shiftEntity: ShiftEntity, pendingMissionId: Int) {
    Log.e("PTT", "wfm shiftID1: $shiftEntity")
    // shiftEntity is only logged; the send may suspend, depending on the channel's capacity.
    confirmPendingMissionsChannel.send(pendingMissionId)
}

suspend fun ReportViewModel.saveReport(
    incidentType: String,
    dataEntities: List<DataEntity>,
    reportTimer: String
) {
    var incidentTypeTmp = incidentType
    val dataEntityList = dataEntities.toMutableList()
    var longitude: String?
    var latitude: String?
    val mission = missionLiveData.value
    // A report attached to a mission is saved as a task report
    if (mission != null && mission.id != 0L) {
        incidentTypeTmp = "TASK"
    }
    val positionProvider = PositionProvider.getPositionProvider()
    // Location is read only when all location permissions are granted and the provider is
    // available; otherwise both coordinates are saved as null.
    if (PositionProvider.checkAllLocationPermissions() &&
        positionProvider.isProviderAvailable
    ) {
        positionProvider.RetrievePosition()
        // The raw reading is divided by 1000000.0 before becoming text, so 45000000 becomes
        // "45.0".
        longitude =
            (positionProvider
                .GetPositionData(positionProvider.GPS_LONGITUDE)
                .toFloat() / 1000000.0).toString()
        latitude =
            (positionProvider
                .GetPositionData(positionProvider.GPS_LATITUDE)
                .toFloat() / 1000000.0).toString()
    } else {
        latitude = null
        longitude = null
    }
    // Both branches require reportLiveData to hold a report, because !! throws otherwise; only the
    // non-edit branch overwrites incidentType.
    val id = if (reportStateLiveData.value == ReportViewModel.ReportState.EDIT) {
        val reportEntity = reportLiveData.value!!
        reportEntity.text = reportTimer
        reportEntity.recordTime = timerTTClient.getTimeLong()
        reportEntity.locationLatitude = latitude
        reportEntity.locationLongitude = longitude
        reportEntity.saveStatus = ReportSaveStatus.SAVED
        // In EDIT state, each item has its id, reportId and serverId cleared before it is passed
        // to updateReportWithData; video files are marked IN_PROGRESS in both branches.
        dataEntityList.forEach { dataEntity ->
            dataEntity.id = 0
            dataEntity.reportId = 0
            dataEntity.serverId = null
            if (MediaUtils.MediaType.VIDEO == MediaUtils.guessType(dataEntity.filePath)) {
                dataEntity.fileCompressionState = FileCompressionState.IN_PROGRESS
            }
        }
        reportRepository.updateReportWithData(reportEntity, dataEntityList)
    } else {
        val reportEntity = reportLiveData.value!!
        reportEntity.incidentType = incidentTypeTmp
        reportEntity.text = reportTimer
        reportEntity.recordTime = timerTTClient.getTimeLong()
        reportEntity.locationLatitude = latitude
        reportEntity.locationLongitude = longitude
        reportEntity.saveStatus = ReportSaveStatus.SAVED
        dataEntityList.forEach { dataEntity ->
            if (MediaUtils.MediaType.VIDEO == MediaUtils.guessType(dataEntity.filePath)) {
                dataEntity.fileCompressionState = FileCompressionState.IN_PROGRESS
            }
        }
        reportRepository.updateReportWithData(reportEntity, dataEntityList)
    }
    // Task reports are only compressed once their mission is completed
    if (incidentTypeTmp != "TASK"
        || mission?.status == MissionEntityStatus.COMPLETED
    )
        // The report is reloaded by the id that updateReportWithData returned, and nothing is
        // compressed if that lookup gives null. For example, a report on a pending mission with id
        // 5 becomes TASK and skips compression, while a report with no mission keeps its
        // incidentType and is compressed.
        reportRepository.getById(id)?.let { entity ->
            reportRepository.fileCompression(
                entity, getApplication<Application>().applicationContext
            )
        }
    Log.d("PTT", "wfm ReportFragment: report saved")
    // reportSaved is sent on Dispatchers.Main only after all the repository work above has
    // finished.
    withContext(Dispatchers.Main) {
        reportSaved.send(true)
    }
}
