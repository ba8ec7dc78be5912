package com.JalsaNo.Main.ui.viemodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.JalsaNo.KeepAlive.TCPKeekAliveService
import com.JalsaNo.Model.AttendanceResponse
import com.JalsaNo.Model.ScheduleAttendance
import com.JalsaNo.Repository.classifyicons.ClassifyIconsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import retrofit2.Response
import javax.inject.Inject

/**
 * The classify-icons sheet's attendance to the running recording schedule: start (as this user),
 * update with the chosen icons, end. A null value on either LiveData means the request failed.
 */
@HiltViewModel
class ClassifyIconsViewModel @Inject constructor(
    val classifyIconsRepository: ClassifyIconsRepository,
    application: Application
) : AndroidViewModel(application) {

    internal val _start_response = MutableLiveData<Response<AttendanceResponse>?>()
    val startAttendanceResponse: LiveData<Response<AttendanceResponse>?> = _start_response

    internal val _response = MutableLiveData<Response<ScheduleAttendance>?>()
    val response: LiveData<Response<ScheduleAttendance>?> = _response

    fun startRecordingAttendance(recordingScheduleId: String, icons: String, reason: Int) {
        startRecordingAttendanceRequest(recordingScheduleId, icons, TCPKeekAliveService.theTCPConnectionInfo.id.toString(), reason)
    }

    fun updateRecordingAttendance(attendanceId: String, icons: String, reason: Int) {
        updateRecordingAttendanceRequest(attendanceId, icons, reason)
    }

    fun endRecordingAttendance(attendanceId: String, reason: Int) {
        endRecordingAttendanceRequest(attendanceId, reason)
    }
}
