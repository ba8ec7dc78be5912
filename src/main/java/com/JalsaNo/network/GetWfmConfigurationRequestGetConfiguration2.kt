/*
 * Runs the WFM configuration GraphQL query with a "Request.WFM" header and leaves the response in
 * the caller's ref, or null if the call threw. Failures are only logged. On success, the host IP,
 * port and mongo primary IP are copied into shared preferences so other code can read them later.
 */
package com.JalsaNo.network

import com.JalsaNo.Main.GetWFMConfigurationQuery
import com.JalsaNo.Util.Log
import com.apollographql.apollo3.api.ApolloResponse

import kotlin.jvm.internal.Ref

suspend fun GetWfmConfigurationRequest.fetchWfmConfiguration(savedRef: Ref.ObjectRef<ApolloResponse<GetWFMConfigurationQuery.Data>?>) {
    try {
        savedRef.element = graphQLClient.client.query(GetWFMConfigurationQuery()).addHttpHeader("Request.WFM", "true").execute()
    } catch (e: Exception) {
        // Any exception becomes null, so the caller sees one failure signal in the ref instead of
        // an exception.
        savedRef.element = null
    }
    if (savedRef.element == null) {
        Log.e("[PTT]", "wfm - WfmConfiguration failure 1: ${savedRef.element}")
    } else {
        // A response can arrive without throwing yet carry GraphQL errors; in that case nothing is
        // stored.
        if (savedRef.element?.hasErrors() == true) {
            Log.e("[PTT]", "wfm - WfmConfiguration failure 2: ${savedRef.element?.errors}")
        } else {
            Log.d("[PTT]", "wfm - WfmConfiguration success: ${savedRef.element}")

            val data = savedRef.element?.data
            val wfmConfiguration = data?.wfmConfigrations
            val host_ip = wfmConfiguration?.host_ip
            val host_port = wfmConfiguration?.host_port
            val mongo_primary_ip = wfmConfiguration?.mongo_primary_ip

            // store the configuration in shared preferences
            val editor = sharedPreferences.edit()
            // A missing field gives null here, and passing null to putString removes that key
            // instead of keeping an old value.
            editor.putString("hostIP", host_ip)
            editor.putString("portNo", host_port)
            editor.putString("mongoIP", mongo_primary_ip)
            // apply writes asynchronously, so a read right after this returns from the in-memory
            // editor state.
            editor.apply()

        }

    }
}
