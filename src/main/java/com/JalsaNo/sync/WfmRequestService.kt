/*
 * Runs leave-request sync as a WorkManager job: each run reads one action from its input data and
 * then does one of five things. It downloads request types, downloads the current month's
 * requests, or sends a create, update or cancel mutation for one locally stored request. Every
 * network call goes through the shared Apollo client with the Request.WFM header, and its result
 * is written into Room through the request, request-data and request-type DAOs. Progress and
 * errors are emitted on the repository's requestsLiveData. handleError turns server error codes
 * into a retry, a failure or a token renewal, and the companion's generateRequest builds the work
 * request whose input data doWork reads.
 */
package com.JalsaNo.sync

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.webkit.MimeTypeMap

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.hasKeyWithValueOfType

import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.DB.ptt_new.dao.RequestDao
import com.JalsaNo.DB.ptt_new.dao.RequestDataDao
import com.JalsaNo.DB.ptt_new.dao.RequestTypeDao
import com.JalsaNo.DB.ptt_new.entity.DownLoadStatus
import com.JalsaNo.DB.ptt_new.entity.FileCompressionState
import com.JalsaNo.DB.ptt_new.entity.ReportDataType
import com.JalsaNo.DB.ptt_new.entity.ReportSaveStatus
import com.JalsaNo.DB.ptt_new.entity.RequestDataEntity
import com.JalsaNo.DB.ptt_new.entity.RequestEntity
import com.JalsaNo.DB.ptt_new.entity.RequestStatus
import com.JalsaNo.DB.ptt_new.entity.RequestTypeEntity
import com.JalsaNo.Main.AddLeaveMutation
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.CancelLeaveMutation
import com.JalsaNo.Main.GetRequestTypesQuery
import com.JalsaNo.Main.R
import com.JalsaNo.Main.RequestsListQuery
import com.JalsaNo.Main.UpdateLeaveMutation
import com.JalsaNo.Main.type.LeaveStatus
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.model.RetryRequest
import com.JalsaNo.Repository.request.RequestRepository
import com.JalsaNo.Util.Log
import com.JalsaNo.Util.MediaUtils
import com.JalsaNo.graphql_client.GraphQLClient
import com.JalsaNo.truetime.TimerTTClient
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Upload
import com.apollographql.apollo3.api.toUpload
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException

import java.io.File
import java.net.URLConnection
import java.time.LocalDate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * WorkManager's default factory only builds workers with a Context and WorkerParameters
 * constructor, so the extra arguments here have to be supplied by a custom WorkerFactory when the
 * job runs.
 */
class WfmRequestService(
    context: Context,
    workerParameters: WorkerParameters,
    graphQLClient: GraphQLClient,
    requestRepository: RequestRepository,
    val db: PttNewDatabase,
    val sharedPreferences: SharedPreferences,
    val timerTTClient: TimerTTClient,
    val application: Application
):CoroutineWorker(context, workerParameters) {

    /**
     * The Apollo client and the three DAOs are taken from the injected client and database once,
     * when the worker is built, and every action of this run shares them.
     */
    private val apolloClient : ApolloClient
    private val requestDao: RequestDao
    private val requestTypeDao: RequestTypeDao
    private val requestDataDao: RequestDataDao

    val requestRepo: RequestRepository

    /**
     * Used in every log line so that this worker's output can be filtered from other sync workers
     * writing to the same [PTT] tag.
     */
    private val classTag = "WfmRequestService"

    init {
        apolloClient = graphQLClient.client
        requestDao = db.requestDao()
        requestTypeDao = db.requestTypeDao()
        requestDataDao = db.requestDataDao()
        requestRepo = requestRepository
    }

    /**
     * The whole job runs on the IO dispatcher, because the DAO calls and file checks below block.
     * Only the LiveData emissions switch to Main. Each branch returns the Result of its handler,
     * so the job's success, failure or retry is decided entirely by that handler.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {

        val enumAction = inputData.getString(EXTRA_ACTIONS)
        // Without an action name there is nothing to dispatch, and a failure ends this work item
        // without a retry.
        if (!inputData.hasKeyWithValueOfType<String>(EXTRA_ACTIONS) || enumAction.isNullOrBlank()) {
            Log.d("[PTT]", "WFM $classTag : missing input data for Action to perform")
            return@withContext Result.failure()
        }

        Log.d("[PTT]", "wfm $classTag doWork")

        // The user id may be null, and it is passed on as an absent optional argument. The
        // organisation id falls back to 0 when it has never been stored.
        val wfmUserId: String? = sharedPreferences.getString("wfm_user_id",null)
        val orgid = sharedPreferences.getInt("wfm_org_id",0)
        
        // valueOf throws for a name that is not one of the RequestAction constants, so the action
        // string must be written with action.name, as generateRequest does.
        when(RequestAction.valueOf(enumAction)){
            RequestAction.GET_REQUEST_TYPE -> {
                return@withContext fetchRequestTypeData(orgid)
            }
            
            RequestAction.GET_REQUEST -> {
                return@withContext fetchRequestsData(wfmUserId)
            }
            
            RequestAction.SEND_REQUEST -> {
                // getLong returns 0 when the key is absent, so a request built without an id looks
                // up local row 0.
                val requestId = inputData.getLong(WFM_REQUEST_DATA, 0L)
                return@withContext createRequest(wfmUserId,requestId)
            }
            
            RequestAction.UPDATE_REQUEST -> {
                val requestId = inputData.getLong(WFM_REQUEST_DATA, 0L)
                return@withContext updateRequest(requestId)
            }
            
            RequestAction.CANCEL_REQUEST -> {
                val requestId = inputData.getLong(WFM_REQUEST_DATA, 0L)
                return@withContext cancelRequest(requestId)
            }
        }
    }

    /**
     * Sends an edit of an already submitted leave request. Attachments that already have a server
     * id are listed by id so the server keeps them, and attachments without one are uploaded as
     * new files. On success the local row is overwritten with the server's copy, and its
     * attachment rows are rebuilt from the returned media list.
     */
    private suspend fun updateRequest(requestId: Long): Result {

        val filesList: MutableList<Upload> = java.util.ArrayList()
        val prevMediaList: MutableList<String> = java.util.ArrayList()

        val response: ApolloResponse<UpdateLeaveMutation.Data>

        try {

            // toMutableList gives a working copy, so the itr.remove calls below only drop items
            // from this list and never delete database rows.
            var reportData = db.requestDataDao().getRequestData(requestId).toMutableList()

            try {

                val itr: MutableIterator<RequestDataEntity> = reportData.iterator()

                while (itr.hasNext()) {
                    val item = itr.next()

                    // A null serverId marks an attachment that was added locally and has not been
                    // uploaded yet. Rows that already have a serverId only contribute that id to
                    // prevMediaList.
                    if (item.serverId == null) {
                        when (item.type) {
                            ReportDataType.AUDIO, ReportDataType.IMAGE, ReportDataType.FILE -> {
                                // The compressed copy is preferred. The original path is used only
                                // when compression left no path, whether it is null or blank.
                                var filepath = item.compressedFilePath
                                if (item.compressedFilePath.isNullOrBlank()) {
                                    filepath = item.filePath
                                }

                                val file = File(filepath)
                                // A missing or unreadable file is skipped instead of failing the
                                // whole edit, so the mutation still goes out without that
                                // attachment.
                                if (!file.exists()) {
                                    Log.d(
                                        "[PTT]",
                                        "wfm $classTag file not exist so skipped: $file"
                                    )
                                    itr.remove()
                                    continue
                                }

                                if (!file.canRead()) {
                                    Log.d(
                                        "[PTT]",
                                        "wfm $classTag file has no read permission: $file"
                                    )
                                    itr.remove()
                                    continue
                                }

                                val fileUri = Uri.fromFile(file)
                                // The MIME type is tried from three sources in turn: the file
                                // name, then the lower-cased extension through MimeTypeMap, then
                                // the content resolver for the file URI. A name like notes.xyz
                                // that none of them recognise is uploaded with an empty type
                                // string.
                                var fileType: String? =
                                    URLConnection.guessContentTypeFromName(filepath)
                                if (fileType != null) {
                                    Log.d(
                                        "[PTT]",
                                        "wfm $classTag filemimetype temp1: $fileType"
                                    )
                                } else {
                                    fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                        file.extension.lowercase()
                                    )
                                    if (fileType != null) {
                                        Log.d(
                                            "[PTT]",
                                            "wfm $classTag filemimetype temp2: $fileType"
                                        )
                                    } else {
                                        fileType =
                                            applicationContext.contentResolver.getType(
                                                fileUri
                                            )
                                        if (fileType != null) {
                                            Log.d(
                                                "[PTT]",
                                                "wfm $classTag filemimetype temp3: $fileType"
                                            )
                                        }
                                    }
                                    if (fileType == null) {
                                        fileType = ""
                                    }
                                }

                                Log.d(
                                    "[PTT]", "wfm $classTag filemimetype - path: " +
                                            filepath + ", \n" +
                                            "uri: " + fileUri + ",\n" +
                                            "filemimetype: " + fileType
                                )

                                // toUpload wraps the file with the type found above, and the
                                // upload is sent as part of this mutation's multipart body.
                                filesList.add(file.toUpload(fileType))
                            }
                            else -> {}
                        }
                    }else{
                        prevMediaList.add(item.serverId!!)
                    }

                }
            } catch (e: java.lang.Exception) {
                // An exception stops the loop, but the mutation is still built and sent with
                // whatever uploads and previous ids were collected before it.
                Log.e("PTT", "wfm syncservice report data adding loop exception: $e")
                e.printStackTrace()
            }


            val reportEntity = db.requestDao().getById(requestId)

            // ifEmpty turns an empty list into null, so presentIfNotNull sends the argument as
            // absent instead of as an empty list. For example, an edit with no new files omits the
            // files argument entirely.
            val requestModel = UpdateLeaveMutation(
                reportEntity.requestId,
                reportEntity.typeId,
                Optional.presentIfNotNull(true),
                reportEntity.fromDate,
                reportEntity.toDate,
                Optional.presentIfNotNull(filesList.ifEmpty { null }),
                Optional.presentIfNotNull(prevMediaList.ifEmpty { null }),
                Optional.presentIfNotNull(reportEntity.details)
            )

            response = apolloClient.mutation(requestModel)
                .addHttpHeader("Request.WFM", "true")
                .execute()

        }catch(e: ApolloNetworkException){

            // ApolloNetworkException is a subtype of ApolloException, so this handler must stay
            // first to be reached. All three handlers emit the message as an ERROR envelope on
            // Main and then ask WorkManager to retry.
            Log.e("[PTT]", "wfm $classTag Response ApolloNetworkException: ${e.message}")

            withContext(Dispatchers.Main){
                requestRepo.requestsLiveData.emit(
                    ApolloResponseEnvelope(
                        ApolloRequestStatus.ERROR,
                        errorMsg = e.message
                    )
                )
            }

            Result.failure()

            // Every caught exception leads to a retry, including ones thrown while reading the
            // local rows, so the whole edit, uploads included, is attempted again later.
            return handleRetry()
        }catch(e: ApolloException){

            Log.e("[PTT]", "wfm $classTag Response ApolloException: ${e.message}")

            withContext(Dispatchers.Main){
                requestRepo.requestsLiveData.emit(
                    ApolloResponseEnvelope(
                        ApolloRequestStatus.ERROR,
                        errorMsg = e.message
                    )
                )
            }

            Result.failure()

            return handleRetry()
        }catch(e: Exception){

            Log.e("[PTT]", "wfm $classTag Response Exception: ${e.message}")

            withContext(Dispatchers.Main){
                requestRepo.requestsLiveData.emit(
                    ApolloResponseEnvelope(
                        ApolloRequestStatus.ERROR,
                        errorMsg = e.message
                    )
                )
            }

            Result.failure()

            return handleRetry()
        }

        // GraphQL errors arrive inside a normal response instead of as an exception, and
        // handleError decides between retry and failure from their ERROR_CODE.
        if(response.hasErrors()){

            return handleError(response.errors)

        }else{
            Log.d("[PTT]", "wfm $classTag success update API Response Data : ${response.data}")

            // A response without an updateLeave payload counts as success and leaves the local row
            // untouched.
            val responseData = response.data?.updateLeave ?: return Result.success()

            val requestEntity = db.requestDao().getById(requestId)

            // Every field is replaced with the server's value, but requestId is not, because an
            // edit keeps the server id that was sent. The toString calls turn a missing value into
            // the text null.
            requestEntity.apply{
                requestedDate = responseData.createdAt.toString()
                details =  responseData.description.toString()
                toDate =   responseData.to.toString()
                fromDate =  responseData.from.toString()
                typeId = responseData.requestType.toString()
                type = responseData.requestTypeDetails?.name.toString()
                reason = responseData.reason
                saveStatus = ReportSaveStatus.SUBMITTED
            }

            db.requestDao().update(requestEntity)
            // The edited copy now holds the server's request: the row it was copied from goes.
            db.requestDao().deleteOtherCopies(requestEntity.requestId, requestEntity.id)

            //delete existing data
            var previousData = db.requestDataDao().getRequestData(requestEntity.id)
            // All attachment rows of the request are removed, both the ones uploaded now and the
            // ones kept, so that the media list in the response becomes the only source for them.
            db.requestDataDao().delete(previousData)

            val mediaList = responseData.media

            // An empty or absent media list leaves the request with no attachment rows at all.
            if(mediaList.isNullOrEmpty()){
                return Result.success()
            }

            for(media in mediaList){
                if(media != null){
                    // A null media entry is skipped. Each remaining entry is inserted or updated
                    // by media id through updateRequestMediaData, attached to this request's local
                    // id.
                    updateRequestMediaData(requestEntity.id,media.media_id,media.name)
                }

            }

            return Result.success()

        }

    }

    /**
     * Asks the server to cancel one submitted request, identified by the server id stored on the
     * local row. Only after the server accepts does the local status become CANCELLED.
     */
    private suspend fun cancelRequest(requestId: Long): Result {

        val response: ApolloResponse<CancelLeaveMutation.Data>
        // The row is read before the try block, so a failed lookup here is not turned into a retry
        // by the handlers below and instead propagates out of doWork.
        val leaveInfo = db.requestDao().getById(requestId)

        try {

            response = apolloClient.mutation(CancelLeaveMutation(leaveInfo.requestId))
                .addHttpHeader("Request.WFM", "true")
                .execute()

        }catch(e: ApolloNetworkException){

            Log.e("[PTT]", "wfm $classTag Response ApolloNetworkException: ${e.message}")

            withContext(Dispatchers.Main){
                requestRepo.requestsLiveData.emit(
                    ApolloResponseEnvelope(
                        ApolloRequestStatus.ERROR,
                        errorMsg = e.message
                    )
                )
            }

            Result.failure()

            // As in the other actions, any exception from the mutation is reported as an ERROR
            // envelope and retried.
            return handleRetry()
        }catch(e: ApolloException){

            Log.e("[PTT]", "wfm $classTag Response ApolloException: ${e.message}")

            withContext(Dispatchers.Main){
                requestRepo.requestsLiveData.emit(
                    ApolloResponseEnvelope(
                        ApolloRequestStatus.ERROR,
                        errorMsg = e.message
                    )
                )
            }

            Result.failure()

            return handleRetry()
        }catch(e: Exception){

            Log.e("[PTT]", "wfm $classTag Response Exception: ${e.message}")

            withContext(Dispatchers.Main){
                requestRepo.requestsLiveData.emit(
                    ApolloResponseEnvelope(
                        ApolloRequestStatus.ERROR,
                        errorMsg = e.message
                    )
                )
            }

            Result.failure()

            return handleRetry()
        }

        if(response.hasErrors()){

            return handleError(response.errors)

        }else{
            Log.d("[PTT]", "wfm $classTag leave delete API Response Data : ${response.data}")

            // Only the status changes. The row stays in the table with its submitted save status,
            // and a later list sync overwrites it with whatever status the server then reports.
            leaveInfo.requestStatus = RequestStatus.CANCELLED
            db.requestDao().update(leaveInfo)

            return Result.success()

        }
    }

    /**
     * Submits a new leave request built from a locally saved row and uploads every attachment that
     * still exists on disk. On success the row is given the server id and the SUBMITTED status,
     * and its attachment rows are replaced by the media list that the server returns.
     */
    private suspend fun createRequest(wfmUserId:String?, requestId:Long): Result {

        val filesList: MutableList<Upload> = java.util.ArrayList()

        val response: ApolloResponse<AddLeaveMutation.Data>

        try {

            // Unlike an edit, a new request has no attachment on the server yet, so every AUDIO,
            // IMAGE and FILE row is uploaded, whatever its serverId holds.
            var requestData = db.requestDataDao().getRequestData(requestId).toMutableList()

            try {

                val itr: MutableIterator<RequestDataEntity> = requestData.iterator()

                while (itr.hasNext()) {
                    val item = itr.next()
                    // Rows of any other data type are ignored and never reach the mutation.
                    when (item.type) {
                        ReportDataType.AUDIO, ReportDataType.IMAGE, ReportDataType.FILE -> {
                            var filepath = item.compressedFilePath
                            if (item.compressedFilePath.isNullOrBlank()) {
                                filepath = item.filePath
                            }

                            val file = File(filepath)
                            if (!file.exists()) {
                                Log.d(
                                    "[PTT]",
                                    "wfm $classTag file not exist so skipped: $file"
                                )
                                itr.remove()
                                continue
                            }

                            if (!file.canRead()) {
                                Log.d(
                                    "[PTT]",
                                    "wfm $classTag file has no read permission: $file"
                                )
                                itr.remove()
                                continue
                            }

                            val fileUri = Uri.fromFile(file)
                            var fileType: String? =
                                URLConnection.guessContentTypeFromName(filepath)
                            if (fileType != null) {
                                Log.d(
                                    "[PTT]",
                                    "wfm $classTag filemimetype temp1: $fileType"
                                )
                            } else {
                                fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                    file.extension.lowercase()
                                )
                                if (fileType != null) {
                                    Log.d(
                                        "[PTT]",
                                        "wfm $classTag filemimetype temp2: $fileType"
                                    )
                                } else {
                                    fileType =
                                        applicationContext.contentResolver.getType(
                                            fileUri
                                        )
                                    if (fileType != null) {
                                        Log.d(
                                            "[PTT]",
                                            "wfm $classTag filemimetype temp3: $fileType"
                                        )
                                    }
                                }
                                if (fileType == null) {
                                    fileType = ""
                                }
                            }

                            Log.d(
                                "[PTT]", "wfm $classTag filemimetype - path: " +
                                        filepath + ", \n" +
                                        "uri: " + fileUri + ",\n" +
                                        "filemimetype: " + fileType
                            )

                            filesList.add(file.toUpload(fileType))
                        }
                        else -> {}
                    }
                }
            } catch (e: java.lang.Exception) {
                // A failure part-way through the loop does not stop the submission, and the
                // request is sent with the uploads gathered so far.
                Log.e("PTT", "wfm syncservice report data adding loop exception: $e")
                e.printStackTrace()
            }

            // The row is read after the files are collected. A failure here is caught below and
            // retried like a network error.
            var requestEntity = db.requestDao().getById(requestId)

            // The mutation takes the user id from preferences instead of from the row, and an
            // absent user id is sent as an absent argument.
            val requestModel = AddLeaveMutation(
                Optional.presentIfNotNull(wfmUserId),
                requestEntity.typeId,
                Optional.presentIfNotNull(true),
                requestEntity.fromDate,
                requestEntity.toDate,
                Optional.presentIfNotNull(filesList.ifEmpty { null }),
                Optional.presentIfNotNull(requestEntity.details)
            )

            response = apolloClient.mutation(requestModel)
                .addHttpHeader("Request.WFM", "true")
                .execute()

        }catch(e: ApolloNetworkException){

            Log.e("[PTT]", "wfm $classTag Response ApolloNetworkException: ${e.message}")

            withContext(Dispatchers.Main){
                requestRepo.requestsLiveData.emit(
                    ApolloResponseEnvelope(
                        ApolloRequestStatus.ERROR,
                        errorMsg = e.message
                    )
                )
            }

            Result.failure()

            return handleRetry()
        }catch(e: ApolloException){

            Log.e("[PTT]", "wfm $classTag Response ApolloException: ${e.message}")

            withContext(Dispatchers.Main){
                requestRepo.requestsLiveData.emit(
                    ApolloResponseEnvelope(
                        ApolloRequestStatus.ERROR,
                        errorMsg = e.message
                    )
                )
            }

            Result.failure()

            return handleRetry()
        }catch(e: Exception){

            Log.e("[PTT]", "wfm $classTag Response Exception: ${e.message}")

            withContext(Dispatchers.Main){
                requestRepo.requestsLiveData.emit(
                    ApolloResponseEnvelope(
                        ApolloRequestStatus.ERROR,
                        errorMsg = e.message
                    )
                )
            }

            Result.failure()

            return handleRetry()
        }

        if(response.hasErrors()){

            return handleError(response.errors)

        }else{
            Log.d("[PTT]", "wfm $classTag success API Response Data : ${response.data}")

            // With no addLeave payload the job succeeds but the row keeps its unsubmitted state,
            // so nothing links it to a server id.
            val responseData = response.data?.addLeave ?: return Result.success()

            var requestEntity = db.requestDao().getById(requestId)
            requestEntity.requestedDate = responseData.createdAt.toString()
            // Storing the server _id here is what later lets the list sync, as well as update and
            // cancel, find this same row by requestId.
            requestEntity.requestId = responseData._id.toString()
            requestEntity.saveStatus = ReportSaveStatus.SUBMITTED

            db.requestDao().update(requestEntity)

            //delete existing data
            var previousData = db.requestDataDao().getRequestData(requestEntity.id)
            // The local rows, including their file paths, are dropped before the server media are
            // written. updateRequestMediaData can therefore only reuse a row that still carries
            // the same media id elsewhere; otherwise it inserts a new one with empty paths and a
            // pending download.
            db.requestDataDao().delete(previousData)

            val mediaList = responseData.media

            if(mediaList.isNullOrEmpty()){
                return Result.success()
            }

            for(media in mediaList){
                if(media != null){
                    updateRequestMediaData(requestEntity.id,media.media_id,media.name)
                }

            }

            return Result.success()

        }

    }

    /**
     * Downloads the request types of one organisation and upserts them into the request-type
     * table. The table only grows or changes: an empty list leaves it as it is, and types the
     * server stops returning are not removed.
     */
    private suspend fun fetchRequestTypeData(orgId: Int): Result {

        val response: ApolloResponse<GetRequestTypesQuery.Data>

        try {

            // orgId is always present here, so an organisation id that was never stored is sent as
            // 0, not left out.
            response = apolloClient.query(GetRequestTypesQuery(Optional.presentIfNotNull(orgId)))
                .addHttpHeader("Request.WFM", "true")
                .execute()
        }catch(e: ApolloNetworkException){

            Log.e("[PTT]", "wfm $classTag Response ApolloNetworkException: ${e.message}")

            withContext(Dispatchers.Main){
                requestRepo.requestsLiveData.emit(
                    ApolloResponseEnvelope(
                        ApolloRequestStatus.ERROR,
                        errorMsg = e.message
                    )
                )
            }

            Result.failure()

            return handleRetry()
        }catch(e: ApolloException){

            Log.e("[PTT]", "wfm $classTag Response ApolloException: ${e.message}")

            withContext(Dispatchers.Main){
                requestRepo.requestsLiveData.emit(
                    ApolloResponseEnvelope(
                        ApolloRequestStatus.ERROR,
                        errorMsg = e.message
                    )
                )
            }

            Result.failure()

            return handleRetry()
        }catch(e: Exception){

            Log.e("[PTT]", "wfm $classTag Response Exception: ${e.message}")

            withContext(Dispatchers.Main){
                requestRepo.requestsLiveData.emit(
                    ApolloResponseEnvelope(
                        ApolloRequestStatus.ERROR,
                        errorMsg = e.message
                    )
                )
            }

            Result.failure()

            return handleRetry()
        }

        if(response.hasErrors()){

            return handleError(response.errors)

        }else{
            Log.d("[PTT]", "wfm $classTag success API Response Data : ${response.data}")

            val requestTypeList: MutableList<RequestTypeEntity> = ArrayList()

            // A null requestTypes list and an empty one both end in success with no database
            // change.
            response.data?.requestTypes?.let {

                if(it.isNotEmpty()) {
                    for(requestType in it) {
                        // A null entry would yield the text null for id and name, and the !! on
                        // isDeleted then throws. That exception is not caught in this method and
                        // propagates out of doWork.
                        val id = requestType?._id.toString()
                        val name = requestType?.name.toString()
                        val isDeleted: Boolean = requestType?.isDeleted!!
                        val orgId: Int = requestType.org_id!!
                        requestTypeList.add(RequestTypeEntity(id = id, name = name, isDeleted = isDeleted, orgId = orgId))
                    }

                    // The whole list is written in one insertOrUpdate call after the loop, so a
                    // throw inside the loop writes none of the types.
                    requestTypeDao.insertOrUpdate(requestTypeList)
                }
            }

            return Result.success()
        }
    }

    /**
     * Fetches the user's leave requests for the current calendar month and mirrors them into Room.
     * A PROGRESS envelope is emitted first, and either SUCCESS, from handleSuccessRequestsList, or
     * ERROR, from a catch block or handleError, ends it.
     */
    private suspend fun fetchRequestsData(wfmUserId:String?): Result {

        withContext(Dispatchers.Main) {

            requestRepo.requestsLiveData.emit(
                ApolloResponseEnvelope(
                    ApolloRequestStatus.PROGRESS
                )
            )
        }

        val response: ApolloResponse<RequestsListQuery.Data>

        try {

            // The range covers the whole current month. The end is the first day of next month
            // minus one day, so in a 30-day month it runs from day 1 to day 30, and in February it
            // ends on day 28 or 29 without a table of month lengths.
            val currentDateStart = LocalDate.now().withDayOfMonth(1)
            val currentDateEnd = LocalDate.now().plusMonths(1).withDayOfMonth(1).minusDays(1)

            val requestModel = RequestsListQuery(
                Optional.presentIfNotNull(wfmUserId),
                Optional.Present(currentDateStart.toString()),
                Optional.Present(currentDateEnd.toString())
            )

            response = apolloClient.query(requestModel)
                .addHttpHeader("Request.WFM", "true")
                .execute()

        }catch(e: ApolloNetworkException){

            Log.e("[PTT]", "wfm $classTag Response ApolloNetworkException: ${e.message}")

            withContext(Dispatchers.Main){
                requestRepo.requestsLiveData.emit(
                    ApolloResponseEnvelope(
                        ApolloRequestStatus.ERROR,
                        errorMsg = e.message
                    )
                )
            }

            Result.failure()

            return handleRetry()
        }catch(e: ApolloException){

            Log.e("[PTT]", "wfm $classTag Response ApolloException: ${e.message}")

            withContext(Dispatchers.Main){
                requestRepo.requestsLiveData.emit(
                    ApolloResponseEnvelope(
                        ApolloRequestStatus.ERROR,
                        errorMsg = e.message
                    )
                )
            }

            Result.failure()

            return handleRetry()
        }catch(e: Exception){

            Log.e("[PTT]", "wfm $classTag Response Exception: ${e.message}")

            withContext(Dispatchers.Main){
                requestRepo.requestsLiveData.emit(
                    ApolloResponseEnvelope(
                        ApolloRequestStatus.ERROR,
                        errorMsg = e.message
                    )
                )
            }

            Result.failure()

            return handleRetry()
        }

        if(response.hasErrors()){

            return handleError(response.errors)

        }else{
            // The list result is delegated, so the success path, the database writes and the final
            // SUCCESS emission all live in one place.
            return handleSuccessRequestsList(response.data)

        }

    }

    /**
     * Upserts each returned request by its server id and each of its media by media id, keeping
     * the local row ids so that existing attachment rows stay linked. The SUCCESS envelope is
     * emitted after all writes, including when the data or its list is null.
     */
    private suspend fun handleSuccessRequestsList(data: RequestsListQuery.Data?): Result {

        Log.d("[PTT]", "wfm $classTag success API Response Data : ${data}")

        data?.leaveApplications?.let {

            // An empty list from the server clears every stored request. Requests that are merely
            // missing from a non-empty list are left in place.
            if(it.isNullOrEmpty()) {

                requestDao.deleteAllRequest()
                return@let
            }

            for (request in it) {

                if(request == null){
                    continue
                }

                // The server _id is the key that matches a server request to a local row, so rows
                // created by createRequest are updated here instead of duplicated.
                var existingRequest = requestDao.getRequestById(request._id.toString())

                val createdAt = request.from.toString()
                val dueDate = request.to.toString()
                // A request without requestTypeDetails stores the text null as its type name. The
                // same toString rule applies to the other nullable fields read here.
                val type = request.requestTypeDetails?.name.toString()
                val typeId = request.requestType.toString()
                val details = request.description.toString()
                val reason = request.reason
                val requestedDate = request.createdAt.toString()
                val updatedAt = request.updatedAt.toString()
                val reportedBy = request.reportedBy.toString()
                val forwardedTo = request.approverUser?.name
                // The when maps each server status to the matching local status, and any status
                // not listed here is stored as PENDING.
                val requestStatus = when (request.status) {
                    LeaveStatus.PENDING -> RequestStatus.PENDING
                    LeaveStatus.APPROVED -> RequestStatus.APPROVED
                    LeaveStatus.REJECTED -> RequestStatus.REJECTED
                    LeaveStatus.RESCHEDULED -> RequestStatus.RESCHEDULED
                    LeaveStatus.CANCELLED -> RequestStatus.CANCELLED
                    else -> RequestStatus.PENDING
                }

                val saveStatus = ReportSaveStatus.SUBMITTED

                val requestItem = RequestEntity(
                    requestId = request._id.toString(),
                    createdAt = createdAt,
                    dueDate = dueDate,
                    type = type,
                    typeId = typeId,
                    details = details,
                    reason = reason,
                    requestedDate = requestedDate,
                    updatedAt = updatedAt,
                    reportedBy = reportedBy,
                    forwardedTo = forwardedTo,
                    requestStatus = requestStatus,
                    saveStatus = saveStatus
                )


                // Copying the existing local id makes update target that row. Zero marks a new
                // row, and insert returns the id it was given, which the media rows below need.
                requestItem.id = existingRequest?.id ?: 0

                var requestItemId = 0L
                if(existingRequest == null) {

                    Log.i("PTT", "wfm $classTag insert request = ${requestItem.requestStatus}")
                    requestItemId = requestDao.insert(requestItem)

                }else{

                    Log.i("PTT", "wfm $classTag update request = ${requestItem.requestStatus}")
                    requestDao.update(requestItem)
                    requestItemId = existingRequest.id
                }

                Log.i("PTT", "wfm $classTag request id = $requestItemId ----  $request")

                val mediaList = request.media

                if (mediaList.isNullOrEmpty()) {
                    continue
                }

                for (media in mediaList) {

                    val mediaType = getRequestFileType(media?.name)
                    // A media entry without media_id is looked up under the key 0, but the row
                    // still stores the null media_id as its serverId.
                    val serverId = media?.media_id ?: "0"

                    var existingRequestData = requestDataDao.getRequestDataFromMediaId(serverId)
                    // The local file paths, record time, download status and mediaSyncId of an
                    // existing row are carried over, so a re-sync does not force a file that was
                    // already downloaded to be fetched again. A new row starts with empty paths, a
                    // pending download and the current time from timerTTClient.
                    val reportData = RequestDataEntity(
                        serverId = media?.media_id,
                        type = mediaType,
                        recordTime = existingRequestData?.recordTime
                            ?: timerTTClient.getTimeLong(),
                        filePath = existingRequestData?.filePath ?: "",
                        compressedFilePath = existingRequestData?.compressedFilePath ?: "",
                        fileFinalName = "",
                        dateTime = "",
                        displayName = media?.name.toString(),
                        downLoadStatus = existingRequestData?.downLoadStatus
                            ?: DownLoadStatus.DOWNLOAD_PENDING,
                        mediaSyncId = existingRequestData?.mediaSyncId,
                        requestId = requestItemId,
                        compressionState = FileCompressionState.SUCCESS
                    )

                    reportData.id = existingRequestData?.id ?: 0
                    if (existingRequestData == null) {
                        Log.i(
                            "PTT",
                            "wfm $classTag get request In"
                        )
                        requestDataDao.insert(reportData)
                    } else {
                        Log.i(
                            "PTT",
                            "wfm $classTag get request Up"
                        )
                        requestDataDao.update(reportData)
                    }

                }
            }
        }

        // The emission happens after the writes, so an observer reacting to SUCCESS reads the
        // refreshed tables.
        withContext(Dispatchers.Main){
            requestRepo.requestsLiveData.emit(
                ApolloResponseEnvelope(
                    ApolloRequestStatus.SUCCESS
                )
            )
        }

        return Result.success()

    }

    /**
     * Inserts or updates one attachment row for a request after a create or update response. An
     * existing row with the same media id keeps its paths, record time and mediaSyncId, but unlike
     * the list sync its download status is always reset to DOWNLOAD_PENDING, and it is moved to
     * the given request id.
     */
    private suspend fun updateRequestMediaData(requestId: Long, mediaID: String?, mediaName: String?) {

        val mediaType = getRequestFileType(mediaName)

        // A null media id is looked up under the key 0, and the row stores the null id as given.
        val existingRequestData = requestDataDao.getRequestDataFromMediaId(mediaID ?: "0")
        val requestData = RequestDataEntity(
            serverId = mediaID,
            type = mediaType,
            recordTime = existingRequestData?.recordTime
                ?: timerTTClient.getTimeLong(),
            filePath = existingRequestData?.filePath ?: "",
            compressedFilePath = existingRequestData?.compressedFilePath ?: "",
            fileFinalName = "",
            dateTime = "",
            displayName = mediaName ?: "",
            downLoadStatus = DownLoadStatus.DOWNLOAD_PENDING,
            mediaSyncId = existingRequestData?.mediaSyncId,
            requestId = requestId,
            compressionState = FileCompressionState.SUCCESS
        )

        requestData.id = existingRequestData?.id ?: 0
        if (existingRequestData == null) {
            android.util.Log.i("PTT", "wfm updateRequestMediaData IN: ${requestData.serverId}")
            requestDataDao.insert(requestData)
        } else {
            android.util.Log.i("PTT", "wfm updateRequestMediaData Up: ${requestData.serverId}")
            requestDataDao.update(requestData)
        }
    }

    /**
     * Classifies an attachment from its name alone. Audio maps to AUDIO, both image and video map
     * to IMAGE, and anything else, including a null name, maps to FILE.
     */
    private fun getRequestFileType(fileName: String?): ReportDataType {
        fileName?.let {
            when (MediaUtils.guessType(it)) {
                MediaUtils.MediaType.AUDIO -> {
                    return ReportDataType.AUDIO
                }
                MediaUtils.MediaType.IMAGE, MediaUtils.MediaType.VIDEO ->{
                    return ReportDataType.IMAGE
                }

                else -> return ReportDataType.FILE
            }
        }

        return ReportDataType.FILE
    }

    /**
     * Result.retry leaves the work item enqueued for WorkManager to run again later under its
     * backoff policy, with the same input data and the same network constraint.
     */
    private fun handleRetry(): Result {
        Log.i("[PTT]", "wfm $classTag Result retry $TAG_WFM_REQUESTS")

        return Result.retry()
    }

    /**
     * Turns GraphQL errors into a job result. Only the first error is read: its MESSAGE field
     * becomes the user-facing text, and its ERROR_CODE chooses the branch. 401 and 500, or a
     * missing code, retry, while 403 and every other code fail. Unlike the exception handlers,
     * these emissions run on the caller's dispatcher.
     */
    private suspend fun handleError(errors: List<Error>?): Result {

        Log.d("[PTT]", "wfm $classTag  error failure")

        var message = ""

        // A null error list fails quietly, without emitting anything to requestsLiveData.
        if(errors == null){
            return Result.failure()
        }

        if(errors.isEmpty()){

            requestRepo.requestsLiveData.emit(
                ApolloResponseEnvelope(
                    ApolloRequestStatus.ERROR,
                    errorMsg = application.getString(R.string.unknown_error)
                )
            )

            return Result.failure()
        }

        // nonStandardFields holds the extra keys of a GraphQL error object outside message,
        // locations and path, which is where MESSAGE and ERROR_CODE come from.
        val error = errors[0].nonStandardFields
        error?.let {
            // The text after the first pipe is shown, so a MESSAGE of CODE7|Dates overlap displays
            // Dates overlap. Text without a pipe is shown whole, and anything after a second pipe
            // is dropped.
            var temp = it.get("MESSAGE") as String
            var msgArray = temp.split("|")
            message = if(msgArray.size > 1) msgArray[1].trim() else temp.trim()
        }?: kotlin.run {
            message = applicationContext.getString(R.string.unknown_error)
        }

        // ERROR_CODE is read as an Int. When the error has no non-standard fields or no ERROR_CODE,
        // the code defaults to 500, which leads to a retry.
        val errorCode = if (error != null) error.get("ERROR_CODE") as? Int ?: 500 else 500

        // An ERROR_CODE that is not an Int falls back to 500 in the line above, so it is retried
        // like a server error.
        when(errorCode) {
            // An expired or invalid token is answered with a PROGRESS envelope that carries an
            // authenticating message, and a token renewal is started before retrying, so the next
            // attempt can run with a fresh token.
            401 -> {
                requestRepo.requestsLiveData.emit(
                    ApolloResponseEnvelope(
                        ApolloRequestStatus.PROGRESS,
                        message = application.getString(R.string.authenticating),
                        errorMsg = message
                    )
                )

                JalsaNoApplication.getInstance().generateToken(true)

                return Result.retry()
            }
            // A 403 is treated as lost access. It clears shift assignments and cancels all
            // token_renew and TAG_WFM_EVENT work, and every request built by generateRequest
            // carries that second tag. It then deletes the open shift and fails without a retry.
            403 -> {
                Log.i("[PTT]", "WFM $classTag: Cancel all work")

                requestRepo.requestsLiveData.emit(
                    ApolloResponseEnvelope(
                        ApolloRequestStatus.ERROR,
                        errorMsg = message
                    )
                )

                JalsaNoApplication.getInstance()
                    .clearShiftAssignments(message, RetryRequest.HTTP_403)
                JalsaNoApplication.getInstance().generateToken(false)
                WorkManager.getInstance(applicationContext).cancelAllWorkByTag("token_renew")
                WorkManager.getInstance(applicationContext).cancelAllWorkByTag("TAG_WFM_EVENT")

                try {
                    // Deleting the open shift is best effort: an exception is only printed, so the
                    // job still returns failure rather than crashing.
                    val shiftEntity = db.shiftDao().getCurrentlyOpenedShiftSync()
                    shiftEntity?.let {
                        db.shiftDao().delete(it)
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                return Result.failure()
            }
            // A 500, an absent ERROR_CODE or a non-Int one is treated as temporary and retried,
            // while the message is still shown.
            500 -> {

                requestRepo.requestsLiveData.emit(
                    ApolloResponseEnvelope(
                        ApolloRequestStatus.ERROR,
                        errorMsg = message
                    )
                )

                return Result.retry()
            }
            else -> {

                // Every other code, for example a 400, is shown and fails the job, so the same
                // input is not sent again automatically.
                requestRepo.requestsLiveData.emit(
                    ApolloResponseEnvelope(
                        ApolloRequestStatus.ERROR,
                        errorMsg = message
                    )
                )

                return Result.failure()
            }
        }

    }

    /**
     * The constant names are what travel in the input data under EXTRA_ACTIONS, and doWork maps
     * them back with valueOf, so renaming a constant makes already queued work with the old name
     * throw.
     */
    enum class RequestAction {
        GET_REQUEST_TYPE,
        GET_REQUEST,
        SEND_REQUEST,
        UPDATE_REQUEST,
        CANCEL_REQUEST
    }

    companion object {

        /**
         * TAG_WFM_REQUESTS tags every job built here and appears in retry logs. EXTRA_ACTIONS and
         * WFM_REQUEST_DATA are the input-data keys that doWork reads.
         */
        const val TAG_WFM_REQUESTS = "TAG_WFM_REQUESTS"
        const val EXTRA_ACTIONS = "EXTRA_ACTIONS"
        const val WFM_REQUEST_DATA = "WFM_REQUEST_DATA"

        /**
         * Builds, but does not enqueue, a one-time request for the given action. The job waits for
         * a connected network and carries three tags: the shared TAG_WFM_REQUESTS, the action
         * name, and TAG_WFM_EVENT, which the 403 branch of handleError cancels.
         */
        fun generateRequest(action: RequestAction, requestId: Long): OneTimeWorkRequest {

            // Creates input data.
             val inputData = Data.Builder()
                    .putString(EXTRA_ACTIONS, action.name)

            // Only the three actions that work on one stored row receive the id. For the two fetch
            // actions the id argument is ignored, and doWork never reads it.
            when (action) {
                RequestAction.SEND_REQUEST,
                RequestAction.UPDATE_REQUEST,
                RequestAction.CANCEL_REQUEST -> {
                    inputData.putLong(WFM_REQUEST_DATA, requestId)
                }
                else -> {}
            }

            // The NetworkType.CONNECTED constraint holds the job, and each of its retries, until a
            // connection exists, so offline submissions wait instead of failing at once.
            val compressionRequest = OneTimeWorkRequestBuilder<WfmRequestService>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                ).addTag(TAG_WFM_REQUESTS)
                .addTag(action.name)
                .addTag("TAG_WFM_EVENT")
                .setInputData(inputData.build())
                .build()

            return compressionRequest

        }

    }
    
}
