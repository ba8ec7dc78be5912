package com.JalsaNo.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.DB.ptt_new.entity.UserEventsType
import com.JalsaNo.Main.SubmitChecklistItemsDataMutation
import com.JalsaNo.Main.type.ChecklistInputPair
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import java.util.Arrays
import java.util.Locale

class WfmSyncService(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    private val classTag = this::class.java.simpleName
    private val TAG_WEB_SOC = "[WEB_SOC]"
    private val TAG_INTERNET = "[INTERNET]"

    private val db: PttNewDatabase

    private val apolloClient: ApolloClient

    init {
        db = PttContextTornado.getPttTornadoSyncClass(applicationContext)
        apolloClient = AppProvide.provideNewGraphqlClient()
    }

    private suspend fun uploadMissionChecklist(
        checklistId: Long, userId: String,
        iprsUserId: Long, tag: String
    ): Result? {

        val mission = db.missionDao().getMissionByChecklistId(checklistId)
        val checkList = db.checkListDao().getById(checklistId)
        val questions = db.questionsDao().getQuestionsOfCheckList(checkList.id)
        val currSyncEntity =
            db.eventSyncDao()
                .getEventByLocalID(checklistId, UserEventsType.SEND_MISSION_CHECKLIST)
        Log.d("[PTT]", "wfm $classTag $tag : $mission")
        // A user mismatch is resolved by handleUserDiff and returned before any score is computed
        // or request is sent.
        var result = handleUserDiff(userId, currSyncEntity, iprsUserId, tag)
        if (result != null) {
            return result
        }
        val answers = questions.map {
            ChecklistInputPair(
                Q = Optional.Present(it.serverId),
                A = Optional.Present(it.answers)
            )
        }
        // This count drives the percentage sent to the server. For example, 3 of 4 correct gives
        // 75, and 2 of 3 gives 66 because integer division truncates. An empty question list makes
        // that division throw.
        var correct: Int = 0
        questions.forEach {
            val answers = it.answers?.toTypedArray()
            val expectedAnswers = it.expected_answers.toTypedArray()

            // Arrays.equals matches element by element in order, so the same answers in another
            // order are not counted. Null answers never match, because the expected array is never
            // null.
            if (Arrays.equals(answers, expectedAnswers)) {
                correct++
            }
        }
        // share of questions answered exactly as expected, in percent
        val percentage: Int = (correct * 100) / answers.size

        var apolloResponse: ApolloResponse<SubmitChecklistItemsDataMutation.Data>? = null
        var exception: Exception? = null

        try {
            // The timestamp sent is the sync event's creation time, not the upload time, formatted
            // in UTC with milliseconds.
            apolloResponse = apolloClient.mutation(
                SubmitChecklistItemsDataMutation(
                    mission.serverId!!,
                    Optional.presentIfNotNull(checkList.serverId),
                    "${checkList.userId}",
                    Optional.presentIfNotNull(answers),
                    Optional.presentIfNotNull(percentage),
                    Optional.presentIfNotNull(
                        DateUtil.getFormattedDateStringUTC(
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            DateUtil.fromDateStringToLong(currSyncEntity.createdDate),
                            Locale.ENGLISH
                        )
                    )
                )
            ).addHttpHeader(
                "Request.WFM", "true"
            ).execute()
        } catch (e1: Exception) {
            exception = e1
        }

        // A null response here means execute threw. GraphQL errors still arrive as a response and
        // go to handleError rather than handleRetry.
        if (apolloResponse != null) {
            if (apolloResponse.hasErrors()) {
                return handleError(apolloResponse.errors, currSyncEntity, tag)
            }
            return handleSuccess(currSyncEntity, "${apolloResponse.data}", tag, false)
        }

        // The exception is set whenever the response is null. Its message may be null, so toString
        // is the fallback.
        return handleRetry(currSyncEntity, exception?.message ?: exception.toString(), tag)
    }

}
