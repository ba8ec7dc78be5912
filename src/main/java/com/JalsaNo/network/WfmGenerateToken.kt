/*
 * Requests a WFM access token from the GraphQL server, using either the device IMSI or the saved
 * username and password, and reports the outcome through the constructor's callback.
 * doGenerateToken picks the path from a stored flag. Each path reads the open shift's server
 * version, sends its login mutation with two extra headers, and on success writes the token, user
 * id, org id and force-update flag to SharedPreferences. An open shift whose userid differs from
 * the returned user id is deleted. Failures pass a message to the callback and say whether the
 * first server error carried code 403.
 */
package com.JalsaNo.network

import android.app.Application
import android.content.SharedPreferences
import com.JalsaNo.DB.ptt_new.dao.ShiftDao
import com.JalsaNo.Main.GenerateTokenIMSIMutation
import com.JalsaNo.Main.GenerateTokenMutation
import com.JalsaNo.Main.JalsaNoMain
import com.JalsaNo.Main.R
import com.JalsaNo.Util.Log
import com.JalsaNo.graphql_client.GraphQLClient
import com.apollographql.apollo3.api.Optional
import javax.inject.Inject

/**
 * The callback receives (is403, message, failed): on success it is called with false, the
 * unknown-error text and false; every failure passes true as the third argument.
 */
class WfmGenerateToken @Inject constructor(
        private val application: Application,
        private val sharedPreferences: SharedPreferences,
        private val graphQLClient: GraphQLClient,
        private val shiftDao: ShiftDao,
        val callback: (Boolean, String, Boolean) -> Unit
) {
    /**
     * Read once when the object is built, so a token saved later is not seen by this instance; a
     * missing value is an empty string, which presentIfNotNull still sends as present.
     */
    private val fcmToken: String? = sharedPreferences.getString("fcm_token_message", "")

    private suspend fun doGenerateTokenByIMSI() {
        val imsi = JalsaNoMain.getImsiString()
        // Without an open shift the default server version is sent; an open shift sends its own (possibly null) version
        val serverVersion = shiftDao.getCurrentlyOpenedShiftSync().let { if (it == null) "v2.1.4" else it.serverVersion }

        var exception: Exception? = null
        // Any exception thrown while building or executing the mutation, including imsi!! failing
        // on a null IMSI, is kept and turns the response into null, which leads to the first
        // failure branch.
        val tokenResponse = try {
            graphQLClient.client.mutation(
                    GenerateTokenIMSIMutation(
                            imsi!!,
                            Optional.presentIfNotNull(serverVersion),
                            Optional.presentIfNotNull(fcmToken),
                            Optional.presentIfNotNull("v2.1.15")
                    )
            ).apply {
                // Both headers are added to this one request before execute; the username path
                // sends the same pair.
                addHttpHeader("Request.WFM", "true")
                addHttpHeader("No_Authentication", "true")
            }.execute()
        } catch (e: Exception) {
            exception = e
            null
        }

        if (tokenResponse == null) {
            Log.v("[PTT]", "wfm doGenerateTokenByIMSI failure 1 : $exception")
            // When the caught exception has no message, the no-internet text is shown instead.
            callback(false, exception?.message ?: application.getString(R.string.internet_not_available), true)
        } else if (!tokenResponse.hasErrors()) {
            Log.v("[PTT]", "wfm  WfmGenerateToken doGenerateTokenByIMSI success")
            sharedPreferences.edit().apply {
                // Missing response fields fall back to "no_token", "", 0 and false, so a
                // successful response without a login payload still overwrites the earlier stored
                // values.
                putString("wfm_token", tokenResponse.data?.loginWithIMSI?.token ?: "no_token")
                putString("wfm_user_id", tokenResponse.data?.loginWithIMSI?.user_id ?: "")
                putInt("wfm_org_id", tokenResponse.data?.loginWithIMSI?.org_id ?: 0)
                putBoolean("wfm_is_force_update", tokenResponse.data?.loginWithIMSI?.isUpdateRequired
                        ?: false)
            }.apply()

            // The shift is read again after the request; if its userid differs from the returned
            // user_id, including when that id is null, the shift is deleted.
            val currentShift = shiftDao.getCurrentlyOpenedShiftSync()
            currentShift?.let {
                if (it.userid != tokenResponse.data?.loginWithIMSI?.user_id) {
                    shiftDao.delete(it)
                }
            }

            callback(false, application.getString(R.string.unknown_error), false)
        } else {
            Log.v("[PTT]", "wfm doGenerateTokenByIMSI failure 2 : ${tokenResponse.errors}")
            // Only a numeric ERROR_CODE on the first error is kept; anything else becomes null, so
            // the first callback argument is false.
            val errorCode = tokenResponse.errors?.getOrNull(0)?.nonStandardFields?.let { it["ERROR_CODE"] as? Number }
            callback(
                    errorCode == 403 ?: false,
                    if (tokenResponse.errors.isNullOrEmpty()) application.getString(R.string.unknown_error) else
                        // The displayable part of the server message follows the "|" separator
                        tokenResponse.errors?.get(0)?.nonStandardFields?.let { it["MESSAGE"] as String }?.split("|")?.let {
                            // For a MESSAGE of "E7 | Account locked" the callback gets "Account
                            // locked"; a message without "|" is passed whole after trimming.
                            if (it.size > 1)
                                it[1].trim()
                            else
                                it[0].trim()
                        } ?: application.getString(R.string.unknown_error),
                    true
            )
        }
    }

    private suspend fun doGenerateTokenByUser() {
        // Missing credentials are sent as empty strings rather than stopping the request.
        val userName = sharedPreferences.getString("userName", "") ?: ""
        val password = sharedPreferences.getString("password", "") ?: ""
        val currentShift = shiftDao.getCurrentlyOpenedShiftSync()
        val serverVersion = if (currentShift == null) "v2.1.4" else currentShift.serverVersion
        var exception: Exception? = null
        val tokenResponse = try {
            graphQLClient.client.mutation(
                    GenerateTokenMutation(
                            userName,
                            password,
                            Optional.presentIfNotNull(serverVersion),
                            Optional.presentIfNotNull(fcmToken),
                            Optional.presentIfNotNull("v2.1.15")
                    )
            ).apply {
                addHttpHeader("Request.WFM", "true")
                addHttpHeader("No_Authentication", "true")
            }.execute()
        } catch (e: Exception) {
            exception = e
            null
        }

        if (tokenResponse == null) {
            Log.v("[PTT]", "wfm doGenerateTokenByUser failure 1 : $exception")

            callback(false, exception?.message ?: application.getString(R.string.internet_not_available), true)
        } else if (!tokenResponse.hasErrors()) {
            Log.v("[PTT]", "wfm  WfmGenerateToken doGenerateTokenByUser success")
            sharedPreferences.edit().apply {
                putString("wfm_token", tokenResponse.data?.wfmUserLogin?.token ?: "no_token")
                putString("wfm_user_id", tokenResponse.data?.wfmUserLogin?.user_id ?: "")
                putInt("wfm_org_id", tokenResponse.data?.wfmUserLogin?.org_id ?: 0)
                putBoolean("wfm_is_force_update", tokenResponse.data?.wfmUserLogin?.isUpdateRequired
                        ?: false)
            }.apply()


            // Unlike the IMSI path, this checks the shift read before the request rather than
            // reading it again.
            currentShift?.let {
                if (it.userid != tokenResponse.data?.wfmUserLogin?.user_id) {
                    shiftDao.delete(it)
                }
            }
            callback(false, application.getString(R.string.unknown_error), false)
        } else {
            Log.v("[PTT]", "wfm doGenerateTokenByUser failure 2 : ${tokenResponse.errors}")
            val errorCode = tokenResponse.errors?.getOrNull(0)?.nonStandardFields?.let { it["ERROR_CODE"] as? Number }
            callback(
                    errorCode == 403 ?: false,
                    if (tokenResponse.errors.isNullOrEmpty()) application.getString(R.string.unknown_error) else
                        tokenResponse.errors?.get(0)?.nonStandardFields?.let { it["MESSAGE"] as String }?.split("|")?.let {
                            if (it.size > 1)
                                it[1].trim()
                            else
                                it[0].trim()
                        } ?: application.getString(R.string.unknown_error)
                    ,
                    true
            )
        }
    }

    /**
     * Entry point: the flag defaults to false, so username and password are used unless IMSI
     * sign-in was stored; it returns once the chosen path has called the callback.
     */
    suspend fun doGenerateToken() {
        if (sharedPreferences.getBoolean("sign_in_with_imsi", false)) {
            doGenerateTokenByIMSI()
        } else {
            doGenerateTokenByUser()
        }
    }
}
