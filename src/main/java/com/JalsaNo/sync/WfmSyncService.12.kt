package com.JalsaNo.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.JalsaNo.BuildConfig
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.DB.ptt_new.entity.CheckListEntity
import com.JalsaNo.DB.ptt_new.entity.EventSyncEntity
import com.JalsaNo.DB.ptt_new.entity.ReportEntity
import com.JalsaNo.DB.ptt_new.entity.UserEventsType
import com.JalsaNo.Main.SubmitReportChecklistItemsDataMutation
import com.JalsaNo.Main.type.ChecklistInputPair
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import java.util.Arrays
import java.util.Locale

/**
 * Returning Result.retry() leaves rescheduling to WorkManager.
 */
class WfmSyncService(val appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    private val classTag = javaClass.simpleName

    private val db = PttNewDatabase.getInstance(appContext)

    ////////////////////////////////////////////////////////////////////////////////////////////////
    private val apolloClient: ApolloClient = ApolloClient.Builder().serverUrl(BuildConfig.API_URL)
        .build()

    private suspend fun handleRetry(
        syncEntity: EventSyncEntity,
        errorString: String,
        tag: String,
    ): Result {
        // errorString is kept as lastError and, parsed as an integer, as status.
        db.eventSyncDao().set(syncEntity.apply {
            lastError = errorString
            status = errorString.toInt()
        })
        return Result.retry()
    }

    private suspend fun handleSuccess(
        syncEntity: EventSyncEntity,
        successString: String,
        tag: String,
        isDeleteShift: Boolean,
    ): Result {
        val event = syncEntity.apply {
            // Status 1 marks the event as synced.
            status = 1
            result = successString
        }


        db.eventSyncDao().set(event)

        if ( isDeleteShift ) {

            var serverLaunchId = syncEntity.form_server_id
            // An empty or missing form server id is passed on as the text "null".
            if ( serverLaunchId == null || serverLaunchId.isNullOrEmpty() ) {
                serverLaunchId = "null"
            }
            db.shiftReportDao().deleteShiftReport(syncEntity.created_by_name, serverLaunchId, syncEntity.server_id)
        }

        return Result.success()
    }

    private suspend fun uploadReportChecklist(
        checklistId: Long,
        userId: String,
        iprsUserId: Long,
        tag: String,
        reportId: Long,
    ): Result {
        var reportEntity: ReportEntity = db.reportDao().getById(reportId)
        var checkListEntity: CheckListEntity = db.checkListDao().getById(checklistId)
        var questionsEntity = db.questionsDao().getQuestionsOfCheckList(checkListEntity.id)
        var event: EventSyncEntity = db.eventSyncDao().getEventByLocalID(checklistId,
            UserEventsType.SEND_REPORT_CHECKLIST
        )
        // The report is linked to this checklist and saved before the upload, so the link survives
        // a failed or retried request.
        reportEntity.checkListId = checklistId
        db.reportDao().update(reportEntity)

        Log.d("[PTT]", "wfm " + classTag + " " + tag + " : " + reportEntity.toString())

        // A non-null result from the user check ends the upload before anything is sent.
        handleUserDiff(userId, event, iprsUserId, tag)?.let { return it }

        var lforms = ArrayList<ChecklistInputPair>()
        var ePrecentage = 0

        // count the questions answered exactly as expected
        for ( question in questionsEntity ) {
            // Comparison is element by element and order-sensitive, so the same answers in another
            // order do not count, and null answers never match.
            if ( Arrays.equals(question.answers?.toTypedArray(), question.expected_answers.toTypedArray()) ) {
                ePrecentage++
            }
            var pair = ChecklistInputPair(Optional.Present(question.serverId), Optional.Present(question.answers) )
            lforms.add(pair)
        }
        // Integer percentage of exactly matched questions, truncated: 2 of 3 matching gives 66, 3
        // of 4 gives 75.
        ePrecentage = (100 * ePrecentage) / lforms.size

        var exception: Exception? = null
        val response = try {
            apolloClient.mutation(
                SubmitReportChecklistItemsDataMutation(
                    Optional.Present(checkListEntity.serverId),
                    checkListEntity.userId.toString(),
                    Optional.Present(lforms),
                    Optional.presentIfNotNull(ePrecentage),
                    Optional.Present(DateUtil.getFormattedDateStringUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateUtil.fromDateStringToLong(event.createdDate), Locale.ENGLISH))
                )
            ).apply {
                addHttpHeader("Request.WFM", "true")
            }.execute()
        } catch (e: Exception) {
            exception = e
            null
        } ?: return handleRetry(event, exception?.message ?: exception.toString(), tag)
        if (response.hasErrors()) {
            return handleError(response.errors, event, tag)
        } else {
            Log.d("[PTT]", "wfm " + classTag + " " + tag + " : " + reportEntity.toString())
            // Keeps the server's checklist id on the report once the mutation succeeds.
            reportEntity.checkListServerId = (response.data!!.addDailyReportChecklist!!._id as String).toString()
            db.reportDao().update(reportEntity)
            return handleSuccess(
                event,
                response.data.toString(),
                tag,
                false,
            )
        }

    }

}
