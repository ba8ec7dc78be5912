/*
 * WorkManager job that resets the stored lone-worker repeat alarm count to zero, then runs the
 * profile DAO update, and always reports success.
 */
package com.JalsaNo.sync

import android.content.Context
import android.content.SharedPreferences
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.Util.Log

class LWCountSchedularService(
    context: Context,
    workerParams: WorkerParameters,
    private val db: PttNewDatabase,
    val sharedPreferences: SharedPreferences
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        Log.d("PTT", "LW dowork called for LWCountSchedularService")
        // apply() writes in the background, so the zero may not be on disk yet when the DAO update
        // runs.
        sharedPreferences.edit().putInt("lw_total_repetitive_alarm_count", 0).apply()
        db.lwUserProfileDao().updateUserProfile();
        return Result.success()
    }

}
