package com.JalsaNo.Repository.breaktime

import com.JalsaNo.Main.R
import com.JalsaNo.Util.DateUtil
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

private class BreakStartTimeCheckAction(
    private val repository: BreakTimeRepositoryImpl,
    private val missionId: Long?,
    private val breakTime: Long
) {

    suspend fun invoke() {
        // A null missionId looks up id 0; when no mission is found, the break starts as ad hoc
        // with no mission ids.
        val mission = repository.missionDao.getMissionById(missionId ?: 0)
        if (mission != null) {
            // Time the user is attempting to start the break
            val startCalendarUTC = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            startCalendarUTC.timeInMillis = repository.timerTTClient.getTimeLong()
            val currentTime = DateUtil.localToUTC(startCalendarUTC.time.time)

            // Specified time in millis ignoring the date factor
            val specifiedTimeCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            specifiedTimeCal.timeInMillis = mission.requiredStartTime ?: currentTime

            // Setting the date factor same as today's
            specifiedTimeCal[Calendar.YEAR] = startCalendarUTC[Calendar.YEAR]
            specifiedTimeCal[Calendar.MONTH] = startCalendarUTC[Calendar.MONTH]
            specifiedTimeCal[Calendar.DAY_OF_MONTH] = startCalendarUTC[Calendar.DAY_OF_MONTH]

            // If there is a date difference, shift the required start time by that many days
            val diffInDays = TimeUnit.DAYS.convert(
                specifiedTimeCal.timeInMillis - (mission.requiredStartTime ?: currentTime),
                TimeUnit.MILLISECONDS
            )
            // Only the date fields change, so the gap is whole days. A required start on day 1 at
            // 10:00, checked on day 4, gives 3 and becomes day 4 at 10:00.
            if (diffInDays != 0L) {
                startCalendarUTC.timeInMillis = repository.timerTTClient.getTimeLong()
                startCalendarUTC.timeInMillis = mission.requiredStartTime ?: currentTime
                startCalendarUTC.add(Calendar.DATE, diffInDays.toInt())
                // The shifted time is written back to the mission object before the comparison
                // below reads it.
                mission.requiredStartTime = startCalendarUTC.timeInMillis
            }

            // Check if this is an attempt to start before or after the required time
            if (currentTime < (mission.requiredStartTime ?: currentTime)) {
                repository.breakAlertChannel.send(R.string.break_start_before_time)
            } else if (currentTime >= (mission.requiredStartTime ?: currentTime)) {
                repository.breakAlertChannel.send(R.string.break_start_after_time)
            }

            repository.performBreakStartImmediateNew(breakTime, mission.id, mission.id)
        } else {
            repository.breakAlertChannel.send(R.string.adhoc_break_started)
            repository.performBreakStartImmediateNew(breakTime, null, null)
        }
    }
}
