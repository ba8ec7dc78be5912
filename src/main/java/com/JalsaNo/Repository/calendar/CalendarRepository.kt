package com.JalsaNo.Repository.calendar

import android.app.Application
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager

import com.JalsaNo.DB.ptt_new.dao.MissionDao
import com.JalsaNo.DB.ptt_new.dao.ReportDao
import com.JalsaNo.Repository.BaseRepository
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.sync.WfmCalendarService

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The user's assigned missions by date: the fetches run WfmCalendarService, which emits its
 * progress and results on the calendar flow.
 */
@Singleton
class CalendarRepository @Inject constructor(
    private val application: Application,
    missionDao: MissionDao,
    reportDao: ReportDao
) : BaseRepository(missionDao, reportDao, application) {

    @get:JvmName("calendarFlow")
    val calendarLiveData: MutableSharedFlow<ApolloResponseEnvelope> = MutableSharedFlow(1)

    fun getCalendarLiveData(): MutableSharedFlow<ApolloResponseEnvelope> = calendarLiveData

    /** Assignments between two dates (yyyy-MM-dd), for the week and month views. */
    fun fetchCalendarData(fromDate: String, toDate: String) = enqueue(
        WfmCalendarService.Action.CALENDAR_DATA,
        WfmCalendarService.generateRequest(WfmCalendarService.Action.CALENDAR_DATA, fromDate = fromDate, toDate = toDate)
    )

    /** The missions of one day, for the day view. */
    fun fetchUserMissionByDate(date: String) = enqueue(
        WfmCalendarService.Action.MISSION_DATA,
        WfmCalendarService.generateRequest(WfmCalendarService.Action.MISSION_DATA, userMissionDate = date)
    )

    /** A newer request of the same kind replaces one still waiting. */
    private fun enqueue(action: WfmCalendarService.Action, request: androidx.work.OneTimeWorkRequest) {
        WorkManager.getInstance(application).enqueueUniqueWork(
            "${WfmCalendarService.TAG_WFM_CALENDAR}_${action.name}", ExistingWorkPolicy.REPLACE, request
        )
    }
}
