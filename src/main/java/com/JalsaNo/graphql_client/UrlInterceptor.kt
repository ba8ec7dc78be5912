/*
 * Rewrites each outgoing OkHttp request: it adds an authorization header from shared preferences
 * and replaces the request URL according to marker headers set by the caller. The baseURL and
 * baseLwURL getters turn the stored server URL preferences into absolute addresses.
 * subscriptionURL derives a WebSocket address from the same preference as baseURL. Preferences are
 * read on every request or getter call, so intercept sees changes at once, while GraphQLClient
 * picks them up only when it rebuilds.
 */
package com.JalsaNo.graphql_client

import android.content.SharedPreferences
import com.JalsaNo.Util.Log
import java.net.URI
import java.net.URISyntaxException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class UrlInterceptor
@Inject
constructor(private val sharedPreferences: SharedPreferences) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = chain.request().newBuilder()

        // Unless the request carries the No_Authentication marker, the value stored under
        // "wfm_token" is added as authorization, and a missing token becomes the literal
        // "no_token".
        if (originalRequest.header(HEADER_NO_AUTHENTICATION) == null) {
            val token = sharedPreferences.getString("wfm_token", "no_token")
            builder.addHeader("authorization", token ?: "no_token")
        }
        // The WFM marker wins when both markers are present, and a request with neither goes to
        // the mutable BASE_URL. The whole URL is replaced, so the original path and query are
        // dropped.
        val newUrl = when {
            originalRequest.header(HEADER_REQUEST_WFM) != null -> baseURL
            originalRequest.header(HEADER_REQUEST_LW) != null -> {
                // Without the Authentication_LW marker, every authorization header, including the
                // one added above, is removed and replaced by the "lw_token" value, so exactly one
                // is sent.
                if (originalRequest.header(HEADER_AUTHENTICATION_LW) == null) {
                    builder.removeHeader("authorization")
                    builder.addHeader("authorization", sharedPreferences.getString("lw_token", "no_token")
                            ?: "no_token")
                }
                baseLwURL
            }
            else -> BASE_URL
        }


        builder.url(newUrl)

        val newRequest = builder.build()
        Log.d("[PTT]", "GraphQL interceptor request - $newRequest")
        return chain.proceed(newRequest)
    }

    val subscriptionURL: String
        @Throws(URISyntaxException::class)
        get() {
            var baseUrl = sharedPreferences.getString("wfm_server_url", DEFAULT_BASE_URL) ?: DEFAULT_BASE_URL

            if (baseUrl.trim().isEmpty()) {
                baseUrl = DEFAULT_BASE_URL
            }
            if (!baseUrl.startsWith("http")) {
                baseUrl = when {
                    baseUrl == "" -> {
                        "https://$baseUrl"
                    }
                    !baseUrl.startsWith("https://") -> {
                        "https://$baseUrl"
                    }
                    else -> {
                        "https://$baseUrl"
                    }
                }
            }
            // A value that URI cannot parse falls back to the default base URL, but building the
            // ws/wss URI below can still throw URISyntaxException.
            val finalURL: URI = try {
                URI(baseUrl)
            } catch (e: Exception) {
                URI(DEFAULT_BASE_URL)
            }
            val transformedUri = URI(if (finalURL.scheme == "https") "wss" else "ws",
                    null,
                    finalURL.host,
                    finalURL.port,
                    finalURL.path,
                    null,
                    finalURL.fragment).toString()
            Log.d("[PTT]", "WFM - subscription URL: $transformedUri")
            return transformedUri
        }

    /**
     * Prevent empty URLs
     *
     * @return if URL != empty, then return URL, else return the default base URL
     */
    val baseURL: String
        get() {
            var baseUrl = sharedPreferences.getString("wfm_server_url", DEFAULT_BASE_URL) ?: DEFAULT_BASE_URL

            if (baseUrl.trim().isEmpty()) {
                baseUrl = DEFAULT_BASE_URL
            }
            if (!baseUrl.startsWith("http")) {
                baseUrl = when {
                    baseUrl == "" -> {
                        "https://$baseUrl"
                    }
                    !baseUrl.startsWith("https://") -> {
                        "https://$baseUrl"
                    }
                    else -> {
                        "https://$baseUrl"
                    }
                }
            }
            Log.d("[PTT]", "WFM - base URL: $baseUrl")
            return baseUrl
        }

    /**
     * Prevent empty URLs
     *
     * @return if URL != empty, then return URL, else return the default LW base URL
     */
    val baseLwURL: String
        get() {
            // A missing key or a blank stored value falls back to DEFAULT_BASE_LW_URL.
            var baseUrl = sharedPreferences.getString("lw_server_url", DEFAULT_BASE_LW_URL) ?: DEFAULT_BASE_LW_URL
            if (baseUrl.trim().isEmpty()) {
                baseUrl = DEFAULT_BASE_LW_URL
            }
            if (!baseUrl.startsWith("http")) {
                baseUrl = when {
                    baseUrl == "" -> {
                        "https://$baseUrl"
                    }
                    !baseUrl.startsWith("https://") -> {
                        "https://$baseUrl"
                    }
                    else -> {
                        "https://$baseUrl"
                    }
                }
            }
            Log.d("[PTT]", "LW - base URL: $baseUrl")
            return baseUrl
        }

    companion object {
        const val HEADER_NO_AUTHENTICATION = "No_Authentication"
        const val HEADER_REQUEST_WFM = "Request.WFM"
        const val HEADER_REQUEST_LW = "Request.LW"
        const val HEADER_AUTHENTICATION_LW = "Authentication_LW"
        const val DEFAULT_BASE_URL = "http://www.test.com"
        const val DEFAULT_BASE_LW_URL = "https://graphql-server.example:3006/graphql"

        var BASE_URL = "http://www.test.com"
    }
}
