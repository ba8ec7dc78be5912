/*
 * Tracks a worker's breaks within a shift: it reports the running total of break time, picks the
 * planned break that a start request belongs to, and lists planned and taken breaks for display.
 * Start and end requests switch to the IO dispatcher and read break missions through MissionDao.
 * They then hand the chosen shift and mission ids to the ...Block methods that record the break.
 * When a start is early, late or not tied to a planned break, a string resource id goes into one
 * shared channel before the break is recorded, and readers collect it as a flow. A separate check
 * compares the device position with the first of a list of coordinates.
 */
package com.JalsaNo.Repository.breaktime

import android.app.Application
import android.content.SharedPreferences
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.JalsaNo.DB.ptt_new.dao.BreakInfo
import com.JalsaNo.DB.ptt_new.dao.BreakTimeDao
import com.JalsaNo.DB.ptt_new.dao.EventSyncDao
import com.JalsaNo.DB.ptt_new.dao.MissionDao
import com.JalsaNo.DB.ptt_new.dao.ReportDao
import com.JalsaNo.DB.ptt_new.entity.BreakTimeEntity
import com.JalsaNo.DB.ptt_new.entity.MissionActivityType.BREAK_END
import com.JalsaNo.DB.ptt_new.entity.MissionActivityType.BREAK_START
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.DB.ptt_new.entity.MissionEntityStatus
import com.JalsaNo.Main.R
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint
import com.JalsaNo.Position.PositionProvider
import com.JalsaNo.Repository.shift.model.GeoCords
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.truetime.TimerTTClient
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext

/**
 * Holds the DAOs, preferences and timerTTClient. timerTTClient gives the current time for every
 * "now" in this class. reportDao, missionDao and application are also passed to the
 * BreakTimeRepository superclass.
 */
internal class BreakTimeRepositoryImpl @Inject constructor(val application: Application,
                                                  val breakTimeDao: BreakTimeDao,
                                                  val eventSyncDao: EventSyncDao,
                                                  val missionDao: MissionDao,
                                                  val reportDao: ReportDao,
                                                  val sharedPreferences: SharedPreferences,
                                                  val timerTTClient: TimerTTClient) : BreakTimeRepository(reportDao, missionDao, application) {
    /**
     * Rendezvous channel with no buffer, carrying string resource ids. Each send suspends until a
     * collector takes the value, so a break start that sends an alert is recorded only after the
     * alert has been received.
     */
    internal val breakAlertChannel = Channel<Int>()

    /**
     * Every access wraps the same channel. With several collectors, each alert reaches only one of
     * them.
     */
    override val breakAlertsLiveData: Flow<Int>
        get() = breakAlertChannel.receiveAsFlow()

    /**
     * Emits the shift's break time in ms. The running part is computed once, when a DAO source
     * emits, so the value stays fixed until one of them emits again and does not tick on its own.
     * Example: a stored total of 600000 and a break that started 120000 ms earlier give 720000.
     */
    override fun getTotalBreakTimeLiveData(shiftId: Long): LiveData<Long> {
        return breakTimeDao.getTotalBreakTimeLiveData(shiftId).switchMap { totalBreakTimeFromDb ->
            //No stored total for the shift: only the running break counts
            if (totalBreakTimeFromDb == null) {
                // A new current-break source is subscribed each time the stored total emits,
                // replacing the previous one.
                breakTimeDao.getCurrentBreakLiveData(shiftId).switchMap { currentBreakEntity ->
                    if (currentBreakEntity == null) {
                        MutableLiveData(0L)
                    } else {
                        // Elapsed ms of the running break, measured against timerTTClient time at
                        // the moment of emission.
                        MutableLiveData(timerTTClient.getTimeLong() - currentBreakEntity.startTime)
                    }
                }
            } else {
                //Stored total plus the running break, if any
                breakTimeDao.getCurrentBreakLiveData(shiftId).switchMap { currentBreakEntity ->
                    if (currentBreakEntity == null) {
                        MutableLiveData(totalBreakTimeFromDb)
                    } else {
                        val currentBreakTimeMs = timerTTClient.getTimeLong() - currentBreakEntity.startTime
                        // Example: a stored total of 300000 plus a running break of 60000 gives
                        // 360000.
                        MutableLiveData(totalBreakTimeFromDb + currentBreakTimeMs)
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST") // null while no break runs, as the readers expect
    override fun getUserBreakLiveData(shiftId: Long): LiveData<BreakTimeEntity> {
        return breakTimeDao.getCurrentBreakLiveData(shiftId) as LiveData<BreakTimeEntity>
    }

    /**
     * Suspends until the end-of-break block has finished on the IO dispatcher.
     */
    override suspend fun performBreakEnd(breakTimeEntity: BreakTimeEntity, endTime: Long) {
        withContext(Dispatchers.IO) {
            this@BreakTimeRepositoryImpl.performBreakEndBlock(breakTimeEntity, endTime);
        }
    }

    override suspend fun performBreakStart(shiftId: Long) {

        withContext(Dispatchers.IO) {
            // Missions arrive sorted, with starts and ends interleaved. A null result means there
            // is no planned break, which is handled like an ad hoc start.
            val breakMissions =
                missionDao.getSortedBreakMissionsByShiftWTypeSync(shiftId, listOf(BREAK_START, BREAK_END)) ?: run {
                // The alert goes out before the break is recorded, so the start waits for a
                // collector.
                breakAlertChannel.send(R.string.adhoc_break_started)
                performBreakStartImmediate(shiftId, null, null)
                return@withContext
            }

            if (breakMissions.isNotEmpty()) {
                // A UTC calendar set to timerTTClient time. Its year, month and day serve as
                // "today" below.
                val nowCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                    timeInMillis = timerTTClient.getTimeLong()
                }
                // Every planned time below is compared with nowTime, which is the timerTTClient
                // time after DateUtil.localToUTC.
                val nowTime = DateUtil.localToUTC(nowCalendar.timeInMillis)
                // First planned break moved onto the current day
                val firstBreakTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                    // Takes the first mission's planned time, or nowTime when it has none. Its
                    // date is then overwritten with today's date while its time of day is kept.
                    val firstBreakTimeMs = breakMissions.getOrNull(0)?.requiredStartTime
                        ?: nowTime
                    timeInMillis = firstBreakTimeMs
                    set(nowCalendar.get(Calendar.YEAR), nowCalendar.get(Calendar.MONTH), nowCalendar.get(Calendar.DAY_OF_MONTH))
                }.timeInMillis
                // diff is how far that move shifted the first break, and TimeUnit truncates it to
                // whole days. Example: planned yesterday at 10:00 and now today at 09:00 gives
                // today at 10:00, a diff of 86400000 ms and a dayOffset of 1.
                val diff = firstBreakTime - (breakMissions.getOrNull(0)?.requiredStartTime
                    ?: nowTime)
                val dayOffset = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
                // Shift all planned break times by the same number of days
                if (dayOffset != 0L) {
                    // Changes requiredStartTime only in these loaded objects. A mission with no
                    // planned time gets nowTime plus the offset.
                    breakMissions.forEach { mission ->
                        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                            // The time set here is replaced at once by the mission time in the
                            // next apply.
                            timeInMillis = timerTTClient.getTimeLong()
                        }.apply {
                            timeInMillis = mission.requiredStartTime ?: nowTime
                            add(Calendar.DAY_OF_MONTH, dayOffset.toInt())
                        }.timeInMillis.let { mission.requiredStartTime = it }
                    }
                }

                // Missions come as start/end pairs; a completed one drops the pairs collected so far
                val breakPairs = arrayListOf<Pair<MissionEntity, MissionEntity>>()
                var startMission: MissionEntity? = null
                    // Even indexes hold a start mission and odd indexes its matching end. A
                    // trailing start with no end is ignored.
                    breakMissions.forEachIndexed { i, endMission ->
                    if (i % 2 == 0) {
                        startMission = endMission
                    } else {
                        // startMission is always set here, because index i-1 was even.
                        if (startMission!!.status == MissionEntityStatus.COMPLETED || endMission.status == MissionEntityStatus.COMPLETED) {
                            breakPairs.clear()
                            // Skips only this element and pairing goes on, so breakPairs ends up
                            // holding just the pairs after the last completed one.
                            return@forEachIndexed
                        }
                        breakPairs.add(Pair(startMission!!, endMission))
                    }
                }
                when {
                    // Either every pair was completed or none was formed, so the break starts as
                    // ad hoc.
                    breakPairs.isEmpty() -> {
                        breakAlertChannel.send(R.string.adhoc_break_started)
                        performBreakStartImmediate(shiftId, null, null)
                        return@withContext
                    }
                    // With a single pair, the early or late alert is only a notice, and that pair
                    // always starts. A missing planned time sends no alert.
                    breakPairs.size == 1 -> {
                        when {
                            // Example with a pair from 10:00 to 10:15: at 09:50 the before-time
                            // alert is sent, at 10:20 the after-time alert, and at 10:05 no alert.
                            nowTime < (breakPairs[0].first.requiredStartTime
                                ?: nowTime) -> {
                                breakAlertChannel.send(R.string.break_start_before_time)
                            }
                            nowTime >= (breakPairs[0].second.requiredStartTime
                                ?: Long.MAX_VALUE) -> {
                                breakAlertChannel.send(R.string.break_start_after_time)
                            }
                        }
                        performBreakStartImmediate(shiftId, breakPairs[0].first.id, breakPairs[0].second.id)
                        return@withContext
                    }
                    else -> {
                        // Walk neighbouring pairs and start the break that fits the current time best
                        var start = 0
                        // start and end index a window over two neighbouring pairs, and it moves
                        // forward one pair per pass.
                        var end = 1
                        do {
                            val firstPair = breakPairs[start]
                            val pairStart = firstPair.first.requiredStartTime ?: nowTime
                            val pairEnd = firstPair.second.requiredStartTime ?: nowTime

                            val secondPair = breakPairs[end]
                            val pair2Start = secondPair.first.requiredStartTime ?: nowTime
                            val pair2End = secondPair.second.requiredStartTime ?: nowTime

                            when {
                                // Each window includes both its ends. When now falls inside either
                                // window, that pair starts with no alert.
                                nowTime in pairStart..pairEnd -> {
                                    performBreakStartImmediate(shiftId, breakPairs[start].first.id, breakPairs[start].second.id)
                                    return@withContext
                                }
                                nowTime in pair2Start..pair2End -> {
                                    performBreakStartImmediate(shiftId, breakPairs[end].first.id, breakPairs[end].second.id)
                                    return@withContext
                                }
                                // The last window always lands here unless a window matched, so
                                // the loop never ends without starting a break. It also stops
                                // early when now is at or before the later pair's start, because
                                // later windows lie further ahead.
                                end >= breakPairs.size - 1 || nowTime <= pair2Start -> {
                                    val firstBreakStart = breakPairs[start].first.requiredStartTime ?: nowTime
                                    val lastBreakEnd = breakPairs[end].second.requiredStartTime ?: nowTime
                                    when {
                                        // Now is past the end of the later pair, so that pair
                                        // starts with a late alert.
                                        nowTime > lastBreakEnd -> {
                                            breakAlertChannel.send(R.string.break_start_after_time)
                                            performBreakStartImmediate(shiftId, breakPairs[end].first.id, breakPairs[end].second.id)
                                            return@withContext
                                        }
                                        // Now is before the earlier pair starts. Here end - 1
                                        // equals start.
                                        nowTime < firstBreakStart -> {
                                            breakAlertChannel.send(R.string.break_start_before_time)
                                            performBreakStartImmediate(shiftId, breakPairs[end - 1].first.id, breakPairs[end - 1].second.id)
                                            return@withContext
                                        }
                                        else -> {
                                            // Now lies between the two pairs. prevDiff is the time
                                            // since the earlier pair ended and nextDiff the time
                                            // until the later one starts; the closer pair wins,
                                            // and a tie goes to the later pair. Example: pairs
                                            // 10:00–10:15 and 12:00–12:30 at 10:45 give 30 min
                                            // against 75 min, so the earlier pair starts with an
                                            // after-time alert.
                                            val prevDiff = nowTime - (breakPairs[start].second.requiredStartTime ?: nowTime)
                                            val nextDiff = (breakPairs[end].first.requiredStartTime ?: nowTime) - nowTime
                                            if (prevDiff < nextDiff) {
                                                breakAlertChannel.send(R.string.break_start_after_time)
                                                performBreakStartImmediate(shiftId, breakPairs[end - 1].first.id, breakPairs[end - 1].second.id)
                                            } else {
                                                breakAlertChannel.send(R.string.break_start_before_time)
                                                performBreakStartImmediate(shiftId, breakPairs[end].first.id, breakPairs[end].second.id)
                                            }
                                            return@withContext
                                        }
                                    }
                                }
                            }
                            // Slides the window one pair forward.
                            ++start
                            ++end
                        } while (end < breakPairs.size)
                    }
                }
            } else {
                // The mission list exists but is empty, so the break starts as ad hoc.
                breakAlertChannel.send(R.string.adhoc_break_started)
                performBreakStartImmediate(shiftId, null, null)
                return@withContext
            }
        }
    }

    /**
     * Records a break for a pair the caller has already chosen. A null pair is passed to the block
     * unchanged.
     */
    override suspend fun performBreakStart(shiftId: Long, breakMissions: Pair<MissionEntity,MissionEntity>?) {
        withContext(Dispatchers.IO) {
            this@BreakTimeRepositoryImpl.performBreakStartWithMissionsBlock(breakMissions, shiftId)
        }
    }

    override suspend fun performBreakStartNew(shiftId: Long, missionId: Long?) {
        withContext(Dispatchers.IO) {
            // Loads the shift's break missions as one list. No start/end pairing is used on this
            // path.
            val breakMissions =
                missionDao.getAllBreaksWithAlertsSync(shiftId)
            // A null id, or an id not among the shift's breaks, starts an ad hoc break. A match
            // is both the start and the end mission: the break's end completes it.
            val mission = missionId?.let { missionId -> breakMissions.firstOrNull { it.id == missionId } }
                ?: run {
                    breakAlertChannel.send(R.string.adhoc_break_started)
                    performBreakStartImmediateNew(shiftId, null, null)
                    return@withContext
                }
            performBreakStartImmediateNew(shiftId, mission.id, mission.id)
        }
    }

    /**
     * Moves the recording block to the IO dispatcher. Callers in this class are already on IO, so
     * this only nests the context.
     */
    internal suspend fun performBreakStartImmediate(shiftId: Long, startMissionId: Long?, endMissionId: Long?) {
        withContext(Dispatchers.IO) {
            this@BreakTimeRepositoryImpl.performBreakStartImmediateBlock(shiftId, startMissionId, endMissionId)
        }
    }

    /**
     * IO wrapper for the block used by the single-mission break path.
     */
    internal suspend fun performBreakStartImmediateNew(
            shiftId: Long,
            startMissionId: Long?,
            endMissionId: Long?
    ) {
        withContext(Dispatchers.IO) {
            this@BreakTimeRepositoryImpl.performBreakStartImmediateNewBlock(shiftId, startMissionId, endMissionId)
        }
    }

    /**
     * IO wrapper for the end-of-break recording block.
     */
    internal suspend fun performBreakEndImmediate(breakTimeEntity: BreakTimeEntity, endTime: Long) {
        withContext(Dispatchers.IO) {
            this@BreakTimeRepositoryImpl.performBreakEndImmediateBlock(breakTimeEntity, endTime)
        }
    }

    /**
     * Merges stored breaks with the planned break pairs that have no stored break yet, for
     * listing.
     */
    override suspend fun getBreaksInfo(shiftId: Long): List<BreakInfo> = withContext(Dispatchers.IO) {
        val breaks = breakTimeDao.getBreaksInfo(shiftId).toMutableList()
        val correctMissionIds: MutableSet<Long> = mutableSetOf()
        // Both mission ids of each stored break are remembered, so their planned pairs are not
        // added a second time.
        breaks.forEach {
            if (it.startMissionId != null) {
                correctMissionIds.add(it.startMissionId!!)
            }
            if (it.endMissionId != null) {
                correctMissionIds.add(it.endMissionId!!)
            }
            // A zero stored time means not set and becomes null. A missing planned time then falls
            // back to the actual one.
            if (it.startTime == 0L) {
                it.startTime = null
            }
            if (it.endTime == 0L) {
                it.endTime = null
            }
            if (it.requiredStartTime == null) {
                it.requiredStartTime = it.startTime
            }
            if (it.requiredEndTime == null) {
                it.requiredEndTime = it.endTime
            }
        }
        // Planned break missions without a stored break are added as start/end pairs
        val incorrectBreaks =
            missionDao.getSortedBreakMissionsByShiftWTypeSync(shiftId, listOf(BREAK_START, BREAK_END))
        var startBreak: MissionEntity? = null
        // Uses the same even/odd pairing as performBreakStart. A pair is skipped only when its end
        // mission id is already referenced. Each added pair needs a shift id and planned times, or
        // the !! operators throw.
        if (incorrectBreaks != null) {
            incorrectBreaks.forEachIndexed { index, breakMission ->
                if (index % 2 == 0) {
                    startBreak = breakMission
                } else {
                    if (!correctMissionIds.contains(breakMission.id)) {
                        breaks.add(
                            BreakInfo(
                                shiftId = breakMission.shiftId!!, startMissionId = startBreak!!.id,
                                endMissionId = breakMission.id,
                                currentBreakTimeMs = 0L,
                                startTime = null, endTime = null,
                                requiredStartTime = startBreak!!.requiredStartTime!!,
                                requiredEndTime = breakMission.requiredStartTime!!,
                                requiredDuration = breakMission.requiredDuration,
                                category = breakMission.category
                            )
                        )
                    }
                }
            }
        }
        // sortedBy places breaks whose requiredStartTime is still null first.
        val enrichBreaks = breaks.sortedBy { it.requiredStartTime }
        return@withContext enrichBreaks
    }

    /**
     * Makes the same merge for breaks where one mission is both start and end, as recorded by
     * performBreakStartNew.
     */
    override suspend fun getBreakTypeInfo(shiftId: Long): List<BreakInfo> = withContext(Dispatchers.IO) {
        val breaks = breakTimeDao.getBreaksInfoNew(shiftId).toMutableList()
        val breaksFromMissions = missionDao.getAllBreaks(shiftId)

        // Only start mission ids are checked against the missions.
        val correctMissionIds: MutableSet<Long> = mutableSetOf()
        breaks.forEach {
            if (it.startMissionId != null) {
                correctMissionIds.add(it.startMissionId!!)
            }
            if (it.startTime == 0L) {
                it.startTime = null
            }
            if (it.endTime == 0L) {
                it.endTime = null
            }
            if (it.requiredStartTime == null) {
                it.requiredStartTime = it.startTime
            }
            // requiredEndTime is always recomputed from the planned start and duration through
            // DateUtil.getEndTime, with 0 for a missing start or duration. This replaces any
            // stored value.
            val endTime = DateUtil.getEndTime(it.requiredStartTime ?: 0L,it.requiredDuration?:0 )
            it.requiredEndTime = endTime
        }

        // Missions no stored break refers to are added with their own actual start and end times.
        // The result keeps stored breaks first and is not sorted.
        breaksFromMissions.forEach {mission->
            val endTime = DateUtil.getEndTime(mission.requiredStartTime ?: 0L,mission.requiredDuration )
            if (!correctMissionIds.contains(mission.id)) {
                breaks.add(
                    BreakInfo(
                        shiftId = mission.shiftId!!, startMissionId = mission.id,
                        endMissionId = mission.id,
                        currentBreakTimeMs = 0L,
                        startTime = mission.startTime, endTime = mission.endTime,
                        requiredStartTime = mission.requiredStartTime,
                        requiredEndTime = endTime,
                        requiredDuration = mission.requiredDuration,
                        category = mission.category
                    )
                )
            }
        }
        val enrichBreaks = breaks
        return@withContext enrichBreaks
    }

    /**
     * Checks only the first entry of locations, so an empty list throws NoSuchElementException
     * from first().
     */
    fun checkLocationConstraint(locations: List<GeoCords>): WfmUserGeoConstraint.LocationConstraint {
        val mPositionProvider = PositionProvider.getPositionProvider()
        val longitude: Double
        val latitude: Double
        // A fresh position is read only when all location permissions are granted and a provider
        // is available. Otherwise the distance is measured from latitude 0.0 and longitude 0.0.
        if (PositionProvider.checkAllLocationPermissions() && mPositionProvider.isProviderAvailable) {
            mPositionProvider.RetrievePosition()
            // Provider values are scaled down by 1E6 before use.
            longitude = mPositionProvider.GetPositionData(mPositionProvider.GPS_LONGITUDE).toFloat() / 1E6
            latitude = mPositionProvider.GetPositionData(mPositionProvider.GPS_LATITUDE).toFloat() / 1E6
        } else {
            longitude = 0.0
            latitude = 0.0
        }

        // distanceBetween writes the distance in meters to results[0] and the initial bearing to
        // results[1].
        val results = floatArrayOf(0f, 0f)
        Location.distanceBetween(latitude, longitude,
            locations.first().lat.toDouble(),
            locations.first().long.toDouble(), results)
        // More than 300 meters away gives NOT_MATCH, and exactly 300 still counts as MATCH.
        return if (results[0] > 300) {
            WfmUserGeoConstraint.LocationConstraint.NOT_MATCH
        } else {
            WfmUserGeoConstraint.LocationConstraint.MATCH
        }
    }

}
