/*
 * Backs a mission detail screen. changeCurrentMission must run before anything else, because it
 * binds the lateinit mission and attachment LiveData and then, on the IO dispatcher, loads the
 * mission snapshot and finds or creates its report under the open shift. The report id it
 * publishes drives reportLiveData and reportDataLiveData through switchMap. Display LiveData
 * (title, timer text, button state, location) are all derived from currentMission. Added data
 * passes duplicate checks before insertion, and one-off UI events go out through channels. save
 * and endMission then write and upload the finished report.
 */
package com.JalsaNo.Main.ui.viemodels

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.JalsaNo.Util.DateUtil.getFormattedTimeForWFMSeconds
import android.app.Application
import android.content.Context
import com.JalsaNo.Util.ImageUtils
import java.io.File
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.JalsaNo.DB.ptt_new.entity.AttachmentsEntity
import com.JalsaNo.DB.ptt_new.entity.DataEntity
import com.JalsaNo.DB.ptt_new.entity.FileCompressionState
import com.JalsaNo.DB.ptt_new.entity.MissionActivityType
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.DB.ptt_new.entity.MissionEntityStatus
import com.JalsaNo.DB.ptt_new.entity.ReportDataType
import com.JalsaNo.DB.ptt_new.entity.ReportEntity
import com.JalsaNo.DB.ptt_new.entity.ReportSaveStatus
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.R
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint
import com.JalsaNo.Position.PositionProvider
import com.JalsaNo.Repository.attachment.AttachmentRepository
import com.JalsaNo.Repository.mission.MissionRepository
import com.JalsaNo.Repository.report.ReportRepository
import com.JalsaNo.Repository.shift.ShiftRepository
import com.JalsaNo.Repository.shift.model.GeoCords
import com.JalsaNo.Repository.shift.model.LocationOutPutDetails
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.JalsaNo.Util.MediaUtils
import com.JalsaNo.truetime.TimerTTClient
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext

@HiltViewModel
class MissionDetailViewModel @Inject constructor(
    private val missionRepository: MissionRepository,
    private val reportRepository: ReportRepository,
    private val shiftRepository: ShiftRepository,
    private val timerTTClient: TimerTTClient,
    private val attachmentRepository: AttachmentRepository,
    application: Application
) : BaseViewModel(application) {

    /**
     * Assigned only in changeCurrentMission; reading it earlier, for example through
     * isAttachIconEnable, throws UninitializedPropertyAccessException.
     */
    lateinit var attachmentItems: LiveData<List<AttachmentsEntity>>
    /**
     * Reassigned on every changeCurrentMission, so LiveData built by the functions below keeps the
     * source that was current when they were called.
     */
    lateinit var currentMission: LiveData<MissionEntity>
    /**
     * Latest true-time reading; each new value re-runs the switchMap in updateTime so the running
     * elapsed time is recomputed.
     */
    var time = MutableLiveData<Long>(timerTTClient.timeLong)
    /**
     * These channels are exposed through receiveAsFlow, so each event reaches one collector and is
     * not replayed; with the default rendezvous capacity, send suspends until a collector takes
     * it.
     */
    val endMissionAlert = Channel<MissionEntity>()
    val onEndMissionAlert = endMissionAlert.receiveAsFlow()
    val progressDialog = Channel<Boolean>()
    val onProgressDialog = progressDialog.receiveAsFlow()
    /**
     * addReportData sends a scanned QR entity here instead of inserting it when the code is not in
     * the mission's expected collection, leaving the decision to the collector.
     */
    private val checkDuplicateQR = Channel<DataEntity>()
    val onCheckDuplicateQR = checkDuplicateQR.receiveAsFlow()
    private val checkDuplicateNFC = Channel<DataEntity>()
    val onCheckDuplicateNFC = checkDuplicateNFC.receiveAsFlow()
    /**
     * One-shot copy of the mission loaded in changeCurrentMission; addReportData reads its QR and
     * NFC collections from here rather than from currentMission.
     */
    private val missionLiveData = MutableLiveData<MissionEntity>()
    private val reportIdLiveData = MutableLiveData<Long>()
    /**
     * Follows whichever report id was last published; distinctUntilChanged drops repeated equal
     * entities, and a null id yields a LiveData that never emits.
     */
    val reportLiveData: LiveData<ReportEntity?> = reportIdLiveData.switchMap {
        if (it == null) return@switchMap MutableLiveData()
        return@switchMap reportRepository.getReportLiveData(it).distinctUntilChanged()
    }

    /**
     * The lambda argument is not used: elapsed time is recomputed from timerTTClient.timeLong
     * minus the mission's startTime, and currentMission must already hold a value or the !!
     * throws.
     */
    private fun updateTime(): LiveData<String> = time.switchMap { formatTime ->
        MutableLiveData(
            (
                timerTTClient.timeLong - currentMission.value!!.startTime
            ).getFormattedTimeForWFMSeconds()
        )

    }

    val reportDataLiveData: LiveData<List<DataEntity>> = reportIdLiveData.switchMap {
        if (it == null) return@switchMap MutableLiveData()
        return@switchMap reportRepository.getLiveDataOfReportData(it).distinctUntilChanged()
    }

    /**
     * A missing report counts as submitted, as do SAVED and SUBMITTED. Before any report id is
     * set, nothing is emitted at all.
     */
    val isReportSubmittedLive: LiveData<Boolean> = reportLiveData.map {
        (it == null || it.saveStatus == ReportSaveStatus.SUBMITTED || it.saveStatus == ReportSaveStatus.SAVED)
    }

    /**
     * Total length Long.MAX_VALUE with a 1000 ms interval means it effectively ticks until
     * cancelled; postValue is used because it may be called off the main thread.
     */
    val timer: CountDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            time.postValue(timerTTClient.timeLong)
        }

        override fun onFinish() {
        }
    }

    /**
     * Falls back to false while the mapped LiveData has not emitted yet.
     */
    fun isReportSubmitted(): Boolean = isReportSubmittedLive.value ?: false

    override fun onCleared() {
        super.onCleared()
        // Stops the ticks so they do not outlive the view model.
        timer.cancel()
    }

    /**
     * Title is R.string.task_ followed by the mission text; with no mission only the prefix is
     * shown.
     */
    fun resTvTaskTitleLiveData(): LiveData<String> = currentMission.switchMap {
        if (it == null) {
            MutableLiveData(getApplication<Application>().getString(R.string.task_))
        } else {
            val text = getApplication<Application>().getString(R.string.task_) + it.text
            MutableLiveData(text)
        }
    }


    fun resTvExpectedTimeLiveData(): LiveData<String> = currentMission.switchMap {
        if (it == null) {
            MutableLiveData("")

        } else {
            // Expected duration is formatted with the device's default locale around the value
            // from DateUtil.formatHoursAndMinutes.
            val text = String.format(
                Locale.getDefault(),
                getApplication<Application>().getString(R.string.expected_duration),
                DateUtil.formatHoursAndMinutes(it.requiredDuration.toString())
            )
            MutableLiveData(text)

        }
    }


    /**
     * Three states: a startTime of 0 shows the initial placeholder; a started mission with endTime
     * 0 switches to the ticking updateTime source; a finished mission shows the fixed difference.
     * For example, a start of 100 and an end of 400 format 300.
     */
    fun timerTextLiveData(): LiveData<String> = currentMission.switchMap {

        when {
            it == null || it.startTime == 0L -> {
                MutableLiveData(getApplication<Application>().getString(R.string.init_time_value))
            }
            it.endTime == 0L -> {
                updateTime()
            }
            else -> {
                MutableLiveData(
                    (
                        currentMission.value!!.endTime - currentMission.value!!.startTime
                    ).getFormattedTimeForWFMSeconds()
                )
            }
        }


    }

    /**
     * Returns the first required coordinate; (0.0, 0.0) is returned both for a null mission and
     * for a null or empty coordinate list.
     */
    fun taskLocation(): LiveData<GeoCords> = currentMission.switchMap {

        when {
            it == null -> MutableLiveData(GeoCords(0.0, 0.0))
            else -> {
                if (!it.requiredGeoCords.isNullOrEmpty()) {
                    MutableLiveData(it.requiredGeoCords!![0])

                } else {
                    MutableLiveData(GeoCords(0.0, 0.0))

                }

            }
        }
    }

    /**
     * A null mission maps to an empty list; otherwise the mission's own location details are
     * passed through.
     */
    fun missionLocationDetails(): LiveData<List<LocationOutPutDetails>> = currentMission.switchMap {

        when {
            it == null -> MutableLiveData<List<LocationOutPutDetails>>(mutableListOf())
            else -> {
                MutableLiveData(it.locationOutPutDetails)
            }
        }

    }


    /**
     * Fields are rebound synchronously so callers can derive LiveData right away. The report
     * lookup or creation runs later on IO, and only when a shift is open: with no open shift,
     * neither missionLiveData nor reportIdLiveData is updated.
     */
    fun changeCurrentMission(missionId: Long) {
        Log.d("[PTT]", "WFM - change current mission - $missionId")
        invalidateDormant()
        currentMission = missionRepository.getMissionByIdNonNull(missionId)
        attachmentItems = attachmentRepository.getAttachedFilesLiveData(missionId)
        viewModelScope.launch(Dispatchers.IO) {
            var longitude: String? = null
            var latitude: String? = null
            // Raw position values are scaled by 1E06, so 34500000 becomes "34.5". Without
            // permissions or an available provider, both coordinates stay null and the new report
            // carries no location.
            val positionProvider = PositionProvider.getPositionProvider()
            if (PositionProvider.checkAllLocationPermissions() && positionProvider.isProviderAvailable) {
                positionProvider.RetrievePosition()
                longitude = (positionProvider.GetPositionData(positionProvider.GPS_LONGITUDE)
                    .toFloat() / 1E06).toString()
                latitude = (positionProvider.GetPositionData(positionProvider.GPS_LATITUDE)
                    .toFloat() / 1E06).toString()
            }
            val shift = shiftRepository.getOpenedShiftSync()
            if (shift != null) {
                val thisItem = missionRepository.getMissionByIdSync(missionId)
                // LiveData.value may only be set on the main thread, hence the switch of context.
                withContext(Dispatchers.Main) {
                    missionLiveData.value = thisItem
                }
                // An existing report for the mission is reused, so reopening a mission does not
                // create a second one.
                val report = reportRepository.getReportOfMission(missionId)
                if (report != null) {
                    withContext(Dispatchers.Main) {
                        reportIdLiveData.value = report.id
                    }
                } else {
                    // The new report is tied to the open shift and the mission, and it is stamped
                    // with the current true time.
                    val newReport = ReportEntity(
                        null,
                        shift.id,
                        missionId,
                        "",
                        timerTTClient.timeLong,
                        latitude,
                        longitude,
                        "TASK",
                        1,
                        timerTTClient.timeLong,
                        0
                    )
                    // Publishing the inserted id makes reportLiveData and reportDataLiveData start
                    // observing the fresh report.
                    val reportId = reportRepository.insertReportWithParentId(newReport)
                    withContext(Dispatchers.Main) {
                        reportIdLiveData.value = reportId
                    }
                }

            }
        }
    }

    /**
     * Unlike reportDataLiveData, this takes any report id and applies no distinctUntilChanged.
     */
    fun getReportData(reportId: Long): LiveData<List<DataEntity>> {
        return reportRepository.getLiveDataOfReportData(reportId)
    }

    fun updateAttachmentEntity(attachmentsEntity: AttachmentsEntity) {
        attachmentRepository.upDateAttachmentEntity(attachmentsEntity)
    }

    suspend fun updateMediaOpenAck(attachmentsEntity: AttachmentsEntity, shiftId: Long, isOpen: Boolean) {
        attachmentRepository.updateMediaOpenAck(attachmentsEntity, shiftId, isOpen)
    }

    fun downloadFileFromServer(attachmentsEntity: AttachmentsEntity) {
        attachmentRepository.downloadFile(attachmentsEntity)
    }

    fun getAttachedFiles(missionId: Long?) =
        attachmentRepository.getAttachedFilesLiveData(missionId)


    /**
     * The progress dialog is shown before and hidden after the insert. Because send suspends until
     * collected, the insert waits for a collector to take true. A loaded report with a non-null id
     * is asserted.
     */
    fun insertReportData(dataEntity: DataEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                progressDialog.send(true)
            }
            Log.i("PTT", "wfm insertReportData called")
            val reportId = reportLiveData.value!!.id
            reportRepository.insertData(dataEntity, reportId!!)
            withContext(Dispatchers.Main) {
                progressDialog.send(false)
            }
        }
    }

    /**
     * Checks run in order. With no report, an empty-data toast is sent. If checkReportData fails,
     * the NFC or QR exists message is sent, and any other type also gets the QR message. Otherwise
     * unexpected scan codes are diverted; for example, with a collection of ["A","B"], scanning
     * "C" goes to onCheckDuplicateQR while "A" is inserted.
     */
    fun addReportData(dataEntity: DataEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            val report = reportLiveData.value
            if (report == null) {
                withContext(Dispatchers.Main) {
                    toast.send(getApplication<Application>().getString(R.string.empty_data))
                }
                return@launch
            } else if (!reportRepository.checkReportData(dataEntity, report.id!!)) {
                val message = when (dataEntity.type) {
                    ReportDataType.NFC -> {
                        getApplication<Application>().resources.getString(R.string.nfc_exist_error)
                    }
                    ReportDataType.QR_CODE -> {
                        getApplication<Application>().resources.getString(R.string.qr_exist_error)
                    }
                    else -> {
                        getApplication<Application>().resources.getString(R.string.qr_exist_error)
                    }
                }
                toast.send(message)
            } else {
                // Mission type comes from currentMission, but the expected collections come from
                // the missionLiveData snapshot.
                val mission = currentMission.value

                if (mission != null) {
                    if (!missionLiveData.value?.PR_QRCodeCollection.isNullOrEmpty()) {
                        if (mission.type == MissionActivityType.SCAN && dataEntity.type == ReportDataType.QR_CODE) {
                            if (missionLiveData.value?.PR_QRCodeCollection?.contains(dataEntity.text) == false) {
                                checkDuplicateQR.send(dataEntity)
                                return@launch
                            }
                        }
                    }

                    // Same gate for NFC missions, matching on nfcText; an empty or missing
                    // collection accepts any tag.
                    if (!missionLiveData.value?.NFCCollection.isNullOrEmpty()) {
                        if (mission.type == MissionActivityType.NFC && dataEntity.type == ReportDataType.NFC) {
                            if (missionLiveData.value?.NFCCollection?.contains(dataEntity.nfcText) == false) {
                                checkDuplicateNFC.send(dataEntity)
                                return@launch
                            }
                        }
                    }
                }
                // Launches its own coroutine, so this launch returns before the insert finishes.
                insertReportData(dataEntity)
            }
        }
    }

    /**
     * adapterPosition is ignored; removal is by entity only.
     */
    fun removeReportItem(dataEntity: DataEntity, adapterPosition: Int) = removeReportData(dataEntity)

    fun removeReportData(dataEntity: DataEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            reportRepository.removeData(dataEntity)
        }
    }


    /**
     * Throws if no mission value is loaded yet.
     */
    fun requiredField(): MissionActivityType = currentMission.value!!.type

    fun isMissionCompleted(): Boolean =
        currentMission.value?.status == MissionEntityStatus.COMPLETED

    fun isMissionReportSubmitted(): Boolean =
        reportLiveData.value?.saveStatus == ReportSaveStatus.SUBMITTED

    /**
     * postValue lets this signal application-wide LiveData from any thread.
     */
    fun invalidateDormant() {
        getApplication<JalsaNoApplication>().invalidateDormantLiveData.postValue(Unit)
    }

    fun startMission() {
        launchCoroutine {
            invalidateDormant()
            // Does nothing when the mission has not loaded.
            currentMission.value?.let {
                missionRepository.startMission(it)
            }
        }
    }

    /**
     * Stop precedes upload, and callback runs only after both have returned.
     */
    fun stopMission(callback: () -> Unit) {
        launchCoroutine {
            invalidateDormant()
            missionRepository.stopMission(currentMission.value!!)
            reportRepository.uploadReportForMission(currentMission.value!!)
            callback()
        }

    }

    /**
     * Stops [mission], stores the typed [text] and [items] in its report (save: after the stop, so a
     * repeatable mission's next copy counts this one as done), then uploads the final report
     * [reportId] when given, else the mission's own report.
     */
    suspend fun endMission(mission: MissionEntity, reportId: Long?, text: String, items: List<DataEntity>) {
        invalidateDormant()
        missionRepository.stopMission(mission)
        save(mission, text, items)
        // If reportId is null or no report is found, the upload falls back to the mission's own
        // report.
        val report = reportId?.let { reportRepository.getById(it) }
        if (report != null) reportRepository.uploadReport(report)
        else reportRepository.uploadReportForMission(mission)
    }

    /** Adds a picked or captured file to the report: images are compressed now, videos by the sync later. */
    fun compressMedia(type: ReportDataType, file: File, text: String, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null compression result becomes an empty path. Videos are marked IN_PROGRESS and
            // every other type SUCCESS, then the entity goes through addReportData and its
            // duplicate checks.
            val compressedPath = if (type == ReportDataType.IMAGE)
                ImageUtils.compressImage(MediaUtils.getWfmCompressedDir(context), file.path).orEmpty() else ""
            val state = if (type == ReportDataType.VIDEO) FileCompressionState.IN_PROGRESS else FileCompressionState.SUCCESS
            addReportData(
                DataEntity(null, type, timerTTClient.timeLong, file.path, compressedPath, null, text, 0L, state)
            )
        }
    }

    /**
     * Throws if no mission value is loaded; a startTime of 0 means not started.
     */
    fun isMissionStarted(): Boolean = currentMission.value!!.startTime != 0L

    fun isAttachIconEnable(): LiveData<Boolean> = attachmentItems.map {
        it.isNotEmpty()
    }

    /**
     * Enabled only for a non-blank supervisorID longer than 9 characters: 10 characters gives
     * true, 9 gives false.
     */
    fun isDispButtonEnable(): LiveData<Boolean> = currentMission.map {
        if (it?.supervisorID.isNullOrBlank()) {
            false
        } else {
            it?.supervisorID!!.length > 9
        }
    }

    /**
     * Stays enabled until an endTime is recorded.
     */
    fun isBtStartEnabledLiveData(): LiveData<Boolean> = currentMission.map {
        it == null || it.endTime == 0L
    }

    /**
     * The label moves from start to mark done to completed as startTime and then endTime become
     * non-zero.
     */
    fun resBtTextLiveData(): LiveData<Int> = currentMission.map {
        when {
            it == null -> R.string.start
            it.startTime == 0L -> R.string.start
            it.endTime == 0L -> R.string.mark_done
            else -> R.string.completed
        }
    }

    /**
     * Reads the position the same way as changeCurrentMission. A maxTime of -1 skips
     * insertMissionToDb, while every other value, including a null mission, is inserted. The
     * return when no report is loaded happens only after that insert.
     */
    suspend fun save(
        missionEntity: MissionEntity?, text: String, reportDataList: List<DataEntity>
    ) {
        withContext(Dispatchers.IO) {
            var longitude: String? = null
            var latitude: String? = null
            val positionProvider = PositionProvider.getPositionProvider()
            if (PositionProvider.checkAllLocationPermissions() && positionProvider.isProviderAvailable) {
                positionProvider.RetrievePosition()
                longitude = (positionProvider.GetPositionData(positionProvider.GPS_LONGITUDE)
                    .toFloat() / 1E06).toString()
                latitude = (positionProvider.GetPositionData(positionProvider.GPS_LATITUDE)
                    .toFloat() / 1E06).toString()
            }
            if (missionEntity?.maxTime == -1) {
                Log.d("PTT", "wfm Adhoc mission so it will be performed only once")
            } else {
                missionRepository.insertMissionToDb(missionEntity)
            }
            val report = reportLiveData.value ?: return@withContext
            report.incidentType = "TASK"
            report.text = text
            report.recordTime = timerTTClient.timeLong
            report.locationLatitude = latitude
            report.locationLongitude = longitude
            // SAVED makes isReportSubmittedLive true for this report.
            report.saveStatus = ReportSaveStatus.SAVED
            // Mutates the caller's entities: files whose path is detected as video are flagged
            // IN_PROGRESS before being written with the report.
            reportDataList.forEach {
                val guessType = MediaUtils.guessType(it.filePath)
                if (MediaUtils.MediaType.VIDEO == guessType) {
                    it.fileCompressionState = FileCompressionState.IN_PROGRESS
                }
            }
            reportRepository.updateReportWithData(report, reportDataList)
            Log.d("[PTT]", "wfm reportDetailPage: dataReport saved")

        }
    }


    /**
     * Passes the constraint and id straight to the repository.
     */
    fun updateMission(locationConstraint: WfmUserGeoConstraint.LocationConstraint, missionId: Long?) {
        missionRepository.updateMission(locationConstraint, missionId)
    }
}
