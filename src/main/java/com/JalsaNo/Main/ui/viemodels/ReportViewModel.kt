/*
 * Backs a report screen: it loads one report by id, exposes that report's data items and a set of
 * visibility flags for the UI, and passes save, edit, discard and shift-ending actions to the
 * report, mission, shift and incidence repositories. Setting reportIdLiveData drives the report
 * side: reportLiveData and reportDataLiveData switch to that report's rows. Most flags combine the
 * report's saveStatus with reportStateLiveData (VIEW or EDIT). One-off events such as progress,
 * saved, submit and pending-mission counts go out through channels exposed as flows.
 */
package com.JalsaNo.Main.ui.viemodels

import androidx.lifecycle.viewModelScope
import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import com.JalsaNo.DB.ptt_new.dao.ReportObject
import com.JalsaNo.DB.ptt_new.entity.DataEntity
import com.JalsaNo.DB.ptt_new.entity.IncidencesEntity
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.DB.ptt_new.entity.ReportEntity
import com.JalsaNo.DB.ptt_new.entity.ReportSaveStatus
import com.JalsaNo.DB.ptt_new.entity.ShiftEntity
import com.JalsaNo.Main.ui.viemodels.changeCurrentData as postMissionAndCreateReport
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Repository.incidence.IncidenceRepository
import com.JalsaNo.Repository.mission.MissionRepository
import com.JalsaNo.Repository.report.ReportRepository
import com.JalsaNo.Repository.shift.ShiftRepository
import com.JalsaNo.Util.Log
import com.JalsaNo.truetime.TimerTTClient
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

@HiltViewModel
class ReportViewModel @Inject constructor(
    val reportRepository: ReportRepository,
    val missionRepository: MissionRepository,
    val shiftRepository: ShiftRepository,
    private val incidenceRepository: IncidenceRepository,
    val timerTTClient: TimerTTClient,
    application: Application
) : BaseViewModel(application) {

    /**
     * A Channel built with no capacity is a rendezvous channel, so each send suspends until a
     * collector takes the value, and receiveAsFlow hands each value to only one collector; the
     * other channels below behave the same way.
     */
    val progressDialog = Channel<Boolean>()
    val onProgressDialog: Flow<Boolean> = progressDialog.receiveAsFlow()

    private val checkDuplicateQR = Channel<DataEntity>()
    val onCheckDuplicateQR: Flow<DataEntity> = checkDuplicateQR.receiveAsFlow()

    private val reportItemList = Channel<List<DataEntity>>()
    val onReceivedReportItems: Flow<List<DataEntity>> = reportItemList.receiveAsFlow()

    val reportSaved = Channel<Boolean>()
    val onReportSaved: Flow<Boolean> = reportSaved.receiveAsFlow()

    /**
     * Setting this id is what loads a report; every report-based LiveData below switches to the
     * rows of the new id.
     */
    val reportIdLiveData = MutableLiveData<Long>()
    val missionLiveData = MutableLiveData<MissionEntity>()

    /**
     * Starts in VIEW; startEditReport moves it to EDIT and endEditReport back to VIEW, and the
     * flags below read it to switch a report between its view and edit layouts.
     */
    val reportStateLiveData = MutableLiveData(ReportState.VIEW)

    val submitReport = Channel<String>()
    val onSubmitReport: Flow<String> = submitReport.receiveAsFlow()

    /**
     * Follows whichever shift is currently open, so opening a different shift swaps the incidence
     * list to that shift's id.
     */
    val incidencesLiveData: LiveData<List<IncidencesEntity>> =
        shiftRepository.currentOpenedShiftLiveData.switchMap { s ->
            if (s == null) {
                // An empty MutableLiveData never emits, so observers keep the last list they
                // received while no shift is open.
                MutableLiveData()
            } else {
                incidenceRepository.getIncidencesLiveData(s.id)
            }
        }

    val reportLiveData: LiveData<ReportEntity?> = reportIdLiveData.switchMap {
        if (it == null) {
            MutableLiveData()
        } else {
            // distinctUntilChanged drops emissions equal to the previous report, so the dependent
            // flags don't recompute when the same report is delivered again.
            reportRepository.getReportLiveData(it).distinctUntilChanged()
        }
    }

    val reportDataLiveData: LiveData<List<DataEntity>> = reportIdLiveData.switchMap {
        if (it == null) {
            MutableLiveData()
        } else {
            reportRepository.getLiveDataOfReportData(it).distinctUntilChanged()
        }
    }

    val isReportEditableLiveData: LiveData<Boolean> = IsReportEditableLiveData(this)

    /**
     * With no report this is true; a SUBMITTED or SAVED report counts as submitted only in VIEW
     * state, and every other status gives false, e.g. SAVED plus EDIT gives false.
     */
    val isReportSubmittedLive: LiveData<Boolean> = reportLiveData.switchMap { reportEntity ->
        if (reportEntity == null) {
            MutableLiveData(true)
        } else {
            when (reportEntity.saveStatus) {
                ReportSaveStatus.SUBMITTED, ReportSaveStatus.SAVED -> {
                    // The nested switchMap re-evaluates whenever reportStateLiveData changes while
                    // this report stays the same.
                    reportStateLiveData.switchMap { n ->
                        MutableLiveData(n == ReportState.VIEW)
                    }
                }
                else -> MutableLiveData(false)
            }
        }
    }

    val isReportCountVisibleLiveData: LiveData<Boolean> = reportLiveData.switchMap { reportEntity ->
        if (reportEntity == null) {
            MutableLiveData(false)
        } else if (reportEntity.reportUpdateCount == 0) {
            MutableLiveData(false)
        } else {
            when (reportEntity.saveStatus) {
                ReportSaveStatus.SUBMITTED, ReportSaveStatus.SAVED -> {
                    reportStateLiveData.switchMap { n ->
                        MutableLiveData(n == ReportState.VIEW)
                    }
                }
                else -> MutableLiveData(false)
            }
        }
    }

    val isItemListViewVisibleLiveData: LiveData<Boolean> = reportLiveData.switchMap { reportEntity ->
        if (reportEntity == null) {
            MutableLiveData(true)
        } else {
            when (reportEntity.saveStatus) {
                ReportSaveStatus.SUBMITTED, ReportSaveStatus.SAVED -> {
                    reportStateLiveData.switchMap { reportState ->
                        if (reportState == ReportState.EDIT) {
                            MutableLiveData(true)
                        } else {
                            // In VIEW state the item list of a saved report shows only when the
                            // report has at least one data item.
                            reportDataLiveData.switchMap {
                                MutableLiveData(it.isNotEmpty())
                            }
                        }
                    }
                }
                else -> MutableLiveData(true)
            }
        }
    }

    /**
     * The attach button is the inverse of view mode for saved reports: shown only in EDIT, and
     * always shown for other statuses or when no report is loaded.
     */
    val isAttachFabVisibleLiveData: LiveData<Boolean> = reportLiveData.switchMap { reportEntity ->
        if (reportEntity == null) {
            MutableLiveData(true)
        } else {
            when (reportEntity.saveStatus) {
                ReportSaveStatus.SUBMITTED, ReportSaveStatus.SAVED -> {
                    reportStateLiveData.switchMap { n ->
                        MutableLiveData(n == ReportState.EDIT)
                    }
                }
                else -> MutableLiveData(true)
            }
        }
    }

    /**
     * Same rule as isReportSubmittedLive, except that no report means hidden instead of true.
     */
    val isTaskNameViewVisible: LiveData<Boolean> = reportLiveData.switchMap { reportEntity ->
        if (reportEntity == null) {
            MutableLiveData(false)
        } else {
            when (reportEntity.saveStatus) {
                ReportSaveStatus.SUBMITTED, ReportSaveStatus.SAVED -> {
                    reportStateLiveData.switchMap { n ->
                        MutableLiveData(n == ReportState.VIEW)
                    }
                }
                else -> MutableLiveData(false)
            }
        }
    }

    val isSpinnerVisibleLiveData: LiveData<Boolean> = reportLiveData.switchMap { reportEntity ->
        if (reportEntity == null) {
            MutableLiveData(true)
        } else {
            when (reportEntity.saveStatus) {
                ReportSaveStatus.SUBMITTED, ReportSaveStatus.SAVED -> {
                    MutableLiveData(false)
                }
                else -> {
                    reportStateLiveData.switchMap { n ->
                        MutableLiveData(n == ReportState.VIEW && reportEntity.id == reportEntity.reportParentId)
                    }
                }
            }
        }
    }

    val isTextViewVisibleLiveData: LiveData<Boolean> = reportLiveData.switchMap { reportEntity ->
        if (reportEntity == null) {
            MutableLiveData(false)
        } else {
            when (reportEntity.saveStatus) {
                ReportSaveStatus.SUBMITTED, ReportSaveStatus.SAVED -> {
                    // Saved text is shown only in view mode and only when it has non-whitespace
                    // content.
                    reportStateLiveData.switchMap { n ->
                        MutableLiveData(n == ReportState.VIEW && reportEntity.text.isNotBlank())
                    }
                }
                else -> MutableLiveData(false)
            }
        }
    }

    // Holds a View visibility value
    val isEditTextVisibleLiveData: LiveData<Int> = reportLiveData.switchMap { reportEntity ->
        if (reportEntity == null) {
            // No report or an unsaved report keeps the editor visible; a saved report shows it
            // only in EDIT.
            MutableLiveData(View.VISIBLE)
        } else {
            when (reportEntity.saveStatus) {
                ReportSaveStatus.SUBMITTED, ReportSaveStatus.SAVED -> {
                    reportStateLiveData.switchMap { n ->
                        MutableLiveData(if (n == ReportState.EDIT) View.VISIBLE else View.GONE)
                    }
                }
                else -> MutableLiveData(View.VISIBLE)
            }
        }
    }
    val isTvTaskTitleVisibleLiveData: LiveData<Boolean> = reportLiveData.switchMap { reportEntity ->
        if (reportEntity == null) {
            MutableLiveData(true)
        } else {
            when (reportEntity.saveStatus) {
                ReportSaveStatus.SUBMITTED, ReportSaveStatus.SAVED -> MutableLiveData(true)
                else -> {
                    // For unsaved reports this is the complement of the spinner's id check: the
                    // title shows only when the report's parent is a different report.
                    MutableLiveData(reportEntity.id != reportEntity.reportParentId)
                }
            }
        }
    }

    /**
     * Carries the number of pending missions that stopShift found, so the UI can ask before ending
     * the shift.
     */
    val confirmPendingMissionsChannel = Channel<Int>()
    val confirmPendingMissionsFlow: Flow<Int> = confirmPendingMissionsChannel.receiveAsFlow()

    /**
     * A signed-out state maps to a null shift, which hides the shift button below without querying
     * missions.
     */
    private val clockedInLiveData = wfmSignInLiveData.switchMap { clockedIn ->
        if (!clockedIn) {
            MutableLiveData<ShiftEntity?>(null)
        } else {
            shiftRepository.currentOpenedShiftLiveData
        }
    }

    val shiftBtVisibleLiveData: LiveData<Boolean> = clockedInLiveData.switchMap {
        if (it == null) {
            MutableLiveData(false)
        } else {
            // Visible only when the open shift has at least one start-shift mission.
            missionRepository.getStartShiftMissionLiveData(it.id).switchMap { m ->
                MutableLiveData(m.isNotEmpty())
            }
        }
    }

    /**
     * Keyed by the loaded report's id, so it re-queries each time reportLiveData emits.
     */
    val reportObjectLiveData: LiveData<ReportObject?> = reportLiveData.switchMap {
        if (it == null) {
            MutableLiveData()
        } else {
            reportRepository.getReportObjectLiveData(it.id)
        }
    }

    enum class ReportState {
        VIEW, EDIT
    }

    fun addReportData(dataEntity: DataEntity) {
        launchCoroutine {
            // The cast to DataEntity? makes overload resolution pick the overload that takes a
            // nullable parameter instead of calling this method again.
            addReportData(dataEntity as DataEntity?)
        }
    }

    /**
     * Posts the mission and passes isNewReport = true (the extension in ChangeCurrentData.kt);
     * startEditReport passes false for the same call.
     */
    fun changeCurrentData(missionId: Long?, reportParentId: Long?) {
        viewModelScope.launch(Dispatchers.IO) {
            // The imported alias names the extension, so this call reaches it rather than
            // recursing into this member.
            postMissionAndCreateReport(missionId, reportParentId)
        }
    }

    suspend fun createNewReport(
        isNewReport: Boolean,
        missionId: Long?,
        reportParentId: Long?
    ) {
        withContext(Dispatchers.IO) {
            // Note the argument order differs here: missionId comes before isNewReport in the call
            // below.
            createNewReportCoroutine(missionId, isNewReport, reportParentId)
        }
    }

    @DelicateCoroutinesApi
    fun discardReport(): Job = GlobalScope.launch {
        Log.v("[PTT]", "WFM - delete report : ${reportLiveData.value}")
        // Reads the cached value, which stays current only while reportLiveData is observed; with
        // no value nothing is removed.
        reportLiveData.value?.let {
            reportRepository.removeReport(it)
        }
    }

    fun endEditReport() {
        invalidateDormant()
        // postValue applies the state on the main thread later, so observers see VIEW after this
        // returns.
        reportStateLiveData.postValue(ReportState.VIEW)
    }

    suspend fun getEndShiftAndChecklistMission(): MissionEntity? {
        invalidateDormant()
        return withContext(Dispatchers.IO) {
            val shiftId = shiftRepository.getOpenedShiftSync()?.id
            // Returns null when no shift is open; otherwise the end-shift mission looked up for
            // that shift's id.
            return@withContext if (shiftId != null) {
                missionRepository.getEndShiftMissionOfShift(shiftId)
            } else {
                null
            }
        }
    }

    fun insertReportData(dataEntity: DataEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            // The row is inserted under the report named by its own reportId, not the currently
            // loaded report.
            reportRepository.insertData(dataEntity, dataEntity.reportId)
        }
    }

    fun invalidateDormant() {
        // Posts Unit to the application-wide LiveData; each user action below calls this before
        // doing its work.
        getApplication<JalsaNoApplication>().invalidateDormantLiveData.postValue(Unit)
    }

    /**
     * Returns false until isReportSubmittedLive has produced a value.
     */
    fun isReportSubmitted(): Boolean = isReportSubmittedLive.value ?: false

    fun removeReportItem(dataEntity: DataEntity) {
        launchCoroutine {
            reportRepository.removeData(dataEntity)
        }
    }

    fun removeReportItems(dataEntityList: List<DataEntity>) {
        launchCoroutine {
            reportRepository.removeDataList(dataEntityList)
        }
    }

    /**
     * Each send suspends until collected. The progress events fire even when no report is loaded;
     * saveReport (ReportViewModelActions.kt) stores the text as the report's and sends the saved
     * event.
     */
    fun save(text: String, incidentType: String, reportDataEntityList: List<DataEntity>) {
        viewModelScope.launch(Dispatchers.IO) {
            progressDialog.send(true)
            // saveReport runs only when a report is loaded; the progress sends around it still
            // suspend until collected.
            reportLiveData.value?.let {
                saveReport(incidentType, reportDataEntityList, text)
            }
            progressDialog.send(false)
        }
    }

    fun startEditReport() {
        launchCoroutine {
            invalidateDormant()
            // The state switches to EDIT before the edit revision is created, using the current
            // mission id and parent id, or null for either if nothing is loaded.
            reportStateLiveData.postValue(ReportState.EDIT)
            createNewReport(false, missionLiveData.value?.id, reportLiveData.value?.reportParentId)
        }
    }

    fun stopShift() {
        launchCoroutine {
            Log.e("PTT", "wfm shiftID stop shift")
            invalidateDormant()
            shiftRepository.getOpenedShiftSync()?.let { shift ->
                Log.e("PTT", "wfm shiftID1: $shift")
                val pendingMissionSize = missionRepository.getPendingMissionSize(shift.id)
                withContext(Dispatchers.Main) {
                    // With pending missions the shift stays open and only the count is sent, e.g.
                    // 3 pending missions sends 3; stopShiftImmediate ends the shift without this
                    // check.
                    if (pendingMissionSize > 0) {
                        confirmPendingMissionsChannel.send(pendingMissionSize)
                    } else {
                        shiftRepository.stopShiftWM(shift)
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no shift is open.
     */
    fun stopShiftImmediate() {
        launchCoroutine {
            invalidateDormant()
            shiftRepository.getOpenedShiftSync()?.let {
                shiftRepository.stopShiftWM(it)
            }
        }
    }

    /**
     * Does nothing when no shift is open; the shift is passed to stopShiftLocally rather than
     * stopShiftWM.
     */
    fun stopShiftLocally() {
        launchCoroutine {
            invalidateDormant()
            shiftRepository.getOpenedShiftSync()?.let {
                shiftRepository.stopShiftLocally(it)
            }
        }
    }

    fun validateReport(text: String, reportDataEntityList: List<DataEntity>) {
        viewModelScope.launch(Dispatchers.IO) {
            // The text is sent unchanged when either it has non-whitespace content or there are
            // items; e.g. "  " with an empty list sends nothing.
            if (text.isNotBlank() || reportDataEntityList.isNotEmpty()) {
                submitReport.send(text)
            }
        }
    }
}
