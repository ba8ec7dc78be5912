/*
 * Runs the assigned-missions GraphQL query for the stored user on the current day from the service
 * clock. Results come back through two Ref holders rather than a return value: respons receives
 * the response, and error receives any thrown exception.
 */
package com.JalsaNo.sync

import com.JalsaNo.Main.GetAssignedMissionsQuery
import com.JalsaNo.Util.DateUtil
import com.apollographql.apollo3.api.Optional
import java.util.Locale
import kotlin.jvm.internal.Ref

internal suspend fun fetchAssignedMissions(
  respons: Ref.ObjectRef<com.apollographql.apollo3.api.ApolloResponse<GetAssignedMissionsQuery.Data>?>,
  service: WfmShiftService,
  error: Ref.ObjectRef<Exception?>,
) {
  try {
    val query = GetAssignedMissionsQuery(
      Optional.presentIfNotNull(
        service.sharedPreferences.getString(
          "wfm_user_id", ""
        )
      ),
      Optional.presentIfNotNull(
        DateUtil.getFormattedDateString(
          "yyyy-MM-dd", service.timerTTClient.timeLong, locale = Locale.ENGLISH
        )
      ),
    )
    // The Request.WFM header is added to this call only, just before it executes.
    respons.element = service.apolloClient.query(query)
      .addHttpHeader(
        "Request.WFM",
        "true"
      )
      .execute()
  } catch (e: Exception) {
    // Clearing respons on failure keeps callers from pairing an earlier response with this new
    // error.
    respons.element = null
    error.element = e
  }
}
