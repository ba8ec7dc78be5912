package com.JalsaNo.sync

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.DB.ptt_new.entity.Phases
import com.JalsaNo.DB.ptt_new.entity.ReportDataType
import com.JalsaNo.DB.ptt_new.entity.ReportSaveStatus
import com.JalsaNo.DB.ptt_new.entity.UserEventsType
import com.JalsaNo.Main.R
import com.JalsaNo.Main.UpdateReportMutation
import com.JalsaNo.Main.type.LocationInputPair
import com.JalsaNo.Main.type.NFCDetailInputPair
import com.JalsaNo.Main.type.NFC_Status
import com.JalsaNo.Main.type.Priority
import com.JalsaNo.Main.type.QRDetailInputPair
import com.JalsaNo.Main.type.QR_Status
import com.JalsaNo.Main.type.QR_Type
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Upload
import com.apollographql.apollo3.api.toUpload
import java.io.File
import java.net.URLConnection
import java.util.Locale

// Members of this class declared elsewhere and used here:
//   private suspend fun handleError(errors: List<com.apollographql.apollo3.api.Error>?, syncEntity: EventSyncEntity, tag: String): ListenableWorker.Result
//   private suspend fun handleRetry(syncEntity: EventSyncEntity, errorString: String, tag: String): ListenableWorker.Result
//   private suspend fun handleSuccess(syncEntity: EventSyncEntity, successString: String, tag: String, isDeleteShift: Boolean): ListenableWorker.Result
//   private suspend fun handleUserDiff(userId: String, syncEntity: EventSyncEntity, iprsUserId: Long, tag: String): ListenableWorker.Result?
class WfmSyncService(
    appContext: Context, workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    private val db: PttNewDatabase
    private val classTag = "WfmSyncService"
    private val apolloClient: ApolloClient

    init {
        db = PttNewDatabase.createDB(appContext)
        apolloClient = GraphClient.createApolloClient()
    }


    // Uploads an incident report with its media files, QR and NFC details and location
    // through the UpdateReport mutation.
    private suspend fun updateIncidentReportWithData(
        missionLocalId: Long,
        reportId: Long,
        shiftId: Long,
        missionId: String?,
        userId: String,
        iprsUserId: Long,
        tag: String
    ): Result {
        // A zero id means the shift or report was never stored locally, so the work fails outright
        // rather than retrying.
        if (shiftId == 0L || reportId == 0L) return Result.failure()

        val shiftEntity = db.shiftDao().getById(shiftId) ?: return Result.failure()
        val report = db.reportDao().getById(reportId)

        // The report must belong to the given shift; a mismatch fails the work instead of
        // uploading under the wrong shift.
        if (report.shiftId != shiftEntity.id) return Result.failure()

        val missionEntity = if (!missionId.isNullOrEmpty()) {
            db.missionDao().getMissionByLocalIdSync(missionLocalId, missionId)
        } else null

        // When a mission is found, the report must point at that same mission. An unknown or empty
        // missionId skips this check and sends the report as ad hoc.
        if (missionEntity != null && (report.missionId == null || report.missionId != missionEntity.id)) {
            return Result.failure()
        }

        Log.d("[PTT]", "WFM $classTag $tag : $report")

        val dataList = db.dataDao().getDataOfReport(reportId).toMutableList()

        val reportSync = db.eventSyncDao().getEventByLocalID(report.id, UserEventsType.UPDATE_INCIDENT_REPORT)

        // A non-null result from the user check ends the upload with that result.
        handleUserDiff(userId, reportSync, iprsUserId, tag)?.let { return it }

        val filesList = ArrayList<Upload>()
        val qrDetailsList = ArrayList<QRDetailInputPair>()
        val nfcDetailsList = ArrayList<NFCDetailInputPair>()

        var reportTextBody: String? = report.text

        try {
            // An explicit iterator lets entries whose file is missing or unreadable be removed
            // from dataList. Removed entries are not written back at the end and take no part in
            // the positional media id matching.
            val iterator = dataList.iterator()
            while (iterator.hasNext()) {
                val data = iterator.next()
                when (data.type) {
                    ReportDataType.TEXT -> {
                        // The last TEXT entry replaces the report's own text.
                        reportTextBody = data.text
                    }

                    ReportDataType.QR -> {
                        // A null match flag counts as NOT_MATCH; the same holds for NFC below.
                        val status = if (data.qRmatched == true) QR_Status.MATCH else QR_Status.NOT_MATCH
                        qrDetailsList.add(
                            QRDetailInputPair(
                                Optional.presentIfNotNull(QR_Type.valueOf(data.qr_Type.name)),
                                Optional.presentIfNotNull(status),
                                Optional.presentIfNotNull(data.text)
                            )
                        )
                    }

                    ReportDataType.NFC -> {
                        val status = if (data.nfcMatched == true) NFC_Status.MATCH else NFC_Status.NOT_MATCH
                        nfcDetailsList.add(
                            NFCDetailInputPair(
                                Optional.presentIfNotNull(status),
                                Optional.presentIfNotNull(data.nfcText)
                            )
                        )
                    }

                    ReportDataType.IMAGE, ReportDataType.AUDIO, ReportDataType.VIDEO -> {
                        // The compressed copy is preferred; a blank compressed path falls back to
                        // the original file.
                        val path = data.compressedFilePath.ifBlank { data.filePath }
                        val filepath = File(path)
                        if (!filepath.exists()) {
                            Log.d("[PTT]", "wfm $classTag file not exist so skipped: $filepath")
                            iterator.remove()
                            continue
                        }
                        if (!filepath.canRead()) {
                            Log.d("[PTT]", "wfm $classTag file has no read permission: $filepath")
                            iterator.remove()
                            continue
                        }
                        val fileUri = Uri.fromFile(filepath)
                        // The MIME type is tried by file name, then by extension lookup, then
                        // through the content resolver. An empty string is used when all three
                        // give nothing.
                        var type: String? = URLConnection.guessContentTypeFromName(path)
                        if (type != null) {
                            Log.d("[PTT]", "wfm $classTag filemimetype temp1: $type")
                        } else {
                            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileUri.toString())
                            if (type != null) {
                                Log.d("[PTT]", "wfm $classTag filemimetype temp2: $type")
                            } else {
                                type = applicationContext.contentResolver.getType(fileUri)
                                if (type != null) {
                                    Log.d("[PTT]", "wfm $classTag filemimetype temp3: $type")
                                } else type = ""
                            }
                        }

                        Log.d(
                            "[PTT]",
                            "wfm $classTag filemimetype - path: $path, \nuri: $fileUri,\nfilemimetype: $type"
                        )
                        filesList.add(filepath.toUpload(type))
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception here stops the loop, but the upload still goes ahead with the QR, NFC
            // and file entries gathered before it.
            Log.e("PTT", "wfm syncservice report data adding loop exception: $e")
            e.printStackTrace()
        }

        // A missing coordinate becomes 0.0, and 0.0/0.0 is treated as no location, so an empty
        // list is sent.
        var locationLatitude = report.locationLatitude?.toDouble() ?: 0.0
        var locationLongitude = report.locationLongitude?.toDouble() ?: 0.0
        val locationsList = if (locationLatitude == 0.0 && locationLongitude == 0.0) {
            ArrayList()
        } else {
            arrayListOf(LocationInputPair(locationLatitude, locationLongitude))
        }

        // OFF_DUTY always sends the shift's serverId and ON_BREAK sends none. Other phases send it
        // only while the shift has no serverVersion.
        val phaseServerId = when (shiftEntity.wfmPhase) {
            Phases.OFF_DUTY -> shiftEntity.serverId
            Phases.ON_BREAK -> null
            else -> if (shiftEntity.serverVersion == null) shiftEntity.serverId else null
        }


        val response = try {
            // A null report.serverId throws inside this try, so it is handled as a retry. An empty
            // file list is sent as a null media field, not as an empty list.
            apolloClient.mutation(
                UpdateReportMutation(
                    id = report.serverId!!,
                    isOffline = Optional.presentIfNotNull(false),
                    name = if (missionEntity != null) {
                        // A mission without text is named "-".
                        missionEntity.text ?: "-"
                    } else {
                        applicationContext.getString(R.string.adhoc_report_tag)
                    },
                    recordTime = DateUtil.getFormattedDateStringUTC(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", report.recordTime, Locale.ENGLISH
                    ),
                    missionId = Optional.presentIfNotNull(missionId),
                    phaseId = Optional.presentIfNotNull(phaseServerId),
                    incidentType = report.incidentType,
                    priority = Optional.presentIfNotNull(Priority.LOW),
                    location = Optional.presentIfNotNull(locationsList),
                    media = Optional.presentIfNotNull(if (filesList.isEmpty()) null else filesList),
                    qrDetails = Optional.presentIfNotNull(qrDetailsList),
                    nfcDetails = Optional.presentIfNotNull(nfcDetailsList),
                    text = Optional.presentIfNotNull(reportTextBody)
                )
            ).apply {
                addHttpHeader("Request.WFM", "true")
            }.execute()
        } catch (e: Exception) {
            // A thrown exception is retried; errors returned in the response go to handleError.
            return handleRetry(reportSync, e.message ?: "$e", tag)
        }

        if (response.hasErrors()) {
            return handleError(response.errors, reportSync, tag)
        }

        report.saveStatus = ReportSaveStatus.SUBMITTED
        // -1 marks a response that carried no update count.
        report.reportUpdateCount = response.data?.updateReport?.reportUpdateCount ?: -1

        db.reportDao().update(report)

        dataList.isEmpty()

        // Media ids from the response are matched by position to the entries that carry a file path
        dataList.filter { it.filePath.isNotBlank() }.forEachIndexed { index, data ->
            data.serverId = response.data?.updateReport?.media?.get(index)?.media_id ?: "0"
        }

        // Entries without a returned media id are stored with serverId "0".
        db.dataDao().insertOrUpdate(dataList)

        return handleSuccess(reportSync, response.data.toString(), tag, false)
    }
}
