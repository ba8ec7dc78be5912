package com.JalsaNo.sync

import android.content.Context
import android.content.SharedPreferences
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.DB.ptt_new.entity.IncidencesEntity
import com.JalsaNo.DB.ptt_new.entity.UserEventsType
import com.JalsaNo.Main.FetchIncidentsQuery
import com.JalsaNo.Main.R
import com.JalsaNo.Repository.mission.MissionRepository
import com.JalsaNo.Repository.shift.ShiftRepository
import com.JalsaNo.Util.Log
import com.JalsaNo.graphql_client.GraphQLClient
import com.JalsaNo.truetime.TimerTTClient
import com.apollographql.apollo3.api.ApolloResponse
import com.google.gson.Gson

/**
 * Background worker that runs its sync steps through the Apollo client taken from graphQLClient
 * and stores the results in the local database.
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
    const val TAG_WFM_EVENT = "TAG_WFM_EVENT"
  }

  private val classTag = WfmSyncService::class.java.simpleName
  private val apolloClient = graphQLClient.client

  private suspend fun getIncidents(shiftId: Long, userId: String, iprsUserId: Long, tag: String): Result {
    // A missing shift fails the work outright, with no retry, because rows cannot be tied to a
    // shift.
    val shift = db.shiftDao().getById(shiftId) ?: return Result.failure()

    val syncEntity = db.eventSyncDao().getEventByLocalID(shiftId, UserEventsType.GET_INCIDENTS)
    Log.d("[PTT]", "wfm $classTag $tag $shift")
    // A non-null result from handleUserDiff ends this sync with that result.
    handleUserDiff(userId, syncEntity, iprsUserId, tag)?.let { return it }

    var incidents: ApolloResponse<FetchIncidentsQuery.Data>? = null
    var error: Exception? = null

    try {
      // Exceptions are kept rather than thrown, so a failed request leads to a retry instead of
      // crashing the worker.
      incidents = apolloClient.query(FetchIncidentsQuery()).addHttpHeader("Request.WFM", "true").execute()
    } catch (e: Exception) {
      error = e
    }

    if (incidents == null) {
      // If the exception has no message, its toString() is recorded instead.
      return handleRetry(syncEntity, error?.message ?: error.toString(), tag)
    }

    // 2) Alias para no repetir incidents?.data ...
    val data = incidents?.data

    // GraphQL errors are handled before anything is written, so any partial data in that response
    // is dropped.
    if (incidents?.hasErrors() == true) {
      return handleError(incidents.errors, syncEntity, tag)
    }

    // One row per incident type. Null incidents and null types are skipped, a null name becomes
    // "", and a null org_id becomes 0.
    val incidentTypes = mutableListOf<IncidencesEntity>()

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
      }
    }

    // 4) Si no hay incidentes, sembramos default
    if (incidentTypes.size == 0) {
      // When none are returned, the four fallback types share id "0" and org 0. Only report_log is
      // marked as the default.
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


    // 5) Persistir
    db.incidenceDao().insert(incidentTypes)

    // 6) Guardar el data como string
    return handleSuccess(syncEntity, incidents.data.toString(), tag, false)
  }

}
