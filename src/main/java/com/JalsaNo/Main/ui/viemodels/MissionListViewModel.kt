/*
 * Drives the shift and mission list screen by turning repository data and a TrueTime-based clock
 * into LiveData values for display, and by sending one-shot UI events through channels. Most
 * derived values hang off currentShiftLiveData, which yields a shift only while it is started and
 * not yet ended. The clock advances when the CountDownTimer posts the TrueTime value into time
 * each second, which makes tvTimeLiveData recompute the elapsed shift time. User actions run in
 * coroutines, first post the dormant-invalidation signal, and then either call a repository or
 * send a mission or count to a channel for the UI to act on.
 */
package com.JalsaNo.Main.ui.viemodels

import com.JalsaNo.Util.DateUtil.getFormattedTimeForWFM
import android.app.Application
import android.content.SharedPreferences
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.JalsaNo.DB.ptt_new.entity.MissionActivityType.NFC
import com.JalsaNo.DB.ptt_new.entity.MissionActivityType.NONE
import com.JalsaNo.DB.ptt_new.entity.MissionActivityType.SCAN
import com.JalsaNo.DB.ptt_new.entity.MissionActivityType.SEND_TEXT
import com.JalsaNo.DB.ptt_new.entity.MissionActivityType.TAKE_PICTURE
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.DB.ptt_new.entity.Phases.PHASE_2
import com.JalsaNo.DB.ptt_new.entity.ReportDataType
import com.JalsaNo.DB.ptt_new.entity.ReportEntity
import com.JalsaNo.DB.ptt_new.entity.ShiftEntity
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint
import com.JalsaNo.Position.PositionProvider
import com.JalsaNo.Repository.mission.MissionRepository
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.report.ReportRepository
import com.JalsaNo.Repository.shift.ShiftRepository
import com.JalsaNo.Repository.shift.model.ShiftAssignments
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.JalsaNo.truetime.TimerTTClient
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext

@HiltViewModel
class MissionListViewModel @Inject constructor(
        private val shiftRepository: ShiftRepository,
        private val missionRepository: MissionRepository,
        private val reportRepository: ReportRepository,
        private val timerTTClient: TimerTTClient,
        private val sharedPreferences: SharedPreferences,
        application: Application
) : BaseViewModel(application) {

    val userLocationConstraint: WfmUserGeoConstraint = WfmUserGeoConstraint()

    /**
     * Channel() is a rendezvous channel, so send suspends until a collector of onReportAlert takes
     * the mission; receiveAsFlow hands each element to only one collector.
     */
    val reportAlert: Channel<MissionEntity> = Channel()
    val onReportAlert: Flow<MissionEntity> = reportAlert.receiveAsFlow()


    val endMissionAlert: Channel<MissionEntity> = Channel()
    val onEndMissionAlert: Flow<MissionEntity> = endMissionAlert.receiveAsFlow()

    /**
     * Carries the number of pending missions that stopShift counts, so the UI can ask for
     * confirmation before the shift ends.
     */
    private val confirmPendingMissionsChannel = Channel<Int>()
    val confirmPendingMissionsFlow: Flow<Int> = confirmPendingMissionsChannel.receiveAsFlow()

    /* Shift  */
    val shiftAssignmentsLiveData: LiveData<List<ShiftAssignments>> = shiftRepository.sAssignmentsLiveData
    val selectedShiftIDLiveData: MutableLiveData<ShiftAssignments> = shiftRepository.shiftSelectedIdLiveData
    /**
     * Seeded with the TrueTime clock at construction and refreshed only by the timer below.
     */
    var time: MutableLiveData<Long> = MutableLiveData(timerTTClient.timeLong)

    fun autoClockOutIn(data: ShiftAssignments) {

        // The data argument is not read here; the callback only logs each mission id it is given.
        missionRepository.completeInProgressMissions(0, { missionId: String ->
            Log.d("[PTT]", "WFM - autoClockOutIn - $missionId")
        }, true)
    }

    fun changeCurrentData(missionId: Long) {
        launchCoroutine(Dispatchers.IO) {
            Log.d("[PTT]", "WFM - change current mission id- $missionId")
            // Both stay null when location permissions are missing or no provider is available, so
            // the new report is stored without coordinates.
            var latitudeRef: String? = null
            var longitudeRef: String? = null
            val mProvider = PositionProvider.getPositionProvider()
            if (PositionProvider.checkAllLocationPermissions()) {
                if (mProvider.isProviderAvailable) {
                    mProvider.RetrievePosition()
                    // The raw position value is divided by 1E6, e.g. 32085300 becomes 32.0853.
                    val mLongitude: Double = mProvider.GetPositionData(mProvider.GPS_LONGITUDE).toFloat() / 1E6
                    val mLatitude: Double = mProvider.GetPositionData(mProvider.GPS_LATITUDE).toFloat() / 1E6
                    longitudeRef = "" + mLongitude
                    latitudeRef = "" + mLatitude
                }
            }
            // Without an opened shift the coroutine ends and no report is created.
            val shift: ShiftEntity = shiftRepository.getOpenedShiftSync() ?: return@launchCoroutine
            val currentReport: ReportEntity? = reportRepository.getReportOfMission(missionId)

            // A report is created only once per mission; an existing report is left unchanged,
            // including its coordinates.
            if (currentReport == null) {
                val reportNew = ReportEntity(null, shift.id, missionId, "", timerTTClient.timeLong, latitudeRef, longitudeRef, "TASK", 1, timerTTClient.timeLong, 0)
                reportRepository.insertReportWithParentId(reportNew)
            }
        }
    }

    val currentDate: String
        get() {
            // A new formatter is built on each read, using the device's default locale for the
            // month name.
            val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            return sdf.format(timerTTClient.timeDate)
        }

    /**
     * With Long.MAX_VALUE as its length the countdown practically never finishes, so it acts as a
     * one-second ticker; ticks begin only after start() is called on it, and postValue lets onTick
     * update time from any thread.
     */
    val timer: CountDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            time.postValue(timerTTClient.timeLong)
        }

        override fun onFinish() {}
    }

    /* WFM End Shift  */
    val endShiftProgress: SharedFlow<ApolloResponseEnvelope> = shiftRepository.endShiftLiveData

    /* Mission */
    val shiftMissions: LiveData<List<MissionEntity>> = shiftRepository.currentOpenedShiftLiveData.switchMap { shiftEntity ->
        if (shiftEntity == null) MutableLiveData<List<MissionEntity>>() else missionRepository.getAllMissions(shiftEntity.id)
    }


    /**
     * When no shift is open, shiftMissions maps to a MutableLiveData with no value, so this emits
     * nothing in that case.
     */
    val emptyShiftMissions = shiftMissions.switchMap { shiftMissions ->
        MutableLiveData(shiftMissions.isEmpty())
    }


    /**
     * Only a shift that has started and not ended passes, e.g. startTime 1000 with endTime 0 gives
     * the shift, while endTime 5000 or startTime 0 gives null.
     */
    val currentShiftLiveData: LiveData<ShiftEntity?> = shiftRepository.currentOpenedShiftLiveData.switchMap { shiftEntity ->
        if (shiftEntity == null) MutableLiveData(null) else {
            if (shiftEntity.endTime != 0L || shiftEntity.startTime <= 0L) {
                MutableLiveData(null)
            } else {
                MutableLiveData(shiftEntity)
            }
        }
    }

    /**
     * Each tick of time produces a new value from currentTime minus startTime, e.g. a time 90000
     * ms after the start formats an elapsed value of 90000 ms.
     */
    val tvTimeLiveData: LiveData<String> = currentShiftLiveData.switchMap { openedShift ->
        if (openedShift == null)
            MutableLiveData("--:--")
        else {
            time.switchMap { currentTime ->
                MutableLiveData((currentTime - openedShift.startTime).getFormattedTimeForWFM())
            }
        }
    }

    val tvProgressLiveDate: LiveData<String> = currentShiftLiveData.switchMap { openedShift ->
        if (openedShift == null)
            MutableLiveData("---")
        else {
            missionRepository.getMissionCountsLiveData(openedShift.id).switchMap { missionCounts ->
                val percentage = if (missionCounts.total > 0) ((missionCounts.completed * 100f) / missionCounts.total.toFloat()) else 0.0f
                MutableLiveData(String.format(Locale.getDefault(), "%.1f%%", percentage))
            }
        }
    }

    val tvSubTitleLiveData: LiveData<String> = currentShiftLiveData.switchMap { openedShift ->
        if (openedShift == null)
            MutableLiveData("")
        else {
            // PHASE_2 shifts show no subtitle; other shifts show their name.
            if (openedShift.WFMPhase == PHASE_2) {
                MutableLiveData("")
            } else {
                MutableLiveData(openedShift.name)
            }
        }
    }

    /**
     * Because visibility follows the text, a shift whose name is empty also hides the subtitle.
     */
    val tvSubTitleVisibilityLiveData: LiveData<Boolean> = tvSubTitleLiveData.switchMap { title ->
        MutableLiveData(title.isNotEmpty())
    }

    val shiftBtVisibleLiveData: LiveData<Boolean> = currentShiftLiveData.switchMap { openedShift ->
        if (openedShift == null)
            MutableLiveData(false)
        else {
            // The button is shown only when the open shift has at least one start-shift mission.
            missionRepository.getStartShiftMissionLiveData(openedShift.id).switchMap { shiftMissions ->
                MutableLiveData(shiftMissions.isNotEmpty())
            }
        }
    }

    suspend fun getEndShiftAndChecklistMission(): MissionEntity? {
        return withContext(Dispatchers.IO) {
            // The value of a switchMap LiveData is set only while it has active observers, so this
            // returns null if the UI is not observing it or no shift is open.
            val openedShift = currentShiftLiveData.value ?: return@withContext null
            missionRepository.getEndShiftMissionOfShift(openedShift.id)
        }
    }


    /**
     * Posts to the application-wide invalidateDormantLiveData; every action below calls this
     * before doing its work.
     */
    fun invalidateDormant() {
        val application: JalsaNoApplication = getApplication()
        application.invalidateDormantLiveData.postValue(Unit)

    }

    fun startMission(currentMission: MissionEntity) {
        launchCoroutine {
            invalidateDormant()
            missionRepository.startMission(currentMission)
        }
    }

    /**
     * Suspends until the mission is stopped and its report upload has been requested, in that
     * order, on the IO dispatcher.
     */
    suspend fun stopMission(currentMission: MissionEntity) {
        invalidateDormant()
        withContext(Dispatchers.IO) {
            missionRepository.stopMission(currentMission)
            reportRepository.uploadReportForMission(currentMission)
        }
    }


    /**
     * Nothing is stopped here; the pending mission count is sent on Main and the send waits for a
     * collector of confirmPendingMissionsFlow.
     */
    fun stopShift() {
        launchCoroutine {
            invalidateDormant()
            val shift: ShiftEntity = currentShiftLiveData.value
                    ?: return@launchCoroutine
            val count = missionRepository.getPendingMissionSize(shift.id)

            withContext(Dispatchers.Main) {
                confirmPendingMissionsChannel.send(count)
            }
        }
    }

    /**
     * Does nothing when no started, unended shift is present in currentShiftLiveData.
     */
    fun stopShiftImmediate() {
        launchCoroutine {
            invalidateDormant()
            currentShiftLiveData.value?.let {
                shiftRepository.stopShiftWM(it)
            }

        }
    }

    /**
     * Like stopShiftImmediate, but passes the shift to the repository's local stop instead;
     * without a current shift it does nothing.
     */
    fun stopShiftLocally() {
        launchCoroutine {
            invalidateDormant()
            currentShiftLiveData.value?.let {
                shiftRepository.stopShiftLocally(it)
            }

        }
    }


    /**
     * Decides which alert to send: endMissionAlert means the mission may be ended, and reportAlert
     * means a report is still needed. Mission types outside the five listed go straight to
     * endMissionAlert.
     */
    fun validateAndStopMission(currentMission: MissionEntity) {
        launchCoroutine(Dispatchers.IO) {
            invalidateDormant()

            val currentMissionType = currentMission.type
            if (currentMissionType == TAKE_PICTURE || currentMissionType == SCAN || currentMissionType == NFC
                    || currentMissionType == NONE || currentMissionType == SEND_TEXT) {


                val currentReport = reportRepository.getReportOfMission(currentMission.id)
                // A mission of these types without any report always triggers reportAlert.
                if (currentReport == null) {
                    withContext(Dispatchers.Main) {
                        reportAlert.send(currentMission)
                    }
                    return@launchCoroutine
                }
                val listOfImages = reportRepository.getReportData(currentReport.id)
                var flag = false
                // Text and NONE missions whose report text is not blank are accepted before their
                // report data is examined.
                if (currentMissionType == SEND_TEXT || currentMissionType == NONE) {
                    if (currentReport.text.isNotBlank()) {
                        withContext(Dispatchers.Main) {
                            endMissionAlert.send(currentMission)
                        }
                        return@launchCoroutine
                    }
                }



                if (listOfImages != null && listOfImages.isNotEmpty()) {
                    for (dd in listOfImages) {
                        // The loop does not break, so any single matching item sets flag, e.g. a
                        // TAKE_PICTURE mission with one QR_CODE item and one IMAGE item is
                        // accepted, while one with only a QR_CODE item gets reportAlert. For NONE,
                        // any non-empty data list is enough.
                        if (currentMissionType == TAKE_PICTURE && dd.type == ReportDataType.IMAGE ||
                                currentMissionType == SCAN && dd.type == ReportDataType.QR_CODE ||
                                currentMissionType == NFC && dd.type == ReportDataType.NFC ||
                                currentMissionType == NONE ||
                                currentMissionType == SEND_TEXT && currentReport.text.isNotBlank())
                            flag = true
                    }
                    if (flag) {
                        withContext(Dispatchers.Main) {
                            endMissionAlert.send(currentMission)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            reportAlert.send(currentMission)
                        }
                    }
                } else {
                    // With no report data, only a text or NONE mission with non-blank text could
                    // exit here; every other case sends reportAlert.
                    val canExit = ((currentMissionType == SEND_TEXT || currentMissionType == NONE)
                            && currentReport.text.isNotBlank())
                    if (canExit) {
                        withContext(Dispatchers.Main) {
                            endMissionAlert.send(currentMission)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            reportAlert.send(currentMission)
                        }
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    endMissionAlert.send(currentMission)
                }
            }
        }
    }


}
