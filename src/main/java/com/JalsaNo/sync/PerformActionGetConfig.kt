package com.JalsaNo.sync

import com.JalsaNo.Main.lw.GetLoneWorkerUserProfileQuery
import com.JalsaNo.Main.lw.LWUserProfileProvider
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.apollographql.apollo3.api.ApolloResponse
import kotlin.jvm.internal.Ref

internal suspend fun LWUserProfileSyncService.performActionGetConfig(
    apolloCallResponse: Ref.ObjectRef<ApolloResponse<GetLoneWorkerUserProfileQuery.Data>>
) {
    // The profile is kept here, so that the lone-worker page has it whenever it opens after the sign-in's fetch.
    LWUserProfileProvider.setProfileAssignments(apolloCallResponse.element.data?.profileAssignments)
    // Always emits SUCCESS tagged "GET_CONFIG". resultObject is null when the response carries no
    // data.
    loneWorkerRepository.loneWorkerRequestLiveData.emit(
        ApolloResponseEnvelope(
            ApolloRequestStatus.SUCCESS,
            "GET_CONFIG",
            resultObject = apolloCallResponse.element.data?.profileAssignments
        )
    )
}
