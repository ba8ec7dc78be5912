/*
 * Drives a work-shift dashboard screen by turning the inherited wfmSignInLiveData flag into the
 * open shift, and that shift into its current break, button states, labels, colours, mission
 * progress and running timers, all through chained switchMap LiveData. A one-second CountDownTimer
 * posts the TrueTime-based clock into time01SecLiveData, which re-derives the elapsed shift time
 * and the total break time. User actions launch coroutines that first call invalidateDormant and
 * then read the latest value of these derived LiveData, so they only act when those chains are
 * being observed and already hold a value. Requests for confirmation go out through rendezvous
 * channels exposed as flows, while request progress comes from repository shared flows.
 */
package com.JalsaNo.Main.ui.viemodels

import com.JalsaNo.Util.DateUtil.getFormattedTimeForWFM
import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.JalsaNo.DB.ptt_new.dao.BreakInfo
import com.JalsaNo.DB.ptt_new.dao.MissionCounts
import com.JalsaNo.DB.ptt_new.entity.BreakTimeEntity
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.DB.ptt_new.entity.Phases
import com.JalsaNo.DB.ptt_new.entity.ShiftEntity
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.JalsaNoMain
import com.JalsaNo.Main.R
import com.JalsaNo.Model.Checklist
import com.JalsaNo.Repository.breaktime.BreakTimeRepository
import com.JalsaNo.Repository.checklist.ChecklistRepository
import com.JalsaNo.Repository.mission.MissionRepository
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.shift.ShiftRepository
import com.JalsaNo.Repository.shift.model.ChecklistQuestions
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.JalsaNo.truetime.TimerTTClient
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext

/**
 * Hilt supplies the repositories and the TrueTime client. BaseViewModel receives the Application
 * and also provides wfmSignInLiveData, launchCoroutine and alert.
 */
@HiltViewModel
class DashBoardViewModel @Inject constructor(
    private val shiftRepository: ShiftRepository,
    private val missionRepository: MissionRepository,
    private val checklistRepository: ChecklistRepository,
    private val breakTimeRepository: BreakTimeRepository,
    private val timerTTClient: TimerTTClient,
    application: Application
) : BaseViewModel(application) {

    val breakAlerts: Flow<Int> = breakTimeRepository.breakAlertsLiveData

    /**
     * The field is seeded with the current TrueTime reading, so time-derived chains have a value
     * before the first tick arrives.
     */
    var time01SecLiveData: MutableLiveData<Long> = MutableLiveData<Long>(timerTTClient.timeLong)

    /**
     * Counting down from Long.MAX_VALUE with a one-second interval means that, once running, the
     * timer never reaches onFinish in practice. Each tick uses postValue, so the update is queued
     * onto the main thread. onCleared cancels the timer.
     */
    val timer =
        object : CountDownTimer(Long.MAX_VALUE, TimeUnit.SECONDS.toMillis(1)) {
            override fun onTick(millisUntilFinished: Long) {
                time01SecLiveData.postValue(timerTTClient.timeLong)
            }

            override fun onFinish() {}
        }


    /**
     * Root of every clock-in-dependent chain. A false flag maps to a fixed null shift, and a true
     * flag maps to the repository's currently opened shift.
     */
    private val clockedInLiveData =
        wfmSignInLiveData.switchMap {
            mapClockedInToShift(
                it
            )
        }
    /**
     * Without a shift this switches to a LiveData holding no value. The result therefore emits
     * nothing new and keeps its last value, and its switchMap children are not re-run.
     */
    val currentBreakLiveData =
        clockedInLiveData.switchMap { mapShiftToCurrentBreak(it) }
    val tvTimeColorLiveData = currentBreakLiveData.switchMap { it: BreakTimeEntity? ->
        mapBreakToTimeColor(
            it
        )
    }

    val totalBreakTimeLiveData =
        clockedInLiveData.switchMap { mapShiftToTotalBreakTime(it) }

    val totalBreakTimeColorLiveData =
        currentBreakLiveData.switchMap { it: BreakTimeEntity? ->
            mapBreakToTotalTimeColor(
                it
            )
        }

    val currentShiftLiveData =
        clockedInLiveData.switchMap { mapShiftToCurrent(it) }

    val btClockOutLiveData =
        currentBreakLiveData.switchMap { it: BreakTimeEntity? ->
            mapBreakToClockOutButton(
                it
            )
        }

    /**
     * Recomputed whenever either source emits. True only while a shift is running and no break is
     * open. The initial call reads sources that have not emitted yet, so it yields false.
     */
    val btFourButtonsLiveData = MediatorLiveData<Boolean>().apply {
        fun passData(): Boolean {
            return currentBreakLiveData.value == null && currentShiftLiveData.value != null
        }
        addSource(currentBreakLiveData) { value = passData() }
        addSource(currentShiftLiveData) { value = passData() }
        value = passData()
    }

    /**
     * The inverse of the break condition above: true only while a running shift has an open break.
     */
    val scanButtonLiveData = MediatorLiveData<Boolean>().apply {
        fun passData(): Boolean {
            return currentShiftLiveData.value != null
                    && currentBreakLiveData.value != null
        }
        addSource(currentBreakLiveData) { value = passData() }
        addSource(currentShiftLiveData) { value = passData() }
        value = passData()
    }

    val btShiftIconsLiveData = currentShiftLiveData.switchMap { mapShiftToIcon(it) }

    /**
     * Channel() is a rendezvous channel, so send suspends until a collector of the matching flow
     * takes the value. receiveAsFlow hands each value to exactly one collector.
     */
    private val confirmPendingMissionsChannel: Channel<Int> = Channel()
    private val confirmEndShiftChannel: Channel<Int> = Channel()

    val startShiftProgress: SharedFlow<ApolloResponseEnvelope> = shiftRepository.startShiftLiveData
    val clockInData: SharedFlow<ApolloResponseEnvelope> = shiftRepository.clockInLiveData
    val endShiftProgress: SharedFlow<ApolloResponseEnvelope> = shiftRepository.endShiftLiveData
    val submitChecklistProgress: SharedFlow<ApolloResponseEnvelope> =
        checklistRepository.observeChecklistSubmitStatus()
    val downloadChecklistProgress: SharedFlow<ApolloResponseEnvelope> =
        checklistRepository.observeChecklistDownloadStatus()

    val confirmPendingMissionsFlow: Flow<Int> = confirmPendingMissionsChannel.receiveAsFlow()
    val confirmEndShiftFlow: Flow<Int> = confirmEndShiftChannel.receiveAsFlow()

    val getChecklist: LiveData<List<Checklist>> = checklistRepository.checklist

    val resourceTvShiftTextLiveData =
        currentShiftLiveData.switchMap { mapShiftToButtonText(it) }
    val shiftBtLiveData =
        clockedInLiveData.switchMap { mapShiftToButtonState(it) }
    val shiftBtVisibleLiveData =
        clockedInLiveData.switchMap { mapShiftToStartButtonVisibility(it) }
    val tvUserNameLiveData =
        currentShiftLiveData.switchMap { mapShiftToUserName(application, it) }
    val tvTodayDateLiveData =
        currentShiftLiveData.switchMap { mapShiftToTodayDate(it) }
    val tvSubTitleLiveData =
        clockedInLiveData.switchMap { mapShiftToSubtitle(it) }
    val tvProgressLiveDate =
        currentShiftLiveData.switchMap { mapShiftToProgress(it) }
    val tvTimeLiveData =
        currentShiftLiveData.switchMap { mapShiftToTimeText(it) }
    /**
     * This chain reads the repository's opened shift directly rather than clockedInLiveData, so it
     * does not depend on the sign-in flag.
     */
    val tvClockInTimeLiveData =
        shiftRepository.currentOpenedShiftLiveData.switchMap { mapShiftToClockInTime(it) }
    val tvBreakTimeLiveData =
        currentShiftLiveData.switchMap { mapShiftToBreakText(it) }


    /**
     * Formats the TrueTime date as the day, the short month name and a four-digit year in the
     * default locale.
     */
    fun getCurrentDate(): String {
        invalidateDormant()
        val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        return dateFormat.format(timerTTClient.timeDate)
    }

    override fun onCleared() {
        // Stops further ticks from posting into a cleared view model.
        timer.cancel()
        super.onCleared()
    }

    // ######## To update state of top Start/Stop Shift button ########
    private fun mapClockedInToShift(it: Boolean) = if (!it) {
        // A not-signed-in state yields an explicit null value, so downstream chains emit their
        // empty states instead of staying silent.
        MutableLiveData<ShiftEntity?>(null)
    } else {
        shiftRepository.currentOpenedShiftLiveData
    }


    private fun mapShiftToCurrentBreak(it: ShiftEntity?) =
        if (it == null) MutableLiveData<BreakTimeEntity>() else
            breakTimeRepository.getUserBreakLiveData(it.id)

    // A shift counts as current only once it has started and has not ended yet.
    private fun mapShiftToCurrent(it: ShiftEntity?) =
        if (it == null) {
            MutableLiveData<ShiftEntity?>(null)
        } else if (it.startTime > 0L && it.endTime == 0L) {
            MutableLiveData<ShiftEntity?>(it)
        } else {
            MutableLiveData<ShiftEntity?>(null)
        }

    /**
     * The phase check comes first and is null-safe, so a null shift falls through to the second
     * branch. A running shift re-derives its text every tick: time 1,000,000 with startTime
     * 940,000 passes 60,000 ms to getFormattedTimeForWFM.
     */
    private fun mapShiftToTimeText(it: ShiftEntity?) =
        if (it?.WFMPhase == Phases.PHASE_2) {
            MutableLiveData("-")
        } else
            if (it == null) {
                MutableLiveData(getApplication<Application>().resources.getString(R.string.init_stop_watch_value))
            } else {
                time01SecLiveData.switchMap { time ->
                    MutableLiveData(
                        (time - it.startTime).getFormattedTimeForWFM()
                    )
                }
            }

    /**
     * Both branches return the same initial time string, so the shift does not affect this label.
     */
    private fun mapShiftToBreakText(it: ShiftEntity?) =
        if (it == null) {
            MutableLiveData(getApplication<Application>().resources.getString(R.string.init_time_value))
        } else {
            MutableLiveData(getApplication<Application>().resources.getString(R.string.init_time_value))
        }


    /**
     * Builds the greeting from the "hi" string and the nick_name preference, which defaults to
     * empty. The shift argument does not change the text; it only triggers a recompute on each
     * shift emission.
     */
    private fun mapShiftToUserName(application: Application, it: ShiftEntity?) =
        MutableLiveData(
            "${application.resources.getString(R.string.hi)}, ${
                JalsaNoMain.sharedPreferences.getString(
                    "nick_name",
                    ""
                )
            }"
        )

    /**
     * Re-reads the TrueTime date on every shift emission. This also posts a dormant invalidation,
     * via getCurrentDate.
     */
    private fun mapShiftToTodayDate(it: ShiftEntity?) = MutableLiveData(getCurrentDate())

    private fun mapShiftToSubtitle(it: ShiftEntity?) =
        if (it == null) MutableLiveData("") else {
            MutableLiveData(it.name)
        }

    /**
     * A clockInTime of 0 is shown the same as having no shift. Any other value is formatted as
     * hours and minutes.
     */
    private fun mapShiftToClockInTime(it: ShiftEntity?) =
        if (it?.WFMPhase == Phases.PHASE_2) {
            MutableLiveData("-")
        } else
            if (it == null) {
                MutableLiveData(getApplication<Application>().resources.getString(R.string.init_stop_watch_value))
            } else if (it.clockInTime == 0L) {
                MutableLiveData(getApplication<Application>().resources.getString(R.string.init_stop_watch_value))
            } else {
                MutableLiveData(
                    DateUtil.getFormattedDateString("HH:mm", it.clockInTime)
                )
            }

    /**
     * Phase 2 and a missing shift both yield a LiveData with no value. Otherwise every clock tick
     * fetches a fresh repository LiveData for the shift's total break time and switches to it.
     */
    private fun mapShiftToTotalBreakTime(it: ShiftEntity?) =
        if (it?.WFMPhase == Phases.PHASE_2) {
            MutableLiveData<Long>()
        } else
            if (it == null) MutableLiveData<Long>() else {
                time01SecLiveData.switchMap { _ ->
                    breakTimeRepository.getTotalBreakTimeLiveData(
                        it.id
                    )
                }
            }

    /**
     * Reads the shift's phase at the moment the break emits, so a later phase change recolours
     * only on the next break emission. With no open break, the shift time is green; during a break
     * it is black.
     */
    private fun mapBreakToTimeColor(it: BreakTimeEntity?) = if (currentShiftLiveData.value?.WFMPhase == Phases.PHASE_2) {
        MutableLiveData(R.color.black)
    } else
        if (it == null) MutableLiveData(R.color.matgreen) else MutableLiveData(R.color.black)

    /**
     * This is the reverse of the shift-time colour: the total break time is green only while a
     * break is open.
     */
    private fun mapBreakToTotalTimeColor(it: BreakTimeEntity?) =
        if (it == null) MutableLiveData(R.color.black) else MutableLiveData(R.color.matgreen)

    /**
     * Clock-out is enabled only when no break is open and the shift phase (read when the break
     * emits) is not PHASE_2.
     */
    private fun mapBreakToClockOutButton(it: BreakTimeEntity?) =
        when (currentShiftLiveData.value?.WFMPhase) {
            Phases.PHASE_2 -> MutableLiveData(false)
            else -> MutableLiveData(it == null)
        }


    /**
     * Without a shift this shows the initial progress string. Otherwise it re-formats whenever the
     * repository's mission counts change.
     */
    private fun mapShiftToProgress(it: ShiftEntity?) =
        if (it == null) MutableLiveData(getApplication<Application>().resources.getString(R.string.init_progress_value)) else {
            missionRepository.getMissionCountsLiveData(it.id).switchMap { counts ->
                return@switchMap formatMissionProgress(counts)
            }
        }

    private fun mapShiftToButtonText(it: ShiftEntity?) =
        if (it == null) MutableLiveData(R.string.start_shift)
        else MutableLiveData(R.string.end_shift)


    private fun mapShiftToIcon(it: ShiftEntity?) =
        if (it == null) MutableLiveData(R.drawable.ic_wfm_start_shift)
        else MutableLiveData(R.drawable.ic_wfm_stop_shift)


    /**
     * A new mediator is built for each clocked-in shift emission. It enables the button only when
     * three conditions hold together. data1: the shift snapshot is not both started and ended.
     * data2: no start-shift request is in PROGRESS. isBreakStart1: there is no break, or the break
     * has startTime 0. Until currentBreakLiveData delivers a value, isBreakStart1 stays false and
     * the button stays disabled.
     */
    private fun mapShiftToButtonState(it: ShiftEntity?) =
        if (it == null) MutableLiveData(false) else {
            object : MediatorLiveData<Boolean>() {
                /**
                 * data1 is fixed from the snapshot taken at creation. For example, startTime 500
                 * with endTime 0 gives true, and startTime 500 with endTime 900 gives false.
                 */
                var data1 = it.startTime == 0L || it.endTime == 0L
                var data2 = true
                var isBreakStart1 = false

                init {
                    // asLiveData relays shared-flow emissions only while this mediator is active.
                    addSource(startShiftProgress.asLiveData()) {
                        onStartShiftProgress(it)
                    }
                    addSource(currentBreakLiveData) {
                        onBreakChanged(it)
                    }
                    val value = passData()
                    this.value = value
                    Log.d("[PTT]", "wfm - shiftBtLiveData ${this.value}")
                }

                fun passData(): Boolean {
                    return data2 && isBreakStart1 && data1
                }

                private fun onStartShiftProgress(envelope: ApolloResponseEnvelope?) {
                    // A null envelope or any status other than PROGRESS re-enables this condition.
                    data2 = envelope == null || envelope.status != ApolloRequestStatus.PROGRESS
                    value = passData()
                }

                private fun onBreakChanged(breakEntity: BreakTimeEntity?) {
                    isBreakStart1 = breakEntity == null || breakEntity.startTime == 0L
                    value = passData()
                }

            }
        }

    /**
     * The start button is visible only when the repository reports at least one start-shift
     * mission for the shift.
     */
    private fun mapShiftToStartButtonVisibility(it: ShiftEntity?) =
        if (it == null) {
            MutableLiveData(false)
        } else {
            missionRepository.getStartShiftMissionLiveData(it.id).switchMap {
                MutableLiveData(!it.isEmpty())
            }
        }
    // ######## To update state of top Start/Stop Shift button [[[END]]] ########


    fun startShift() {
        launchCoroutine {
            invalidateDormant()
            // Does nothing when no clocked-in shift value is currently held.
            clockedInLiveData.value?.let { shiftEntity ->
                shiftRepository.startShiftWM(shiftEntity)
            }
        }
    }

    fun stopShiftWithoutStart() {
        launchCoroutine {
            invalidateDormant()
            clockedInLiveData.value?.let {
                // The shift is stopped locally only when it has a recorded clock-in time.
                if (it.clockInTime > 0) {
                    shiftRepository.stopShiftLocally(it)
                }
            }
        }
    }

    /**
     * Runs in the caller's coroutine, not through launchCoroutine.
     */
    suspend fun provideChecklist(checklist: List<ChecklistQuestions>) {
        invalidateDormant()
        checklistRepository.provideCheckList(checklist)
    }

    //    if clockin then do something else do nothing
    fun stopShiftLocally() {
        launchCoroutine {
            invalidateDormant()
            currentShiftLiveData.value?.let { shiftRepository.stopShiftLocally(it) }
        }
    }

    /**
     * Does not stop the shift itself. It counts the pending missions and sends that count on the
     * main dispatcher, suspending until the UI collects confirmPendingMissionsFlow.
     */
    fun stopShift() {
        launchCoroutine {
            invalidateDormant()
            currentShiftLiveData.value?.let { shiftEntity ->
                val pendingMissionsCount =
                    missionRepository.getPendingMissionSize(shiftEntity.id)
                withContext(Dispatchers.Main) {
                    confirmPendingMissionsChannel.send(pendingMissionsCount)
                }
            }


        }
    }

    fun addPendingReminderEvent() {
        missionRepository.addPendingReminder()
    }

    /**
     * Runs on IO. Returns an empty list when there is no current shift or when the repository
     * returns null.
     */
    suspend fun scanMissions(): List<MissionEntity> = withContext(Dispatchers.IO) {
        currentShiftLiveData.value?.let {
            missionRepository.getScanMissions(it.id) ?: emptyList()
        } ?: emptyList()
    }

    suspend fun nfcMissions(): List<MissionEntity> = withContext(Dispatchers.IO) {
        currentShiftLiveData.value?.let {
            missionRepository.getNFCMissions(it.id) ?: emptyList()
        } ?: emptyList()
    }

    /**
     * Keyed to the clocked-in shift rather than the current one, so it also works before the shift
     * has started. It runs on the main dispatcher.
     */
    suspend fun getBreakcategoryList(): List<MissionEntity> = withContext(Dispatchers.Main) {
        invalidateDormant()
        clockedInLiveData.value?.let {
            missionRepository.getBreakCategories(it.id) ?: emptyList()
        } ?: emptyList()
    }

    suspend fun getBreakInfoList(): List<BreakInfo> = withContext(Dispatchers.Main) {
        invalidateDormant()
        clockedInLiveData.value?.let {
            breakTimeRepository.getBreakTypeInfo(it.id) ?: emptyList()
        } ?: emptyList()
    }

    /**
     * The break type may be null and is passed through to the repository unchanged.
     */
    fun performBreakStart(breakType: Long?) {
        launchCoroutine {
            invalidateDormant()
            clockedInLiveData.value?.let {
                breakTimeRepository.performBreakStartNew(it.id, breakType)
            }
        }
    }

    fun startMission(currentMission: MissionEntity) {
        launchCoroutine(Dispatchers.IO) {
            invalidateDormant()
            missionRepository.startMission(currentMission)
        }
    }

    /**
     * Returns early when there is no open break or no clocked-in shift. The end time is read once
     * and reused for both calls, so the break record and the mission adjustment use the same
     * instant.
     */
    fun performBreakEnd() {
        launchCoroutine {
            invalidateDormant()
            val breakTimeEntity = currentBreakLiveData.value ?: return@launchCoroutine
            val shiftEntity = clockedInLiveData.value ?: return@launchCoroutine
            Log.d("[PTT]", "wfm - BreakEnd: $breakTimeEntity")

            val breakEndTime = timerTTClient.timeLong
            breakTimeRepository.performBreakEnd(breakTimeEntity, breakEndTime)


            /*This is for updating break time in mission*/
            missionRepository.updateBreakTimeInMission(
                shiftEntity.id,
                breakTimeEntity.startTime,
                breakEndTime
            )
        }
    }

    /**
     * Returns null when there is no current shift or when the repository finds no mission.
     */
    suspend fun getClockOutAndChecklistMission(): MissionEntity? {
        invalidateDormant()
        return withContext(Dispatchers.IO) {
            currentShiftLiveData.value?.let {
                return@withContext missionRepository.getClockOutMissionOfShift(it.id)
            }
        }
    }

    /**
     * Uses the clocked-in shift rather than the current one, so it can find the mission before the
     * shift has started.
     */
    suspend fun getStartShiftAndChecklistMission(): MissionEntity? {
        invalidateDormant()
        return withContext(Dispatchers.IO) {
            clockedInLiveData.value?.let {
                return@withContext missionRepository.getStartShiftMissionOfShift(it.id)
            }
        }
    }

    suspend fun getEndShiftAndChecklistMission(): MissionEntity? {
        invalidateDormant()
        return withContext(Dispatchers.IO) {
            currentShiftLiveData.value?.let {
                return@withContext missionRepository.getEndShiftMissionOfShift(it.id)
            }
        }

    }

    /**
     * Returns true when no clocked-in shift is held, or when the shift has started and ended. A
     * started shift with endTime <= 0 sends an alert with an empty title and returns false. A
     * never-started shift (startTime <= 0) asks the UI to confirm clock-out and returns false.
     */
    fun performClockOut(): Boolean {
        invalidateDormant()
        clockedInLiveData.value?.let {
            if (it.startTime > 0) {
                if (it.endTime <= 0) {
                    launchCoroutine(Dispatchers.Main) {
                        alert.send(
                            Pair(
                                "",
                                getApplication<Application>().resources.getString(R.string.alert_stop_shift)
                            )
                        )
                    }
                    return false
                }
            } else {
                launchCoroutine(Dispatchers.Main) {
                    confirmEndShiftChannel.send(R.string.confirmClockOutForPendingShift)
                }
                return false
            }
        }
        return true
    }

    /**
     * postValue can be called from any thread. Several posts made before the main thread runs
     * collapse into a single delivery.
     */
    fun invalidateDormant() {
        getApplication<JalsaNoApplication>().invalidateDormantLiveData.postValue(Unit)
    }

    /**
     * Unlike stopShift, this stops the current shift directly, without the pending-missions
     * confirmation.
     */
    fun stopShiftImmediate() {
        launchCoroutine {
            invalidateDormant()
            currentShiftLiveData.value?.let { shiftRepository.stopShiftWM(it) }
        }
    }

    /**
     * Reflects only the last value the current-shift chain held, which is updated only while that
     * chain is observed.
     */
    fun isCurrentShiftRunning(): Boolean {
        invalidateDormant()
        return currentShiftLiveData.value != null
    }

    companion object {

        /**
         * Completed 3 of 8 gives 37.5, shown as "37.5%". A total of 0 avoids dividing by zero and
         * shows "0.0%". The default locale can change the decimal separator.
         */
        private fun formatMissionProgress(counts: MissionCounts): LiveData<String> {
            val progressVal =
                if (counts.total > 0)
                    (counts.completed * 100f) / counts.total
                else 0f
            return MutableLiveData(
                String.format(
                    Locale.getDefault(),
                    "%.1f%%",
                    progressVal
                )
            )
        }

    }

}
