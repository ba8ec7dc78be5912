/*
 * Downloads one media file through WorkManager. The GraphQL query returns the file as Base64,
 * which is written into the download directory, and the download status is recorded on either an
 * attachment row or a request-data row. generateRequest packs the action, media id and mission id
 * into the input data, and doWork sends each action to its own download method. Each download
 * method must first set downloadFile and one of the two entity fields. Only then does it hand the
 * response to handleError, handleRetry or a success handler, since those handlers read that shared
 * state.
 */
package com.JalsaNo.sync

import android.content.Context
import android.util.Base64
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.DB.ptt_new.entity.AttachmentsEntity
import com.JalsaNo.DB.ptt_new.entity.DownLoadStatus
import com.JalsaNo.DB.ptt_new.entity.RequestDataEntity
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.DownloadMediaFileQuery
import com.JalsaNo.Main.R
import com.JalsaNo.Repository.model.RetryRequest
import com.JalsaNo.Util.Log
import com.JalsaNo.Util.MediaUtils
import com.JalsaNo.graphql_client.GraphQLClient
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * The constructor takes a GraphQL client and database on top of the two arguments WorkManager
 * passes, so instances must come from a WorkerFactory that supplies them. Each instance handles
 * one run for a single media id.
 */
class WFMFileDownloadService(
    context: Context,
    workerParameters: WorkerParameters,
    graphQLClient: GraphQLClient,
    val db: PttNewDatabase
) : CoroutineWorker(
    context,
    workerParameters
) {
    private val apolloClient: ApolloClient = graphQLClient.client

    /**
     * Assigned by the download methods before the query runs. The success handlers are reached
     * only after a response exists, so by then this field is always set.
     */
    private lateinit var downloadFile: File
    private lateinit var directory: File
    private val classTag = "WFMFileDownloadService"
    /**
     * Only one of these two entity fields is filled per run. The handlers use their fromRequest
     * flag to choose which one to update and persist.
     */
    private var attachmentsEntity: AttachmentsEntity? = null
    private var requestDataEntity: RequestDataEntity? = null

    companion object {
        const val EXTRA_ACTIONS = "EXTRA_ACTIONS"
        const val WFM_MEDIA_ID = "WFM_MEDIA_ID"
        const val WFM_MISSION_ID = "WFM_MISSION_ID"
        const val TAG_DOWNLOAD = "WFM_FILE_DOWNLOAD"

        /**
         * Builds a one-time request that waits for a connected network, battery not low and
         * storage not low. The mission id is stored for both actions, but only the attachment path
         * reads it back in doWork.
         */
        fun generateRequest(
            action: DownloadAction,
            mediaID: String,
            missionID:Long
        ): OneTimeWorkRequest {
            val dataBuilder = Data.Builder().putString(EXTRA_ACTIONS, action.name)
            dataBuilder
                .putLong(WFM_MISSION_ID, missionID)

            // The when covers both enum constants, so it needs no else branch. Adding a constant
            // forces a branch here.
            val builder = when (action) {
                DownloadAction.DOWNLOAD_ATTACHMENT_FILE,
                DownloadAction.DOWNLOAD_REQUEST_FILE -> {
                    dataBuilder.putString(WFM_MEDIA_ID, mediaID)
                    OneTimeWorkRequest.Builder(WFMFileDownloadService::class.java)
                        .setConstraints(
                            Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .setRequiresBatteryNotLow(true)
                                .setRequiresStorageNotLow(true)
                                .build()
                        ).addTag(TAG_DOWNLOAD)
                        .addTag("TAG_WFM_EVENT")
                        .setInputData(dataBuilder.build())
                        .build()
                }
            }
            return builder
        }
    }

    /**
     * Runs on the IO dispatcher. A missing or blank action returns failure, so WorkManager does
     * not retry the work. The action string is parsed back with valueOf, so it must match a
     * DownloadAction constant exactly.
     */
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            val actionName = inputData.getString(EXTRA_ACTIONS)
            return@withContext if (!inputData.hasKeyWithValueOfType(
                    EXTRA_ACTIONS,
                    String::class.java
                ) ||
                actionName.isNullOrBlank()
            ) {
                Log.d("[PTT]", "WFM $classTag : missing input data for Action to perform")
                Result.failure(
                )
            } else {
                Log.d("[PTT]", "wfm $classTag doWork")
                when (DownloadAction.valueOf(actionName)) {
                    DownloadAction.DOWNLOAD_ATTACHMENT_FILE -> {
                        // An absent media id becomes "0" and an absent mission id becomes 0L. The
                        // database lookup is then expected to find no row, which ends the run with
                        // failure.
                        val mediaId: String = if (inputData.getString(WFM_MEDIA_ID) != null) {
                            inputData.getString(WFM_MEDIA_ID) ?: "0"
                        }else{
                            "0"
                        }
                        val quesMissionId = inputData.getLong(WFM_MISSION_ID, 0L)
                        downloadMediaFile(mediaID = mediaId, missionID = quesMissionId)
                    }

                    DownloadAction.DOWNLOAD_REQUEST_FILE -> {
                        val mediaId: String = if (inputData.getString(WFM_MEDIA_ID) != null) {
                            inputData.getString(WFM_MEDIA_ID) ?: "0"
                        }else{
                            "0"
                        }
                        downloadRequestMediaFile(mediaID = mediaId)
                    }
                }
            }
        }
    }


    /**
     * Looks up the attachment, picks the target file, deletes any earlier copy, marks the row in
     * progress and runs the query. An exception anywhere in that try block leaves response null,
     * which sends the run to handleRetry. The early returns for a missing row or an escaping name
     * give failure without changing the status.
     */
    private suspend fun downloadMediaFile(mediaID: String, missionID: Long): Result {
        var result: Result
        var response: ApolloResponse<DownloadMediaFileQuery.Data>? = null
        var manageAttachmentException: Exception? = null
        try {

            this.attachmentsEntity = db.attachmentsDao().getAttachmentByMediaId(mediaID, missionID)
            if (attachmentsEntity == null) {
                Log.d("[PTT]", "WFM $classTag attachmentEntity not found")
                return Result.failure()
            }
            directory = MediaUtils.getWfmHsDownloadDocumentDir(false)
            // Blocks a stored mediaName such as "../x.pdf" from writing outside the download
            // directory.
            val attachmentFile = resolveInDirectory(directory, this.attachmentsEntity!!.mediaName)
            if (attachmentFile == null) {
                Log.d("[PTT]", "WFM $classTag media name resolves outside download directory")
                return Result.failure()
            }
            downloadFile = attachmentFile
            Log.d("[PTT]", "WFM $classTag Download File Path : " + downloadFile)

            // Scan if Already download.
            MediaUtils.refreshMedia(applicationContext, downloadFile.getAbsolutePath())

            // Deleting first means the later FileOutputStream writes a fresh file rather than
            // reusing a stale one.
            if (downloadFile.exists()) {
                downloadFile.delete()
                Log.d("[PTT]", "WFM $classTag Already Download deleted File Path : " + downloadFile)
            }

            // Update Download Status
            attachmentsEntity!!.downLoadStatus = DownLoadStatus.DOWNLOAD_IN_PROGRESS
            // The in-progress status is saved before the network call, so observers see it while
            // the query runs.
            db.attachmentsDao().update(attachmentsEntity!!)

            response = apolloClient
                .query(DownloadMediaFileQuery(mediaID))
                .addHttpHeader("Request.WFM", "true")
                .execute()

        } catch (e: Exception) {
            manageAttachmentException = e
        }

        // Chooses the outcome: GraphQL errors go to handleError, a response without errors goes to
        // the success handler, and no response at all goes to handleRetry with the exception text.
        result = response?.let {
            if (it.hasErrors())
                handleError(it.errors, false)
            else
                handleSuccessFileDownload(it.data)
        } ?: run {
            handleRetry(manageAttachmentException?.toString() ?: "", false)
        }

        return result

    }

    /**
     * Same steps as downloadMediaFile, but for request data found by media id alone. It passes
     * true as fromRequest so the shared handlers update the request row.
     */
    private suspend fun downloadRequestMediaFile(mediaID: String): Result {
        var result: Result
        var response: ApolloResponse<DownloadMediaFileQuery.Data>? = null
        var manageAttachmentException: Exception? = null
        try {

            this.requestDataEntity =
                db.requestDataDao().getRequestDataFromMediaId(mediaID)
            if (requestDataEntity == null) {
                Log.d("[PTT]", "WFM $classTag attachmentEntity not found")
                return Result.failure()
            }
            directory = MediaUtils.getWfmHsDownloadDocumentDir(false)
            val requestFile = resolveInDirectory(directory, this.requestDataEntity!!.mediaName)
            if (requestFile == null) {
                Log.d("[PTT]", "WFM $classTag media name resolves outside download directory")
                return Result.failure()
            }
            downloadFile = requestFile
            Log.d("[PTT]", "WFM $classTag Download File Path : " + downloadFile)

            // Scan if Already download.
            MediaUtils.refreshMedia(applicationContext, downloadFile.getAbsolutePath())

            if (downloadFile.exists()) {
                downloadFile.delete()
                Log.d("[PTT]", "WFM $classTag Already Download deleted File Path : " + downloadFile)
            }

            // Update Download Status
            requestDataEntity!!.downLoadStatus = DownLoadStatus.DOWNLOAD_IN_PROGRESS
            db.requestDataDao().update(requestDataEntity!!)


            response = apolloClient
                .query(DownloadMediaFileQuery(mediaID))
                .addHttpHeader("Request.WFM", "true")
                .execute()

        } catch (e: Exception) {
            manageAttachmentException = e
        }

        result = response?.let {
            if (it.hasErrors())
                handleError(it.errors, true)
            else
                handleSuccessRequestFileDownload(it.data)
        } ?: run {
            handleRetry(manageAttachmentException?.toString() ?: "", true)
        }

        return result
    }

    /**
     * Canonical paths resolve ".." segments and symlinks before the comparison. The trailing
     * separator on the prefix keeps a sibling like "/dl2/a" from matching base "/dl". Example:
     * base "/data/dl" with name "../x" resolves to "/data/x", which lacks the prefix "/data/dl/",
     * so the method returns null. A name that resolves to the base itself also returns null.
     */
    private fun resolveInDirectory(base: File, name: String): File? {
        val file = File(base, name)
        val basePath = base.canonicalPath
        val filePath = file.canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return if (filePath.startsWith(prefix)) file else null
    }

    /**
     * Marks the current row DOWNLOAD_FAILED before deciding anything. A retry result therefore
     * leaves the row failed until the next run sets it in progress again.
     */
    private suspend fun handleError(errors: List<Error>?, fromRequest: Boolean): Result {
        Log.d("[PTT]", "WFM $classTag error failure")
        if (fromRequest)
            requestDataEntity?.let {
                it.downLoadStatus = DownLoadStatus.DOWNLOAD_FAILED
                db.requestDataDao().update(it)
            }
        else
            attachmentsEntity?.let {
                it.downLoadStatus = DownLoadStatus.DOWNLOAD_FAILED
                db.attachmentsDao().update(it)
            }

        if (errors.isNullOrEmpty())
            return Result.failure()

        // Only the first error is checked. ERROR_CODE must be numeric, and a missing or
        // non-numeric value lands in the else branch as failure.
        return when (errors[0].nonStandardFields?.let { (it["ERROR_CODE"] as? Number)?.toInt() }) {
            // Requests a token refresh and then returns retry, so WorkManager runs the worker
            // again after its backoff.
            401 -> {
                JalsaNoApplication
                    .getInstance()
                    .generateToken(true)
                Result.retry()
            }

            // Clears shift assignments using the server's MESSAGE, or the unknown_error resource
            // if none is given. It then calls generateToken(false), cancels tagged work and
            // deletes the open shift. A failed shift deletion is only printed, and the result is
            // still failure.
            403 -> {
                Log.i("[PTT]", "WFM $classTag: Cancel all work")
                val message = errors.get(0).nonStandardFields?.get("MESSAGE") as String?
                    ?: applicationContext.getString(R.string.unknown_error)
                JalsaNoApplication
                    .getInstance()
                    .clearShiftAssignments(
                        errorMsg = message,
                        retryRequest = RetryRequest.HTTP_403
                    )
                JalsaNoApplication
                    .getInstance()
                    .generateToken(false)
                JalsaNoApplication.getInstance().clearAllWorkByTag()
                try {
                    val currentShiftEntity = db.shiftDao().getCurrentlyOpenedShiftSync()
                    if (currentShiftEntity != null)
                        db.shiftDao().delete(currentShiftEntity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Result.failure()
            }

            // A server error of 500 is treated as temporary and returns retry.
            500 -> Result.retry()
            else -> {
                Result.failure()
            }
        }
    }

    /**
     * Reached when no response came back. The row is reset to DOWNLOAD_PENDING and the run returns
     * retry, so WorkManager repeats it after its backoff.
     */
    private suspend fun handleRetry(errorString: String, fromRequest: Boolean): Result {
        Log.e("[PTT]", "WFM $classTag retry download file $errorString failure")
        if (!fromRequest)
            attachmentsEntity?.let {
                it.downLoadStatus = DownLoadStatus.DOWNLOAD_PENDING
                db.attachmentsDao().update(it)
            }
        else
            requestDataEntity?.let {
                it.downLoadStatus = DownLoadStatus.DOWNLOAD_PENDING
                db.requestDataDao().update(it)
            }
        return Result.retry()
    }

    /**
     * A null data payload marks the row failed and returns at once. Otherwise get_media is decoded
     * with Base64.DEFAULT and written to downloadFile, and the row gets the file path and
     * DOWNLOAD_SUCCESS. A bad Base64 string or a write error is caught, marks the row failed and
     * returns failure without a retry.
     */
    private suspend fun handleSuccessFileDownload(data: DownloadMediaFileQuery.Data?): Result {
        var result: Result = Result.success()
        Log.i("[PTT]", "WFM $classTag API Response Data : $data")
        if (data == null) {
            result = Result.failure()
            attachmentsEntity?.let {
                it.downLoadStatus = DownLoadStatus.DOWNLOAD_FAILED
                db.attachmentsDao().update(it)
            }
            return result
        } else {
            try {
                val byteDecode: ByteArray = Base64.decode(data.get_media.toString(), Base64.DEFAULT)
                withContext(Dispatchers.IO) {
                    FileOutputStream(downloadFile).use { fos ->
                        fos.write(byteDecode)
                        fos.flush()
                    }
                }
                attachmentsEntity?.mediaFilePath = downloadFile.absolutePath
                attachmentsEntity?.downLoadStatus = DownLoadStatus.DOWNLOAD_SUCCESS
            } catch (e: Exception) {
                Log.e("[PTT]", "WFM Failed to generate file from base64")
                e.printStackTrace()
                attachmentsEntity?.downLoadStatus = DownLoadStatus.DOWNLOAD_FAILED
                result = Result.failure()
            }
        }

        // This one update persists either the success fields or the failed status set in the catch
        // block. The media scan then refreshes the file in either case.
        attachmentsEntity?.let { db.attachmentsDao().update(it) }
        MediaUtils.refreshMedia(applicationContext, downloadFile.absolutePath);
        return result
    }

    /**
     * Same as handleSuccessFileDownload, but for request data. On success both filePath and
     * compressedFilePath get the same downloaded path.
     */
    private suspend fun handleSuccessRequestFileDownload(data: DownloadMediaFileQuery.Data?): Result {
        var result: Result = Result.success()
        Log.i("[PTT]", "WFM $classTag API Response Data : $data")
        if (data == null) {
            result = Result.failure()
            requestDataEntity?.let {
                it.downLoadStatus = DownLoadStatus.DOWNLOAD_FAILED
                db.requestDataDao().update(it)
            }
            return result
        } else {
            try {
                val byteDecode: ByteArray = Base64.decode(data.get_media.toString(), Base64.DEFAULT)
                withContext(Dispatchers.IO) {
                    FileOutputStream(downloadFile).use { fos ->
                        fos.write(byteDecode)
                        fos.flush()
                    }
                }

                requestDataEntity?.filePath = downloadFile.absolutePath
                requestDataEntity?.compressedFilePath = downloadFile.absolutePath
                requestDataEntity?.downLoadStatus = DownLoadStatus.DOWNLOAD_SUCCESS
            } catch (e: Exception) {
                Log.e("[PTT]", "WFM Failed to generate file from base64")
                e.printStackTrace()
                requestDataEntity?.downLoadStatus = DownLoadStatus.DOWNLOAD_FAILED
                result = Result.failure()
            }
        }

        requestDataEntity?.let { db.requestDataDao().update(it) }
        MediaUtils.refreshMedia(applicationContext, downloadFile.absolutePath);
        return result
    }

    /**
     * Constants travel in the input data by name, so renaming one makes already-enqueued requests
     * fail in valueOf.
     */
    enum class DownloadAction {
        DOWNLOAD_REQUEST_FILE,
        DOWNLOAD_ATTACHMENT_FILE
    }

}
