package com.JalsaNo.Repository.breaktime

import android.app.Application
import androidx.lifecycle.LiveData

import com.JalsaNo.DB.ptt_new.dao.BreakInfo
import com.JalsaNo.DB.ptt_new.dao.MissionDao
import com.JalsaNo.DB.ptt_new.dao.ReportDao
import com.JalsaNo.DB.ptt_new.entity.BreakTimeEntity
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.Repository.BaseRepository

import kotlinx.coroutines.flow.Flow

/** The breaks of a shift: started and ended by the user, stored first and then sent. */
abstract class BreakTimeRepository(
    reportDao: ReportDao,
    missionDao: MissionDao,
    application: Application
) : BaseRepository(missionDao, reportDao, application) {

    /** String resources of the alerts to show when a break starts. */
    abstract val breakAlertsLiveData: Flow<Int>

    abstract fun getTotalBreakTimeLiveData(shiftId: Long): LiveData<Long>

    abstract fun getUserBreakLiveData(shiftId: Long): LiveData<BreakTimeEntity>

    abstract suspend fun performBreakEnd(breakTimeEntity: BreakTimeEntity, endTime: Long)

    abstract suspend fun performBreakStart(shiftId: Long)

    abstract suspend fun performBreakStart(shiftId: Long, breakMissions: Pair<MissionEntity, MissionEntity>?)

    abstract suspend fun performBreakStartNew(shiftId: Long, missionId: Long?)

    abstract suspend fun getBreaksInfo(shiftId: Long): List<BreakInfo>

    abstract suspend fun getBreakTypeInfo(shiftId: Long): List<BreakInfo>
}
