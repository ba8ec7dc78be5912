/*
 * Keeps two Apollo clients that share the injected OkHttpClient and the same awareness header
 * values. One points at urlInterceptor.baseURL and the other at baseLwURL. Both are built at
 * construction, and the server URL is read only then. After the stored URL preference changes, a
 * caller must call generateClient or generateLwClient before client or clientLw hands out a client
 * for the new address. Rebuilds and reads lock on the same instance.
 */
package com.JalsaNo.graphql_client

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import com.apollographql.apollo3.network.http.ApolloClientAwarenessInterceptor
import javax.inject.Inject
import okhttp3.OkHttpClient

class GraphQLClient
@Inject
constructor(
        private val okHttpClient: OkHttpClient,
        private val urlInterceptor: UrlInterceptor
) {
    private var apolloWfmClient: ApolloClient = regenerate()

    private var apolloLwClient: ApolloClient = regenerateLw()

    @Synchronized
    fun generateClient() {
        synchronized(this) {
            apolloWfmClient = regenerate()
        }
    }

    @Synchronized
    fun generateLwClient() {
        synchronized(this) {
            apolloLwClient = regenerateLw()
        }
    }

    @get:Synchronized

    val client: ApolloClient
        get() {
            synchronized(this) {
                return apolloWfmClient
            }
        }

    @get:Synchronized

    val clientLw: ApolloClient
        get() {
            synchronized(this) {
                return apolloLwClient
            }
        }

    // Builds a fresh client without storing it, and each call reads baseURL again.
    fun regenerate(): ApolloClient {
        return ApolloClient.Builder()
                .serverUrl(urlInterceptor.baseURL)
                .addHttpInterceptor(
                        ApolloClientAwarenessInterceptor(
                                "com.JalsaNo.Main.hubbcat",
                                "2.13.1226"
                        )
                )
                .okHttpClient(okHttpClient).build()
    }

    fun regenerateLw(): ApolloClient {
        return ApolloClient.Builder()
                .serverUrl(urlInterceptor.baseLwURL)
                .addHttpInterceptor(
                        ApolloClientAwarenessInterceptor(
                                "com.JalsaNo.Main.hubbcat",
                                "2.13.1226"
                        )
                )
                .okHttpClient(okHttpClient).build()
    }
}
