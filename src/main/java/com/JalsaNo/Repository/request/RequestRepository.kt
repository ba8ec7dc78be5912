/*
 * Keeps request records and their attached data entries in the local database and schedules
 * WorkManager jobs to send, update, fetch, cancel and download them. Reads come straight from the
 * DAOs as LiveData. Writes run on the IO dispatcher, either as suspend functions or as coroutines
 * launched on the application that the caller cannot await. fileCompression saves the request,
 * then queues one compression worker per data entry ahead of the send or update job, so that job
 * starts only after those workers finish.
 */
package com.JalsaNo.Repository.request

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager

import com.JalsaNo.DB.ptt_new.dao.EventSyncDao
import com.JalsaNo.DB.ptt_new.dao.RequestDao
import com.JalsaNo.DB.ptt_new.dao.RequestDataDao
import com.JalsaNo.DB.ptt_new.dao.RequestObject
import com.JalsaNo.DB.ptt_new.entity.ReportSaveStatus
import com.JalsaNo.DB.ptt_new.entity.RequestDataEntity
import com.JalsaNo.DB.ptt_new.entity.RequestEntity
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Util.Log
import com.JalsaNo.sync.WFMFileDownloadService
import com.JalsaNo.sync.WfmCompressListenableWorker
import com.JalsaNo.sync.WfmRequestService
import com.JalsaNo.sync.WfmRequestService.RequestAction
import com.JalsaNo.truetime.TimerTTClient

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

@Singleton
class RequestRepository @Inject constructor(
    val requestDao: RequestDao,
    val requestDataDao: RequestDataDao,
    val application: Application,
    private val eventSyncDao: EventSyncDao,
    private val sharedPreferences: SharedPreferences,
    val timerTTClient: TimerTTClient,
) {

    fun getLiveDataOfRequests(): LiveData<List<RequestObject>> = requestDao.getRequestsLive()

    fun getLiveDataOfReportData(reportId: Long): LiveData<List<RequestDataEntity>> = requestDataDao.getDataOfRequestReportLive(reportId)

    suspend fun insertRequestAndData(request: RequestEntity, data: List<RequestDataEntity>) = withContext(Dispatchers.IO) { requestDao.insertWithRequestIdAndData(request, data) }

    suspend fun insertReportWithParentId(requestEntity: RequestEntity) = withContext(Dispatchers.IO) { requestDao.insertWithParentReportId(requestEntity) }

    /**
     * The entry's requestId is overwritten so it belongs to the given report before the upsert;
     * the caller's object is changed in place.
     */
    suspend fun insertData(data: RequestDataEntity, reportId: Long) = withContext(Dispatchers.IO) {
        data.requestId = reportId
        requestDataDao.insertOrUpdate(data)
    }

    /**
     * The row id returned by insertOrUpdate is copied onto every data entry before they are saved,
     * so the entries link to the request even when its row was just created; the block returns
     * that id.
     */
    suspend fun updateRequestWithData(requestEntity: RequestEntity, data: List<RequestDataEntity>) = withContext(Dispatchers.IO) {
        val requestId = requestDao.insertOrUpdate(requestEntity)
        data.forEach { it.requestId = requestId }
        requestDataDao.insertOrUpdate(data)
        requestId
    }

    /**
     * Returns before the row is written, so callers cannot tell when the update is done or whether
     * it failed.
     */
    fun updateRequestDataEntity(requestDataEntity: RequestDataEntity) {
        JalsaNoApplication.getInstance().launchCoroutine(Dispatchers.IO) {
            requestDataDao.update(requestDataEntity)
        }
    }

    suspend fun removeRequest(requestEntity: RequestEntity) = withContext(Dispatchers.IO) { requestDao.delete(requestEntity) }

    // Compresses each attached data entry first, then sends or updates the request.
    suspend fun fileCompression(request: RequestEntity, context: Context): Operation = withContext(
        Dispatchers.IO
    ) {
        // An empty requestId selects SEND_REQUEST and any other value selects UPDATE_REQUEST; for
        // example "" sends and "42" updates.
        val requestAction: RequestAction = when {
            request.requestId.isEmpty() -> RequestAction.SEND_REQUEST
            else -> RequestAction.UPDATE_REQUEST
        }
        val requestData = WfmRequestService.generateRequest(requestAction, request.id)
        // The SAVED status is written before any work is queued, so it is stored even if nothing
        // is enqueued afterwards.
        request.saveStatus = ReportSaveStatus.SAVED
        requestDao.update(request)
        // Declared as a List but filled through a cast to ArrayList inside the loop.
        val requestDataList: List<OneTimeWorkRequest> = ArrayList()
        val rawList = requestDataDao.getRequestData(request.id)
        // With no data entries the request job is queued alone; otherwise it is chained behind the
        // compression workers.
        if (rawList.isEmpty()) {
            WorkManager.getInstance(application.applicationContext).enqueue(requestData)
        } else {
            rawList.forEach { dataEntity ->
                val input = Data.Builder()
                // Each worker receives the request's row id and its own entry id; for example,
                // request 7 with entries 3 and 4 produces two workers with inputs (7, 3) and (7,
                // 4).
                input.putLong("REQUEST_ID", request.id)
                input.putLong("REQUEST_DATA_ENTITY_ID", dataEntity.id)
                val work = OneTimeWorkRequest.Builder(WfmCompressListenableWorker::class.java)
                    .addTag("TAG_WFM_EVENT").setInputData(input.build())
                (requestDataList as ArrayList<OneTimeWorkRequest>).add(work.build())
            }
            Log.i("PTT", "wfm workerList: ${requestDataList.size}")
            // The workers in beginWith have no order among themselves, and then(requestData) runs
            // the request job after all of them; the Operation from this enqueue, or from the
            // single enqueue above, is the function's result.
            WorkManager.getInstance(context).beginWith(requestDataList).then(requestData).enqueue()
        }
    }

    fun getRequestsLiveData_2(): SharedFlow<ApolloResponseEnvelope> {
        return requestsLiveData
    }

    /**
     * Created with no replay, so a collector only receives values emitted after it subscribes.
     */
    val requestsLiveData: MutableSharedFlow<ApolloResponseEnvelope> = MutableSharedFlow()

    fun fetchRequestsData() {
        val request = WfmRequestService.generateRequest(RequestAction.GET_REQUEST, 0L)
        WorkManager.getInstance(application.applicationContext).enqueue(request)
    }

    fun addRequestsData()  {
        val request = WfmRequestService.generateRequest(RequestAction.SEND_REQUEST, 0L)
        WorkManager.getInstance(application.applicationContext).enqueue(request)
    }

    /**
     * Unlike getById, this does not switch to the IO dispatcher and runs in the caller's context.
     */
    suspend fun getRequestById(mId: Long) = requestDao.getById(mId)

    fun getReportLiveData(id: Long) = requestDao.getByIdLive(id)

    fun getReportObjectLiveData(id: Long): LiveData<RequestObject?> = requestDao.getObjectByIdLive(id)

    suspend fun getById(id: Long)  = withContext(Dispatchers.IO) {
        requestDao.getById(id)
    }

    suspend fun getRequestData(requestId: Long) = withContext(Dispatchers.IO) {
            requestDataDao.getRequestData(requestId)
    }

    suspend fun getLatestReportSync(id: Long) = withContext(Dispatchers.IO) {
        requestDao.getLatestReportSync(id)
    }

    suspend fun checkReportData(dataEntity: RequestDataEntity, requestId: Long) =
        withContext(Dispatchers.IO) {
            getRequestData(requestId).let { true }
        }
    suspend fun removeData(requestDataEntity: RequestDataEntity) = withContext(Dispatchers.IO) {
        requestDataDao.delete(requestDataEntity)
    }

    suspend fun removeDataList(dataList: List<RequestDataEntity>) = withContext(Dispatchers.IO) {
        requestDataDao.delete(dataList)
    }

    fun insertRequestDataEntity(requestDataEntity: RequestDataEntity, id: Long?) {
        JalsaNoApplication.getInstance().launchCoroutine(Dispatchers.IO)
        {
            // When id is null nothing is inserted and the entry is left unchanged.
            id?.let {
                requestDataEntity.requestId = id
                requestDataDao.insert(requestDataEntity)
            }
        }
    }

    fun clearRequestData() {
        JalsaNoApplication.getInstance().launchCoroutine(Dispatchers.IO) {
            // Runs in the background like the other launched writes, so the delete may not have
            // happened when this returns.
            requestDao.deleteAllRequest()
        }
    }

    fun downloadFile(requestDataEntity: RequestDataEntity) {
        // When the entry has no serverId, the string "0" is passed instead.
        val event = WFMFileDownloadService.generateRequest(WFMFileDownloadService.DownloadAction.DOWNLOAD_REQUEST_FILE, requestDataEntity.serverId ?: "0", 0L)
        val workManager = WorkManager.getInstance(JalsaNoApplication.getInstance())
        // getWorkInfosForUniqueWork(...).get() blocks until the lookup completes, which is why
        // this runs inside the IO coroutine.
        JalsaNoApplication.getInstance().launchCoroutine(Dispatchers.IO) {
            // The work id is stored on the entry so the download can be matched to it later. mediaName
            // is the unique work name, and KEEP ignores a new download while one with the same name is
            // still pending, so the entry keeps that pending work's id.
            requestDataEntity.mediaSyncId = workManager.getWorkInfosForUniqueWork(requestDataEntity.mediaName).get()
                .firstOrNull { !it.state.isFinished }?.id ?: event.id
            // The stored id is written before the download is enqueued, so the entry already holds
            // it when the work starts.
            requestDataDao.update(requestDataEntity)
            workManager.enqueueUniqueWork(
                requestDataEntity.mediaName,
                ExistingWorkPolicy.KEEP,
                event
            )
        }
    }

    /**
     * The local row is not removed here; only a CANCEL_REQUEST job for this row id is queued.
     */
    fun deleteRequest(requestId: Long) {
        val event = WfmRequestService.generateRequest(RequestAction.CANCEL_REQUEST, requestId)
        WorkManager.getInstance(application.applicationContext).enqueue(event)
    }
}
