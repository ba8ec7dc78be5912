package com.JalsaNo.Main.ui.viemodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.DB.ptt_new.entity.ShiftEntity
import com.JalsaNo.Repository.calendar.CalendarRepository
import com.JalsaNo.Repository.mission.MissionRepository
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.report.ReportRepository
import com.JalsaNo.Repository.shift.ShiftRepository
import com.JalsaNo.truetime.TimerTTClient
import com.JalsaNo.Util.DateUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Calendar pages: the user's mission assignments of a date range (month, week) or of one day from
 * the server, and the missions of the open shift, which can be started and ended from the week.
 */
@HiltViewModel
class MonthViewModel @Inject constructor(
    application: Application,
    private val missionRepository: MissionRepository,
    private val shiftRepository: ShiftRepository,
    private val reportRepository: ReportRepository,
    val timerTTClient: TimerTTClient,
    private val calendarRepository: CalendarRepository
) : BaseViewModel(application) {

    val calendarLiveData: LiveData<ApolloResponseEnvelope> = calendarRepository.getCalendarLiveData().asLiveData()

    val shiftMissionsLiveData: LiveData<List<MissionEntity>> =
        shiftRepository.currentOpenedShiftLiveData.switchMap { handleShiftEntity(this, it) }

    private fun format(time: Long) = DateUtil.getFormattedDateStringUTC("yyyy-MM-dd", time, Locale.ENGLISH)

    /** Assignments from fromTime to toTime (epoch ms, both days included). */
    fun fetchCalendar(fromTime: Long, toTime: Long) {
        invalidateDormant()
        calendarRepository.fetchCalendarData(format(fromTime), format(toTime))
    }

    /** Missions of one day; the worker also stores them with the open shift. */
    fun fetchDay(time: Long) {
        invalidateDormant()
        calendarRepository.fetchUserMissionByDate(format(time))
    }

    fun startMission(mission: MissionEntity) {
        launchCoroutine {
            invalidateDormant()
            missionRepository.startMission(mission)
        }
    }

    /** The mission is ended, then its report is uploaded. */
    suspend fun stopMission(mission: MissionEntity) {
        invalidateDormant()
        withContext(Dispatchers.IO) {
            missionRepository.stopMission(mission)
            reportRepository.uploadReportForMission(mission)
        }
    }

    fun invalidateDormant() {
        getApplication<com.JalsaNo.Main.Application.JalsaNoApplication>().invalidateDormantLiveData.postValue(Unit)
    }

    companion object {
        /** No open shift: no missions; otherwise the shift's missions. */
        @JvmStatic
        fun handleShiftEntity(model: MonthViewModel, shiftEntity: ShiftEntity?): LiveData<List<MissionEntity>> =
            if (shiftEntity == null) MutableLiveData(emptyList())
            else model.missionRepository.getAllMissions(shiftEntity.id)
    }
}
