/*
 * Background job that keeps the local call-recording directory bounded, running on the IO
 * dispatcher. It creates the directory if it is absent. It wipes the whole directory when the
 * local recording right is off. Otherwise it keeps the newest files until their running size
 * reaches the cap and deletes every older file. Every path reports success, so WorkManager never
 * retries it.
 */
package com.JalsaNo.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider
import com.JalsaNo.Main.BurstOperations
import com.JalsaNo.Util.Log
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PTTCallLogAudioCleanupService(
    appContext: Context,
    workParams: WorkerParameters,
) : CoroutineWorker(appContext, workParams) {

    val tag = PTTCallLogAudioCleanupService::class.java.simpleName

    /**
     * This is 104,857,600 bytes. The cap is checked before each file is added, so the kept total
     * can pass it by up to one file's size.
     */
    private val maxAllowedDirectorySize: Long = 1024 * 1024 * 100 //100 MB

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val directory: File = File(BurstOperations.callLogDirectoryPath)

        if (!directory.exists()) {
            directory.mkdirs()
            Log.d("PTT", "$tag CallLog Audio directory not exist. No pending task to delete files.")
            return@withContext Result.success()
        }

        val files = directory.listFiles()
        // listFiles() gives null on an I/O error or when the path is not a directory. An empty
        // directory gives an empty array and falls through.
        if (files == null) {
            Log.d("PTT", "$tag CallLog Audio directory is empty. No pending task to delete files.")
            return@withContext Result.success()
        }

        // Delete entire directory if 'Local Call Recording' role is disabled for this device or profile
        val isLocalCallRecordingEnabled = UserAccessRightsProvider.getLocalCallRecordingEnabled().isEnableRecording
        if (!isLocalCallRecordingEnabled) {
            directory.deleteRecursively()
            Log.d("PTT", "$tag Local Call Recording role is disabled for device or profile. Deleting all local recordings.")
            return@withContext Result.success()
        }

        // Sort files in descending order (from newest to oldest).
        files.sortByDescending { it.lastModified() }

        var totalAfterDeletion: Long = 0
        var deletedFileCount = 0
        for (audioFile in files) {
            // With sizes newest-first of 60, 50 and 30 MB, 60 is kept (0 < cap), 50 is kept (total
            // 110), and 30 is deleted.
            if (totalAfterDeletion < maxAllowedDirectorySize) {
                // Add the current audio file size to the running total
                totalAfterDeletion += audioFile.length()
            } else {
                // Delete the file if the total exceeds the allowed maximum
                if (audioFile.delete()) {
                    deletedFileCount++
                }
            }
        }

        Log.d("PTT", "$tag $deletedFileCount files deleted. Current directory size: $totalAfterDeletion bytes")

        return@withContext Result.success()
    }
}
