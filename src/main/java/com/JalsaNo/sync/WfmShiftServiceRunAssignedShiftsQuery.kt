/*
 * Runs the assigned-shifts GraphQL query for the stored WFM user. The result comes back through
 * two Ref holders: the response on success, or the exception and a null response on failure.
 */
package com.JalsaNo.sync

import com.JalsaNo.Main.GetAssignedShiftsListQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional

import kotlin.jvm.internal.Ref

internal suspend fun WfmShiftService.runAssignedShiftsQuery(
    response: Ref.ObjectRef<ApolloResponse<out GetAssignedShiftsListQuery.Data>?>,
    error: Ref.ObjectRef<java.lang.Exception?>,
) {
    response.element = try {
        // The Request.WFM header is added to this request only.
        apolloClient
            .query(
                GetAssignedShiftsListQuery(
                    Optional.presentIfNotNull(sharedPreferences.getString("wfm_user_id", ""))
                )
            )
            .addHttpHeader("Request.WFM", "true")
            .execute()
    } catch (e: Exception) {
        e.printStackTrace()
        // Error is written only when the call throws; on success it keeps its prior value.
        error.element = e
        null
    }
}
