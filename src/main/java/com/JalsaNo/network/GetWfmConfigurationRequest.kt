package com.JalsaNo.network

import android.content.SharedPreferences

import com.JalsaNo.Main.GetWFMConfigurationQuery
import com.apollographql.apollo3.api.ApolloResponse

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the organisation's WFM configuration (host, port, mongo address) from the server into the
 * preferences hostIP, portNo and mongoIP.
 */
class GetWfmConfigurationRequest(
    val graphQLClient: com.JalsaNo.graphql_client.GraphQLClient,
    val sharedPreferences: SharedPreferences
) {
    /** Returns the response, or null when the request threw. */
    suspend fun getConfiguration(): ApolloResponse<GetWFMConfigurationQuery.Data>? = withContext(Dispatchers.IO) {
        val saved = Ref.ObjectRef<ApolloResponse<GetWFMConfigurationQuery.Data>?>()
        fetchWfmConfiguration(saved)
        saved.element
    }
}
