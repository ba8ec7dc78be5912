package com.JalsaNo.Main.ui.viemodels

import android.app.Application
import com.JalsaNo.DB.ptt_new.entity.DataEntity
import com.JalsaNo.DB.ptt_new.entity.LWReportDataEntity
import com.JalsaNo.DB.ptt_new.entity.LWReportEntity
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.R
import com.JalsaNo.Position.PositionProvider
import com.JalsaNo.Repository.report.LWReportRepository
import com.JalsaNo.Util.Log
import com.JalsaNo.truetime.TimerTTClient
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext

/**
 * A lone worker's report (text and items): checked, stored with its items, then sent by the
 * lone-worker sync worker after its media are compressed.
 */
@HiltViewModel
class LoneWorkerReportViewModel @Inject constructor(
    private val lwReportRepository: LWReportRepository,
    val timerTTClient: TimerTTClient,
    application: Application
) : BaseViewModel(application) {

    private val submitReport = Channel<String>()
    val onSubmitReport: Flow<String> = submitReport.receiveAsFlow()
    private val reportSaved = Channel<Boolean>()
    val onReportSaved: Flow<Boolean> = reportSaved.receiveAsFlow()

    fun invalidateDormant() {
        getApplication<JalsaNoApplication>().invalidateDormantLiveData.postValue(Unit)
    }

    /** Over 300 characters of text, or neither text nor items, is refused with a toast. */
    fun validateReport(text: String, reportDataEntityList: List<DataEntity>) {
        launchCoroutine {
            invalidateDormant()
            val resources = getApplication<Application>().resources
            when {
                text.trim().length > 300 -> toast.send(resources.getString(R.string.max_report_text_length_error))
                text.isBlank() && reportDataEntityList.isEmpty() -> toast.send(resources.getString(R.string.provide_report_details_alert))
                else -> submitReport.send(text.trim())
            }
        }
    }

    fun save(text: String, reportDataList: List<LWReportDataEntity>) {
        // The current fix (in 1e-6 degrees), as a mission's report takes it; none without permission or a provider.
        val position = PositionProvider.getPositionProvider()
        val located = PositionProvider.checkAllLocationPermissions() && position.isProviderAvailable
        if (located) position.RetrievePosition()
        fun degrees(which: Int) = if (located) (position.GetPositionData(which) / 1E06).toString() else null
        val latitude = degrees(position.GPS_LATITUDE)
        val longitude = degrees(position.GPS_LONGITUDE)
        launchCoroutine(Dispatchers.IO) {
            val report = LWReportEntity(null, text, timerTTClient.timeLong, latitude, longitude, "LW_REPORT", 1)
            val reportId = lwReportRepository.insertLWReportAndData(report, reportDataList)
            lwReportRepository.sendYellowReport(lwReportRepository.getById(reportId), getApplication())
            Log.d("[PTT]", "lw - report $reportId saved")
            withContext(Dispatchers.Main) { reportSaved.send(true) }
        }
    }
}
