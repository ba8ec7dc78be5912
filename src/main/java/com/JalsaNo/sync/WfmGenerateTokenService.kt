/*
 * Gets a WFM access token through a GraphQL login mutation, run in the background as a WorkManager
 * coroutine worker. doWork first checks the user's WFM role, then signs in either by IMSI or by
 * the stored user name and password, depending on a preference flag. A successful login writes the
 * token, user id, org id and force-update flag into the shared preferences, and deletes the open
 * shift if it belongs to another user. A thrown exception asks WorkManager to retry. A GraphQL
 * error ends in a failure result carrying a message and a code, and a 403 also drops the open
 * shift and clears all queued work.
 */
package com.JalsaNo.sync

import android.content.Context
import android.content.SharedPreferences
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.GenerateTokenIMSIMutation
import com.JalsaNo.Main.GenerateTokenMutation
import com.JalsaNo.Main.JalsaNoMain
import com.JalsaNo.Main.R
import com.JalsaNo.Util.Log
import com.JalsaNo.graphql_client.GraphQLClient
import com.apollographql.apollo3.api.Optional
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Its dependencies come through an injected constructor, and the injected SharedPreferences is
 * both where the sign-in inputs are read and where the token results are written.
 */
@Suppress("NAME_SHADOWING")
class WfmGenerateTokenService @Inject constructor(
    context: Context,
    workerParameters: WorkerParameters,
    private val graphQlClient: GraphQLClient,
    private val db: PttNewDatabase,
    private val sharedPreferences: SharedPreferences
) : CoroutineWorker(context, workerParameters) {

    /**
     * Read once, when the worker is built. A missing key gives a one-space string, not null, so
     * presentIfNotNull still sends a value.
     */
    private val fcmToken: String? = sharedPreferences.getString("fcm_token_message", " ")

    companion object {
        const val TAG_GENERATE_TOKEN = "generateToken"
        // Key of a boolean that the two token methods copy from the input data into each success
        // and failure result they build.
        const val TAG_GENERATE_TOKEN_ONLY = "generate_token_only"
    }

    /**
     * Runs on the IO dispatcher, because it makes a network call and blocking DAO calls.
     */
    private suspend fun doGenerateTokenByIMSI(): Result {
        return withContext(Dispatchers.IO) {

            // If this returns null, the !! below throws inside the try, so that case also ends in
            // Result.retry.
            val imsiString = JalsaNoMain.getImsiString()
            val currentlyOpenedShiftSync = db.shiftDao().getCurrentlyOpenedShiftSync()

            // Uses the open shift's server version, or a hard-coded fallback when no shift is
            // open.
            val serverVersion =
                if (currentlyOpenedShiftSync == null) "v2.1.4" else currentlyOpenedShiftSync.serverVersion

            val wfmAppVersion = "v2.1.15"

            // Any exception from building or executing the mutation is caught here and turned into
            // a retry, so WorkManager runs the worker again later.
            val generateTokenResponse = try {
                graphQlClient.client.mutation(
                    GenerateTokenIMSIMutation(
                        imsiString!!,
                        Optional.presentIfNotNull(serverVersion),
                        Optional.presentIfNotNull(fcmToken),
                        Optional.presentIfNotNull(wfmAppVersion)
                    )
                ).addHttpHeader("Request.WFM", "true")
                    .addHttpHeader("No_Authentication", "true")
                    .execute()
            } catch (localException: Exception) {
                Log.v(
                    "[PTT]",
                    "wfm WorkManager doGenerateTokenByIMSI failure 1 : $localException"
                )
                return@withContext Result.retry()
            }

            if (!generateTokenResponse.hasErrors()) {

                Log.v(
                    "[PTT]",
                    "wfm WorkManager doGenerateTokenByIMSI success"
                )

                // The open shift is read before the new user id is known. It is compared with that
                // id below.
                val currentShiftSync = db.shiftDao().getCurrentlyOpenedShiftSync()

                // Fields the response leaves null are stored as "no_token", "" and 0. apply writes
                // them asynchronously and does not report errors.
                val sharedEditor = sharedPreferences.edit()
                sharedEditor.putString(
                    "wfm_token",
                    generateTokenResponse.data?.loginWithIMSI?.token ?: "no_token"
                )
                sharedEditor.putString(
                    "wfm_user_id",
                    generateTokenResponse.data?.loginWithIMSI?.user_id ?: ""
                )
                sharedEditor.putInt(
                    "wfm_org_id",
                    generateTokenResponse.data?.loginWithIMSI?.org_id ?: 0
                )
                // Stored as true only when the server field is exactly true, so a null field
                // counts as false.
                sharedEditor.putBoolean("wfm_is_force_update", generateTokenResponse.data?.loginWithIMSI?.isUpdateRequired == true)
                sharedEditor.apply()

                // An open shift whose userid differs from the returned user_id is deleted. For
                // example, shift user "A" and response user "B" leads to a delete, and a null
                // user_id also counts as different.
                if (currentShiftSync != null) {
                    if (currentShiftSync.userid != generateTokenResponse.data?.loginWithIMSI?.user_id) {
                        db.shiftDao().delete(currentShiftSync)
                    }
                }

            } else {
                Log.v(
                    "[PTT]",
                    "wfm WorkManager doGenerateTokenByIMSI failure 2 : ${generateTokenResponse.errors}"
                )

                val errors = generateTokenResponse.errors

                // These early failures carry only the echoed flag, with no msg or code.
                if (errors == null) return@withContext Result.failure(
                    Data.Builder().putBoolean(
                        TAG_GENERATE_TOKEN_ONLY,
                        inputData.getBoolean(TAG_GENERATE_TOKEN_ONLY, false)
                    ).build()
                )

                if (errors.isEmpty()) return@withContext Result.failure(
                    Data.Builder().putBoolean(
                        TAG_GENERATE_TOKEN_ONLY,
                        inputData.getBoolean(TAG_GENERATE_TOKEN_ONLY, false)
                    ).build()
                )

                val errCode: Int
                val errMessage: String

                val error = errors[0]
                val nonStandardFields = error.nonStandardFields

                // Only the first error is inspected. The code falls back to 500 when the error
                // has no extra fields or no ERROR_CODE.
                errCode = if (nonStandardFields != null) nonStandardFields["ERROR_CODE"] as? Int ?: 500
                else 500

                // The text after the first pipe is kept. For example, " X | Bad login " is trimmed
                // and split into "X " and " Bad login", which gives "Bad login". With no pipe, the
                // whole trimmed message is used.
                errMessage = if (nonStandardFields != null) {

                    var mr = nonStandardFields["MESSAGE"] as String

                    mr = mr.trim()
                    val arr = mr.split("|")

                    if (arr.size > 1) {
                        arr[1].trim()
                    } else mr
                } else applicationContext.getString(R.string.unknown_error)

                // Forbidden: drop the open shift and cancel all work
                if (errCode == 403) {

                    Log.e(
                        "[PTT]",
                        "WFM GenerateToken: Cancel all work"
                    )

                    // The shift is re-read here, because this branch deletes it whatever its user.
                    val currentShiftSync = db.shiftDao().getCurrentlyOpenedShiftSync()

                    if(currentShiftSync != null) {
                        db.shiftDao().delete(currentShiftSync)
                    }

                    // Cancel all job
                    val mtApp = JalsaNoApplication.getInstance()
                    // After this clear call, the failure result below is still returned.
                    mtApp.clearAllWorkByTag()
                }

                // Observers read "msg" and "code" from this output to show why the login failed.
                return@withContext Result.failure(
                    Data.Builder().putString("msg", errMessage).putInt("code", errCode).putBoolean(
                        TAG_GENERATE_TOKEN_ONLY,
                        inputData.getBoolean(TAG_GENERATE_TOKEN_ONLY, false)
                    ).build()
                )
            }

            // Reached only when the response had no errors.
            Result.success(
                Data.Builder().putBoolean(
                    TAG_GENERATE_TOKEN_ONLY,
                    inputData.getBoolean(TAG_GENERATE_TOKEN_ONLY, false)
                ).build()
            )
        }
    }

    /**
     * Follows the same success and error handling as the IMSI path, but logs in with credentials
     * held in the shared preferences.
     */
    private suspend fun doGenerateTokenByUser(): Result {
        return withContext(Dispatchers.IO) {

            // Missing credentials become empty strings, and they are still sent to the server. Any
            // rejection comes back as a GraphQL error.
            val userName = sharedPreferences.getString("userName", "") ?: ""
            val password = sharedPreferences.getString("password", "") ?: ""

            val currentlyOpenedShiftSync = db.shiftDao().getCurrentlyOpenedShiftSync()

            val serverVersion = if (currentlyOpenedShiftSync == null) "v2.1.4" else
                currentlyOpenedShiftSync.serverVersion

            val wfmAppVersion = "v2.1.15"

            val generateTokenResponse = try {
                graphQlClient.client.mutation(
                    GenerateTokenMutation(
                        userName,
                        password,
                        Optional.presentIfNotNull(serverVersion),
                        Optional.presentIfNotNull(fcmToken),
                        Optional.presentIfNotNull(wfmAppVersion)
                    )
                ).addHttpHeader("Request.WFM", "true")
                    .addHttpHeader("No_Authentication", "true")
                    .execute()
            } catch (localException: Exception) {
                Log.v(
                    "[PTT]",
                    "wfm WorkManager doGenerateTokenByUser failure 1 : $localException"
                )
                return@withContext Result.retry()
            }

            if (!generateTokenResponse.hasErrors()) {

                Log.v(
                    "[PTT]",
                    "wfm WorkManager doGenerateTokenByUser success"
                )

                // Unlike the IMSI path, the preferences are written before the open shift is read.
                // The shift check does not depend on those writes.
                val sharedEditor = sharedPreferences.edit()
                sharedEditor.putString(
                    "wfm_token",
                    generateTokenResponse.data?.wfmUserLogin?.token ?: "no_token"
                )
                sharedEditor.putString(
                    "wfm_user_id",
                    generateTokenResponse.data?.wfmUserLogin?.user_id ?: ""
                )
                sharedEditor.putInt(
                    "wfm_org_id",
                    generateTokenResponse.data?.wfmUserLogin?.org_id ?: 0
                )
                sharedEditor.putBoolean(
                    "wfm_is_force_update",
                    generateTokenResponse.data?.wfmUserLogin?.isUpdateRequired == true
                )
                sharedEditor.apply()

                val currentShiftSync = db.shiftDao().getCurrentlyOpenedShiftSync()

                if (currentShiftSync != null) {
                    // A shift that belongs to a different user than the one just logged in is
                    // deleted, and a null user_id counts as different.
                    if (currentShiftSync.userid != generateTokenResponse.data?.wfmUserLogin?.user_id) {
                        db.shiftDao().delete(currentShiftSync)
                    }
                }

            } else {
                Log.v(
                    "[PTT]",
                    "wfm WorkManager doGenerateTokenByUser failure 2 : ${generateTokenResponse.errors}"
                )

                val errors = generateTokenResponse.errors

                if (errors == null) return@withContext Result.failure(
                    Data.Builder().putBoolean(
                        TAG_GENERATE_TOKEN_ONLY,
                        inputData.getBoolean(TAG_GENERATE_TOKEN_ONLY, false)
                    ).build()
                )

                if (errors.isEmpty()) return@withContext Result.failure(
                    Data.Builder().putBoolean(
                        TAG_GENERATE_TOKEN_ONLY,
                        inputData.getBoolean(TAG_GENERATE_TOKEN_ONLY, false)
                    ).build()
                )

                val errCode: Int
                val errMessage: String

                val error = errors[0]
                val nonStandardFields = error.nonStandardFields

                // A missing or non-Int ERROR_CODE, or an error with no extra fields, falls back to
                // 500.
                errCode = if (nonStandardFields != null) nonStandardFields["ERROR_CODE"] as? Int ?: 500
                else 500

                // Keeps the text after the first pipe of the trimmed MESSAGE, or the whole trimmed
                // message when there is no pipe. With no extra fields at all, the app's
                // unknown-error string is used.
                errMessage = if (nonStandardFields != null) {

                    var mr = nonStandardFields["MESSAGE"] as String

                    mr = mr.trim()
                    val arr = mr.split("|")

                    if (arr.size > 1) {
                        arr[1].trim()
                    } else mr
                } else applicationContext.getString(R.string.unknown_error)

                // Forbidden: drop the open shift and cancel all work
                if (errCode == 403) {

                    Log.e(
                        "[PTT]",
                        "WFM GenerateToken: Cancel all work"
                    )

                    // Only a 403 reaches here. It removes any open shift, whichever user it
                    // belongs to.
                    val currentShiftSync = db.shiftDao().getCurrentlyOpenedShiftSync()

                    if(currentShiftSync != null) {
                        db.shiftDao().delete(currentShiftSync)
                    }

                    // Cancel all job
                    val mtApp = JalsaNoApplication.getInstance()
                    mtApp.clearAllWorkByTag()
                }

                // Same failure shape as the IMSI path, so observers can read both results the same
                // way.
                return@withContext Result.failure(
                    Data.Builder().putString("msg", errMessage).putInt("code", errCode).putBoolean(
                        TAG_GENERATE_TOKEN_ONLY,
                        inputData.getBoolean(TAG_GENERATE_TOKEN_ONLY, false)
                    ).build()
                )
            }

            // Echoes the input flag so the caller can tell which kind of run finished.
            Result.success(
                Data.Builder().putBoolean(
                    TAG_GENERATE_TOKEN_ONLY,
                    inputData.getBoolean(TAG_GENERATE_TOKEN_ONLY, false)
                ).build()
            )
        }
    }

    /**
     * When the selected phase's WFM user type is 0, the worker fails at once with empty output
     * data and sends no network request.
     */
    override suspend fun doWork(): Result {

        if (UserAccessRightsProvider.getSelectedPhaseValue().getWFMUserTypeValue() == 0) {

            Log.d("[PTT]", "WFM wfm role is not allowed")

            return Result.failure()
        }

        val signInWithIMSI = sharedPreferences.getBoolean("sign_in_with_imsi", false)

        // The preference defaults to false, so the user name and password login is the default
        // path.
        return if (signInWithIMSI) doGenerateTokenByIMSI() else doGenerateTokenByUser()
    }
}
