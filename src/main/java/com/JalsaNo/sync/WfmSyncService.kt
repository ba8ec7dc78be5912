/*
 * Runs as a WorkManager coroutine worker that sends locally recorded workforce events to a GraphQL
 * server through Apollo: clock in and out, shift start and end, mission start and end, breaks,
 * reports, checklists, media acknowledgements and the incident-type fetch. Callers build a request
 * with generateRequest, which packs the action name and the ids that action needs into input Data
 * and waits for a network connection. doWork reads them back on the IO dispatcher and dispatches
 * to one upload method per action. Most uploads load Room entities through db, find the matching
 * EventSyncEntity, stop through handleUserDiff when that row belongs to another user, send one
 * mutation or query, and then pass the outcome to handleSuccess, handleError or handleRetry. Those
 * three write the sync row's status and choose the WorkManager Result, and handleError may also
 * refresh the token, enqueue WFMRenewRequestsService or clear shift work.
 */
package com.JalsaNo.sync

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.DB.ptt_new.entity.CheckListEntity
import com.JalsaNo.DB.ptt_new.entity.DataEntity
import com.JalsaNo.DB.ptt_new.entity.EventSyncEntity
import com.JalsaNo.DB.ptt_new.entity.IncidencesEntity
import com.JalsaNo.DB.ptt_new.entity.MissionActivityType
import com.JalsaNo.DB.ptt_new.entity.MissionEntityStatus
import com.JalsaNo.DB.ptt_new.entity.OrderType
import com.JalsaNo.DB.ptt_new.entity.Phases
import com.JalsaNo.DB.ptt_new.entity.ReportDataType
import com.JalsaNo.DB.ptt_new.entity.ReportEntity
import com.JalsaNo.DB.ptt_new.entity.ReportSaveStatus
import com.JalsaNo.DB.ptt_new.entity.ShiftEntity
import com.JalsaNo.DB.ptt_new.entity.UserEventsType
import com.JalsaNo.DB.ptt_new.entity.WorkInfoStates
import com.JalsaNo.KeepAlive.TCPKeekAliveService
import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider
import com.JalsaNo.Main.AddReportMutation
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.EndMissionMutation
import com.JalsaNo.Main.EndShiftMutation
import com.JalsaNo.Main.FetchIncidentsQuery
import com.JalsaNo.Main.MediaOpenAckMutation
import com.JalsaNo.Main.PerformBreakEndMutation
import com.JalsaNo.Main.PerformBreakStartMutation
import com.JalsaNo.Main.PerformClockInMutation
import com.JalsaNo.Main.PerformClockOutMutation
import com.JalsaNo.Main.R
import com.JalsaNo.Main.StartMissionMutation
import com.JalsaNo.Main.StartShiftMutation
import com.JalsaNo.Main.SubmitChecklistItemsDataMutation
import com.JalsaNo.Main.SubmitReportChecklistItemsDataMutation
import com.JalsaNo.Main.UpdateReportMutation
import com.JalsaNo.Main.type.Activity
import com.JalsaNo.Main.type.ChecklistInputPair
import com.JalsaNo.Main.type.LocationInputPair
import com.JalsaNo.Main.type.LocationResultEnum
import com.JalsaNo.Main.type.MediaOpenAckEnum
import com.JalsaNo.Main.type.NFCDetailInputPair
import com.JalsaNo.Main.type.NFC_Status
import com.JalsaNo.Main.type.OrderTypeEnum
import com.JalsaNo.Main.type.Priority
import com.JalsaNo.Main.type.QRDetailInputPair
import com.JalsaNo.Main.type.QR_Status
import com.JalsaNo.Main.type.QR_Type
import com.JalsaNo.Main.type.QuestionEnum
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint
import com.JalsaNo.Repository.mission.MissionRepository
import com.JalsaNo.Repository.model.RetryRequest
import com.JalsaNo.Repository.shift.ShiftRepository
import com.JalsaNo.Repository.shift.model.ChecklistQuestions
import com.JalsaNo.Repository.shift.model.GeoCords
import com.JalsaNo.Repository.shift.model.QuestionType
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.JalsaNo.graphql_client.GraphQLClient
import com.JalsaNo.truetime.TimerTTClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Optional.Companion.presentIfNotNull
import com.apollographql.apollo3.api.Upload
import com.apollographql.apollo3.api.toUpload
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.google.gson.Gson
import java.io.File
import java.net.HttpURLConnection
import java.net.URLConnection
import java.util.Arrays
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * WorkManager's default factory only builds workers that have a (Context, WorkerParameters)
 * constructor, so this worker, with its extra database, repository and client parameters, has to
 * be created by a custom WorkerFactory that supplies them.
 */
class WfmSyncService(
  context: Context,
  workerParameters: WorkerParameters,
  graphQLClient: GraphQLClient,
  private val db: PttNewDatabase,
  private val gson: Gson,
  private val sharedPreferences: SharedPreferences,
  private val timerTTClient: TimerTTClient,
  private val shiftRepository: ShiftRepository,
  private val missionRepository: MissionRepository,
) : CoroutineWorker(context, workerParameters) {

  /**
   * generateRequest and doWork write and read the keys as string literals, not through these
   * constants. The literals equal the constants' values, and EXTRA_WFM_PHASE_TYPE holds
   * EXTRA_WFM_PHASE. Changing a literal on only one side leaves the reader with its default value:
   * 0L, false, null, or PHASE_2 for the phase.
   */
  companion object {
    const val EXTRA_ACTIONS = "EXTRA_ACTIONS"
    const val EXTRA_BREAK_ID = "EXTRA_BREAK_ID"
    const val EXTRA_CHECKLIST_ID = "EXTRA_CHECKLIST_ID"
    const val EXTRA_DELETE_SHIFT = "EXTRA_DELETE_SHIFT"
    const val EXTRA_IS_AUTO_CLOCK_IN = "EXTRA_IS_AUTO_CLOCK_IN"
    const val EXTRA_MEDIA_ID = "EXTRA_MEDIA_ID"
    const val EXTRA_MEDIA_OPEN = "EXTRA_MEDIA_OPEN"
    const val EXTRA_MISSION_ID = "EXTRA_MISSION_ID"
    const val EXTRA_MISSION_LOCAL_ID = "EXTRA_MISSION_LOCAL_ID"
    const val EXTRA_REPORT_ID = "EXTRA_REPORT_ID"
    const val EXTRA_SHIFT_ID = "EXTRA_SHIFT_ID"
    const val EXTRA_WFM_PHASE_TYPE = "EXTRA_WFM_PHASE"
    /**
     * Every request gets this shared tag plus its action name as a second tag, so queued work can
     * be looked up or cancelled either for all WFM events or for one action.
     */
    const val TAG_WFM_EVENT = "TAG_WFM_EVENT"

      /**
       * Builds an unenqueued one-shot request whose input holds the action name and only the keys
       * that action uses. Ids the action cannot do without are asserted with !!, so passing null
       * for them throws NullPointerException here, in the caller, instead of in the worker.
       * Example: SHIFT_START with shiftId 7 yields EXTRA_ACTIONS=SHIFT_START and EXTRA_SHIFT_ID=7
       * and nothing else. The caller still has to enqueue the returned request.
       */
      fun generateRequest(
        action: Action,
        shiftId: Long? = null,
        missionId: String? = null,
        reportId: Long? = null,
        checkListId: Long? = null,
        breakId: Long? = null,
        mediaId: String? = null,
        isMediaOpen: Boolean = false,
        wfmPhase: String = "PHASE_2",
        isAutoClockIn: Boolean = false,
        isDeleteShift: Boolean = false,
        missionLocalId: Long? = 0,
      ): OneTimeWorkRequest {
        val input = Data.Builder()
          .putString("EXTRA_ACTIONS", action.name)

        when (action) {
          // Only CLOCK_IN carries a phase. When the key is absent, doWork falls back to PHASE_2,
          // the same value as this parameter's default.
          Action.CLOCK_IN -> input.putString("EXTRA_WFM_PHASE", wfmPhase)

          // GET_INCIDENTS shares the CLOCK_OUT branch, so it also stores the auto-clock-in and
          // delete flags, but its handler in doWork only reads the shift id back.
          Action.CLOCK_OUT, Action.GET_INCIDENTS -> {
            input.putLong("EXTRA_SHIFT_ID", shiftId!!)
              .putBoolean("EXTRA_IS_AUTO_CLOCK_IN", isAutoClockIn)
              .putBoolean("EXTRA_DELETE_SHIFT", isDeleteShift)
          }

          Action.SHIFT_START, Action.SHIFT_END -> {
            input.putLong("EXTRA_SHIFT_ID", shiftId!!)
          }

          // missionId is not asserted, because ad hoc reports have none; a null here reaches the
          // worker as a null string. A null missionLocalId is stored as 0, which the report
          // uploads only use when a missionId is present.
          Action.SEND_REPORT, Action.UPDATE_REPORT -> {
            input.putString("EXTRA_MISSION_ID", missionId)
            input.putLong("EXTRA_REPORT_ID", reportId!!)
              .putLong("EXTRA_SHIFT_ID", shiftId!!)
              .putLong("EXTRA_MISSION_LOCAL_ID", missionLocalId ?: 0L)
          }

          // Mission events need two ids. The server id goes into the mutation as _id, and the
          // local row id is used to load the mission with its times and geo constraints.
          Action.START_MISSION, Action.STOP_MISSION -> {
            input.putString("EXTRA_MISSION_ID", missionId!!)
            input.putLong("EXTRA_MISSION_LOCAL_ID", missionLocalId!!)
          }

          // The worker finds the mission for this action through the checklist id, so the local
          // mission id is stored but not read back by doWork.
          Action.SEND_MISSION_CHECKLIST -> {
            input.putLong("EXTRA_CHECKLIST_ID", checkListId!!)
            input.putLong("EXTRA_MISSION_LOCAL_ID", missionLocalId!!)
          }

          // A break is looked up by its own local id; its shift and missions are reached from the
          // break row in the worker.
          Action.BREAK_START, Action.BREAK_END -> {
            input.putLong("EXTRA_BREAK_ID", breakId!!)
          }

          // None of these values are asserted. A null mission id is looked up as local id 0 in
          // updateMediaOpen, and a null media id is sent as an explicit null.
          Action.MEDIA_OPEN -> {
            input.putString("EXTRA_MISSION_ID", missionId)
              .putString("EXTRA_MEDIA_ID", mediaId)
              .putBoolean("EXTRA_MEDIA_OPEN", isMediaOpen)
          }

          // The report id is needed so that the worker can link the report to this checklist
          // before it uploads the checklist.
          Action.SEND_REPORT_CHECKLIST -> {
            input.putLong("EXTRA_CHECKLIST_ID", checkListId!!)
            input.putLong("EXTRA_REPORT_ID", reportId!!)
          }
        }

        // The request waits for NetworkType.CONNECTED. The second tag is the action's own name,
        // for example BREAK_START, next to the shared TAG_WFM_EVENT.
        return OneTimeWorkRequest.Builder(WfmSyncService::class.java)
          .setConstraints(
            Constraints.Builder()
              .setRequiredNetworkType(NetworkType.CONNECTED)
              .build(),
          )
          .addTag("TAG_WFM_EVENT")
          .addTag(action.name)
          .setInputData(input.build())
          .build()
      }

      /**
       * Example: shiftId 12, eventType BREAK_START and eventId 5 give the name 12_BREAK_START_5.
       * The same three values always produce the same string, so unique work enqueued twice under
       * it collides on the same name.
       */
      fun generateWorkName(
        shiftId: Long,
        eventType: UserEventsType,
        eventId: Long,
      ): String {
        // Unique work name built from the shift id, the event type and the event id
        return "${shiftId}_${eventType.name}_${eventId}"
      }
  }

  /**
   * The constant's name is what travels in the input data, and doWork parses it back with valueOf.
   * Renaming a constant therefore makes already queued work under the old name throw when it is
   * parsed.
   */
  enum class Action {
    SHIFT_START,
    SHIFT_END,
    START_MISSION,
    STOP_MISSION,
    SEND_REPORT,
    UPDATE_REPORT,
    SEND_MISSION_CHECKLIST,
    BREAK_START,
    BREAK_END,
    CLOCK_OUT,
    GET_INCIDENTS,
    CLOCK_IN,
    MEDIA_OPEN,
    SEND_REPORT_CHECKLIST,
  }

  /**
   * Used only as a label in the log lines.
   */
  private val classTag = WfmSyncService::class.java.simpleName
  /**
   * The Apollo client is taken once, when the worker is constructed, and every upload in this
   * worker uses it.
   */
  private val apolloClient = graphQLClient.client

  /**
   * The when over actionType is the last expression of the withContext lambda, so the Result
   * returned by each branch's upload method becomes the worker's result. Every branch returns a
   * Result, so no action falls through.
   */
  override suspend fun doWork(): Result = withContext(Dispatchers.IO) {

    val actions = inputData.getString("EXTRA_ACTIONS")
    // The worker ends with failure, and writes nothing to any sync row, when no action name was
    // passed or when the selected phase's wfmUserTypeValue is 0. The hasKeyWithValueOfType test
    // and the blank test both guard the valueOf call below.
    if (!inputData.hasKeyWithValueOfType("EXTRA_ACTIONS", String::class.java) || actions.isNullOrBlank() || UserAccessRightsProvider.getSelectedPhaseValue().wfmUserTypeValue == 0) {
      Log.d("[PTT]", "WFM $classTag : missing input data for Action to perform")
      return@withContext Result.failure()
    } else {
      Log.d("[PTT]", "wfm $classTag doWork")
    }

    // These are the currently stored user ids. The upload methods compare them with the ids saved
    // on each sync row, and a null userId makes every comparison against an existing row cancel
    // the upload. An unset IPRS id reads as 0.
    val userId = sharedPreferences.getString("wfm_user_id", null)
    val iprsUserId = sharedPreferences.getLong("wfm_iprs_user_id", 0)
    // valueOf throws IllegalArgumentException for a name that is not a constant of Action, and the
    // worker then ends without reaching any handler.
    val actionType = Action.valueOf(actions)

    when (actionType) {
      Action.SHIFT_START -> {
        // Absent longs read back as 0L rather than null. The report uploads test explicitly for
        // 0L; the other uploads rely on the row lookup finding nothing.
        val shiftId = inputData.getLong("EXTRA_SHIFT_ID", 0L)
        Log.d("[PTT]", "wfm $classTag - $actions -> shiftId: $shiftId")
        uploadShiftStart(shiftId, userId, iprsUserId, actions)
      }

      Action.SHIFT_END -> {
        val shiftId = inputData.getLong("EXTRA_SHIFT_ID", 0L)
        Log.d("[PTT]", "wfm $classTag - $actions -> shiftId: $shiftId")
        uploadShiftEnd(shiftId, userId, iprsUserId, actions)
      }

      Action.START_MISSION -> {
        val missionId = inputData.getString("EXTRA_MISSION_ID")
        val missionLocalId = inputData.getLong("EXTRA_MISSION_LOCAL_ID", 0L)
        Log.d(
          "[PTT]",
          "wfm $classTag - $actions -> missionId: $missionId -> MissionLocalId: $missionLocalId"
        )
        // missionId!! throws when the key is absent. generateRequest always sets it for
        // START_MISSION and STOP_MISSION, because it asserts the id there.
        uploadMissionStartWithData(missionLocalId, missionId!!, userId, iprsUserId, actions)
      }

      Action.STOP_MISSION -> {
        val missionId = inputData.getString("EXTRA_MISSION_ID")
        val missionLocalId = inputData.getLong("EXTRA_MISSION_LOCAL_ID", 0L)
        Log.d(
          "[PTT]",
          "wfm $classTag - $actions -> missionId: $missionId -> MissionLocalId: $missionLocalId"
        )
        uploadMissionEndWithData(missionLocalId, missionId!!, userId, iprsUserId, actions)
      }

      // An update re-sends a report that already has a server id. It reads the same four keys as
      // SEND_REPORT but uses a different mutation and sync event type.
      Action.UPDATE_REPORT -> {
        val reportId = inputData.getLong("EXTRA_REPORT_ID", 0L)
        val missionId = inputData.getString("EXTRA_MISSION_ID")
        val shiftId: Long = inputData.getLong("EXTRA_SHIFT_ID", 0L)
        val missionLocalId = inputData.getLong("EXTRA_MISSION_LOCAL_ID", 0L)
        Log.d("[PTT]", "wfm $classTag - $actions -> shiftId: $shiftId, reportId: $reportId, missionId: $missionId, MissionLocalId: $missionLocalId")
        updateIncidentReportWithData(
          missionLocalId,
          reportId,
          shiftId,
          missionId,
          userId,
          iprsUserId,
          actions
        )
      }

      Action.SEND_REPORT -> {
        val reportId = inputData.getLong("EXTRA_REPORT_ID", 0L)
        val missionId = inputData.getString("EXTRA_MISSION_ID")
        val shiftId: Long = inputData.getLong("EXTRA_SHIFT_ID", 0L)
        val missionLocalId = inputData.getLong("EXTRA_MISSION_LOCAL_ID", 0L)
        Log.d("[PTT]", "wfm $classTag - $actions -> shiftId: $shiftId, reportId: $reportId, missionId: $missionId, MissionLocalId: $missionLocalId")
        uploadIncidentReportWithData(
          missionLocalId,
          reportId,
          shiftId,
          missionId,
          userId,
          iprsUserId,
          actions
        )
      }

      Action.SEND_MISSION_CHECKLIST -> {
        val checklistId = inputData.getLong("EXTRA_CHECKLIST_ID", 0L)
        Log.d("[PTT]", "wfm $classTag - $actions -> checklistId: $checklistId")
        uploadMissionChecklist(checklistId, userId, iprsUserId, actions)
      }

      Action.SEND_REPORT_CHECKLIST -> {
        val checklistId = inputData.getLong("EXTRA_CHECKLIST_ID", 0L)
        val reportId = inputData.getLong("EXTRA_REPORT_ID", 0L)
        Log.d("[PTT]", "wfm $classTag - $actions -> checklistId: $checklistId reportId: $reportId")
        uploadReportChecklist(checklistId, userId, iprsUserId, actions, reportId)
      }

      Action.BREAK_START -> {
        val breakId = inputData.getLong("EXTRA_BREAK_ID", 0L)
        Log.d("[PTT]", "wfm $classTag - $actions -> breakId: $breakId")
        uploadBreakStart(breakId, userId, iprsUserId, actions)
      }

      Action.BREAK_END -> {
        val breakId = inputData.getLong("EXTRA_BREAK_ID", 0L)
        Log.d("[PTT]", "wfm $classTag - $actions -> breakId: $breakId")
        uploadBreakEnd(breakId, userId, iprsUserId, actions)
      }

      Action.CLOCK_OUT -> {
        val shiftId = inputData.getLong("EXTRA_SHIFT_ID", 0L)
        // deleteShift is only acted on after a successful clock-out, where handleSuccess receives
        // it as isRemoveShift.
        val deleteShift: Boolean = inputData.getBoolean("EXTRA_DELETE_SHIFT", false)
        val autoClockIn = inputData.getBoolean("EXTRA_IS_AUTO_CLOCK_IN", false)
        Log.d("[PTT]", "wfm $classTag - $actions -> shiftId: $shiftId isAutoClockIn: $autoClockIn")
        uploadClockOut(shiftId, userId, iprsUserId, actions, autoClockIn, deleteShift)
      }

      // The incident fetch is keyed by the shift, because the fetched types are stored under that
      // shift's local id.
      Action.GET_INCIDENTS -> {
        val shiftId = inputData.getLong("EXTRA_SHIFT_ID", 0L)
        Log.d("[PTT]", "wfm $classTag - $actions -> shiftId: $shiftId")
        getIncidents(shiftId, userId, iprsUserId, actions)
      }

      Action.CLOCK_IN -> {
        // Any value other than PHASE_1 is treated as PHASE_2 later in uploadClockIn, so this
        // default and an unknown string end up with the same phase.
        val phaseType = inputData.getString("EXTRA_WFM_PHASE") ?: "PHASE_2"
        Log.d("[PTT]", "wfm $classTag - $actions -> phaseType: $phaseType")
        uploadClockIn(phaseType, userId, iprsUserId, actions)
      }

      // Media acknowledgement passes no IPRS id, because updateMediaOpen does not run the
      // user-difference check.
      Action.MEDIA_OPEN -> {
        val missionId = inputData.getString("EXTRA_MISSION_ID")
        val mediaId = inputData.getString("EXTRA_MEDIA_ID")
        val isMediaOpen = inputData.getBoolean("EXTRA_MEDIA_OPEN", false)
        Log.d("[PTT]", "wfm $classTag - $actions -> missionId: $missionId -> mediaId: $mediaId -> isMediaOpen: $isMediaOpen")
        updateMediaOpen(missionId, mediaId, userId, isMediaOpen, actions)
      }
    }
  }

  /**
   * Fetches the organisation's incident types and stores each one with its checklist under the
   * shift, and it seeds four built-in types when the server returns none. A missing shift ends the
   * worker with failure without touching any sync row.
   */
  private suspend fun getIncidents(shiftId: Long, userId: String?, iprsUserId: Long, tag: String): Result {
    val shift = db.shiftDao().getById(shiftId) ?: return Result.failure()

    // The sync row is keyed by the shift's local id together with GET_INCIDENTS.
    val syncEntity = db.eventSyncDao().getEventByLocalID(shiftId, UserEventsType.GET_INCIDENTS)
    Log.d("[PTT]", "wfm $classTag $tag $shift")
    handleUserDiff(userId, syncEntity, iprsUserId, tag)?.let { return it }

    var incidents: ApolloResponse<FetchIncidentsQuery.Data>? = null
    var error: Exception? = null

    try {
      // execute either returns a response or throws, so incidents stays null only after an
      // exception. The exception's message, or its string form, is then saved on the row and the
      // worker retries.
      incidents = apolloClient.query(FetchIncidentsQuery()).addHttpHeader("Request.WFM", "true").execute()
    } catch (e: Exception) {
      error = e
    }

    if (incidents == null) {
      return handleRetry(syncEntity, error?.message ?: error.toString(), tag)
    }

    // 2) Alias para no repetir incidents?.data ...
    val data = incidents?.data

    // A response that carries GraphQL errors is handled before any data is read, so nothing is
    // stored for it.
    if (incidents?.hasErrors() == true) {
      return handleError(incidents.errors, syncEntity, tag)
    }

    // Each incident type appends to both lists in the same step, so index i in incidentTypes
    // matches index i in checklists. The seeded types are added to incidentTypes only, which puts
    // them past the end of checklists.
    val incidentTypes = mutableListOf<IncidencesEntity>()
    val checklists = mutableListOf<List<ChecklistQuestions>>()

    // 3) Poblar lista de tipos de incidentes

    data?.incidences?.forEach { incident ->
      incident?.types?.forEach { incidentType ->
        incidentTypes.add(
          IncidencesEntity(
            shift.id,
            shift.userid,
            incident._id.toString(),
            incidentType?.name ?: "",
            incidentType?.isDefault ?: false,
            incident.org_id ?: 0
          )
        )
        // An incident type without a checklist gives an empty question list, which still keeps the
        // two lists aligned by index.
        checklists.add(incidenceChecklist(incidentType))
      }
    }

    // 4) Si no hay incidentes, sembramos default
    if (incidentTypes.size == 0) {
      // The four seeded types use the incident id "0" and org 0. Only the first, the report-log
      // entry, is marked as the default, and all four names come from string resources, so they
      // follow the device language.
      incidentTypes.add(
        IncidencesEntity(
          shift.id,
          shift.userid,
          "0",
          applicationContext.getString(R.string.report_log),
          true,
          0
        )
      )
      incidentTypes.add(
        IncidencesEntity(
          shift.id,
          shift.userid,
          "0",
          applicationContext.getString(R.string.intruder),
          false,
          0
        )
      )
      incidentTypes.add(
        IncidencesEntity(
          shift.id,
          shift.userid,
          "0",
          applicationContext.getString(R.string.theft),
          false,
          0
        )
      )
      incidentTypes.add(
        IncidencesEntity(
          shift.id,
          shift.userid,
          "0",
          applicationContext.getString(R.string.sos_alert),
          false,
          0
        )
      )
    }


    // 5) Persistir, each type with its checklist (the seeded ones have none)
    incidentTypes.forEachIndexed { i, type ->
      missionRepository.addCheckListToDB(shift.id, checklists.getOrElse(i) { emptyList() }, null, type)
    }

    // 6) Guardar el data como string
    return handleSuccess(syncEntity, incidents.data.toString(), tag, false)
  }


  /**
   * Turns GraphQL errors into a Result, reading only the first error. Its nonStandardFields
   * MESSAGE and ERROR_CODE drive the outcome. Worked traces: code 401 regenerates the token and
   * retries; 403 clears assignments and tagged work, deletes the open shift and fails; 500, or no
   * code at all, enqueues the renew worker and retries; 404 only marks the row FAILED and fails;
   * 409 enqueues the renew worker, marks the row FAILED and fails.
   */
  private suspend fun handleError(
    errors: List<com.apollographql.apollo3.api.Error>?,
    syncEntity: EventSyncEntity?,
    forHeadline: String?,
  ): Result {

    Log.d("[PTT]","wfm $classTag $forHeadline error failure")
    // An empty or null error list still counts as a failure, with no error text saved and the row
    // marked FAILED.
    if (errors == null || errors.isEmpty()) {
      if (syncEntity != null) {
        syncEntity.syncError = null
        syncEntity.syncStatus = false
        syncEntity.workInfoState = WorkInfoStates.FAILED
        db.eventSyncDao().update(syncEntity)
      }
      return Result.failure()
    }
    val error = errors[0]

    val metadata = error.nonStandardFields

    val errorDescription: String =
      if (metadata != null) {
        // Parsing error object
        val message = metadata["MESSAGE"] as String
        // For a message of the form prefix|text, only the trimmed second part is kept, even when
        // there are more parts; a message without | is used whole after trimming.
        val parts = message.split("|")
        if (parts.size > 1)
          parts[1].trim()
        else
          message.trim()
      } else {
        applicationContext.getString(R.string.unknown_error)
      }

    // Without metadata or ERROR_CODE the code falls back to 500, which takes the retry branch below.
    val statusCode = if (metadata != null) (metadata["ERROR_CODE"] as? Int ?: 500) else 500

    // The code is set on the row here but only persisted by the update calls below. The 401 and
    // 500 branches return before any update, so their code is not saved.
    syncEntity?.httpStatusCode = statusCode
    // The threshold covers 409, 500 and every higher code, so a 500 also enqueues the renew worker
    // before it retries. A 401 or a 403 is below 409 and never enqueues it.
    if (statusCode >= 409) {
      val renewRequestsWorkerBuilder = OneTimeWorkRequest.Builder(
        WFMRenewRequestsService::class.java
      ).setConstraints(
        Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
      )

      // The renew worker gets only this one boolean flag; the event that failed is not passed
      // along to it.
      val modsData = Data.Builder()
        .putBoolean("REGENERATE_REQUESTS_QUEUE", true)
        .build()
      renewRequestsWorkerBuilder.setInputData(modsData)
      val request = renewRequestsWorkerBuilder
        .addTag(String.format(Locale.getDefault(), "%s : %b", "REGENERATE_REQUESTS_QUEUE", true))
        .build()

      // APPEND queues this request behind any unfinished WFMRenewRequestsService work under the
      // same unique name. Repeated errors therefore chain several renewals instead of replacing
      // the pending one.
      WorkManager.getInstance(applicationContext)
        .beginUniqueWork(
          "WFMRenewRequestsService",
          ExistingWorkPolicy.APPEND,
          request
        ).enqueue()
    }
    // A 401 leaves the sync row as it was, asks for a token refresh, and lets WorkManager run the
    // same event again.
    if (statusCode == 401) {
      // if it's unauthorised error
      JalsaNoApplication.getInstance().generateToken(true)
      return Result.retry()
    } else if (statusCode == 403) {
      Log.e("[PTT]","WFM $classTag: Cancel all work")
      // On a 403 the error description is handed to clearShiftAssignments together with the
      // HTTP_403 retry reason, and the token is regenerated with false instead of true.
      JalsaNoApplication.getInstance().clearShiftAssignments(
        errorDescription,
        RetryRequest.HTTP_403
      )
      JalsaNoApplication.getInstance().generateToken(false)
      JalsaNoApplication.getInstance().clearAllWorkByTag()
      // The full error list is stored as JSON so that the row keeps every error, not only the
      // first one.
      syncEntity?.apply {
        syncError = gson.toJson(errors)
        syncStatus = false
        workInfoState = WorkInfoStates.FAILED
        db.eventSyncDao().update(syncEntity)

      }
      // remove the currently opened local shift
      try {
        // The open local shift is removed. An exception while deleting it is only printed and does
        // not change the failure result.
        val shift = db.shiftDao().getCurrentlyOpenedShiftSync()
        if (shift != null) {
          db.shiftDao().delete(shift)
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
      return Result.failure()

    } else if (statusCode == 500) {
      // A 500 retries without writing the row, so it keeps the status it had before this attempt.
      return Result.retry()
    }


    // Every other code, for example 404 or 409, ends as a permanent failure with the errors saved
    // as JSON.
    syncEntity?.apply {
      syncError = gson.toJson(errors)
      syncStatus = false
      workInfoState = WorkInfoStates.FAILED
      db.eventSyncDao().update(syncEntity)
    }
    return Result.failure()
  }

  /**
   * Saves the error text and a false sync status but leaves workInfoState unchanged, then asks
   * WorkManager to run the worker again under the request's backoff policy. With a null row it
   * only logs.
   */
  private suspend fun handleRetry(
    syncEntity: EventSyncEntity?,
    errors: String?,
    forHeadline: String?,
  ): Result {
    Log.d("[PTT]","wfm $classTag $forHeadline retry failure")
    syncEntity?.apply {
      syncError = errors
      syncStatus = false
      db.apply {
        eventSyncDao().update(syncEntity)
      }
    }
    return Result.retry()
  }

  /**
   * Marks the row as succeeded with the response text and status 200; with no row it only logs.
   * isRemoveShift is true only when a clock-out request asked for the shift to be deleted.
   */
  private suspend fun handleSuccess(
    syncEntity: EventSyncEntity?,
    successfulMessage: String?,
    forHeadline: String?,
    isRemoveShift: Boolean = false
  ): Result {

    Log.d("[PTT]","wfm $classTag $forHeadline success")
    syncEntity?.apply {
      syncError = null
      syncStatus = true
      workInfoState = WorkInfoStates.SUCCEEDED
      syncResponse = successfulMessage
      httpStatusCode = HttpURLConnection.HTTP_OK
      db.eventSyncDao().update(syncEntity)
    }
    if (isRemoveShift) JalsaNoApplication.getInstance().deleteShift()

    return Result.success()
  }

  /**
   * Returns null to let the upload go on, or failure after marking the row CANCELLED with a
   * user-mismatch message. Without a row there is nothing to compare, so the upload continues.
   * Example: a stored user u1 with IPRS id 9 against a row saved for u1 with IPRS id 8 is
   * cancelled, and so is any call with a null stored user id.
   */
  private suspend fun handleUserDiff(
    wfmUserId: String?,
    syncEntity: EventSyncEntity?,
    iprsUserId: Long,
    fromHeadline: String?
  ): Result? {
    if (syncEntity == null) return null
    if (wfmUserId == null || wfmUserId != syncEntity.userId || syncEntity.iprsUserId != iprsUserId) {

      Log.e("[PTT]","wfm $classTag userDiff:$fromHeadline " +
          "\nwfmUser: $wfmUserId <-> ${syncEntity.userId}" +
          "\niprsUser: ${iprsUserId} <-> ${syncEntity.iprsUserId}")

      syncEntity.apply {
        workInfoState = WorkInfoStates.CANCELLED
        this.syncError = applicationContext.getString(R.string.data_upload_skip_for_user_mismatch)
        db.eventSyncDao().update(syncEntity)
      }
      return Result.failure()
    }
    return null
  }

  // Uploads an incident report with its media files, QR and NFC details and location
  // through the UpdateReport mutation.
  private suspend fun updateIncidentReportWithData(
    missionLocalId: Long,
    reportId: Long,
    shiftId: Long,
    missionId: String?,
    userId: String?,
    iprsUserId: Long,
    tag: String
  ): Result {
    // 0 is what doWork reads for an absent id, so a missing shift or report id ends the worker at
    // once.
    if (shiftId == 0L || reportId == 0L) return Result.failure()

    val shiftEntity = db.shiftDao().getById(shiftId) ?: return Result.failure()
    val report = db.reportDao().getById(reportId) ?: return Result.failure()

    // The report must belong to the requested shift. A mismatch fails without touching any sync
    // row.
    if (report.shiftId != shiftEntity.id) return Result.failure()

    // The mission is loaded by its local id only when a server mission id was passed; an ad hoc
    // report has neither.
    val missionEntity = if (!missionId.isNullOrEmpty()) {
      db.missionDao().getMissionById(missionLocalId)
    } else null

    // When a mission is found, the report has to point at that same mission row, and a report with
    // no mission id fails too.
    if (missionEntity != null && (report.missionId == null || report.missionId != missionEntity.id)) {
      return Result.failure()
    }

    Log.d("[PTT]", "WFM $classTag $tag : $report")

    // This is a mutable copy, so entries whose file cannot be read can be removed while iterating
    // and are then left out of the save after success.
    val dataList = db.dataDao().getDataOfReport(reportId).toMutableList()

    // Updates have their own sync row, keyed by the report's local id and UPDATE_INCIDENT_REPORT.
    val reportSync = db.eventSyncDao().getEventByLocalID(report.id, UserEventsType.UPDATE_INCIDENT_REPORT)

    handleUserDiff(userId, reportSync, iprsUserId, tag)?.let { return it }

    val filesList = ArrayList<Upload>()
    val qrDetailsList = ArrayList<QRDetailInputPair>()
    val nfcDetailsList = ArrayList<NFCDetailInputPair>()

    // The body starts from the report's own text. A TEXT data entry replaces it, and with several
    // such entries the last one wins.
    var reportTextBody: String? = report.text

    try {
      val iterator = dataList.iterator()
      while (iterator.hasNext()) {
        val data = iterator.next()
        when (data.type) {
          ReportDataType.TEXT -> {
            reportTextBody = data.text
          }

          ReportDataType.QR, ReportDataType.QR_CODE -> {
            val status = if (data.isQRmatched) QR_Status.MATCH else QR_Status.NOT_MATCH
            // QR_Type.valueOf maps the local QR type to the GraphQL enum by name and throws when
            // no constant has that name, which ends the loop through the catch below.
            qrDetailsList.add(
              QRDetailInputPair(
                Optional.presentIfNotNull(QR_Type.valueOf(data.qr_Type.name)),
                Optional.presentIfNotNull(status),
                Optional.presentIfNotNull(data.text)
              )
            )
          }

          ReportDataType.NFC -> {
            val status = if (data.isNfcMatched) NFC_Status.MATCH else NFC_Status.NOT_MATCH
            nfcDetailsList.add(
              NFCDetailInputPair(
                Optional.presentIfNotNull(status),
                Optional.presentIfNotNull(data.nfcText)
              )
            )
          }

          ReportDataType.IMAGE, ReportDataType.AUDIO, ReportDataType.VIDEO, ReportDataType.FILE -> {
            // The compressed copy is sent when one exists; a blank compressed path falls back to
            // the original file.
            val path = data.compressedFilePath.ifBlank { data.filePath }
            val filepath = File(path)
            // Missing or unreadable files are removed from dataList, so they are neither uploaded
            // nor written back after success.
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
            // The content type is resolved in three steps: first from the file name through
            // URLConnection, then from the URI's extension through MimeTypeMap, then through the
            // content resolver. The first lookup that gives a non-null value wins.
            var type: String? = URLConnection.guessContentTypeFromName(path)
            if (type != null) {
              Log.d("[PTT]", "wfm $classTag filemimetype temp1: $type")
            } else {
              type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileUri.toString()))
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
            // toUpload wraps the file as a multipart upload with the resolved type, and passes the
            // empty string when all three lookups returned null.
            filesList.add(filepath.toUpload(type))
          }
        }
      }
    } catch (e: Exception) {
      // Any exception inside the loop stops the collection of further entries. What was gathered
      // up to that point is still sent with the mutation.
      Log.e("PTT", "wfm syncservice report data adding loop exception: $e")
      e.printStackTrace()
    }

    // Coordinates of exactly 0.0 and 0.0 count as no location and send an empty list, while for
    // example 52.1 and 0.0 is still sent.
    var locationLatitude = report.locationLatitude?.toDouble() ?: 0.0
    var locationLongitude = report.locationLongitude?.toDouble() ?: 0.0
    val locationsList = if (locationLatitude == 0.0 && locationLongitude == 0.0) {
      ArrayList()
    } else {
      arrayListOf(LocationInputPair(locationLatitude, locationLongitude))
    }

    val phaseServerId = shiftServerIdOf(shiftEntity)


    // report.serverId!! relies on an earlier successful SEND_REPORT. Because it is evaluated
    // inside this try, its NullPointerException is caught and handled as a retry.
    val response = try {
      apolloClient.mutation(
        UpdateReportMutation(
          id = report.serverId!!,
          isDeleted = Optional.presentIfNotNull(false),
          name = if (missionEntity != null) {
            missionEntity.text ?: "-"
          } else {
            applicationContext.getString(R.string.adhoc_report_tag)
          },
          report_time = DateUtil.getFormattedDateStringUTC(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", report.recordTime, Locale.ENGLISH
          ),
          mission_id = Optional.presentIfNotNull(missionId),
          shift_id = Optional.presentIfNotNull(phaseServerId),
          incidentname = report.incidentType,
          priority = Optional.presentIfNotNull(Priority.LOW),
          location = Optional.presentIfNotNull(locationsList),
          files = Optional.presentIfNotNull(if (filesList.isEmpty()) null else filesList),
          qrCodes = Optional.presentIfNotNull(qrDetailsList),
          nfcCodes = Optional.presentIfNotNull(nfcDetailsList),
          textData = Optional.presentIfNotNull(reportTextBody)
        )
      ).apply {
        addHttpHeader("Request.WFM", "true")
      }.execute()
    } catch (e: Exception) {
      return handleRetry(reportSync, e.message ?: "$e", tag)
    }

    if (response.hasErrors()) {
      return handleError(response.errors, reportSync, tag)
    }

    // The report is marked submitted only after the server accepted the update. The server's
    // update count is stored, or -1 when the response does not carry one.
    report.saveStatus = ReportSaveStatus.SUBMITTED
    report.reportUpdateCount = response.data?.updateReport?.reportUpdateCount ?: -1

    db.reportDao().update(report)

    // Media ids from the response are matched by position to the entries that carry a file path
    dataList.filter { it.filePath.isNotBlank() }.forEachIndexed { index, data ->
      data.serverId = response.data?.updateReport?.media?.get(index)?.media_id ?: "0"
    }

    // insertOrUpdate writes only the entries that stayed in dataList, now carrying their media
    // ids.
    db.dataDao().insertOrUpdate(dataList)

    return handleSuccess(reportSync, response.data.toString(), tag, false)
  }

  /**
  * upload reports with data (media, images etc)
  */
  private suspend fun uploadIncidentReportWithData(
    missionLocalId: Long,
    reportId: Long,
    shiftId: Long,
    missionId: String?,
    userId: String?,
    iprsUserId: Long,
    tag: String
  ) : Result {
    // check if required param not available then terminate this worker
    if (shiftId == 0L || reportId == 0L) return Result.failure()
    // get shift entity
    val shiftEntity = db.shiftDao().getById(shiftId) ?: return Result.failure()

    // A missing report ends the worker with failure; no sync row is touched.
    val reportEntity = db.reportDao().getById(reportId) ?: return Result.failure()
    // if report is not of currently active shift then skipp it
    if (reportEntity.shiftId != shiftEntity.id) {
      // A report of another shift fails without marking anything on its sync row.
      return Result.failure()
    }

    // get mission entity
    val missionEntity =
      if (missionId.isNullOrEmpty()) null
      else db.missionDao().getMissionById(missionLocalId)
    // if report is not of currently active mission then skipp it
    if (missionEntity != null && reportEntity.missionId != missionEntity.id) {
      // A report that belongs to a different mission than the one passed is rejected the same way.
      return Result.failure()
    }
    Log.d(
      "[PTT]",
      "WFM " + classTag + " " + tag + " : " + reportEntity
    )
    val dataList = db.dataDao().getDataOfReport(reportId).toMutableList()
    // Mission reports share one sync row per mission, keyed by the mission's local id, while ad
    // hoc reports use a row keyed by their own report id.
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

    // These collect the three kinds of attachment from the data entries: file uploads, QR scans
    // and NFC reads.
    val imageFiles = ArrayList<Upload>()
    val qrReportData = ArrayList<QRDetailInputPair>()
    val nfcReportData = ArrayList<NFCDetailInputPair>()
    // The report's own text is the note unless a TEXT data entry replaces it; the last such entry
    // wins.
    var note = reportEntity.text
    try {
      val iterator = dataList.iterator()
      while (iterator.hasNext()) {
        val data: DataEntity = iterator.next()
        when (data.type) {
          ReportDataType.TEXT -> {
            note = data.text
          }
          ReportDataType.QR, ReportDataType.QR_CODE -> {
            val qrStatus = if (data.isQRmatched) {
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
          ReportDataType.NFC -> {
            val nfcStatus = if (data.isNfcMatched) {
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
            // The else branch takes every type not matched above, so TEXT, QR, QR_CODE and NFC are
            // the only data types that are not treated as files.
            val dataFilePath = data.compressedFilePath.ifBlank { data.filePath }

            val fileToUpload = File(dataFilePath)
            if (!fileToUpload.exists()) {
              Log.d("[PTT]", "wfm $classTag file not exist so skipped: $fileToUpload")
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
            // A type that none of the three lookups knew is sent as the empty string instead of
            // null.
            if (filemimetype == null) {
              filemimetype = ""
            }
            Log.d(
              "[PTT]",
              "wfm $classTag filemimetype - path: $dataFilePath, \nuri: $fileUri,\nfilemimetype: $filemimetype"
            )

            imageFiles.add(fileToUpload.toUpload(filemimetype))
          }
        }
      }
    } catch (ex: java.lang.Exception) {
      Log.e("PTT", "wfm syncservice report data adding loop exception: $ex")
      ex.printStackTrace()
    }

    // A null latitude or longitude reads as 0.0, and only a pair in which both are 0.0 is left out
    // of the location list.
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

    // The server id is assigned only in the success branch below, the only place that reads it.
    lateinit var wfm_report_server_id: String
    var apiResponse: ApolloResponse<AddReportMutation.Data>? = null
    var exception: Exception? = null
    // shift server id sent with the report, depending on the shift phase
    val reportShiftId: String? = shiftServerIdOf(shiftEntity)
    // The mutation's arguments are positional, so their order has to follow the AddReportMutation
    // constructor; the last one is the checklist server id set by uploadReportChecklist.
    try {
      // mission text, or the ad hoc tag for reports without a mission
      val missionNumber = if (missionEntity != null) {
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
            Optional.presentIfNotNull(reportEntity.checkListServerId)
          )
        )
      apolloCall.addHttpHeader("Request.WFM", "true")
      // execute either returns a response or throws, so apiResponse stays null only after an
      // exception, and that leads to a retry.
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
      // _id is cast to String and stored as the report's server id. The same id is then copied
      // onto every report whose parent is this local report.
      wfm_report_server_id = (reportRes._id as String).toString()
      // set server id
      reportEntity.serverId = wfm_report_server_id
      reportEntity.saveStatus = ReportSaveStatus.SUBMITTED
      // update report
      val reportDao = db.reportDao()
      reportDao.update(reportEntity)
      // update server id of reports having this report as parent
      reportDao.updateServerIdByParentId(wfm_report_server_id, reportId)

      // get data entities having file path then assign server ids one by one
      val dataEntitiesWithFiles = dataList.filter { it.filePath.isNotBlank() }
      // Media ids are matched by position: the n-th remaining entry with a non-blank filePath
      // takes the n-th media item of the response. The test is on filePath, not on the compressed
      // path, and media!! throws when the response has no media list.
      dataEntitiesWithFiles.onEachIndexed { index, dataEntity ->
        dataEntity.serverId = (reportRes.media!![index]?.media_id as String).toString()
      }
      // update data
      db.dataDao().insertOrUpdate(dataList)
      // The stored response is the whole data object's string form.
      handleSuccess(eventSync, apiResponse.data.toString(), tag, false)
    }
  }

  /**
   * Acknowledges to the server whether a media item opened for a mission. handleRetry and
   * handleError receive a null row, so a failure shows only in the Result, and the sync row is
   * updated only on success.
   */
  private suspend fun updateMediaOpen(
    missionId: String?,
    mediaId: String?,
    userId: String?,
    mediaOpen: Boolean,
    tag: String
  ): Result {
    // The boolean from the request maps to SUCCESS when the media opened and to FAIL otherwise.
    val value = if (mediaOpen) MediaOpenAckEnum.SUCCESS else MediaOpenAckEnum.FAIL
    // The mission id here is parsed as a local row id, and the mutation receives that mission's
    // serverId. A null mission id looks up id 0.
    val missionEntity = db.missionDao().getMissionById(missionId?.toLong() ?: 0)
    Log.d("[PTT]", "wfm $classTag $tag updateMediaOpen status-> ${value.name} missionId-> $missionId  mediaId-> $mediaId")

    // Call the mutation
    var apolloResponse: ApolloResponse<*>? = null
    var e: Exception? = null
    try {
      val mediaOpenAckInput = Optional.Present(value)
      // The timestamp is the time client's current time when the worker runs, not the moment the
      // media was opened.
      val datetime = Optional.Present(
        DateUtil.getFormattedDateStringUTC(
          "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", timerTTClient.timeLong, Locale.ENGLISH
        )
      )
      // These use Optional.Present instead of presentIfNotNull, so a null media id or mission
      // server id is sent as an explicit null rather than being left out.
      val mediaId2 = Optional.Present(mediaId)
      val missionId2 = Optional.Present(missionEntity?.serverId)

      val request = apolloClient.mutation(
        MediaOpenAckMutation(
          mediaOpenAckInput,
          datetime,
          mediaId2,
          missionId2
        )
      ).addHttpHeader("Request.WFM", "true")
      apolloResponse = request.execute()
    } catch (ex: Exception) {
      e = ex
    }

    // Handle after response
    if (apolloResponse == null) {
      return handleRetry(null, e?.message ?: e.toString(), tag)
    } else {
      if (apolloResponse.hasErrors()) {
        return handleError(apolloResponse.errors, null, tag)
      } else {
        val data = apolloResponse.data
        Log.d("[PTT]", "wfm $classTag $tag success $data")

        // On success the MEDIA_OPEN row keyed by the local mission id, or 0 without a mission, is
        // marked succeeded with status 200 if such a row exists.
        val eventSyncEntity = db.eventSyncDao().getEventByLocalID(
          missionEntity?.id ?: 0,
          UserEventsType.MEDIA_OPEN
        )?.apply {
          this.syncError = null
          this.syncStatus = true
          this.workInfoState = WorkInfoStates.SUCCEEDED
          this.syncResponse = data.toString()
          this.httpStatusCode = 200
        }
        eventSyncEntity?.let { db.eventSyncDao().update(it) }

        return Result.success()
      }
    }
  }

  /**
   * Reports a break start with the shift's server id, the mission active at the start of the
   * break, and that mission's start-location result. A missing break or shift fails at once.
   */
  private suspend fun uploadBreakStart(breakId: Long, userId: String?, iprsUserId: Long, tag: String): Result {
    val breakEntity = db.breakTimeDao().getById(breakId) ?: return Result.failure()
    val shiftEntity = db.shiftDao().getById(breakEntity.shiftId) ?: return Result.failure()
    // A break started outside a mission has no startMissionId, so the mission id and the location
    // result are both left out of the request.
    val mission = breakEntity.startMissionId?.let { db.missionDao().getMissionById(it) }
    val syncEntity = db.eventSyncDao().getEventByLocalID(breakEntity.id, UserEventsType.BREAK_START)
    handleUserDiff(userId, syncEntity, iprsUserId, tag)?.let { return it }

    // The shift's server id is only sent when the shift already exists on the server
    val serverId = shiftServerIdOf(shiftEntity)

    var error: Exception? = null
    // The try is an expression that gives the response, or null after keeping the exception; that
    // null then becomes a retry below.
    val performBreakStartResponse = try {
      apolloClient.mutation(
        PerformBreakStartMutation(
          shiftId = Optional.presentIfNotNull(serverId),
          missionId = Optional.presentIfNotNull(mission?.serverId),
          startTime = Optional.presentIfNotNull(
            DateUtil.getFormattedDateStringUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", breakEntity.startTime, Locale.ENGLISH)
          ),
          locationResult = locationResultOf(mission?.missionStartGeoConstraint)
        )
      ).addHttpHeader("Request.WFM", "true").execute()
    } catch (e: Exception) {
      error = e
      null
    }

    return if (performBreakStartResponse != null) {
      if (performBreakStartResponse.hasErrors()) {
        handleError(performBreakStartResponse.errors, syncEntity, tag)
      } else {
        handleSuccess(syncEntity, performBreakStartResponse.data.toString(), tag, false)
      }
    } else {
      // A null error would be written as the text "null", but the response is null only when the
      // catch above has stored an exception.
      handleRetry(syncEntity, "${error?.message ?: error}", tag)
    }
  }

  /**
   * Reports a break end with the shift's server id and the mission that follows the break. A
   * missing break or shift fails without touching the sync row.
   */
  private suspend fun uploadBreakEnd(
    breakId: Long,
    userId: String?,
    iprsUserId: Long,
    tag: String
  ): Result {
    // Fetch target entities
    val breakTime = db.breakTimeDao().getById(breakId) ?: return Result.failure()
    val shift = db.shiftDao().getById(breakTime.shiftId) ?: return Result.failure()
    // The mission after the break comes from endMissionId, and its start constraint, not its end
    // constraint, gives the location result.
    val nextMissionEntity = breakTime.endMissionId?.let { db.missionDao().getMissionById(it) }
    val eventSyncEntity = db.eventSyncDao()
      .getEventByLocalID(breakTime.id, UserEventsType.BREAK_END)
    // Compare userId from request with currently logged in user; a non-null result ends the upload
    val userResult = handleUserDiff(userId, eventSyncEntity, iprsUserId, tag)
    if (userResult != null) return userResult

    // Server id of the shift depends on its WFM phase
    val shiftServerId = shiftServerIdOf(shift)
    var apolloResponse: ApolloResponse<*>? = null
    var e: Exception? = null
    try {
      val request = apolloClient.mutation(
        PerformBreakEndMutation(
          shiftId = Optional.presentIfNotNull(shiftServerId),
          missionId = Optional.presentIfNotNull(nextMissionEntity?.serverId),
          endTime = Optional.presentIfNotNull(
            DateUtil.getFormattedDateStringUTC(
              "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
              breakTime.endTime,
              Locale.ENGLISH
            )
          ),
          locationResult = locationResultOf(nextMissionEntity?.missionStartGeoConstraint)
        )
      ).addHttpHeader("Request.WFM", "true")
      apolloResponse = request.execute()
    } catch (ex: Exception) {
      e = ex
    }

    // Handle after response
    return if (apolloResponse != null) {
      if (apolloResponse.hasErrors()) {
        handleError(apolloResponse.errors, eventSyncEntity, tag)
      } else {
        handleSuccess(eventSyncEntity, apolloResponse.data.toString(), tag, false)
      }
    } else {
      handleRetry(eventSyncEntity, e?.message ?: e.toString(), tag)
    }
  }

  /**
   * Clocks the user in directly against the server and builds the local shift from the answer,
   * then stores its missions and incident types. There is no sync row for this event, so every
   * handler call gets null and only the Result records the outcome.
   */
  private suspend fun uploadClockIn(phaseType: String?, userId: String?, iprsUserId: Long, action: String?): Result {
    val currentShift = db.shiftDao().getCurrentlyOpenedShiftSync()
    // An open local shift means a clock-in already happened, so the worker ends with success and
    // sends nothing.
    if (currentShift != null) {
      Log.d("[PTT]", "wfm $classTag - clockIn skipped as Shift already running")
      return Result.success()
    }
    val timeLong: Long = timerTTClient.timeLong
    // Only the exact string PHASE_1 selects phase 1; anything else, including null, becomes
    // PHASE_2.
    val phase: Phases = if (phaseType == "PHASE_1") Phases.PHASE_1 else Phases.PHASE_2
    val startMissionId = ""
    val clkOutId = ""
    // PHASE_1 sends empty ids for the start mission and the clock-out, while PHASE_2 passes null,
    // which presentIfNotNull turns into fields left out of the request.
    val value = if (phase == Phases.PHASE_1) startMissionId else null
    val value2 = if (phase == Phases.PHASE_1) clkOutId else null
    val constraint = WfmUserGeoConstraint()
    // The constraint is set to N_A with no location before the call. When it reads back as N_A, no
    // location list is sent and the result is NOT_MATCH.
    constraint.updateLocationConstraint(null, null, WfmUserGeoConstraint.LocationConstraint.N_A)
    val (locationConstraint, location) = constraint.locationConstraint
    val isNa = locationConstraint === WfmUserGeoConstraint.LocationConstraint.N_A
    val performClockInMutation = try {
      val apolloCall = apolloClient.mutation(PerformClockInMutation(
        Optional.presentIfNotNull(value),
        userId ?: "",
        Optional.presentIfNotNull(value2),
        Optional.presentIfNotNull(DateUtil.getFormattedDateString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", timeLong, TimeZone.getTimeZone("UTC"), Locale.ENGLISH)),
        Optional.presentIfNotNull(0),
        Optional.presentIfNotNull(if (isNa) null else listOf(LocationInputPair(location!!.latitude, location.longitude))),
        Optional.presentIfNotNull(if (isNa) LocationResultEnum.NOT_MATCH else LocationResultEnum.MATCH),
        Optional.presentIfNotNull("v2.1.4")
      ))
      apolloCall.addHttpHeader("Request.WFM", "true")
      apolloCall.execute()
    } catch (e: ApolloNetworkException) {
      Log.e("[PTT]", "wfm $classTag ClockIn Response ApolloException: ${e.message}")
      return handleRetry(null, e.message ?: e.toString(), action)
    } catch (e: ApolloException) {
      Log.e("[PTT]", "wfm $classTag ClockIn Response ApolloException: ${e.message}")
      return handleRetry(null, e.message ?: e.toString(), action)
    } catch (e: Exception) {
      Log.e("[PTT]", "wfm $classTag ClockIn Response Exception: ${e.message}")
      return handleRetry(null, e.message ?: e.toString(), action)
    }
    // GraphQL errors go to handleError with no row, so a 401 retries and a 403 clears the shift
    // work as it does for any other event.
    if (performClockInMutation.hasErrors()) {
      return handleError(performClockInMutation.errors, null, action)
    }
    // The IPRS id is saved under the key doWork reads, so later workers compare their sync rows
    // against it in handleUserDiff.
    sharedPreferences.edit().apply {
      putLong("wfm_iprs_user_id", TCPKeekAliveService.theTCPConnectionInfo.getID().toLong())
    }.apply()
    val geoCords = if (isNa) null else GeoCords(location!!.latitude, location.longitude)
    // PHASE_1 takes the template id, name and description from the returned mission list and uses
    // the mission list's id as the shift's server id. PHASE_2 leaves them empty and uses the
    // clock-in's own id.
    val missionId = if (phase == Phases.PHASE_2) "" else (performClockInMutation.data?.userClockIn?.userMissionList?.missionList?._id ?: "") as String
    val clockInId = if (phase == Phases.PHASE_2) {
      (performClockInMutation.data?.userClockIn?._id ?: "") as String
    } else {
      (performClockInMutation.data?.userClockIn?.userMissionList?._id ?: "") as String
    }
    val missionName = if (phase == Phases.PHASE_2) "" else performClockInMutation.data?.userClockIn?.userMissionList?.missionList?.name ?: ""
    val description = if (phase == Phases.PHASE_2) "" else performClockInMutation.data?.userClockIn?.userMissionList?.missionList?.description ?: ""
    val wfmUserId = sharedPreferences.getString("wfm_user_id", "") ?: ""
    // The clock-in and clock-out constraints both start as the value that was used in the request.
    val shiftData = ShiftEntity(
      shift_template_id = missionId,
      name = missionName,
      description = description,
      WFMPhase = phase,
      logInTime = timeLong,
      serverId = clockInId,
      userid = wfmUserId,
      clockInTime = timeLong,
      clockInGeoCords = geoCords,
      clockInGeoConstraint = locationConstraint,
      clockOutGeoConstraint = locationConstraint,
      appVersion = "v2.1.4"
    )
    var startTime = timeLong
    if (phase == Phases.PHASE_1) {
      // The start time is set from the clock-in time unless the phase 1 mission list already holds
      // a START_MISSIONLIST activity.
      val textMessage = performClockInMutation.data?.userClockIn?.userMissionList?.user_missions?.find {
        it?.mission?.activity == Activity.START_MISSIONLIST
      }
      // A shift that already contains a started mission list gets no start time
      if (textMessage != null) startTime = 0L
    }
    shiftData.startTime = startTime
    // The mutation response is parsed with the parser of the matching phase before any missions
    // are stored.
    val asSecondPhaseModel1 = if (phase == Phases.PHASE_2) {
      shiftRepository.parseSecondPhaseData(performClockInMutation)
    } else {
      shiftRepository.parseFirstPhaseData(performClockInMutation)
    }
    // The shift is inserted first so that its generated local id can own the missions and
    // checklists stored next.
    val shiftId = db.shiftDao().insert(shiftData)
    missionRepository.addMissionsToDB(shiftId, asSecondPhaseModel1, { })
    // When no incident list comes back, the clock-in still counts as done, since the shift and its
    // missions are already stored.
    val incidences = shiftRepository.getIncidents() ?: return handleSuccess(null, performClockInMutation.data.toString(), action, false)
    val incidenceEntities = arrayListOf<IncidencesEntity>()
    sharedPreferences.getString("wfm_user_id", "0")
    sharedPreferences.getInt("wfm_org_id", 0)
    incidences.data?.incidences?.forEach { incidence ->
      if (incidence == null) return@forEach
      // Each type's checklist is stored together with its incidence row through addCheckListToDB,
      // under the new shift's local id.
      incidence.types?.forEach { incidenceType ->
        val parsedQuestions = incidenceChecklist(incidenceType)
        val incidencesEntity = IncidencesEntity(
          shiftId,
          userId ?: "0",
          incidence._id.toString(),
          incidenceType?.name ?: "",
          incidenceType?.isDefault ?: false,
          incidence.org_id ?: 0
        )
        missionRepository.addCheckListToDB(shiftId, parsedQuestions, { }, incidencesEntity)
      }
    }
    db.incidenceDao().insert(incidenceEntities)
    // The cleanup request for CLEAR_SYNC_DATA_AND_MEDIA is made only after the new shift and its
    // data are stored.
    WfmCleanupService.generateRequest(applicationContext, WfmCleanupService.Action.CLEAR_SYNC_DATA_AND_MEDIA, false, false, 0L)
    return handleSuccess(null, performClockInMutation.data.toString(), action, false)
  }

  /** The questions of a report type's checklist, as addCheckListToDB stores them (empty without one). */
  private fun incidenceChecklist(incidenceType: FetchIncidentsQuery.Type?): List<ChecklistQuestions> {
    // UUID.fromString rewrites the id in canonical lowercase form, for example
    // 123E4567-E89B-12D3-A456-426614174000 becomes 123e4567-e89b-12d3-a456-426614174000, and it
    // throws IllegalArgumentException for a string not in UUID form. A type without a checklist
    // gets an empty id and name.
    val checklistId = incidenceType?.checklist?._id?.let { UUID.fromString(it as String).toString() } ?: ""
    val checklistName = incidenceType?.checklist?.name ?: ""
    // A missing checklist or an order the when does not list both map to FREE.
    val orderType: OrderType = when (incidenceType?.checklist?.order) {
      OrderTypeEnum.Free -> OrderType.FREE
      OrderTypeEnum.Reverse -> OrderType.REVERSE
      OrderTypeEnum.Random -> OrderType.RANDOM
      OrderTypeEnum.Straight -> OrderType.STRAIGHT
      else -> OrderType.FREE
    }
    val parsedQuestions = arrayListOf<ChecklistQuestions>()
    // Ordered questions are read first. A null entry or a null question throws
    // NullPointerException at the !! asserts.
    incidenceType?.checklist?.orderQuestions?.forEach { questions ->
      val question = questions!!.question!!
      val id = UUID.fromString(question._id as String).toString()
      val required = question.is_required ?: false
      // Question types that none of the four branches match are stored as text input.
      val questionType = when (question.questionsType) {
        QuestionEnum.MULTIPLE_CHOICE -> QuestionType.MULTIPLE_CHOICE
        QuestionEnum.SINGLE_CHOICE -> QuestionType.SINGLE_CHOICE
        QuestionEnum.TEXT_INPUT -> QuestionType.TEXT_INPUT
        QuestionEnum.YES_NO -> QuestionType.YES_NO
        else -> QuestionType.TEXT_INPUT
      }
      val options = question.options ?: emptyList()
      val expectedAns = question.expectedAns ?: emptyList()
      // The server's serial number is kept as the question's position, and 0 is used when it is
      // null.
      val serialNumber = questions.serial_number ?: 0
      parsedQuestions.add(ChecklistQuestions(
        checklistId,
        checklistName,
        id,
        question.question,
        required,
        questionType,
        options,
        expectedAns,
        orderType,
        serialNumber
      ))
    }
    // Fall back to the unordered question list when no ordered questions exist
    if (parsedQuestions.isEmpty() && incidenceType != null) {
      // This branch runs only when the ordered list produced nothing. Null entries are skipped,
      // and every question gets serial number 0.
      incidenceType.checklist?.questions?.forEach { quest ->
        if (quest == null) return@forEach
        val id = UUID.fromString(quest._id as String).toString()
        val required = quest.is_required ?: false
        val questionType = when (quest.questionsType) {
          QuestionEnum.MULTIPLE_CHOICE -> QuestionType.MULTIPLE_CHOICE
          QuestionEnum.SINGLE_CHOICE -> QuestionType.SINGLE_CHOICE
          QuestionEnum.TEXT_INPUT -> QuestionType.TEXT_INPUT
          QuestionEnum.YES_NO -> QuestionType.YES_NO
          else -> QuestionType.TEXT_INPUT
        }
        val options = quest.options ?: emptyList()
        val expectedAns = quest.expectedAns ?: emptyList()
        parsedQuestions.add(ChecklistQuestions(
          checklistId,
          checklistName,
          id,
          quest.question,
          required,
          questionType,
          options,
          expectedAns,
          orderType,
          0
        ))
      }
    }
    return parsedQuestions
  }

  /**
   * Reports the clock-out with progress, location and the shift's server version. With
   * isAutoClockIn it then clocks straight into the matching next assignment, and with
   * isDeleteShift it deletes the local shift on success.
   */
  private suspend fun uploadClockOut(
    shiftId: Long,
    userId: String?,
    iprsUserId: Long,
    tag: String,
    isAutoClockIn: Boolean,
    isDeleteShift: Boolean
  ): Result {
    val shiftEntity = db.shiftDao().getById(shiftId)
    if (shiftEntity == null) {
      return Result.failure()
    }
    val syncEntity =
      db.eventSyncDao().getEventByLocalID(shiftId, UserEventsType.CLOCK_OUT)
    // The CLOCK_OUT mission, if the shift has one, supplies the mission id sent with the
    // clock-out.
    val missionEntity =
      db.missionDao()
        .getMissionByShiftWTypeSync(shiftEntity.id, MissionActivityType.CLOCK_OUT)

    Log.d("[PTT]", "wfm $classTag $tag $shiftEntity")

    val resUserDiff: Result? = handleUserDiff(userId, syncEntity, iprsUserId, tag)
    if (resUserDiff != null) return resUserDiff

    val missionCounts =
      db.missionDao().getMissionCountsByShiftIdSync(shiftId)

    // Progress is the completed share in percent, rounded down: 3 of 4 gives 75, 2 of 3 gives 66,
    // 4 of 4 gives 100, and a shift with no missions gives 0 instead of dividing by zero.
    val progress = if (missionCounts.total <= missionCounts.completed) {
      if (missionCounts.total == 0) 0 else 100
    } else ((missionCounts.completed * 100) / missionCounts.total)

    // PHASE_1 clocks out of the mission list by its id; PHASE_2 sends the server version only.
    val shiftServerId: String? = shiftServerIdOf(shiftEntity)
    // The server version goes in the request's query_version field whatever the phase, while the
    // shift id is left out for PHASE_2.
    val shiftServerVersion: String? = shiftEntity.serverVersion

    var response: ApolloResponse<PerformClockOutMutation.Data>? = null
    var e: Exception? = null

    try {
      response =
        apolloClient.mutation(
          PerformClockOutMutation(
            optionalShiftId = presentIfNotNull(shiftServerId),
            end_time = presentIfNotNull(
              DateUtil.getFormattedDateStringUTC(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                shiftEntity.clockOutTime,
                Locale.ENGLISH
              )
            ),
            progress = presentIfNotNull(progress),
            optionalMission_id = presentIfNotNull(missionEntity?.serverId),
            // No location is reported like an outside one.
            location_result = presentIfNotNull(
              if (shiftEntity.clockOutGeoConstraint == WfmUserGeoConstraint.LocationConstraint.MATCH) {
                LocationResultEnum.MATCH
              } else LocationResultEnum.NOT_MATCH
            ),
            location = presentIfNotNull(shiftEntity.clockOutGeoCords?.let {
              listOf(LocationInputPair(it.lat, it.long))
            } ?: listOf()),
            query_version = presentIfNotNull(shiftServerVersion)
          )
        ).addHttpHeader("Request.WFM", "true").execute()

    } catch (ex: Exception) {
      e = ex
    }

    if (response == null) {
      return handleRetry(syncEntity, e?.message ?: e.toString(), tag)
    }
    if (response.hasErrors()) {
      return handleError(response.errors, syncEntity, tag)
    }
    // Auto clock-in runs only after the server has accepted the clock-out. The assignments are
    // reloaded first, and then the list's current value is read.
    if (isAutoClockIn) {
      Log.d(
        "PTT", "WFM isAutoCLockIn: ${
          shiftRepository.shiftAssignmentsLiveData.value
        }"
      )
      shiftRepository.reloadShiftAssignmentList()
      // Only an assignment whose shift id equals the stored wfm_shift_id is clocked into, and its
      // CLOCK_IN mission id, or null, is passed along.
      shiftRepository.shiftAssignmentsLiveData.value?.forEach { assignment ->

        if (assignment.shiftId == sharedPreferences.getString(
            "wfm_shift_id",
            null
          )
        ) {
          val missionId = assignment.missions.firstOrNull {
            it.activityType == MissionActivityType.CLOCK_IN
          }?.missionId
          shiftRepository.performClockInSync(
            assignment.shiftId,
            missionId,
            WfmUserGeoConstraint()
          )
        }
      }
    }
    // The sync row is marked succeeded after any auto clock-in, and the local shift is deleted
    // only when the request asked for it.
    return handleSuccess(syncEntity, response.data.toString(), tag, isDeleteShift)
  }

  /**
   * Submits a mission checklist's answers with the share of exactly expected answers. The mission
   * is found through the checklist, so a checklist without a mission fails at once.
   */
  private suspend fun uploadMissionChecklist(
    checklistId: Long, userId: String?,
    iprsUserId: Long, tag: String
  ): Result {

    val mission = db.missionDao().getMissionByChecklistId(checklistId) ?: return Result.failure()
    val checkList = db.checkListDao().getById(checklistId) ?: return Result.failure()
    val questions = db.questionsDao().getQuestionsOfCheckList(checkList.id)
    val currSyncEntity =
      db.eventSyncDao()
        .getEventByLocalID(checklistId, UserEventsType.SEND_MISSION_CHECKLIST)
    Log.d("[PTT]", "wfm $classTag $tag : $mission")
    var result = handleUserDiff(userId, currSyncEntity, iprsUserId, tag)
    if (result != null) {
      return result
    }
    // Each question becomes one answer pair, and a null answer is sent as an empty list.
    val answers = questions.map {
      ChecklistInputPair(
        question_id = Optional.Present(it.questionId),
        actual_answer = Optional.Present(it.answer ?: emptyList())
      )
    }
    var correct: Int = 0
    // Example of the score: 3 of 4 questions matching gives 75, and 2 of 3 gives 66, because
    // integer division rounds down.
    questions.forEach {
      val answers = it.answer?.toTypedArray()
      val expectedAnswers = it.expectedAnswers.toTypedArray()

      // Arrays.equals compares position by position, so ["a","b"] against an expected ["b","a"]
      // does not count, and a null answer never matches.
      if (Arrays.equals(answers, expectedAnswers)) {
        correct++
      }
    }
    // share of questions answered exactly as expected, in percent
    val percentage: Int = if (answers.isEmpty()) 0 else (correct * 100) / answers.size

    var apolloResponse: ApolloResponse<SubmitChecklistItemsDataMutation.Data>? = null
    var exception: Exception? = null

    try {
      // mission.serverId!! is evaluated inside the try, so a mission not yet known to the server
      // ends in a retry. The submit time is the sync row's creation date, not the current time.
      apolloResponse = apolloClient.mutation(
        SubmitChecklistItemsDataMutation(
          mission.serverId!!,
          Optional.presentIfNotNull(checkList.checkListId),
          "${checkList.userId}",
          Optional.presentIfNotNull(answers),
          Optional.presentIfNotNull(percentage),
          Optional.presentIfNotNull(
            DateUtil.getFormattedDateStringUTC(
              "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
              DateUtil.fromDateStringToLong(currSyncEntity?.createdDate),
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

    if (apolloResponse != null) {
      if (apolloResponse.hasErrors()) {
        return handleError(apolloResponse.errors, currSyncEntity, tag)
      }
      return handleSuccess(currSyncEntity, "${apolloResponse.data}", tag, false)
    }

    return handleRetry(currSyncEntity, exception?.message ?: exception.toString(), tag)
  }

  /**
   * Links the report to its checklist and then submits the checklist answers, storing the returned
   * server id on the report.
   */
  private suspend fun uploadReportChecklist(
    checklistId: Long,
    userId: String?,
    iprsUserId: Long,
    tag: String,
    reportId: Long,
  ): Result {
    val reportEntity: ReportEntity = db.reportDao().getById(reportId) ?: return Result.failure()
    val checkListEntity: CheckListEntity = db.checkListDao().getById(checklistId) ?: return Result.failure()
    // The questions are loaded by the checklist's local row id, the same id used for the sync row
    // lookup.
    var questionsEntity = db.questionsDao().getQuestionsOfCheckList(checkListEntity.id)
    val event: EventSyncEntity? = db.eventSyncDao().getEventByLocalID(checklistId,
      UserEventsType.SEND_REPORT_CHECKLIST
    )
    // The report is linked to this checklist and saved before the upload, so the link survives
    // a failed or retried request. Only the link is written: the user may save the report meanwhile.
    reportEntity.checkListId = checklistId
    db.reportDao().updateCheckListId(reportEntity.id, checklistId)

    Log.d("[PTT]", "wfm " + classTag + " " + tag + " : " + reportEntity.toString())

    handleUserDiff(userId, event, iprsUserId, tag)?.let { return it }

    var lforms = ArrayList<ChecklistInputPair>()
    var ePrecentage = 0

    // count the questions answered exactly as expected
    for ( question in questionsEntity ) {
      // A question counts as correct only when its answer list equals the expected list exactly,
      // in the same order.
      if ( Arrays.equals(question.answer?.toTypedArray(), question.expectedAnswers.toTypedArray()) ) {
        ePrecentage++
      }
      var pair = ChecklistInputPair(Optional.Present(question.questionId), Optional.Present(question.answer ?: emptyList()))
      lforms.add(pair)
    }
    // The count becomes a percentage rounded down, for example 1 of 3 gives 33, and no questions
    // give 0.
    ePrecentage = if (lforms.isEmpty()) 0 else (100 * ePrecentage) / lforms.size

    var exception: Exception? = null
    val response = try {
      apolloClient.mutation(
        SubmitReportChecklistItemsDataMutation(
          Optional.Present(checkListEntity.checkListId),
          checkListEntity.userId.toString(),
          Optional.Present(lforms),
          Optional.presentIfNotNull(ePrecentage),
          Optional.Present(DateUtil.getFormattedDateStringUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateUtil.fromDateStringToLong(event?.createdDate), Locale.ENGLISH))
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
      // The returned id becomes the report's checklist server id, which the report upload sends as
      // its last AddReportMutation argument; a report uploaded before this step goes out without
      // it.
      reportEntity.checkListServerId = (response.data!!.addDailyReportChecklist!!._id as String).toString()
      db.reportDao().updateCheckListServerId(reportEntity.id, reportEntity.checkListServerId)
      return handleSuccess(
        event,
        response.data.toString(),
        tag,
        false,
      )
    }

  }

  // Uploads a mission start: looks up the mission and its sync event, checks the
  // user difference, sends the start mutation and maps the outcome to a result.
  private suspend fun uploadMissionStartWithData(
    missionLocalId: Long,
    missionId: String,
    userId: String?,
    iprsUserId: Long,
    tag: String
  ): Result {

    // A mission that is no longer in the database ends the worker with failure, and no sync row is
    // touched.
    val mission = db.missionDao().getMissionById(missionLocalId)
      ?: return Result.failure()

    // The sync row is keyed by the mission's local id together with MISSION_START.
    val syncEntity = db.eventSyncDao().getEventByLocalID(mission.id, UserEventsType.MISSION_START)
    Log.d("[PTT]", "wfm $classTag $tag : $mission $syncEntity")

    val userDiffResult = handleUserDiff(userId, syncEntity, iprsUserId, tag)
    if (userDiffResult != null) {
      return userDiffResult
    }

    // Call the GraphQL client suspending mutation
    var apiResponse: ApolloResponse<StartMissionMutation.Data>? = null
    var apiError: Exception? = null
    try {
      // The server mission id from the request is sent as _id, while the start time and location
      // result come from the local row.
      apiResponse = apolloClient.mutation(
        StartMissionMutation(
          _id = missionId,
          startTime = Optional.presentIfNotNull(
            DateUtil.getFormattedDateStringUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", mission.startTime, Locale.ENGLISH)
          ),
          locationResult = locationResultOf(mission.missionStartGeoConstraint),
          server_version = run {
            // The version is taken from whichever shift is open now, not from the mission's own
            // shift, and it is sent as an empty string when there is no open shift or it has no
            // version.
            val currentlyOpenedShift = db.shiftDao().getCurrentlyOpenedShiftSync()
            val version = when {
              currentlyOpenedShift?.serverVersion != null -> currentlyOpenedShift.serverVersion!!
              else -> ""
            }
            Optional.presentIfNotNull(version)
          }
        )
      ).addHttpHeader("Request.WFM", "true").execute()
    } catch (e: Exception) {
      apiError = e
    }
    if (apiResponse != null) {
      if (apiResponse.hasErrors()) {
        return handleError(apiResponse.errors, syncEntity, tag)
      } else {

        val data = apiResponse.data.toString()
        return handleSuccess(syncEntity, data, tag, false)
      }
    } else {

      return handleRetry(syncEntity, apiError?.message ?: apiError.toString(), tag)
    }
  }

  /**
   * Reports a mission end with shift progress, the worked duration and its gap to the required
   * duration. A missing mission fails at once, and a null shiftId on the mission throws at the !!
   * assert.
   */
  private suspend fun uploadMissionEndWithData(
    missionLocalId: Long,
    missionId: String,
    userId: String?,
    iprsUserId: Long,
    tag: String
  ): Result {
    val missionDao = db.missionDao()
    val mission = missionDao.getMissionById(missionLocalId) ?: return Result.failure()
    val syncEntity = db.eventSyncDao().getEventByLocalID(mission.id, UserEventsType.MISSION_END)
    val shiftId = mission.shiftId!!
    val missionCounts = missionDao.getMissionCountsByShiftIdSync(shiftId)
    // The times are in milliseconds and the duration in seconds: a start of 0, an end of 3,600,000
    // and a break of 600,000 give 3000.
    val duration = (mission.endTime - mission.startTime - mission.breakDuration) / 1000
    var requiredDurationDiff = 0L
    try {
      // The performance value is the required duration minus the worked one, for example 3600 −
      // 3000 = 600; it is negative when the mission ran longer than required.
      requiredDurationDiff = mission.requiredDuration - duration
    } catch (e: Exception) {

    }
    Log.d("[PTT]", "wfm $classTag $tag : $mission")

    // Check if user has changed
    handleUserDiff(userId, syncEntity, iprsUserId, tag)?.let { return it }

    var percentage = 0
    try {
      // For example 2 of 5 completed missions give 40. With no missions the division throws
      // ArithmeticException, which is caught, so the percentage stays 0.
      percentage = (100 * missionCounts.completed) / missionCounts.total
    } catch (e: Exception) {

    }

    // kotlin.Result only carries the response or the exception; it is unrelated to the WorkManager
    // Result this method returns.
    val responseResult = try {
      val response = apolloClient
        .mutation(
          EndMissionMutation(
            _id = missionId,
            progress = Optional.presentIfNotNull(percentage),
            endTime = Optional.presentIfNotNull(
              DateUtil.getFormattedDateStringUTC(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                mission.endTime,
                Locale.ENGLISH
              )
            ),
            performance = Optional.presentIfNotNull(requiredDurationDiff.toInt()),
            locationResult = locationResultOf(mission.missionEndGeoConstraint),
            server_version = Optional.presentIfNotNull(db.shiftDao().getCurrentlyOpenedShiftSync()?.serverVersion.orEmpty()),
            duration = Optional.presentIfNotNull(duration.toInt()),
          )
        )
        .addHttpHeader("Request.WFM", "true")
        .execute()
      kotlin.Result.success(response)
    } catch (e: Exception) {
      kotlin.Result.failure(e)
    }

    // A thrown exception leads to a retry, a response with errors goes to handleError, and
    // anything else counts as success.
    return when {
      responseResult.isSuccess -> {
        when {
          responseResult.getOrNull()!!.hasErrors() ->
            handleError(responseResult.getOrNull()!!.errors, syncEntity,  tag)
          else -> {
            handleSuccess(syncEntity, responseResult.getOrNull()!!.data.toString(),
              tag, false)
          }
        }
      }
      else -> {
        handleRetry(syncEntity, responseResult.exceptionOrNull()?.message ?: responseResult.exceptionOrNull().toString(), tag)
      }
    }
  }

  /**
   * Reports the shift start together with its START_SHIFT mission, and on success marks that
   * mission completed locally.
   */
  private suspend fun uploadShiftStart(
    shiftId: Long,
    userId: String?,
    iprsUserId: Long,
    tag: String
  ): Result {
    val shift = db.shiftDao().getById(shiftId) ?: return Result.failure()
    val syncEntity = db.eventSyncDao().getEventByLocalID(shiftId, UserEventsType.SHIFT_START)
    val mission = db.missionDao().getMissionByShiftWTypeSync(
      shift.id,
      MissionActivityType.START_SHIFT
    )

    // An exception thrown inside the user check is only printed, and the upload goes on as if the
    // users matched.
    try {
      handleUserDiff(userId, syncEntity, iprsUserId, tag)?.let { return it }
    } catch (e: Exception) {
      e.printStackTrace()
    }

    var response: ApolloResponse<StartShiftMutation.Data>? = null
    var exception: Throwable? = null

    try {
      // shift.serverId!! is evaluated inside the try, so a shift without a server id ends in a
      // retry rather than a crash.
      response = apolloClient.mutation(
        StartShiftMutation(
          shiftId = shift.serverId!!,
          missionId = Optional.presentIfNotNull(mission?.serverId),
          startTime = Optional.presentIfNotNull(
            DateUtil.getFormattedDateStringUTC(
              "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
              shift.startTime,
              Locale.ENGLISH
            )
          )
        )
      ).addHttpHeader("Request.WFM", "true").execute()
    } catch (e: Exception) {
      exception = e
    }

    if (response == null) {
      return handleRetry(syncEntity, exception?.message ?: exception.toString(), tag)
    }

    if (response.hasErrors()) {
      return handleError(response.errors, syncEntity, tag)
    }

    // The START_SHIFT mission is marked completed only after the server accepted the start;
    // without such a mission the step is skipped.
    mission?.apply {
      status = MissionEntityStatus.COMPLETED
      db.missionDao().update(this)
    }
    return handleSuccess(syncEntity, response.data.toString(), tag, false)
  }

  /**
   * Reports the shift end with progress and the END_SHIFT mission, then sets re_EndTaskList on the
   * local shift once the server has accepted it.
   */
  private suspend fun uploadShiftEnd(
    shiftId: Long,
    userId: String?,
    iprsUserId: Long,
    tag: String
  ): Result {

    val shift = db.shiftDao().getById(shiftId) ?: return Result.failure()
    val sync = db.eventSyncDao().getEventByLocalID(shiftId, UserEventsType.SHIFT_END)

    val mission =
      db.missionDao().getMissionByShiftWTypeSync(shift.id, MissionActivityType.END_SHIFT)

    val missionCount =
      db.missionDao().getMissionCountsByShiftIdSync(shift.id)

    Log.d("[PTT]", "wfm $classTag $tag ${shift}")

    val diffCheck = handleUserDiff(userId, sync, iprsUserId, tag)
    if (diffCheck != null) return diffCheck

    val endShiftMutation: ApolloResponse<EndShiftMutation.Data>
    try {
      // A shift without a server id is sent with an empty id. Progress is rounded down, for
      // example 1 of 3 gives 33, and 0 missions give 0.
      val endShiftCall =
        apolloClient.mutation(
          EndShiftMutation(
            shift.serverId ?: "",
            Optional.presentIfNotNull(
              DateUtil.getFormattedDateStringUTC(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", shift.endTime, Locale.ENGLISH
              )
            ),
            Optional.presentIfNotNull(  if (missionCount.total == 0) 0 else missionCount.completed*100/missionCount.total),
            Optional.presentIfNotNull(mission?.serverId),
            shift.re_EndTaskList
          )
        )
      endShiftCall.addHttpHeader("Request.WFM","true")
      endShiftMutation = endShiftCall.execute()

    } catch (e: Exception) {
      return handleRetry(sync, e.message ?: e.toString(), tag)
    }

    if (endShiftMutation.hasErrors())
      return handleError(endShiftMutation.errors, sync, tag)

    // The flag is sent with its value from before this step and set to true only after success, so
    // a later SHIFT_END for the same shift sends true.
    shift.re_EndTaskList = true
    db.shiftDao().update(shift)

    return handleSuccess(sync, endShiftMutation.data.toString(), tag, false)
  }

  /** The shift's server id to send: the mission list's for PHASE_1; none for a plain clock-in. */
  private fun shiftServerIdOf(shift: ShiftEntity): String? = when (shift.WFMPhase) {
    // The when lists every Phases constant with no else branch, so adding a phase fails to compile
    // until it gets a branch here.
    Phases.PHASE_1 -> shift.serverId
    Phases.PHASE_2 -> null
  }

  /** Where the user stood, as the server takes it; left out when it is not known. */
  private fun locationResultOf(constraint: WfmUserGeoConstraint.LocationConstraint?): Optional<LocationResultEnum> =
    when (constraint) {
      // MATCH and NOT_MATCH are sent as they are, while N_A and null leave the field out of the
      // request entirely.
      WfmUserGeoConstraint.LocationConstraint.MATCH -> Optional.present(LocationResultEnum.MATCH)
      WfmUserGeoConstraint.LocationConstraint.NOT_MATCH -> Optional.present(LocationResultEnum.NOT_MATCH)
      WfmUserGeoConstraint.LocationConstraint.N_A, null -> Optional.absent()
    }
}
