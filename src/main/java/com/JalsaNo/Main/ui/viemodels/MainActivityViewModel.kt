/*
 * Provides the main screen's state as LiveData: device and network flags set through paired on/off
 * calls, a clocked-in pair of the current open shift and its assignments, a monitoring flag and a
 * safe-approval visibility flag. The clocked-in pair is gated first by the application's WFM
 * capability and then by sign-in status, through companion helpers used with switchMap.
 * performClockOut reads that pair, stops and uploads in-progress missions for the open shift,
 * saves the clock-out time, stores an event sync row and enqueues a WorkManager clock-out request.
 * If the application already holds an unfinished request, the clock-out is chained after it.
 * isLWMonitorOn and timerReset are filled in the init block and then read by the visibility and
 * monitoring sources.
 */
package com.JalsaNo.Main.ui.viemodels

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.await
import com.JalsaNo.DB.ptt_new.dao.EventSyncDao
import com.JalsaNo.DB.ptt_new.dao.MissionDao
import com.JalsaNo.DB.ptt_new.dao.MissionObject
import com.JalsaNo.DB.ptt_new.dao.ShiftDao
import com.JalsaNo.DB.ptt_new.entity.EventSyncEntity
import com.JalsaNo.DB.ptt_new.entity.ShiftEntity
import com.JalsaNo.DB.ptt_new.entity.UserEventsType
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.MTService
import com.JalsaNo.Main.JalsaNoMain
import com.JalsaNo.Main.lw.LWUserProfileProvider
import com.JalsaNo.Repository.mission.MissionRepository
import com.JalsaNo.Repository.shift.ShiftRepository
import com.JalsaNo.Repository.shift.model.ShiftAssignments
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.JalsaNo.sync.WfmSyncService
import com.JalsaNo.truetime.TimerTTClient
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import java.util.concurrent.ExecutionException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hilt supplies the DAOs, repositories and time client, and the application is cast to
 * JalsaNoApplication wherever app-wide state is needed.
 */
@HiltViewModel
class MainActivityViewModel @Inject constructor(
    private val shiftRepository: ShiftRepository,
    private var timerTTClient: TimerTTClient,
    private val eventSyncDao: EventSyncDao,
    private val shiftDao: ShiftDao,
    private val missionDao: MissionDao,
    private val missionRepository: MissionRepository,
    application: Application
) :
    BaseViewModel(application) {
    val shiftAssignmentsLiveData: LiveData<List<ShiftAssignments>> = shiftRepository.sAssignmentsLiveData
    val clockInMergedData: LiveData<MissionObject> = shiftRepository.getClockInOutObject()

    /**
     * A capability of 1 follows sign-in status. Any other value gives an empty MutableLiveData
     * whose value stays null, so performClockOut finds no session and does nothing.
     */
    val clockedInLiveData: LiveData<Pair<ShiftEntity?, List<ShiftAssignments>?>> =
        (getApplication<Application>() as JalsaNoApplication).isWFMCapability.switchMap { isWfmCapability ->
            clockedInLiveDataForCapability(this@MainActivityViewModel, isWfmCapability)
        }

    /**
     * Each call returns a new LiveData that maps every isLWMonitorOn value to a constant true or
     * false source. A null monitor value reaches the else branch and throws.
     */
    fun monitoringStatusLiveData(): LiveData<Boolean> =
        isLWMonitorOn.switchMap { monitoringFromLWMonitor ->
            monitoringStatusFromLWMonitor(monitoringFromLWMonitor)
        }

    /**
     * Every emission of MTService.currentTimeLiveData rebuilds the visibility source, so
     * visibility is re-evaluated on each time tick rather than only when monitoring changes.
     */
    fun safeApprovalVisibilityLiveData(): LiveData<Boolean> =
        MTService.currentTimeLiveData.switchMap { _ ->
            safeApprovalVisibilitySource(this@MainActivityViewModel)
        }

    /**
     * These backing fields start with no value, so observers receive nothing until the matching
     * on/off method is first called.
     */
    private val _internetConnected = MutableLiveData<Boolean>()
    private val _speakerStatus = MutableLiveData<Boolean>()
    private val _speakerMuted = MutableLiveData<Boolean>()
    private val _dndMode = MutableLiveData<Boolean>()
    private val _wiredHeadsetConnected = MutableLiveData<Boolean>()
    private val _bluetoothHeadsetConnected = MutableLiveData<Boolean>()
    /**
     * Both are assigned in init from the safe-approval settings read once at construction.
     * timerReset is a public var and can be changed later.
     */
    val isLWMonitorOn: MutableLiveData<Boolean>
    var timerReset: Long

    val invalidateDormantLiveData: LiveData<Unit> =
        (getApplication<Application>() as JalsaNoApplication).invalidateDormantLiveData

    val internetConnected: LiveData<Boolean>
        get() = _internetConnected
    val speakerAvailable: LiveData<Boolean>
        get() = _speakerStatus
    val speakerMuted: LiveData<Boolean>
        get() = _speakerMuted
    val dndMode: LiveData<Boolean>
        get() = _dndMode

    fun onInternetConnected() {
        _internetConnected.value = true
    }

    fun onInternetDisconnected() {
        _internetConnected.value = false
    }

    fun checkAndReloadShiftAssignments() {
        shiftRepository.reloadShiftAssignmentList()
    }

    fun onSpeakerAvailable() {
        _speakerStatus.value = true
    }

    fun onSpeakerUnavailable() {
        _speakerStatus.value = false
    }

    fun onSpeakerMuted() {
        _speakerMuted.value = true
    }

    fun onSpeakerUnmuted() {
        _speakerMuted.value = false
    }

    fun onDndModeEnabled() {
        _dndMode.value = true
    }

    fun onDndModeDisabled() {
        _dndMode.value = false
    }

    val wiredHeadsetConnected: LiveData<Boolean>
        get() = _wiredHeadsetConnected
    val bluetoothHeadsetConnected: LiveData<Boolean>
        get() = _bluetoothHeadsetConnected

    fun onWiredHeadsetConnected() {
        _wiredHeadsetConnected.value = true
    }

    fun onWiredHeadsetDisconnected() {
        _wiredHeadsetConnected.value = false
    }

    fun onBluetoothHeadsetConnected() {
        _bluetoothHeadsetConnected.value = true
    }

    fun onBluetoothHeadsetDisconnected() {
        _bluetoothHeadsetConnected.value = false
    }

    /**
     * Runs on the IO dispatcher and only acts when clockedInLiveData currently holds a pair whose
     * shift is non-null. The callback receives the clock-out work status once the request is
     * enqueued.
     */
    fun performClockOut(observeClockOut: (LiveData<WorkInfo>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            clockedInLiveData.value?.first?.let { wfmSession ->
                missionDao.getAllInProgressMissionList(wfmSession.id).forEach { mission ->
                    missionRepository.stopMission(mission)
                    missionRepository.uploadReportForMission(mission)
                }

                val workManager = WorkManager.getInstance((getApplication<Application>() as JalsaNoApplication).applicationContext)

                // The clock-out time comes from the same time client that is later used for
                // createdDate, but the two reads are separate and may differ slightly.
                wfmSession.clockOutTime = timerTTClient.timeLong
                shiftDao.update(wfmSession)
                // Only the action and the local shift id are set; the four trailing arguments are
                // passed as null.
                val request = WfmSyncService.generateRequest(
                    WfmSyncService.Action.CLOCK_OUT,
                    wfmSession.id,
                    null,
                    null,
                    null,
                    null
                )
                // The row ties the clock-out event to the work request through request.id, and
                // stores both the server and the local shift id. The user ids come from shared
                // preferences, falling back to an empty string and 0.
                val eventSyncEntity = EventSyncEntity(
                    type = UserEventsType.CLOCK_OUT,
                    serverId = wfmSession.serverId,
                    localId = wfmSession.id,
                    workRequestId = request.id,
                    userId = JalsaNoMain.sharedPreferences.getString("wfm_user_id", "")!!,
                    iprsUserId = JalsaNoMain.sharedPreferences.getLong("wfm_iprs_user_id", 0L),
                    shiftId = wfmSession.id,
                    createdDate = DateUtil.getFormattedDateStringUTC(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        timerTTClient.timeLong,
                        Locale.ENGLISH
                    )
                )
                // The row is inserted before any request is enqueued.
                eventSyncDao.insert(eventSyncEntity)
                // The work name is built here only for the log line below; it is not passed to
                // WorkManager.
                val workName = WfmSyncService.generateWorkName(
                    wfmSession.id,
                    eventSyncEntity.type,
                    wfmSession.id
                )
                Log.d("[PTT]", "wfm workName: ${eventSyncEntity.type.name} -> $workName")
                // A null result means there is no earlier request to consider, so the clock-out is
                // enqueued on its own.
                val appRequest = (getApplication<Application>() as JalsaNoApplication).addIntoWorkManagerList(request)

                if (appRequest == null) {
                    workManager.enqueue(request)
                } else {
                    try {
                        // If the future has already completed, get() returns at once, and an
                        // ExecutionException is unwrapped to its cause. Otherwise await() suspends
                        // until the info arrives.
                        val workInfo = workManager.getWorkInfoById(appRequest.id).let { future ->
                            if (future.isDone) {
                                try {
                                    future.get()
                                } catch (e: ExecutionException) {
                                    throw (e.cause ?: e)
                                }
                            } else {
                                future.await()
                            }
                        }
                        // A finished previous request is replaced; a pending one gets the clock-out chained after it
                        when (workInfo.state) {
                            // These are WorkManager's terminal states, so there is nothing left to
                            // wait for.
                            WorkInfo.State.FAILED, WorkInfo.State.CANCELLED, WorkInfo.State.SUCCEEDED -> {
                                workManager.enqueue(request)
                            }

                            else -> {
                                // Makes the clock-out request run only after the earlier request
                                // finishes.
                                workManager
                                    .beginWith(appRequest)
                                    .then(request)
                                    .enqueue()
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure while looking up the earlier request's state falls back to
                        // enqueueing the clock-out by itself.
                        workManager.enqueue(request)
                    }
                }

                // LiveData observers must be added on the main thread, so the callback is invoked
                // there.
                withContext(Dispatchers.Main) {
                    observeClockOut(workManager.getWorkInfoByIdLiveData(request.id))
                }
            }
        }
    }

    /**
     * Runs after the property initializers declared above it. The settings are read once, so later
     * changes to them are not reflected here.
     */
    init {
        val safeApprovalSettingsData = LWUserProfileProvider.WorkerSafeApprovalSettings
        isLWMonitorOn = MutableLiveData(safeApprovalSettingsData.isLWMonitorOn)
        // Multiplies by 1 000, so a setting of 5 gives 5 000; this is compared directly with
        // lastActivityTime and timeLong in the visibility check.
        timerReset = safeApprovalSettingsData.currentSafeApprovalData.timerResetInSeconds * 1000
    }

    companion object {
        /**
         * Chooses the clocked-in source from the application's capability value; only 1 gives a
         * live source.
         */
        private fun clockedInLiveDataForCapability(
            model: MainActivityViewModel,
            isWfmCapability: Int
        ): LiveData<Pair<ShiftEntity?, List<ShiftAssignments>?>> =
            when (isWfmCapability) {
                1 -> model.wfmSignInLiveData.switchMap { signedInStatus ->
                    clockedInLiveDataForSignIn(model, signedInStatus)
                }

                0 -> MutableLiveData()

                else -> MutableLiveData()
            }

        /**
         * When signed out, the source emits no shift and an empty assignment list instead of
         * staying empty.
         */
        private fun clockedInLiveDataForSignIn(
            model: MainActivityViewModel,
            signedInStatus: Boolean,
        ): LiveData<Pair<ShiftEntity?, List<ShiftAssignments>?>> =
            if (!signedInStatus) {
                MutableLiveData(Pair(null, ArrayList()))
            } else {
                // Caches the latest value from each of the two sources and emits the pair again
                // whenever either one changes.
                object :
                    MediatorLiveData<Pair<ShiftEntity?, List<ShiftAssignments>?>>() {
                    var data1: ShiftEntity? = null
                    var data2: List<ShiftAssignments>? = null

                    init {
                        addSource(model.shiftRepository.currentOpenedShiftLiveData) { data ->
                            data1 = data
                            value = reload()
                        }
                        addSource(model.shiftAssignmentsLiveData) { data ->
                            data2 = data
                            value = reload()
                        }
                        // Sets the initial value of (null, null) so observers get a pair before
                        // either source has delivered.
                        value = reload()
                    }

                    private fun reload(): Pair<ShiftEntity?, List<ShiftAssignments>?> =
                        Pair(data1, data2)
                }
            }

        /**
         * A Boolean? has three cases, so an explicit else is needed to handle null.
         */
        private fun monitoringStatusFromLWMonitor(monitoring: Boolean?): LiveData<Boolean> =
            when (monitoring) {
                true -> MutableLiveData<Boolean>(true)
                false -> MutableLiveData<Boolean>(false)
                else -> throw NoWhenBranchMatchedException()
            }

        private fun safeApprovalVisibilitySource(
            model: MainActivityViewModel,
        ): LiveData<Boolean> {
            // For example, with lastActivityTime 10000, timerReset 5000 and timeLong 16000, the
            // result is -1000. That is below zero, so the source emits true when monitoring is on.
            val timeTillClearSafeApprovalCheck =
                MTService.lastActivityTime + model.timerReset - model.timerTTClient.timeLong
            return MutableLiveData<Boolean>(
                (model.isLWMonitorOn.value == true) && (timeTillClearSafeApprovalCheck < 0)
            )
                .distinctUntilChanged()
        }
    }
}
