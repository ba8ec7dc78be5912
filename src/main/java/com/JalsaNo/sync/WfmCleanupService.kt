/*
 * Runs as a WorkManager coroutine worker that does one of two cleanups, chosen by a string in its
 * input data. CLEAR_SYNC_DATA_AND_MEDIA removes completed shifts along with their calendar events
 * and the media of their finished reports, then deletes media files that no stored data row points
 * to. CLEAR_DELETED_TASKS clears deleted tasks of the open shift and can enqueue itself again
 * after a delay. generateRequest writes the EXTRA_ACTIONS and EXTRA_IS_RESCHEDULE keys that doWork
 * reads back, so both sides must agree on those keys and on the Action names.
 */
package com.JalsaNo.sync

import android.app.Application
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.DB.ptt_new.entity.ReportDataType
import com.JalsaNo.DB.ptt_new.entity.ShiftEntity
import com.JalsaNo.DB.ptt_new.entity.UserEventsType
import com.JalsaNo.DB.ptt_new.entity.WorkInfoStates
import com.JalsaNo.Repository.mission.MissionRepository
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.JalsaNo.Util.MediaUtils
import com.JalsaNo.truetime.TimerTTClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.TimeUnit

class WfmCleanupService(
    application: Application,
    workParams: WorkerParameters,
    private val db: PttNewDatabase,
    private val missionRepository: MissionRepository,
    private val timerTTClient: TimerTTClient
) : CoroutineWorker(application.applicationContext, workParams) {
    private val classTag = this::class.java.simpleName
    private val keyError = "error"
    /**
     * Actions travel through input data by name and are parsed back with valueOf, so renaming a
     * constant stops already enqueued work from resolving it.
     */
    enum class Action {CLEAR_SYNC_DATA_AND_MEDIA, CLEAR_DELETED_TASKS}

    companion object {
        const val EXTRA_ACTIONS = "EXTRA_ACTIONS"
        const val EXTRA_IS_RESCHEDULE = "EXTRA_IS_RESCHEDULE"

        /**
         * Picks one of three requests: a daily periodic one (diff ignored), a delayed one-time
         * reschedule (diff in milliseconds), or an immediate one-time request. Each uses a unique
         * name built from the action.
         */
        fun generateRequest(context: Context, action: Action, isPeriodicRequest: Boolean, isRequestReschedule: Boolean, diff: Long) {
            val dataBuilder = Data.Builder()
                .putString(EXTRA_ACTIONS, action.name)
                .putBoolean(EXTRA_IS_RESCHEDULE, isRequestReschedule)

            when {
                isPeriodicRequest -> {
                    val tag = "${WfmCleanupService::class.java.simpleName}_${action.name}_Periodic"
                    // REPLACE means calling this again for the same action cancels the existing
                    // schedule and starts a new one-day period.
                    WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                        tag,
                        ExistingPeriodicWorkPolicy.REPLACE,
                        PeriodicWorkRequest.Builder(
                            WfmCleanupService::class.java, 1, TimeUnit.DAYS
                        )
                            .addTag(tag)
                            .setInputData(dataBuilder.build())
                            .build()
                    )
                }
                else -> {
                    val tag = "${WfmCleanupService::class.java.simpleName}_${action.name}"
                    when {
                        isRequestReschedule -> {
                            // The suffix keeps reschedules apart from immediate runs: for
                            // CLEAR_DELETED_TASKS the name is
                            // WfmCleanupService_CLEAR_DELETED_TASKS_Reschedule, so neither
                            // replaces the other.
                            val rescheduleTag = "${tag}_Reschedule"
                            OneTimeWorkRequest.Builder(WfmCleanupService::class.java)
                                .setInitialDelay(diff, TimeUnit.MILLISECONDS)
                                .addTag(rescheduleTag)
                                .setInputData(dataBuilder.build())
                                .build().apply { WorkManager.getInstance(context).enqueueUniqueWork(rescheduleTag, ExistingWorkPolicy.REPLACE, this) }
                        }
                        else -> {
                            OneTimeWorkRequest.Builder(WfmCleanupService::class.java)
                                .addTag(tag)
                                .setInputData(dataBuilder.build())
                                .build().apply { WorkManager.getInstance(context).enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, this) }
                        }
                    }
                }
            }
        }
    }

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            Log.d("[PTT]", "wfm $classTag: doWork Started")
            val actionString = inputData.getString(EXTRA_ACTIONS)
            // The type check rejects a non-string value stored under the key, and the blank check
            // rejects an empty name; both return failure without running anything.
            if (!inputData.hasKeyWithValueOfType(EXTRA_ACTIONS, String::class.java) || actionString.isNullOrBlank()) {
                Log.d("[PTT]", "WFM $classTag : missing input data for Action to perform")
                return@withContext Result.failure()
            } else {
                Log.d("[PTT]", "wfm $classTag: doWork action: $actionString")
            }
            // The string must exactly match an Action constant name, as generateRequest writes it.
            when(Action.valueOf(actionString)) {
                Action.CLEAR_SYNC_DATA_AND_MEDIA -> clearSyncDataAndMedia()
                Action.CLEAR_DELETED_TASKS -> {
                    // Defaults to false, so periodic runs and plain one-time runs do not chain
                    // another request.
                    val isRequestReschedule = inputData.getBoolean(EXTRA_IS_RESCHEDULE, false)
                    clearDeletedTasks(isRequestReschedule)
                }
            }
        }
    }

    private suspend fun clearDeletedTasks(isRequestReschedule: Boolean): Result {
        // Only the currently open shift is cleared; if none is open nothing is cleared, but the
        // reschedule below still happens.
        db.shiftDao().getCurrentlyOpenedShiftSync()?.id?.let {
            missionRepository.clearAllDeletedTasks(it)
        }
        if (isRequestReschedule) {
            // Each rescheduled run enqueues the next one under the same unique name with REPLACE,
            // so at most one pending reschedule exists. Its delay is whatever DateUtil.getDiff
            // returns for the time from timerTTClient.
            generateRequest(
                applicationContext,
                Action.CLEAR_DELETED_TASKS,
                false,
                true,
                DateUtil.getDiff(timerTTClient.getTimeLong())
            )
        }
        // Returns success in every case; exceptions from the DAO or repository calls are not
        // caught here.
        return Result.success()
    }

    private suspend fun clearSyncDataAndMedia(): Result {
        try {
            // Shift records are handled first, then the orphan-file sweep, which runs on every
            // call even when no shifts are pending.
            val shiftsToClear = db.shiftDao().getCompletedShiftsSync().toMutableList()
            Log.d("[PTT]", "wfm $classTag: " + if (shiftsToClear.isEmpty()) "No Shift Records pending to delete " else "${shiftsToClear.size} Shift Records pending to delete ")
            if (shiftsToClear.isNotEmpty()) {
                deleteShiftRecords(shiftsToClear)
            }
            deleteNonReferencedMediaFiles()

            Log.d("[PTT]", "wfm $classTag: doWork Success")
            return Result.success()
        } catch (exception: Exception) {
            Log.e("[PTT]", "wfm $classTag: Failure -> $exception")
            // The exception text goes into the output data under keyError, so a caller observing
            // the work can read why it failed.
            return Result.failure(Data.Builder().putString(keyError, exception.toString()).build())
        }
    }

    private suspend fun deleteNonReferencedMediaFiles() {
        Log.d("[PTT]", "wfm $classTag: Non-Referenced files deletion from Internal storage started")
        // Holds both the original and the compressed path of every stored data row; a file
        // survives only if its absolute path equals one of these strings exactly.
        val fileList = HashSet<String>()
        db.dataDao().getMediaFilePathDataList().forEach {
            fileList.add(it.filePath)
            fileList.add(it.compressedFilePath)
        }

        // listFiles returns null when the directory is missing or not a directory, which is why
        // each loop below uses a safe call.
        val compressedFilesInInternal = MediaUtils.getWfmCompressedDir(applicationContext).listFiles()
        val imagesSentFilesInInternal = MediaUtils.getWfmHsSentDir(false).listFiles()
        val recordingFilesInInternal = MediaUtils.getWfmAudioDir(false).listFiles()


        // Each directory has its own try, so an error in one does not skip the others. An error
        // still stops the rest of that directory's loop.
        try {
            compressedFilesInInternal?.forEach {
                // isFile skips subdirectories, so only plain files are ever candidates for
                // deletion.
                if (it != null && !fileList.contains(it.absolutePath) && it.isFile) {
                    deleteFile(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            recordingFilesInInternal?.forEach {
                if (it != null && !fileList.contains(it.absolutePath) && it.isFile) {
                    deleteFile(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            imagesSentFilesInInternal?.forEach {
                if (it != null && !fileList.contains(it.absolutePath) && it.isFile) {
                    deleteFile(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d("[PTT]", "wfm $classTag: Non-Referenced files deletion from Internal storage completed")
    }

    private fun deleteFile(file: File) {
        // Files that are missing or not writable are only logged. The boolean from delete is
        // ignored, and refreshMedia is called after every attempt.
        if (file.exists() && file.canWrite()) {
            Log.d("PTT", "wfm $classTag deleteFile : $file")
            file.delete()
            MediaUtils.refreshMedia(applicationContext, file.absolutePath)
        } else {
            Log.d("PTT", "wfm $classTag deleteFile not exist: $file")
        }
    }

    /**
     * For each shift:
     * - delete the calendar events of its tasks
     * - delete the media files (IMAGE, AUDIO) of reports whose send events have finished;
     *   TEXT_CAPTURE data has no file to delete
     * - if any of its events is still ENQUEUED, keep the shift item, else delete it
     */

    private suspend fun deleteShiftRecords(shifts: List<ShiftEntity>) {
        // Shifts are handled one by one; an exception in one item stops the rest and reaches the
        // catch in clearSyncDataAndMedia.
        Log.d("[PTT]", "wfm $classTag: Shift Record Deletion started")
        for (item in shifts) {
            deleteShiftRecordItem(item)
        }
        Log.d("[PTT]", "wfm $classTag: Shift Record Deletion completed")
    }

    private suspend fun deleteShiftRecordItem(currentShift: ShiftEntity) {
        Log.d("[PTT]", "wfm $classTag: Shift item: $currentShift")

        /**
         * Delete calendar events of the shift's tasks
         */
        val tasks = db.missionDao().getAllCalendarEvents(currentShift.id)
        tasks.forEach { taskItem ->
            missionRepository.deleteCalEvent(taskItem.reminderEventID)
        }

        val events = db.eventSyncDao().getAllEvents(currentShift.id)

        // Only the three report-sending event types count, and only once they are in a terminal
        // state (CANCELLED, FAILED or SUCCEEDED).
        val finishedReportEvents =
            events.filter {
                (it.type == UserEventsType.SEND_INCIDENT_REPORT || it.type == UserEventsType.SEND_MISSION_REPORT || it.type == UserEventsType.UPDATE_INCIDENT_REPORT) && (it.workInfoState == WorkInfoStates.CANCELLED || it.workInfoState == WorkInfoStates.FAILED || it.workInfoState == WorkInfoStates.SUCCEEDED)
            }

        // The pair splits local ids by report kind: first holds incident reports (send and
        // update), second holds mission reports. getReportListByIds takes them in that order.
        val reportIdToDelete =
            finishedReportEvents.filter {
                it.type == UserEventsType.SEND_INCIDENT_REPORT || it.type == UserEventsType.UPDATE_INCIDENT_REPORT
            }.map { it.localId } to finishedReportEvents.filter {
                it.type == UserEventsType.SEND_MISSION_REPORT
            }.map { it.localId }

        val filteredReports = db.reportDao().getReportListByIds(reportIdToDelete.first, reportIdToDelete.second)
        Log.d("[PTT]", "wfm $classTag: filtered reports: $filteredReports")

        // Data rows are looked up through the ids of the reports actually found, not through the
        // raw event ids.
        val reportIdToFilterData = filteredReports.map { it.id }
        val filteredReportDataItems = db.dataDao().getDataFromReportList(reportIdToFilterData)
        Log.d("[PTT]", "wfm $classTag: filtered data: $filteredReportDataItems")

        /**
         * Delete media files of the filtered data items from storage
         */
        for (item in filteredReportDataItems) {
            when (item.type) {
                // For AUDIO only the original file is deleted; for IMAGE the compressed copy is
                // deleted too.
                ReportDataType.AUDIO , ReportDataType.IMAGE -> {
                    val fileOriginal = File(item.filePath)
                    val fileCompressed = File(item.compressedFilePath)

                    try {deleteFile(fileOriginal)} catch (e: Exception) {e.printStackTrace()}
                    if (item.type == ReportDataType.IMAGE) {
                        try {deleteFile(fileCompressed)} catch (e: Exception) {e.printStackTrace()}
                    }
                }
                else -> {}
            }
        }

        // Checks every event of the shift, not only report events. One ENQUEUED event keeps the
        // shift, so the next run repeats the calendar and media steps for it.
        if (events.any { it.workInfoState == WorkInfoStates.ENQUEUED }) {
            // do nothing, shift item not to be deleted, will come back again
        } else {
            db.shiftDao().delete(currentShift)
        }
    }
}
