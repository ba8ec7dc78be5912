/*
 * Drives viewing, editing, validating and saving one request together with its attached data
 * items. A nullable local row id in requestIdLiveData chooses which repository rows the
 * switchMap-derived LiveData follow, and createNewRequest is the only place that sets that id, on
 * the main thread. changeCurrentData opens an existing request or inserts a blank one.
 * startEditRequest copies the current request and its data into a new unsaved row and switches to
 * EDIT, and save stamps the time, marks the request SAVED and starts file compression. One-shot
 * events reach the UI through channels exposed as flows.
 */
package com.JalsaNo.Main.ui.viemodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import com.JalsaNo.DB.ptt_new.dao.RequestObject
import com.JalsaNo.DB.ptt_new.entity.FileCompressionState
import com.JalsaNo.DB.ptt_new.entity.ReportDataType
import com.JalsaNo.DB.ptt_new.entity.ReportSaveStatus
import com.JalsaNo.DB.ptt_new.entity.RequestDataEntity
import com.JalsaNo.DB.ptt_new.entity.RequestEntity
import com.JalsaNo.DB.ptt_new.entity.RequestStatus
import com.JalsaNo.DB.ptt_new.entity.RequestTypeEntity
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.R
import com.JalsaNo.Repository.request.RequestRepository
import com.JalsaNo.Repository.request.RequestTypeRepository
import com.JalsaNo.Repository.shift.ShiftRepository
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.JalsaNo.Util.MediaUtils
import com.JalsaNo.truetime.TimerTTClient
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class RequestViewModel @Inject constructor(
    private val requestRepository: RequestRepository,
    private val requestTypeRepository: RequestTypeRepository,
    private val shiftRepository: ShiftRepository,
    val timerTTClient: TimerTTClient,
    application: Application
) : BaseViewModel(application) {

    /**
     * A default Channel has no buffer, so each send suspends until the UI collects it, and
     * receiveAsFlow hands each value to exactly one collector.
     */
    private val progressDialog = Channel<Boolean>()
    val onProgressDialog: Flow<Boolean> = progressDialog.receiveAsFlow()

    private val requestSaved = Channel<Boolean>()
    val onRequestSaved: Flow<Boolean> = requestSaved.receiveAsFlow()

    /**
     * Local row id of the current request. A null id makes the id-based streams below switch to a
     * source that never emits, except isSubmitBtnLiveData, which emits true.
     */
    private val requestIdLiveData = MutableLiveData<Long?>()

    /**
     * Set only by changeCurrentData from getRequestById. It is separate from
     * requestLiveDataEntity, which follows requestIdLiveData; startEditRequest reads its
     * requestId.
     */
    val requestLiveData = MutableLiveData<RequestEntity?>()

    /**
     * Starts in VIEW. Both isReportEditableLiveData and isReportSubmittedLive read it, so
     * switching to EDIT turns both off.
     */
    val requestStateLiveData = MutableLiveData(RequestState.VIEW)

    /**
     * Receives the request text only after every check in validateRequest has passed.
     */
    private val submitRequest = Channel<String>()
    val onSubmitRequest: Flow<String> = submitRequest.receiveAsFlow()

    /**
     * switchMap drops the previous id's source whenever the id changes. distinctUntilChanged skips
     * emissions equal to the previous entity, so observers are not re-notified by unrelated
     * writes.
     */
    val requestLiveDataEntity: LiveData<RequestEntity?> = requestIdLiveData.switchMap { id ->
        if (id == null) {
            MutableLiveData<RequestEntity?>()
        } else {
            requestRepository.getReportLiveData(id).distinctUntilChanged()
        }
    }

    val requestDataLiveData: LiveData<List<RequestDataEntity>> = requestIdLiveData.switchMap { id ->
        if (id == null) {
            MutableLiveData<List<RequestDataEntity>>()
        } else {
            requestRepository.getLiveDataOfReportData(id).distinctUntilChanged()
        }
    }

    val requestTypeLiveData: LiveData<List<RequestTypeEntity>> = requestTypeRepository.getRequestTypeLiveData()

    /**
     * The submit button stays enabled unless the stored request is APPROVED. For example, PENDING
     * gives true and APPROVED gives false. With no id or no row, the value is true.
     */
    val isSubmitBtnLiveData: LiveData<Boolean> = requestIdLiveData.switchMap { id ->
        if (id == null) {
            MutableLiveData(true)
        } else {
            requestRepository.getReportLiveData(id).switchMap { entity ->
                if (entity == null) {
                    MutableLiveData(true)
                } else {
                    MutableLiveData(entity.requestStatus != RequestStatus.APPROVED)
                }
            }
        }
    }

    /**
     * The result is data1 && data2 && data3. data1 starts false, so the value stays false until a
     * SUBMITTED or SAVED entity arrives. A request has no mission, so data2 stays true.
     */
    val isReportEditableLiveData: LiveData<Boolean> = object : MediatorLiveData<Boolean>() {
        var data1 = false
        var data2 = true
        // data3 starts true, but requestStateLiveData already holds VIEW, so its source sets data3
        // again as soon as the mediator becomes active.
        var data3 = true

        init {
            addSource(requestLiveDataEntity) {
                data1 = if (it == null) {
                    false
                } else {
                    when (it.saveStatus) {
                        ReportSaveStatus.SUBMITTED, ReportSaveStatus.SAVED -> true
                        else -> false
                    }
                }
                value = updateData()
            }

            addSource(requestStateLiveData) {
                data3 = it == RequestState.VIEW
                value = updateData()
            }
            // Computed before any source has delivered, so the first value is false because data1
            // is still false.
            value = updateData()
        }

        private fun updateData(): Boolean {
            Log.d(
                "[PTT]",
                "wfm isRequestEditableLiveData:\nRequest(Saved/Submitted):$data1, mission(Completed):$data2, editModeState(ViewMode):$data3"
            )
            return data1 && data2 && data3
        }
    }

    /**
     * Null entity gives true. SUBMITTED or SAVED gives true only while the state is VIEW, and it
     * follows later state changes. NOT_SAVED and every other status give false.
     */
    val isReportSubmittedLive: LiveData<Boolean> = requestLiveDataEntity.switchMap { entity ->
        if (entity == null) {
            MutableLiveData(true)
        } else {
            when (entity.saveStatus) {
                ReportSaveStatus.SUBMITTED, ReportSaveStatus.SAVED -> {
                    requestStateLiveData.switchMap { state ->
                        MutableLiveData(
                            if (state == RequestState.VIEW) {
                                true
                            } else {
                                false
                            }
                        )
                    }
                }
                ReportSaveStatus.NOT_SAVED -> {
                    MutableLiveData(false)
                }
                else -> {
                    MutableLiveData(false)
                }
            }
        }
    }

    /**
     * Reads the cached value. A switchMap result only computes while it has an active observer, so
     * without one this returns false.
     */
    fun isReportSubmitted(): Boolean {
        return isReportSubmittedLive.value ?: false
    }

    fun addRequest() {
        requestRepository.addRequestsData()
    }

    /**
     * Keyed on the entity's local id. Because the source is requestLiveDataEntity, this becomes
     * empty and never emits while no request is loaded.
     */
    val requestObjectLiveData: LiveData<RequestObject?> = requestLiveDataEntity.switchMap {
        if (it == null) {
            MutableLiveData<RequestObject?>()
        } else {
            requestRepository.getReportObjectLiveData(it.id)
        }
    }

    /**
     * The checks run in a fixed order and the first failure sends one toast and stops. For
     * example, a 301-character text reports the length error even when both dates are empty, and a
     * text of only spaces passes the length check but fails the last one. The list is copied so
     * the caller's list is not iterated while it changes.
     */
    fun validateRequest(fromDate: String, toDate: String, text: String, requestDataEntityList: List<RequestDataEntity>) {
        launchCoroutine(Dispatchers.IO) {

            val dataListMutable = requestDataEntityList.toMutableList()

            if (text.trim().length > 300) {
                withContext(Dispatchers.Main) {
                    toast.send(getApplication<Application>().resources.getString(R.string.max_request_text_length_error))
                }
                return@launchCoroutine
            }

            if (fromDate.trim().isEmpty()) {
                withContext(Dispatchers.Main) {
                    toast.send(getApplication<Application>().resources.getString(R.string.wfm_from_date_missing))
                }
                return@launchCoroutine
            }

            if (toDate.trim().isEmpty()) {
                withContext(Dispatchers.Main) {
                    toast.send(getApplication<Application>().resources.getString(R.string.wfm_to_date_missing))
                }
                return@launchCoroutine
            }

            var isAnyFileNotExit = false

            dataListMutable.forEach {

                when (it.type) {
                    // Only IMAGE, AUDIO and FILE items are checked. Any one whose compression
                    // state is FAILURE blocks the whole submission.
                    ReportDataType.IMAGE, ReportDataType.AUDIO, ReportDataType.FILE -> {
                        File(it.compressedFilePath)
                        if (it.fileCompressionState == FileCompressionState.FAILURE) {
                            isAnyFileNotExit = true
                        }
                    }
                    else -> {}
                }
            }

            if (isAnyFileNotExit) {
                withContext(Dispatchers.Main) {
                    toast.send(getApplication<Application>().resources.getString(R.string.required_file_not_exist))
                }
                return@launchCoroutine
            }

            if (text.trim().isEmpty()) {
                withContext(Dispatchers.Main) {
                    toast.send(getApplication<Application>().resources.getString(R.string.provide_request_details_alert))
                }
                return@launchCoroutine
            }
            withContext(Dispatchers.Main) {
                submitRequest.send(text)
            }
        }
    }


    /**
     * Launched in GlobalScope, so the removal is not cancelled when the view model is cleared. The
     * returned Job lets the caller wait for it. Nothing is removed if no request is loaded.
     */
    fun discardRequest(): Job = GlobalScope.launch {
        Log.v("[PTT]", "WFM - delete Request : ${requestLiveDataEntity.value}")
        requestLiveDataEntity.value?.let { request ->
            requestRepository.removeRequest(request)
        }
    }


    fun downloadFileFromServer(requestDataEntity: RequestDataEntity) {
        requestRepository.downloadFile(requestDataEntity)
    }


    /**
     * The item is attached to the current request's local id, which is null when no request is
     * loaded.
     */
    fun addRequestDataEntity(requestDataEntity: RequestDataEntity) {
        launchCoroutine(Dispatchers.IO) {
            requestRepository.insertRequestDataEntity(requestDataEntity, requestLiveDataEntity.value?.id)
        }
    }

    fun removeRequestItem(dataEntityList: RequestDataEntity) {
        launchCoroutine {
            requestRepository.removeData(dataEntityList)
        }
    }


    fun removeRequestItems(dataEntityList: List<RequestDataEntity>) {
        launchCoroutine {
            requestRepository.removeDataList(dataEntityList)
        }
    }

    fun updateRequestDataEntity(requestDataEntity: RequestDataEntity) {
        launchCoroutine {
            requestRepository.updateRequestDataEntity(requestDataEntity)
        }
    }


    fun getRequestTypeData() {
        requestTypeRepository.fetchRequestTypeData()
    }

    fun getRequestTypeCount(): Int {
        return requestTypeRepository.requestTypeCount
    }

    /**
     * A null or 0 requestId means there is no existing row: requestLiveData is cleared and
     * createNewRequest inserts a fresh request. postValue is used because this block runs on the
     * IO dispatcher.
     */
    fun changeCurrentData(requestServerId: String?, requestId: Long?) {
        launchCoroutine(Dispatchers.IO) {
            val msg = "WFM - change current mission id: $requestServerId, requestId: $requestId"
            Log.d("[PTT]", msg)
            if (requestId != null && requestId != 0L) {
                requestLiveData.postValue(requestRepository.getRequestById(requestId))
            } else {
                requestLiveData.postValue(null)
            }
            createNewRequest(true, requestServerId, requestId)
        }
    }


    /**
     * With isNewReport true, a null or 0 requestId inserts a blank PENDING, NOT_SAVED request.
     * Otherwise the id comes from getLatestReportSync, and the !! requires that row to exist. With
     * isNewReport false, the current entity and its data are copied into a new row, or the
     * function returns without changing the id when no request is loaded.
     */
    suspend fun createNewRequest(isNewReport: Boolean, requestServerId: String?, requestId: Long?) = withContext(Dispatchers.IO) {
        // The time comes from timerTTClient, not the device clock. It is formatted in UTC with
        // milliseconds and a literal Z, and the English locale keeps the digits ASCII.
        val requestedDate = DateUtil.getFormattedDateStringUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", timerTTClient.timeLong, Locale.ENGLISH)
        val request = RequestEntity(
            requestId = "",
            createdAt = "",
            dueDate = "",
            type = "",
            typeId = "",
            details = "",
            reason = null,
            requestedDate = requestedDate,
            updatedAt = "",
            reportedBy = "",
            forwardedTo = null,
            requestStatus = RequestStatus.PENDING,
            saveStatus = ReportSaveStatus.NOT_SAVED
        )

        val currentRequestId: Long

        if (isNewReport) {

            currentRequestId = if (requestId == null || requestId == 0L) {
                requestRepository.insertReportWithParentId(request)
            } else {
                requestRepository.getLatestReportSync(requestId)!!.id
            }
        } else {

            // Copy the current request and its data into a new unsaved one
            val requestEntity = requestLiveDataEntity.value?.copy()?.also { it.id = 0L } ?: return@withContext
            requestEntity.saveStatus = ReportSaveStatus.NOT_SAVED
            // If requestDataLiveData has not emitted yet, the copy is made with no data items.
            val dataEntities = requestDataLiveData.value ?: arrayListOf()
            currentRequestId = requestRepository.insertRequestAndData(requestEntity, dataEntities)
        }
        // setValue must run on the main thread. It makes every switchMap above move to the new
        // row.
        withContext(Dispatchers.Main) {
            requestIdLiveData.value = currentRequestId
        }
    }

    /**
     * postValue lets this run from any thread. The signal is delivered to observers of the
     * application-level LiveData.
     */
    fun invalidateDormant() {
        val application = getApplication<JalsaNoApplication>()
        application.invalidateDormantLiveData.postValue(Unit)
    }

    /**
     * The state is posted asynchronously, so EDIT may reach observers before or after the copy's
     * id is set. The copy then becomes the current request.
     */
    fun startEditRequest() {
        launchCoroutine {
            invalidateDormant()
            requestStateLiveData.postValue(RequestState.EDIT)
            createNewRequest(false, requestLiveData.value?.requestId, requestLiveDataEntity.value?.id)
        }
    }

    /**
     * The current id is not restored, so the copy made by startEditRequest stays the current
     * request.
     */
    fun endEditRequest() {
        invalidateDormant()
        requestStateLiveData.postValue(RequestState.VIEW)
    }

    /**
     * The list is copied, but the elements are shared, so the caller's entities are changed as
     * well. Video items are marked IN_PROGRESS before the update so that the stored rows show
     * pending compression. The saved row is then reloaded by the id that updateRequestWithData
     * returns and passed to fileCompression. Only after that does requestSaved fire.
     */
    fun save(request: RequestEntity, dataEntityList: List<RequestDataEntity>) {

        launchCoroutine(Dispatchers.IO) {

            val dataListMutable = dataEntityList.toMutableList()

            request.requestedDate = DateUtil.getFormattedDateStringUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", timerTTClient.timeLong, Locale.ENGLISH)
            request.saveStatus = ReportSaveStatus.SAVED

            dataListMutable.forEach {
                val mediaType = MediaUtils.guessType(it.filePath)
                when (mediaType) {
                    MediaUtils.MediaType.VIDEO -> {
                        it.fileCompressionState = FileCompressionState.IN_PROGRESS
                    }
                    else -> {}
                }
            }

            val saveReportId = requestRepository.updateRequestWithData(request, dataListMutable)

            val reportEntity = requestRepository.getById(saveReportId)

            requestRepository.fileCompression(reportEntity, getApplication<Application>().applicationContext)

            Log.d("PTT", "wfm RequestFragment: Leave saved")
            withContext(Dispatchers.Main) {
                requestSaved.send(true)
            }
        }
    }


    /**
     * VIEW is the read-only state; EDIT is entered by startEditRequest and left by endEditRequest.
     */
    enum class RequestState {
        VIEW, EDIT
    }
}
