package com.JalsaNo.Repository.classifyicons

import android.app.Application

import com.JalsaNo.Main.ArchiverPackage.API
import com.JalsaNo.Main.ArchiverPackage.SimpleEventBus
import com.JalsaNo.Model.AttendanceResponse
import com.JalsaNo.Model.ScheduleAttendance

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Call

/**
 * The attendance of the user in a recording schedule, on the Archiver REST server: started with
 * the chosen icons, updated, ended. The calls are returned unsent; the caller enqueues them.
 */
@Singleton
class ClassifyIconsRepository @Inject constructor(
    private val api: API,
    private val application: Application
) {
    private val archiverApi: API.ArchiverAPI get() = API.getApi(application, SimpleEventBus())

    fun startRecordingAttendance(recordingScheduleId: String, icons: String, userId: String, reason: Int): Call<AttendanceResponse> =
        archiverApi.startRecordingAttendance(recordingScheduleId, userId, icons, reason)

    fun updateRecordingAttendance(attendanceId: String, icons: String, reason: Int): Call<ScheduleAttendance> =
        archiverApi.updateRecordingAttendance(attendanceId, icons, reason)

    fun endRecordingAttendance(attendanceId: String, reason: Int): Call<ScheduleAttendance> =
        archiverApi.endRecordingAttendance(attendanceId, reason)
}
