/*
 * Runs as a WorkManager job that compresses the media file attached to one stored record and saves
 * the outcome on that record. startWork picks one of three DAOs from the input data (LW report
 * data, report data, or request data), loads the record, and branches on the guessed media type of
 * its file. Videos go through an asynchronous FFmpegKit command, images through ImageUtils, and
 * anything else is passed over. Each path writes the entity back with its new compression state
 * and then resolves the future handed to WorkManager, with an output flag of 1 for success and 0
 * for failure. The work runs on an application-level IO coroutine, so startWork returns at once
 * and the result arrives only when the completer is set, which for videos happens after FFmpeg
 * finishes.
 */
package com.JalsaNo.sync

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.DB.ptt_new.entity.FileCompressionState
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Util.ImageUtils
import com.JalsaNo.Util.Log
import com.JalsaNo.Util.MediaUtils
import com.JalsaNo.Util.VideoUtils
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import com.arthenica.ffmpegkit.SessionState
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Dispatchers
import java.io.File

/**
 * Takes the database through its constructor rather than looking it up, so it has to be built by a
 * worker factory that supplies a PttNewDatabase, because WorkManager's default factory only
 * creates workers through the two-argument Context and WorkerParameters constructor.
 */
class WfmCompressListenableWorker(context: Context, workerParameters: WorkerParameters, val db: PttNewDatabase) :
    ListenableWorker(context, workerParameters) {
    /**
     * Prefix placed in most log messages of this worker so its lines can be told apart under the
     * shared PTT log tag.
     */
    val classTag = "WfmCompressListenableWorker"

    /**
     * Keys for the input Data the enqueuing code supplies. Each id is read with getLong and a
     * default of 0, so an omitted key behaves exactly like an id of 0.
     */
    companion object {
        const val REPORT_ID = "REPORT_ID"
        const val DATA_ENTITY_ID = "DATA_ENTITY_ID"
        const val REQUEST_ID = "REQUEST_ID"
        const val REQUEST_DATA_ENTITY_ID = "REQUEST_DATA_ENTITY_ID"
        /**
         * Carries a ReportType name as a plain string. Only an exact match with LW_REPORT.name
         * selects the LW tables.
         */
        const val REPORT_TYPE = "REPORT_TYPE"
        const val TAG_FILE_COMPRESSION = "TAG_FILE_COMPRESSION"
        const val TAG_WFM_EVENT = "TAG_WFM_EVENT"
    }

    /**
     * Sent under REPORT_TYPE as name strings. startWork tests only for LW_REPORT, so WFM_REPORT, a
     * missing value or any other string all take the non-LW path, where reportId then chooses
     * between report data and request data.
     */
    enum class ReportType {
        WFM_REPORT,
        LW_REPORT
    }

    /**
     * Builds the output Data for the finished work. In this class FILE_COMPRESSED is 1 on every
     * success result and 0 on every failure result, so a reader of the work output can check the
     * flag alone.
     */
    private fun createOutputData(isFileCompressed: Int): Data {
        val output = Data.Builder()
            .putInt("FILE_COMPRESSED", isFileCompressed)
            .build()
        return output
    }

    /**
     * WorkManager calls startWork on the main thread, so this returns a future at once and moves
     * all DAO calls, file checks and image compression into a coroutine on Dispatchers.IO. The
     * future is resolved only by completer.set, either inside that coroutine or later inside the
     * FFmpeg callback.
     */
    override fun startWork(): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture { completer ->
            JalsaNoApplication.getInstance().launchCoroutine(Dispatchers.IO) {
                // All four ids fall back to 0. For example REPORT_TYPE WFM_REPORT, no REPORT_ID
                // and REQUEST_ID 42 skips both report branches and reads request 42.
                val reportId = inputData.getLong(REPORT_ID, 0)
                val dataEntityId = inputData.getLong(DATA_ENTITY_ID, 0)
                val requestId = inputData.getLong(REQUEST_ID, 0)
                val requestDataEntityId = inputData.getLong(REQUEST_DATA_ENTITY_ID, 0)
                // Null when the key is absent; null never equals LW_REPORT.name, so it falls
                // through to the else branch.
                val reportType = inputData.getString(REPORT_TYPE)
                // LW report branch: every read and the final update go through lwReportDataDao.
                if (reportType == ReportType.LW_REPORT.name) {
                    // The list is used only to check that the report still has data. A failing
                    // query ends the work as failure, and return@launchCoroutine stops before any
                    // compression.
                    val reports = try {
                        db.lwReportDataDao().getDataOfReport(reportId)
                    } catch (e: Exception) {
                        completer.set(Result.failure(createOutputData(0)))
                        return@launchCoroutine
                    }
                    // An empty report leaves nothing to compress and is reported as success with
                    // flag 1, so WorkManager does not retry it.
                    if (reports.isEmpty()) {
                        completer.set(Result.success(createOutputData(1)))
                    } else {
                        // The entity is loaded by DATA_ENTITY_ID, not by the report id. The same
                        // object is changed below and passed to update, so its other fields are
                        // written back as they were loaded.
                        val entity = db.lwReportDataDao().getDataEntity(dataEntityId)
                        // An empty file path gets the same success result and log line as an
                        // unsupported media type.
                        if (entity.filePath.isNotEmpty()) {
                            // This try covers only the synchronous steps. The FFmpeg callback runs
                            // later on another thread, so anything thrown there is handled by the
                            // try blocks inside the callback, not by this catch.
                            try {
                                // Branches on the type MediaUtils infers from the path. VIDEO and
                                // IMAGE are compressed; every other type finishes as success
                                // without touching the entity.
                                when (MediaUtils.guessType(entity.filePath)) {
                                    MediaUtils.MediaType.VIDEO -> {
                                        Log.i("PTT", "WFM $classTag compression start")
                                        // The command and the output path are both derived from
                                        // the source path before FFmpeg starts, so the callback
                                        // can store outputPath once the session reports success.
                                        val command = VideoUtils.getInstance().getCommandStr(entity.filePath)
                                        val outputPath =
                                            VideoUtils.getInstance().getCompressedPath(entity.filePath)
                                        // The check reads the source file itself. When it reports
                                        // the file as already compressed, FFmpeg is skipped but
                                        // outputPath is still recorded below as the compressed
                                        // file.
                                        val isFileAlreadyCompressed =
                                            MediaUtils.isFileCompressed(File(entity.filePath))
                                        if (!isFileAlreadyCompressed) {
                                            // executeAsync returns at once and calls this lambda
                                            // when the session ends. On this path the launching
                                            // coroutine finishes without a result, and the
                                            // completer is set only from inside the callback.
                                            FFmpegKit.executeAsync(command) { session ->
                                                val returnCode = session.returnCode
                                                val state = session.state
                                                // Logs the final session state, the numeric return
                                                // code and the failure stack trace as one debug
                                                // line.
                                                val message = String.format(
                                                    "WFM  $classTag FFmpeg: process exited with state %s and rc %s.%s",
                                                    state,
                                                    returnCode.value,
                                                    session.failStackTrace
                                                )
                                                Log.d("PTT", message)

                                                // CALLED WHEN SESSION IS EXECUTED SUCCESSFULLY
                                                if (ReturnCode.SUCCESS == returnCode.value && SessionState.COMPLETED == state) {
                                                    Log.d(
                                                        "PTT",
                                                        "WFM  $classTag FFmpeg: onSuccess compressed video file"
                                                    )
                                                    // compressedFilePath changes only here, after both
                                                    // the SUCCESS return code and the COMPLETED state
                                                    // are seen. Any other outcome leaves it at its
                                                    // loaded value.
                                                    entity.compressedFilePath = outputPath
                                                    entity.fileCompressionState = FileCompressionState.SUCCESS
                                                    // since compression is done lets update our database entry
                                                    try {
                                                        // The write runs in a new IO coroutine launched from
                                                        // the callback. Its inner try turns a failed write
                                                        // into a failure result even though the compressed
                                                        // file was produced.
                                                        JalsaNoApplication.getInstance().launchCoroutine(Dispatchers.IO) {
                                                            try {
                                                                db.lwReportDataDao().update(entity)
                                                                completer.set(Result.success(createOutputData(1)))
                                                            } catch (e: Exception) {
                                                                Log.e("PTT", "WFM  $classTag Exception ${e.stackTrace}")
                                                                completer.set(Result.failure(createOutputData(0)))
                                                            }
                                                        }
                                                    } catch (e: Exception) {
                                                        // This catch covers only the launch of the
                                                        // coroutine. It logs and does not set the completer.
                                                        Log.e("PTT", "WFM  $classTag Exception ${e.stackTrace}")
                                                    }
                                                } else {
                                                    Log.i(
                                                        "PTT",
                                                        "WFM  $classTag FFmpeg: onFailure when execute FFmpeg command, message:$state"
                                                    )
                                                    // Any other return code or state changes only the
                                                    // state, to FAILURE. The failure result is set after
                                                    // the update, so the stored state is saved before
                                                    // WorkManager sees the result.
                                                    entity.fileCompressionState = FileCompressionState.FAILURE

                                                    try {
                                                        JalsaNoApplication.getInstance().launchCoroutine(Dispatchers.IO) {
                                                            db.lwReportDataDao().update(entity)
                                                            completer.set(Result.failure(createOutputData(0)))
                                                        }

                                                    } catch (e: Exception) {
                                                        Log.e("PTT", "WFM  $classTag Exception ${e.stackTrace}")
                                                        completer.set(Result.failure(createOutputData(0)))
                                                    }
                                                }
                                            }
                                        } else {
                                            // Already-compressed files are saved with outputPath
                                            // and SUCCESS directly in this coroutine. No FFmpeg
                                            // session runs, so the result is set here and not from
                                            // a callback.
                                            Log.i("PTT", "WFM $classTag file already compressed")
                                            entity.compressedFilePath = outputPath
                                            entity.fileCompressionState = FileCompressionState.SUCCESS
                                            try {
                                                db.lwReportDataDao()
                                                    .update(entity)
                                                completer.set(Result.success(createOutputData(1)))
                                            } catch (e: Exception) {
                                                Log.e("PTT", "WFM $classTag Exception ${e.stackTrace}")
                                                completer.set(Result.failure(createOutputData(0)))
                                            }
                                        }
                                    }
                                    // Image compression runs synchronously in this coroutine.
                                    // compressImage writes into the WFM compressed directory, and
                                    // the path it returns becomes compressedFilePath.
                                    MediaUtils.MediaType.IMAGE -> {
                                        val filePath = entity.filePath
                                        val compressedFileDirectory =
                                            MediaUtils.getWfmCompressedDir(applicationContext)
                                        entity.compressedFilePath =
                                            ImageUtils.compressImage(compressedFileDirectory, filePath)
                                        // If compressImage throws, these assignments and the
                                        // update are skipped, and the outer catch reports failure
                                        // with flag 0.
                                        entity.fileCompressionState = FileCompressionState.SUCCESS
                                        try {
                                            db.lwReportDataDao().update(entity)
                                            completer.set(Result.success(createOutputData(1)))
                                        } catch (e: Exception) {
                                            Log.e("PTT", "WFM  $classTag Exception ${e.stackTrace}")
                                            completer.set(Result.failure(createOutputData(0)))
                                        }
                                        // Logged after the completer is set, so this line appears
                                        // whether the update succeeded or failed.
                                        Log.i(
                                            "PTT",
                                            "WFM  $classTag Image Compression done"
                                        )
                                    }
                                    else -> {
                                        // Types other than video and image end as success with
                                        // flag 1, with no change to the entity.
                                        Log.i("PTT", "WFM  $classTag different MEDIA TYPE so skip")
                                        completer.set(Result.success(createOutputData(1)))
                                    }
                                }
                            } catch (e: java.lang.Exception) {
                                // Any synchronous exception from type detection, path building or
                                // image compression ends the work as failure with flag 0.
                                Log.e("PTT", "wfm ${e.stackTrace}")
                                completer.set(Result.failure(createOutputData(0)))
                            }
                        } else {
                            Log.i("PTT", "WFM  $classTag different MEDIA TYPE so skip")
                            completer.set(Result.success(createOutputData(1)))
                        }
                    }
                } else {
                    // Non-LW branch: a nonzero REPORT_ID selects dataDao. REPORT_ID 0, whether it
                    // was sent or defaulted, selects the request tables instead.
                    if (reportId != 0L) {
                        // Same guard as the LW branch, run against dataDao. A failing query ends
                        // as failure; an empty report ends as success.
                        val reports = try {
                            db.dataDao().getDataOfReport(reportId)
                        } catch (e: Exception) {
                            completer.set(Result.failure(createOutputData(0)))
                            return@launchCoroutine
                        }
                        if (reports.isEmpty()) {
                            completer.set(Result.success(createOutputData(1)))
                        } else {
                            // Loaded by DATA_ENTITY_ID. From here the steps mirror the LW branch,
                            // with every read and write going through dataDao.
                            val entity = db.dataDao().getDataEntity(dataEntityId)
                            if (entity.filePath.isNotEmpty()) {
                                try {
                                    when (MediaUtils.guessType(entity.filePath)) {
                                        MediaUtils.MediaType.VIDEO -> {
                                            Log.i("PTT", "WFM $classTag compression start")
                                            val command = VideoUtils.getInstance().getCommandStr(entity.filePath)
                                            val outputPath =
                                                VideoUtils.getInstance().getCompressedPath(entity.filePath)
                                            // As in the LW branch, an already-compressed source
                                            // skips FFmpeg and is stored with outputPath.
                                            val isFileAlreadyCompressed =
                                                MediaUtils.isFileCompressed(File(entity.filePath))
                                            if (!isFileAlreadyCompressed) {
                                                // The callback captures this dataDao entity, so the
                                                // update inside it goes back through dataDao for the
                                                // same row.
                                                FFmpegKit.executeAsync(command) { session ->
                                                    val returnCode = session.returnCode
                                                    val state = session.state
                                                    val message = String.format(
                                                        "WFM  $classTag FFmpeg: process exited with state %s and rc %s.%s",
                                                        state,
                                                        returnCode.value,
                                                        session.failStackTrace
                                                    )
                                                    Log.d("PTT", message)

                                                    // CALLED WHEN SESSION IS EXECUTED SUCCESSFULLY
                                                    if (ReturnCode.SUCCESS == returnCode.value && SessionState.COMPLETED == state) {
                                                        Log.d(
                                                            "PTT",
                                                            "WFM  $classTag FFmpeg: onSuccess compressed video file"
                                                        )
                                                        // Set only when both the return code and the session
                                                        // state show a finished, successful run.
                                                        entity.compressedFilePath = outputPath
                                                        entity.fileCompressionState = FileCompressionState.SUCCESS
                                                        // since compression is done lets update our database entry
                                                        try {
                                                            // The database write and the success result both
                                                            // happen inside this coroutine, after the callback
                                                            // has returned.
                                                            JalsaNoApplication.getInstance().launchCoroutine(Dispatchers.IO) {
                                                                try {
                                                                    db.dataDao().update(entity)
                                                                    completer.set(Result.success(createOutputData(1)))
                                                                } catch (e: Exception) {
                                                                    Log.e("PTT", "WFM  $classTag Exception ${e.stackTrace}")
                                                                    completer.set(Result.failure(createOutputData(0)))
                                                                }
                                                            }
                                                        } catch (e: Exception) {
                                                            Log.e("PTT", "WFM  $classTag Exception ${e.stackTrace}")
                                                        }
                                                    } else {
                                                        Log.i(
                                                            "PTT",
                                                            "WFM  $classTag FFmpeg: onFailure when execute FFmpeg command, message:$state"
                                                        )
                                                        // A failed or cancelled session marks the row
                                                        // FAILURE and keeps its existing compressedFilePath.
                                                        entity.fileCompressionState = FileCompressionState.FAILURE

                                                        try {
                                                            JalsaNoApplication.getInstance().launchCoroutine(Dispatchers.IO) {
                                                                db.dataDao().update(entity)
                                                                completer.set(Result.failure(createOutputData(0)))
                                                            }

                                                        } catch (e: Exception) {
                                                            Log.e("PTT", "WFM  $classTag Exception ${e.stackTrace}")
                                                            completer.set(Result.failure(createOutputData(0)))
                                                        }
                                                    }
                                                }
                                            } else {
                                                // No FFmpeg session here, so the update and the
                                                // result happen directly in the launching coroutine.
                                                Log.i("PTT", "WFM $classTag file already compressed")
                                                entity.compressedFilePath = outputPath
                                                entity.fileCompressionState = FileCompressionState.SUCCESS
                                                try {
                                                    db.dataDao()
                                                        .update(entity)
                                                    completer.set(Result.success(createOutputData(1)))
                                                } catch (e: Exception) {
                                                    Log.e("PTT", "WFM $classTag Exception ${e.stackTrace}")
                                                    completer.set(Result.failure(createOutputData(0)))
                                                }
                                            }
                                        }
                                        // Synchronous image path for dataDao records. The
                                        // compressed copy goes into the same WFM compressed
                                        // directory as in the other branches.
                                        MediaUtils.MediaType.IMAGE -> {
                                            val filePath = entity.filePath
                                            val compressedFileDirectory =
                                                MediaUtils.getWfmCompressedDir(applicationContext)
                                            entity.compressedFilePath =
                                                ImageUtils.compressImage(compressedFileDirectory, filePath)
                                            entity.fileCompressionState = FileCompressionState.SUCCESS
                                            try {
                                                // The success result is set only after the update
                                                // returns. A failing write gives failure with flag
                                                // 0.
                                                db.dataDao().update(entity)
                                                completer.set(Result.success(createOutputData(1)))
                                            } catch (e: Exception) {
                                                Log.e("PTT", "WFM  $classTag Exception ${e.stackTrace}")
                                                completer.set(Result.failure(createOutputData(0)))
                                            }
                                            Log.i(
                                                "PTT",
                                                "WFM  $classTag Image Compression done"
                                            )
                                        }
                                        else -> {
                                            // Unsupported media types succeed without a database
                                            // write.
                                            Log.i("PTT", "WFM  $classTag different MEDIA TYPE so skip")
                                            completer.set(Result.success(createOutputData(1)))
                                        }
                                    }
                                } catch (e: java.lang.Exception) {
                                    // Catches synchronous failures of the dataDao media paths and
                                    // reports failure with flag 0.
                                    Log.e("PTT", "wfm ${e.stackTrace}")
                                    completer.set(Result.failure(createOutputData(0)))
                                }
                            } else {
                                // An empty path on a report data entity is treated as nothing to
                                // compress.
                                Log.i("PTT", "WFM  $classTag different MEDIA TYPE so skip")
                                completer.set(Result.success(createOutputData(1)))
                            }
                        }
                    } else {
                        // Request branch: REQUEST_ID selects the request list and
                        // REQUEST_DATA_ENTITY_ID the entity. DATA_ENTITY_ID is not read here.
                        val requests = try {
                            db.requestDataDao().getRequestData(requestId)
                        } catch (e: Exception) {
                            completer.set(Result.failure(createOutputData(0)))
                            return@launchCoroutine
                        }
                        // A request with no data ends as success with flag 1 and no entity lookup.
                        if (requests.isEmpty()) {
                            completer.set(Result.success(createOutputData(1)))
                        } else {
                            // Every later read and write in this branch goes through
                            // requestDataDao, so both request ids must refer to the same request.
                            val entity = db.requestDataDao().getRequestDataEntity(requestDataEntityId)
                            if (entity.filePath.isNotEmpty()) {
                                try {
                                    when (MediaUtils.guessType(entity.filePath)) {
                                        MediaUtils.MediaType.VIDEO -> {
                                            Log.i("PTT", "WFM $classTag compression start")
                                            val command = VideoUtils.getInstance().getCommandStr(entity.filePath)
                                            // Derived from the source path before FFmpeg starts,
                                            // so the callback below can store it on success.
                                            val outputPath = VideoUtils.getInstance().getCompressedPath(entity.filePath)
                                            val isFileAlreadyCompressed =
                                                MediaUtils.isFileCompressed(File(entity.filePath))
                                            if (!isFileAlreadyCompressed) {
                                                // The callback resolves the future for request
                                                // entities, just as in the two report branches.
                                                FFmpegKit.executeAsync(command) { session ->
                                                    val returnCode = session.returnCode
                                                    val state = session.state
                                                    val message = String.format(
                                                        "WFM  $classTag FFmpeg: process exited with state %s and rc %s.%s",
                                                        state,
                                                        returnCode.value,
                                                        session.failStackTrace
                                                    )
                                                    Log.d("PTT", message)

                                                    // CALLED WHEN SESSION IS EXECUTED SUCCESSFULLY
                                                    if (ReturnCode.SUCCESS == returnCode.value && SessionState.COMPLETED == state) {
                                                        Log.d(
                                                            "PTT",
                                                            "WFM  $classTag FFmpeg: onSuccess compressed video file"
                                                        )
                                                        // The request entity gets its compressed path only
                                                        // after a successful, completed session.
                                                        entity.compressedFilePath = outputPath
                                                        entity.fileCompressionState = FileCompressionState.SUCCESS
                                                        // since compression is done lets update our database entry
                                                        try {
                                                            // Moves the requestDataDao write out of the FFmpeg
                                                            // callback into an IO coroutine, which then sets the
                                                            // result.
                                                            JalsaNoApplication.getInstance().launchCoroutine(Dispatchers.IO) {
                                                                try {
                                                                    db.requestDataDao().update(entity)
                                                                    completer.set(Result.success(createOutputData(1)))
                                                                } catch (e: Exception) {
                                                                    Log.e("PTT", "WFM  $classTag Exception ${e.stackTrace}")
                                                                    completer.set(Result.failure(createOutputData(0)))
                                                                }
                                                            }
                                                        } catch (e: Exception) {
                                                            Log.e("PTT", "WFM  $classTag Exception ${e.stackTrace}")
                                                        }
                                                    } else {
                                                        Log.i(
                                                            "PTT",
                                                            "WFM  $classTag FFmpeg: onFailure when execute FFmpeg command, message:$state"
                                                        )
                                                        // On an unsuccessful session only the state is
                                                        // changed before the write; the result is failure
                                                        // with flag 0.
                                                        entity.fileCompressionState = FileCompressionState.FAILURE

                                                        try {
                                                            JalsaNoApplication.getInstance().launchCoroutine(Dispatchers.IO) {
                                                                db.requestDataDao().update(entity)
                                                                completer.set(Result.failure(createOutputData(0)))
                                                            }

                                                        } catch (e: Exception) {
                                                            Log.e("PTT", "WFM  $classTag Exception ${e.stackTrace}")
                                                            completer.set(Result.failure(createOutputData(0)))
                                                        }
                                                    }
                                                }
                                            } else {
                                                // A source already judged compressed is saved as its
                                                // own compressed output without running FFmpeg.
                                                Log.i("PTT", "WFM $classTag file already compressed")
                                                entity.compressedFilePath = outputPath
                                                entity.fileCompressionState = FileCompressionState.SUCCESS
                                                try {
                                                    db.requestDataDao().update(entity)
                                                    completer.set(Result.success(createOutputData(1)))
                                                } catch (e: Exception) {
                                                    Log.e("PTT", "WFM $classTag Exception ${e.stackTrace}")
                                                    completer.set(Result.failure(createOutputData(0)))
                                                }
                                            }
                                        }
                                        // Compresses the request image in this coroutine and
                                        // stores the returned path before the update.
                                        MediaUtils.MediaType.IMAGE -> {
                                            val filePath = entity.filePath
                                            val compressedFileDirectory = MediaUtils.getWfmCompressedDir(applicationContext)
                                            entity.compressedFilePath = ImageUtils.compressImage(compressedFileDirectory, filePath)
                                            entity.fileCompressionState = FileCompressionState.SUCCESS
                                            try {
                                                db.requestDataDao().update(entity)
                                                completer.set(Result.success(createOutputData(1)))
                                            } catch (e: Exception) {
                                                Log.e("PTT", "WFM  $classTag Exception ${e.stackTrace}")
                                                completer.set(Result.failure(createOutputData(0)))
                                            }
                                            Log.i("PTT", "WFM  $classTag Image Compression done")
                                        }
                                        else -> {
                                            // Unsupported media types on request entities end as
                                            // success with no write.
                                            Log.i("PTT", "WFM  $classTag different MEDIA TYPE so skip")
                                            completer.set(Result.success(createOutputData(1)))
                                        }
                                    }
                                } catch (e: java.lang.Exception) {
                                    // Synchronous failures in the request media paths end the work
                                    // as failure with flag 0.
                                    Log.e("PTT", "wfm ${e.stackTrace}")
                                    completer.set(Result.failure(createOutputData(0)))
                                }
                            } else {
                                // An empty path on a request entity gets the success result with
                                // flag 1.
                                Log.i("PTT", "WFM  $classTag different MEDIA TYPE so skip")
                                completer.set(Result.success(createOutputData(1)))
                            }
                        }
                    }
                }
            }
        }
    }
}
