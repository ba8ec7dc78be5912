package com.JalsaNo.sync

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters

import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.DB.ptt_new.entity.ReportDataType
import com.JalsaNo.DB.ptt_new.entity.ReportSaveStatus
import com.JalsaNo.Main.MTService
import com.JalsaNo.Main.lw.AddLoneWorkerReportMutation
import com.JalsaNo.Main.lw.AddLoneWorkerSafeApprovalMutation
import com.JalsaNo.Main.lw.GetLoneWorkerUserProfileQuery
import com.JalsaNo.Main.lw.LWUserLoginMutation
import com.JalsaNo.Main.lw.LoneWorkerLogoutMutation
import com.JalsaNo.Main.lw.type.EnumType
import com.JalsaNo.Main.lw.type.LocationInputPair
import com.JalsaNo.Main.lw.type.NFCDetailInputPair
import com.JalsaNo.Main.lw.type.NFC_Status
import com.JalsaNo.Main.lw.type.Priority
import com.JalsaNo.Main.lw.type.QRDetailInputPair
import com.JalsaNo.Main.lw.type.QR_Status
import com.JalsaNo.Main.lw.type.QR_Type
import com.JalsaNo.Repository.lw.LoneWorkerRepository
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.model.RetryRequest
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.JalsaNo.graphql_client.GraphQLClient
import com.JalsaNo.truetime.TimerTTClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Upload
import com.apollographql.apollo3.api.toUpload
import com.apollographql.apollo3.exception.ApolloNetworkException

import java.io.File
import java.net.URLConnection
import java.util.Locale

import kotlin.jvm.internal.Ref

/**
 * The lone-worker requests, sent to the lone-worker server (GraphQLClient.clientLw): log in (token),
 * read the worker's profile, start and end monitoring, send safe approvals and alerts, send a
 * yellow report. Progress and results go to LoneWorkerRepository.
 */
class LWUserProfileSyncService(
    context: Context,
    workerParameters: WorkerParameters,
    graphQLClient: GraphQLClient,
    private val db: PttNewDatabase,
    private val sharedPreferences: SharedPreferences,
    private val timerTTClient: TimerTTClient,
    val loneWorkerRepository: LoneWorkerRepository
) : CoroutineWorker(context, workerParameters) {

    enum class Action {
        GET_LW_TOKEN,
        GET_CONFIG,
        START_MONITORING,
        END_MONITORING,
        SEND_SAFE_APPROVAL,
        SEND_ALERT,
        SEND_ALERT_STATUS,
        SEND_YELLOW_REPORT
    }

    private val classTag = LWUserProfileSyncService::class.java.simpleName
    private val apolloClient = graphQLClient.clientLw

    override suspend fun doWork(): Result {
        val action = inputData.getString(EXTRA_ACTION)?.let { name -> Action.values().firstOrNull { it.name == name } }
            ?: return Result.failure()
        val userId = inputData.getString(EXTRA_USER_ID).orEmpty().ifEmpty { sharedPreferences.getString("lw_user_id", "").orEmpty() }
        Log.d("[PTT]", "lw $classTag $action user: $userId")
        return when (action) {
            Action.GET_LW_TOKEN -> login()
            Action.GET_CONFIG, Action.START_MONITORING -> getConfig(userId)
            Action.END_MONITORING -> logout(userId)
            Action.SEND_SAFE_APPROVAL, Action.SEND_ALERT, Action.SEND_ALERT_STATUS -> sendEvent(userId, action)
            Action.SEND_YELLOW_REPORT -> sendYellowReport(inputData.getLong(EXTRA_REPORT_ID, 0L))
        }
    }

    /** Logs in with the user's credentials (or the SIM's IMSI) and keeps lw_token and lw_user_id. */
    private suspend fun login(): Result {
        val byImsi = sharedPreferences.getBoolean("sign_in_with_imsi", false)
        val response = execute {
            apolloClient.mutation(
                LWUserLoginMutation(
                    sharedPreferences.getString("userName", "").orEmpty(),
                    sharedPreferences.getString("password", "").orEmpty(),
                    Optional.presentIfNotNull(sharedPreferences.getString("fcm_token_message", null)),
                    Optional.Absent,
                    Optional.presentIfNotNull(byImsi),
                    Optional.presentIfNotNull(if (byImsi) sharedPreferences.getString("imsi", null) else null)
                )
            ).addHttpHeader(HEADER_NO_AUTHENTICATION, "true")
        } ?: return Result.retry()
        val login = response.data?.lwUserLogin
        if (response.hasErrors() || login?.token == null) return handleErrors(response)
        sharedPreferences.edit()
            .putString("lw_token", login.token)
            .putString("lw_user_id", login.user_id.orEmpty())
            .apply()
        return getConfig(login.user_id.orEmpty())
    }

    /** Reads the worker's profile assignments; they are handed on as GET_CONFIG. */
    private suspend fun getConfig(userId: String): Result {
        loneWorkerRepository.loneWorkerRequestLiveData.emit(ApolloResponseEnvelope(ApolloRequestStatus.LOADING))
        val response = execute {
            apolloClient.query(GetLoneWorkerUserProfileQuery(Optional.presentIfNotNull(userId)))
        } ?: return Result.retry()
        if (response.hasErrors()) return handleErrors(response)
        performActionGetConfig(Ref.ObjectRef<ApolloResponse<GetLoneWorkerUserProfileQuery.Data>>().apply { element = response })
        return Result.success()
    }

    private suspend fun logout(userId: String): Result {
        val response = execute {
            apolloClient.mutation(LoneWorkerLogoutMutation(userId, Optional.presentIfNotNull(now())))
        } ?: return Result.retry()
        if (response.hasErrors()) return handleErrors(response)
        loneWorkerRepository.loneWorkerRequestLiveData.emit(
            ApolloResponseEnvelope(ApolloRequestStatus.SUCCESS, Action.END_MONITORING.name)
        )
        return Result.success()
    }

    /**
     * A safe approval carries its value (the time of the "I am OK" press); an alert its event
     * (EXTRA_DATA, an EnumType name) and the time it was raised; an alert status the profile state.
     * Each carries the time the no-location check last found no location (MTService.noLocationTime).
     */
    private suspend fun sendEvent(userId: String, action: Action): Result {
        val data = inputData.getString(EXTRA_DATA)
        val timestamp = inputData.getString(EXTRA_TIMESTAMP) ?: now()
        val eventType = when (action) {
            Action.SEND_SAFE_APPROVAL -> EnumType.I_AM_OK_BUTTON
            Action.SEND_ALERT_STATUS -> inputData.getString(EXTRA_ALERT_STATUS)?.let { EnumType.safeValueOf(it) }
            else -> data?.let { EnumType.safeValueOf(it) }
        }
        val response = execute {
            apolloClient.mutation(
                AddLoneWorkerSafeApprovalMutation(
                    userID = userId,
                    iAmOkButtonTime = Optional.presentIfNotNull(if (action == Action.SEND_SAFE_APPROVAL) data ?: timestamp else null),
                    timestamp = Optional.presentIfNotNull(timestamp),
                    eventType = Optional.presentIfNotNull(eventType),
                    noLocationTime = Optional.presentIfNotNull(MTService.noLocationTime)
                )
            )
        } ?: return Result.retry()
        return if (response.hasErrors()) handleErrors(response) else Result.success()
    }

    /** Sends a stored lone-worker report with its (compressed) media, QR and NFC items. */
    private suspend fun sendYellowReport(reportId: Long): Result {
        val report = db.lwReportDao().getById(reportId)
        val items = db.lwReportDataDao().getDataOfReport(reportId)
        val files = ArrayList<Upload>()
        val qrCodes = ArrayList<QRDetailInputPair>()
        val nfcCodes = ArrayList<NFCDetailInputPair>()
        val sentIndexes = ArrayList<Int>()
        var text: String? = report.text
        for ((position, item) in items.withIndex()) {
            when (item.type) {
                ReportDataType.TEXT -> text = item.text
                ReportDataType.QR, ReportDataType.QR_CODE -> qrCodes += QRDetailInputPair(
                    Optional.presentIfNotNull(QR_Type.safeValueOf(item.qr_Type.name)),
                    Optional.presentIfNotNull(QR_Status.MATCH),
                    Optional.presentIfNotNull(item.text)
                )
                ReportDataType.NFC -> nfcCodes += NFCDetailInputPair(
                    Optional.presentIfNotNull(NFC_Status.MATCH), Optional.presentIfNotNull(item.nfcText)
                )
                else -> {
                    val file = File(item.compressedFilePath.ifBlank { item.filePath })
                    if (!file.canRead()) continue
                    val type = URLConnection.guessContentTypeFromName(file.path)
                        ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()))
                        ?: ""
                    files += file.toUpload(type)
                    sentIndexes += position
                }
            }
        }
        val latitude = report.locationLatitude?.toDoubleOrNull()
        val longitude = report.locationLongitude?.toDoubleOrNull()
        val response = execute {
            apolloClient.mutation(
                AddLoneWorkerReportMutation(
                    name = report.incidentType,
                    incidentname = report.incidentType,
                    report_time = inputData.getString(EXTRA_SAVE_TIME) ?: now(),
                    files = Optional.presentIfNotNull(files.ifEmpty { null }),
                    qrCodes = Optional.presentIfNotNull(qrCodes),
                    nfcCodes = Optional.presentIfNotNull(nfcCodes),
                    textData = Optional.presentIfNotNull(text),
                    priority = Optional.presentIfNotNull(Priority.LOW),
                    location = Optional.presentIfNotNull(
                        if (latitude != null && longitude != null) listOf(LocationInputPair(latitude, longitude)) else emptyList()
                    )
                )
            )
        } ?: return Result.retry()
        if (response.hasErrors()) return handleErrors(response)
        val added = response.data?.addLWReport
        report.serverId = added?._id?.toString()
        report.saveStatus = ReportSaveStatus.SUBMITTED
        db.lwReportDao().update(report)
        // Media ids come back in the order the files were sent.
        items.filterIndexed { position, _ -> position in sentIndexes }.forEachIndexed { index, item ->
            item.serverId = added?.media?.getOrNull(index)?.media_id
            db.lwReportDataDao().update(item)
        }
        loneWorkerRepository.loneWorkerRequestLiveData.emit(
            ApolloResponseEnvelope(ApolloRequestStatus.SUCCESS, Action.SEND_YELLOW_REPORT.name)
        )
        return Result.success()
    }

    private fun now() = DateUtil.getFormattedDateStringUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", timerTTClient.getTimeLong(), Locale.ENGLISH)

    /** Runs the call with the lone-worker header; a thrown error is reported and gives null. */
    private suspend fun <D : com.apollographql.apollo3.api.Operation.Data> execute(
        call: () -> com.apollographql.apollo3.ApolloCall<D>
    ): ApolloResponse<D>? = try {
        call().addHttpHeader(HEADER_REQUEST_LW, "true").execute()
    } catch (e: Exception) {
        Log.e("[PTT]", "lw $classTag request failed: $e")
        loneWorkerRepository.loneWorkerRequestLiveData.emit(
            ApolloResponseEnvelope(ApolloRequestStatus.ERROR, error = e.message ?: e.toString(), errorException = e)
        )
        null
    }

    /** GraphQL errors: "code | text" in MESSAGE; 403 drops the lone-worker session. */
    private suspend fun handleErrors(response: ApolloResponse<*>): Result {
        val fields = response.errors?.firstOrNull()?.nonStandardFields
        val message = (fields?.get("MESSAGE") as? String)?.split("|")?.let { if (it.size > 1) it[1] else it[0] }?.trim()
            ?: response.errors?.firstOrNull()?.message
        val envelope = ApolloResponseEnvelope(ApolloRequestStatus.ERROR, error = message, errors = response.errors)
        if ((fields?.get("ERROR_CODE") as? Number)?.toInt() == 403) {
            envelope.setRetryRequest(RetryRequest.HTTP_403)
            sharedPreferences.edit().remove("lw_token").apply()
        }
        loneWorkerRepository.loneWorkerRequestLiveData.emit(envelope)
        return Result.failure()
    }

    companion object {
        private const val EXTRA_ACTION = "EXTRA_ACTION"
        private const val EXTRA_USER_ID = "EXTRA_USER_ID"
        private const val EXTRA_DATA = "EXTRA_DATA"
        private const val EXTRA_REPORT_ID = "EXTRA_REPORT_ID"
        private const val EXTRA_TIMESTAMP = "EXTRA_TIMESTAMP"
        private const val EXTRA_ALERT_STATUS = "EXTRA_ALERT_STATUS"
        private const val EXTRA_SAVE_TIME = "EXTRA_SAVE_TIME"
        private const val HEADER_REQUEST_LW = "Request.LW"
        private const val HEADER_NO_AUTHENTICATION = "No_Authentication"

        fun generateRequest(
            userId: String,
            action: Action,
            safeApprovalData: String? = null,
            reportID: Long = 0,
            timestamp: String? = null,
            alertStatus: String? = null,
            saveTime: String? = null
        ): OneTimeWorkRequest = OneTimeWorkRequest.Builder(LWUserProfileSyncService::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .addTag(action.name)
            .setInputData(
                Data.Builder()
                    .putString(EXTRA_ACTION, action.name)
                    .putString(EXTRA_USER_ID, userId)
                    .putString(EXTRA_DATA, safeApprovalData)
                    .putLong(EXTRA_REPORT_ID, reportID)
                    .putString(EXTRA_TIMESTAMP, timestamp)
                    .putString(EXTRA_ALERT_STATUS, alertStatus)
                    .putString(EXTRA_SAVE_TIME, saveTime)
                    .build()
            )
            .build()

        /** The request without extra data, as the token and monitoring calls use it. */
        fun generateReq(userId: String, action: Action): OneTimeWorkRequest = generateRequest(userId, action)
    }
}
