package com.JalsaNo.Main.ui.viemodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.JalsaNo.DB.ptt_new.dao.ReportObject
import com.JalsaNo.DB.ptt_new.entity.ShiftEntity
import com.JalsaNo.Repository.mission.MissionRepository
import com.JalsaNo.Repository.report.ReportRepository
import com.JalsaNo.Repository.shift.ShiftRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** Reports of the open shift, newest first, for the report list tab. */
@HiltViewModel
class ReportListViewModel @Inject constructor(
    private val shiftRepository: ShiftRepository,
    private val reportRepository: ReportRepository,
    private val missionRepository: MissionRepository,
    application: Application
) : BaseViewModel(application) {

    val reportsLiveData: LiveData<List<ReportObject>> =
        shiftRepository.currentOpenedShiftLiveData.switchMap { handleShiftEntity(this, it) }

    val emptyReportsLiveData: LiveData<Boolean> = reportsLiveData.switchMap { MutableLiveData(it.isEmpty()) }

    companion object {
        /** No open shift: an empty list; otherwise the shift's reports. */
        @JvmStatic
        fun handleShiftEntity(model: ReportListViewModel, shiftEntity: ShiftEntity?): LiveData<List<ReportObject>> =
            if (shiftEntity == null) MutableLiveData(emptyList())
            else model.reportRepository.getLiveDataOfReportsOfAShift(shiftEntity.id).switchMap { reports ->
                MutableLiveData(reports.sortedByDescending { it.recordTime })
            }
    }
}
