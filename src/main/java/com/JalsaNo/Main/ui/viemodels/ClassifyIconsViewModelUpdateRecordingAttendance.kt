/*
 * Asks the repository to update a recording attendance and handles the reply asynchronously
 * through a Retrofit callback. Unlike the start and end requests, it leaves MTService recording
 * state untouched. It posts null on failure to the same _response that the end request uses.
 */
package com.JalsaNo.Main.ui.viemodels

import com.JalsaNo.Audio.AudioHelper
import com.JalsaNo.Model.ScheduleAttendance
import com.JalsaNo.Util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun ClassifyIconsViewModel.updateRecordingAttendanceRequest(
    classroomId: String,
    attendanceId: String,
    flag: Int
) {
    classifyIconsRepository.updateRecordingAttendance(classroomId, attendanceId, flag).enqueue(
        object :
            Callback<ScheduleAttendance> {

            override fun onFailure(call: Call<ScheduleAttendance>, t: Throwable) {
                Log.v("PTT", "updateRecordingAttendance failed")
                _response.postValue(null)
            }

            override fun onResponse(
                call: Call<ScheduleAttendance>,
                response: Response<ScheduleAttendance>
            ) {
                // A reply without a body posts nothing. A reply with a body posts the whole
                // Response and logs the server's message.
                if (response.body() != null) {
                    val attendance: ScheduleAttendance? = response.body()
                    _response.postValue(response)
                    AudioHelper.logConcatenated("updateRecordingAttendance ", attendance?.message, "PTT")
                }
            }

        })
}
