package com.JalsaNo.Repository.timesheet

import android.app.Application
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager

import com.JalsaNo.DB.ptt_new.dao.MissionDao
import com.JalsaNo.DB.ptt_new.dao.ReportDao
import com.JalsaNo.Repository.BaseRepository
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.sync.WfmTimeSheetService

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The user's timesheet: fetchTimeSheet runs WfmTimeSheetService, which emits its progress and the
 * rows (data: List of Model.TimeSheet) on timeSheetLiveData.
 */
@Singleton
class TimeSheetRepository @Inject constructor(
    private val application: Application,
    missionDao: MissionDao,
    reportDao: ReportDao
) : BaseRepository(missionDao, reportDao, application) {

    /** Replays the last envelope, so a screen opened after the fetch still gets the rows. */
    val timeSheetLiveData: MutableSharedFlow<ApolloResponseEnvelope> = MutableSharedFlow(1)

    /** Runs one fetch; a fetch already waiting for the network is kept. */
    fun fetchTimeSheet() {
        WorkManager.getInstance(application).enqueueUniqueWork(
            WfmTimeSheetService.TAG_WFM_TIME_SHEET, ExistingWorkPolicy.KEEP, WfmTimeSheetService.generateRequest()
        )
    }
}
