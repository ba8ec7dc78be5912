package com.JalsaNo.Repository.classifyicons

import android.app.Application
import com.JalsaNo.Main.ArchiverPackage.API
import com.JalsaNo.Main.ArchiverPackage.SimpleEventBus
import com.JalsaNo.Model.AttendanceResponse
import com.JalsaNo.Model.ScheduleAttendance
import retrofit2.Call

/**
 * The recording attendance calls of the archiver: the icon the user classified himself with while a
 * recording schedule runs. The api argument is the Hilt-provided handle; the calls go through the
 * shared API.getApi client.
 */
class ClassifyIconsRepository(private val api: API, private val application: Application) {
    private val eventBus = SimpleEventBus()

    private fun archiver(): API.ArchiverAPI = API.getApi(application, eventBus)

    fun startRecordingAttendance(recordingScheduleId: String, icons: String, userId: String, reason: Int): Call<AttendanceResponse> =
        archiver().startRecordingAttendance(recordingScheduleId, userId, icons, reason)

    fun updateRecordingAttendance(attendanceId: String, icons: String, reason: Int): Call<ScheduleAttendance> =
        archiver().updateRecordingAttendance(attendanceId, icons, reason)

    fun endRecordingAttendance(attendanceId: String, reason: Int): Call<ScheduleAttendance> =
        archiver().endRecordingAttendance(attendanceId, reason)
}
