package com.JalsaNo.sync

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.DB.ptt_new.entity.DataEntity
import com.JalsaNo.DB.ptt_new.entity.Phases
import com.JalsaNo.DB.ptt_new.entity.ReportDataType
import com.JalsaNo.DB.ptt_new.entity.ReportSaveStatus
import com.JalsaNo.DB.ptt_new.entity.UserEventsType
import com.JalsaNo.Main.AddReportMutation
import com.JalsaNo.Main.R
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
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.FileUpload
import com.apollographql.apollo3.api.Input
import com.apollographql.apollo3.api.Optional
import java.io.File
import java.net.URLConnection
import java.util.Locale

/**
 * Background worker that uploads a stored report, with its QR, NFC, note and file data, through
 * the AddReport GraphQL mutation.
 */
class WfmSyncService(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    private val db: PttNewDatabase = PttNewDatabase.getDatabase(applicationContext)
    private val classTag = "WfmSyncService"
    private val apolloClient: ApolloClient = WfmApolloClient.getWfmApolloClient(applicationContext)


    /**
     * upload reports with data (media, images etc)
     */
    private suspend fun uploadIncidentReportWithData(
        missionLocalId: Long,
        reportId: Long,
        shiftId: Long,
        missionId: String?,
        userId: String,
        iprsUserId: Long,
        tag: String
    ): ListenableWorker.Result {
        // check if required param not available then terminate this worker
        if (shiftId == 0L || reportId == 0L) return Result.failure()
        // get shift entity
        val shiftEntity = db.shiftDao().getById(shiftId) ?: return Result.failure()

        val reportEntity = db.reportDao().getById(reportId)
        // if report is not of currently active shift then skipp it
        if (reportEntity.shiftId != shiftEntity.id) {
            return Result.failure()
        }

        // get mission entity
        val missionEntity =
            if (missionId.isNullOrEmpty()) null
            else db.missionDao().getMissionByLocalIdSync(missionLocalId, missionId)
        // if report is not of currently active mission then skipp it
        if (missionEntity != null && reportEntity.missionId != missionEntity.id) {
            return Result.failure()
        }
        Log.d(
            "[PTT]",
            "WFM " + classTag + " " + tag + " : " + reportEntity
        )
        val dataList = db.dataDao().getDataOfReport(reportId).toMutableList()
        // Mission reports track their sync event by the mission's local id; reports without a
        // mission track it by the report id.
        val eventSync = if (missionEntity != null) {
            db.eventSyncDao().getEventByLocalID(missionEntity.id, UserEventsType.SEND_MISSION_REPORT)
        } else {
            db.eventSyncDao().getEventByLocalID(reportId, UserEventsType.SEND_INCIDENT_REPORT)
        }
        // a non-null result ends the upload here
        val errResult = handleUserDiff(userId, eventSync, iprsUserId, tag)
        if (errResult != null) {
            return errResult
        }

        val imageFiles = ArrayList<FileUpload>()
        val qrReportData = ArrayList<QRDetailInputPair>()
        val nfcReportData = ArrayList<NFCDetailInputPair>()
        var note = reportEntity.text
        try {
            val iterator = dataList.iterator()
            while (iterator.hasNext()) {
                val data: DataEntity = iterator.next()
                when (data.type) {
                    ReportDataType.TEXT -> {
                        // A TEXT entry replaces the report's own text; if several exist, the last
                        // one in the list wins.
                        note = data.text
                    }
                    ReportDataType.QR -> {
                        // A null QRmatched counts as not matched, the same as false.
                        val qrStatus = if (data.QRmatched == true) {
                            QR_Status.MATCH
                        } else {
                            QR_Status.NOT_MATCH
                        }
                        qrReportData.add(
                            QRDetailInputPair(
                                Optional.presentIfNotNull(
                                    QR_Type.valueOf(
                                        data.qr_Type.name
                                    )
                                ),
                                Optional.presentIfNotNull(qrStatus),
                                Optional.presentIfNotNull(data.text)
                            )
                        )
                    }
                    // A null nfcMatched counts as not matched, the same as false.
                    ReportDataType.NFC -> {
                        val nfcStatus = if (data.nfcMatched == true) {
                            NFC_Status.MATCH
                        } else {
                            NFC_Status.NOT_MATCH
                        }
                        nfcReportData.add(
                            NFCDetailInputPair(
                                Optional.presentIfNotNull(nfcStatus),
                                Optional.presentIfNotNull(data.nfcText)
                            )
                        )
                    }
                    else -> {
                        // Prefer the compressed copy and fall back to the original path when no
                        // compressed path is stored.
                        val dataFilePath = data.compressedFilePath.ifBlank { data.filePath }

                        val fileToUpload = File(dataFilePath)
                        if (!fileToUpload.exists()) {
                            Log.d("[PTT]", "wfm $classTag file not exist so skipped: $fileToUpload")
                            // Dropping the entry from dataList keeps it out of the media id
                            // assignment after upload and out of the final save.
                            iterator.remove()
                            continue
                        }
                        if (!fileToUpload.canRead()) {
                            Log.d("[PTT]", "wfm $classTag file has no read permission: $fileToUpload")
                            iterator.remove()
                            continue
                        }

                        val fileUri = Uri.fromFile(fileToUpload)
                        var filemimetype: String? = null
                        // MIME type lookup order: from the file name, then from the URL extension,
                        // then from the content resolver. An empty string is sent when all three
                        // fail.
                        filemimetype =
                            URLConnection.guessContentTypeFromName(
                                dataFilePath
                            )
                        if (filemimetype != null) {
                            Log.d("[PTT]", "wfm $classTag filemimetype temp1: $filemimetype")
                        } else {
                            filemimetype = MimeTypeMap.getSingleton()
                                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileUri.toString()))
                            if (filemimetype != null) {
                                Log.d("[PTT]", "wfm $classTag filemimetype temp2: $filemimetype")
                            } else {
                                // fall back to the content resolver for types not known by extension
                                filemimetype =
                                    applicationContext.contentResolver.getType(
                                        fileUri
                                    )
                                if (filemimetype != null) {
                                    Log.d("[PTT]", "wfm $classTag filemimetype temp3: $filemimetype")
                                }
                            }
                        }
                        if (filemimetype == null) {
                            filemimetype = ""
                        }
                        Log.d(
                            "[PTT]",
                            "wfm $classTag filemimetype - path: $dataFilePath, \nuri: $fileUri,\nfilemimetype: $filemimetype"
                        )

                        imageFiles.add(FileUpload.toUpload(fileToUpload, filemimetype))
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            // Any exception stops collecting further entries, but the report is still sent with
            // whatever was gathered before it.
            Log.e("PTT", "wfm syncservice report data adding loop exception: $ex")
            ex.printStackTrace()
        }

        // A missing coordinate becomes 0.0, so a report at exactly 0,0 is sent without a location.
        var latitude = reportEntity.locationLatitude?.toDouble() ?: 0.0
        var longitude = reportEntity.locationLongitude?.toDouble() ?: 0.0

        val reportLocations = ArrayList<LocationInputPair>()
        if (latitude != 0.0 || longitude != 0.0) {
            // lat, lng is available so add to locations array
            reportLocations.add(LocationInputPair(latitude, longitude))
        }

        Log.d(
            "[PTT]",
            "wfm " + classTag + " " + tag + " : " + reportEntity
        )

        lateinit var wfm_report_server_id: String
        var apiResponse: ApolloResponse<AddReportMutation.Data>? = null
        var exception: Exception? = null
        // shift server id sent with the report, depending on the shift phase
        val reportShiftId: String? = when (shiftEntity.WFMPhase) {
            Phases.ARRIVED -> shiftEntity.serverId
            Phases.DEPARTED -> null
            else -> if (shiftEntity.serverVersion == null) shiftEntity.serverId else null
        }
        try {
            // mission text, or the ad hoc tag for reports without a mission
            val missionNumber = if (missionEntity != null) {
                // A mission without text is sent as "-".
                missionEntity.text ?: "-"
            } else {
                applicationContext.getString(R.string.adhoc_report_tag)
            }

            // call addreport graphql
            val apolloCall = apolloClient
                .mutation(
                    AddReportMutation(
                        Optional.presentIfNotNull(reportShiftId),
                        missionNumber,
                        Optional.presentIfNotNull(missionId),
                        reportEntity.incidentType,
                        DateUtil.getFormattedDateStringUTC(
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            reportEntity.recordTime,
                            Locale.ENGLISH
                        ),
                        // get file upload array
                        Optional.presentIfNotNull(if (imageFiles.isEmpty()) null else imageFiles),
                        Optional.presentIfNotNull(qrReportData),
                        Optional.presentIfNotNull(nfcReportData),
                        Optional.presentIfNotNull(note),
                        Optional.presentIfNotNull(Priority.LOW),
                        Optional.presentIfNotNull(reportLocations),
                        Input.fromNullable(reportEntity.checkListServerId)
                    )
                )
            apolloCall.addHttpHeader("Request.WFM", true.toString())
            apiResponse = apolloCall.execute()
        } catch (ex: Exception) {
            exception = ex
            Log.e("[PTT]", "wfm okhttp request exception: $ex")
            ex.printStackTrace()
        }

        // handle main event response
        return if (apiResponse == null) {
            // handle okhttp exception in error data
            handleRetry(eventSync, exception?.message ?: exception.toString(), tag)
        } else if (apiResponse.hasErrors()) {
            // handle graphql errors
            handleError(apiResponse.errors, eventSync, tag)
        } else {
            // handle success
            val reportRes = apiResponse.data!!.addReport!!
            wfm_report_server_id = (reportRes._id as String).toString()
            // set server id
            reportEntity.serverId = wfm_report_server_id
            // The report is saved with its server id before child reports are pointed at it.
            reportEntity.saveStatus = ReportSaveStatus.SUBMITTED
            // update report
            val reportDao = db.reportDao()
            reportDao.update(reportEntity)
            // update server id of reports having this report as parent
            reportDao.updateServerIdByParentId(wfm_report_server_id, reportId)

            // get data entities having file path then assign server ids one by one
            val dataEntitiesWithFiles = dataList.filter { it.filePath.isNotBlank() }
            // This assumes the server returns media in the same order as the files were sent. The
            // n-th data entity with a file path gets the n-th media_id, e.g. entities [img, video]
            // receive media[0] and media[1].
            dataEntitiesWithFiles.onEachIndexed { index, dataEntity ->
                dataEntity.serverId = (reportRes.media!![index]?.media_id as String).toString()
            }
            // update data
            db.dataDao().insertOrUpdate(dataList)
            // Only entries still in dataList are written back, so skipped files keep their
            // previous stored state.
            handleSuccess(eventSync, apiResponse.data.toString(), tag, false)
        }
    }

}
