/*
 * Asks the repository to end a recording attendance and handles the reply asynchronously through a
 * Retrofit callback. A failure posts null to _response, so observers see the same null for any
 * failed call that shares it.
 */
package com.JalsaNo.Main.ui.viemodels

import com.JalsaNo.Audio.AudioHelper
import com.JalsaNo.Main.MTService
import com.JalsaNo.Model.ScheduleAttendance
import com.JalsaNo.Util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun ClassifyIconsViewModel.endRecordingAttendanceRequest(id: String, flag: Int) {
    classifyIconsRepository.endRecordingAttendance(id, flag).enqueue(
        object :
            Callback<ScheduleAttendance> {

            override fun onFailure(call: Call<ScheduleAttendance>, t: Throwable) {
                Log.v("PTT", "endRecordingAttendance failed")
                _response.postValue(null)
            }

            override fun onResponse(
                call: Call<ScheduleAttendance>,
                response: Response<ScheduleAttendance>
            ) {
                // A reply with a body posts the whole Response and resets the shared MTService
                // recording flag and id. A reply without a body, such as an HTTP error, posts
                // nothing and leaves the recording state set.
                if (response.body() != null) {
                    val attendance: ScheduleAttendance? = response.body()
                    _response.postValue(response)
                    MTService.isRecordingScheduleOn = false
                    MTService.myRecordingAttendanceId = ""
                    AudioHelper.logConcatenated("endRecordingAttendance ", attendance?.message, "PTT")
                }
            }

        })
}
