/*
 * Asks the repository to start a recording attendance and, on success, stores the returned id in
 * MTService. The later update and end requests take an attendance id, and the end request clears
 * this state. A failure posts null to _start_response, which is separate from the _response that
 * the update and end requests share.
 */
package com.JalsaNo.Main.ui.viemodels

import com.JalsaNo.Audio.AudioHelper
import com.JalsaNo.Main.MTService
import com.JalsaNo.Model.AttendanceResponse
import com.JalsaNo.Util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun ClassifyIconsViewModel.startRecordingAttendanceRequest(
    classroomId: String,
    attendanceType: String,
    userID: String,
    flag: Int
) {

    classifyIconsRepository.startRecordingAttendance(classroomId, attendanceType, userID, flag)
        .enqueue(
            object : Callback<AttendanceResponse> {

                override fun onFailure(call: Call<AttendanceResponse>, t: Throwable) {
                    Log.v("PTT", "startRecordingAttendance failed")
                    _start_response.postValue(null)
                }

                override fun onResponse(
                    call: Call<AttendanceResponse>,
                    response: Response<AttendanceResponse>
                ) {
                    // A reply without a body, such as an HTTP error, posts nothing, so observers
                    // of _start_response receive no value for it.
                    if (response.body() != null) {
                        val attendanceResponse: AttendanceResponse? = response.body()
                        _start_response.postValue(response)
                        // This check is needed because body() is read a second time into a
                        // nullable value. The recording flag is set only after the id has been
                        // stored.
                        if (attendanceResponse != null) {
                            MTService.myRecordingAttendanceId = attendanceResponse.attendanceId
                            MTService.isRecordingScheduleOn = true
                        }
                        // The id is logged whether or not the state was stored.
                        AudioHelper.logConcatenated(
                            "startRecordingAttendance id = ",
                            attendanceResponse?.attendanceId,
                            "PTT"
                        )
                    }
                }

            })
}
