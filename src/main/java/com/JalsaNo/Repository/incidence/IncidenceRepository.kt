package com.JalsaNo.Repository.incidence

import android.app.Application
import androidx.lifecycle.LiveData

import com.JalsaNo.DB.ptt_new.dao.IncidenceDao
import com.JalsaNo.DB.ptt_new.dao.MissionDao
import com.JalsaNo.DB.ptt_new.dao.ReportDao
import com.JalsaNo.DB.ptt_new.entity.IncidencesEntity
import com.JalsaNo.Repository.BaseRepository

import javax.inject.Inject
import javax.inject.Singleton

/** The incident types a report of the shift can take, the default first. */
@Singleton
class IncidenceRepository @Inject constructor(
    application: Application,
    private val incidenceDao: IncidenceDao,
    missionDao: MissionDao,
    reportDao: ReportDao
) : BaseRepository(missionDao, reportDao, application) {

    fun getIncidencesLiveData(shiftId: Long): LiveData<List<IncidencesEntity>> = incidenceDao.getIncidencesOfShiftLive(shiftId)
}
