/*
 * A test dialog that floods the server with ad-hoc reports. When the dialog is created, a
 * background coroutine copies a bundled audio file and image from the assets into the cache and
 * looks up the open shift to choose a shiftId. The Start button sets a fixed-rate TimerTask going.
 * The task sends one AddReportMutation per tick through NetworkRequest and updates the progress
 * text, until the count chosen on the second seek bar is reached. Every launched Job is kept in
 * listOfJobs, so onDestroy can cancel the timer and all pending requests together.
 */
package com.JalsaNo.Main.ui

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.SeekBar

import androidx.appcompat.app.AlertDialog

import com.JalsaNo.DB.ptt_new.entity.Phases
import com.JalsaNo.Main.AddReportMutation
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.databinding.DialogWfmBurstReportBinding
import com.JalsaNo.Main.type.Priority
import com.JalsaNo.Repository.shift.ShiftRepository
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.JalsaNo.Util.MediaUtils
import com.JalsaNo.graphql_client.GraphQLClient
import com.JalsaNo.truetime.TimerTTClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.toUpload
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Upload

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URLConnection
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint(androidx.fragment.app.DialogFragment::class)
class WFMBurstReportDialog : Hilt_WFMBurstReportDialog(), SeekBar.OnSeekBarChangeListener {
    @Inject
    lateinit var application: Application
    lateinit var binding: DialogWfmBurstReportBinding
    /**
     * Set when dismiss() throws at the end of a run, for example while the fragment's state is
     * saved. onResume then dismisses the dialog instead.
     */
    var closeOnResume = false
    private lateinit var dialog: AlertDialog
    private lateinit var fileAudio: File
    private lateinit var fileImage: File
    @Inject
    lateinit var graphQLClient: GraphQLClient
    /**
     * Counts the ticks sent so far. It is never reset, so it keeps counting across runs within one
     * dialog instance.
     */
    var iteration = 0
    private lateinit var myTask: TimerTask
    private lateinit var pathAudioFile: String
    private lateinit var pathImageFile: String
    private lateinit var positiveButton: Button

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private var shiftId: String? = null

    @Inject
    lateinit var shiftRepository: ShiftRepository

    @Inject
    lateinit var ttClient: TimerTTClient
    /**
     * The total number of requests to send, kept equal to (seekBar2 progress + 1) * 10 by
     * updateSeekTV2Frequency.
     */
    var mLoadTestIteration = 10
    /**
     * Coroutine scope on the IO dispatcher, shared by the asset setup, the UI-update coroutines
     * and every NetworkRequest flow.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Jobs from launchCoroutine and from NetworkRequest. Access is synchronized because the Timer
     * thread adds to the list while onDestroy iterates it.
     */
    private val listOfJobs = ArrayList<Job>()
    /**
     * A single Timer thread that runs the burst task created in uploadReports.
     */
    private val timer = Timer()

    // Signals the application every 10 seconds while the dialog is shown
    private val countDownTimer = object : CountDownTimer(Long.MAX_VALUE, TimeUnit.SECONDS.toMillis(10)) {
        override fun onTick(millisUntilFinished: Long) {
            // Each tick assigns Unit to the application's invalidateDormantLiveData, so its
            // observers fire every 10 seconds.
            val mta = application as JalsaNoApplication
            mta.invalidateDormantLiveData.value = Unit
        }

        override fun onFinish() {
        }
    }


    /**
     * Cancels only the jobs that are still active. Finished ones are left in the list.
     */
    private fun clearAllJobs() {
        synchronized(listOfJobs) {
            for (job in this.listOfJobs) {
                if (job.isActive) {
                    job.cancel(CancellationException())
                }
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read() returns -1. The streams are left open; the caller
     * closes them.
     */
    private fun copyFile(inputStream: InputStream, outputStream: OutputStream) {
        val buffer = ByteArray(1024)
        while (true) {
            val read = inputStream.read(buffer)
            if (read != -1) {
                outputStream.write(buffer, 0, read)
            } else {
                return
            }
        }
    }

    /**
     * Creates the file (empty if it did not exist), then fills it from the asset at path. An
     * IOException is logged and the streams are closed, so the file may stay empty. Any other
     * Throwable closes the streams and is rethrown.
     */
    private fun createCacheFile(file: File, path: String) {
        file.createNewFile()
        var `in`: InputStream? = null
        var out: OutputStream? = null
        try {
            `in` = resources.assets.open(path, 3)
            out = FileOutputStream(file)
            copyFile(`in`, out)
            try {
                `in`.close()
            } catch (e: IOException) {
            }
            try {
                out.close()
            } catch (e: IOException) {
            }
        } catch (e: IOException) {
            Log.e("PTT", "wfm Failed to copy asset file: " + file.name, e)
            try {
                `in`?.close()
            } catch (e2: IOException) {
            }
            // If opening the asset failed, out was never created and there is nothing to close.
            if (out == null) return
            try {
                out.close()
            } catch (e3: IOException) {
            }
        } catch (th: Throwable) {
            try {
                `in`?.close()
            } catch (e4: IOException) {
            }
            try {
                out?.close()
            } catch (e5: IOException) {
            }
            throw th
        }
    }

    /**
     * Starts block in the shared scope and registers the job, so clearAllJobs can cancel it.
     */
    private fun launchCoroutine(context: CoroutineContext, block: suspend () -> Unit): Job {
        val job = scope.launch(context) { block() }
        synchronized(listOfJobs) { listOfJobs.add(job) }
        return job
    }

    private fun updateSeekTV2Frequency(progress: Int) {
        val seekTV2Frequency = binding.seek2TV
        val locale = Locale.getDefault()
        val string = getString(com.JalsaNo.Main.R.string.select_report_frequency)
        // Worked example: progress 0 gives 10 requests, and progress 4 gives 50.
        val frequency = (progress + 1) * 10
        val format = String.format(locale, "%s: %d", string, frequency)
        seekTV2Frequency.text = format
        mLoadTestIteration = frequency
    }

    private fun updateSeekTVInterval(progress: Int) {
        val seekTVInterval = binding.seekTV
        val locale = Locale.getDefault()
        val string = getString(com.JalsaNo.Main.R.string.select_time_interval)
        // The interval in seconds is progress + 1. For example, progress 2 gives "3 sec", which
        // uploadReports turns into a 3000 ms period.
        val interval = progress + 1
        val format = String.format(locale, "%s: %d sec", string, interval)
        seekTVInterval.text = format
    }

    private fun uploadReports() {
        // Exits quietly if a checked attachment's path has not yet been set by the onCreate
        // coroutine. Nothing is disabled in that case, so the user can press Start again.
        if ((binding.cbAudio.isChecked && !this::pathAudioFile.isInitialized) || (binding.cbImage.isChecked && !this::pathImageFile.isInitialized)) return
        // Locks the inputs so the interval, count, text and attachments stay fixed for the whole
        // run.
        binding.seekBar.isEnabled = false
        binding.seekBar2.isEnabled = false
        binding.etText.isEnabled = false
        binding.cbAudio.isEnabled = false
        binding.cbImage.isEnabled = false
        binding.progress.visibility = 0
        binding.progressTV.visibility = 0
        positiveButton.isEnabled = false
        // One list of uploads, built once and shared by every request in the burst.
        val files = ArrayList<Upload>()
        if (binding.cbAudio.isChecked) {
            val contentType = URLConnection.guessContentTypeFromName(pathAudioFile)
            files.add(fileAudio.toUpload(contentType))
        }
        if (binding.cbImage.isChecked) {
            val contentType2 = URLConnection.guessContentTypeFromName(pathImageFile)
            files.add(fileImage.toUpload(contentType2))
        }
        // Sends one report per tick until the selected number of requests is reached
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                // Logs the count before it is incremented.
                Log.d("PTT", "wfm load test request number: " + iteration)
                // The count is incremented before the check. With mLoadTestIteration = 10, ticks 1
                // to 10 send requests, and the 11th tick cancels the task and closes the dialog.
                iteration++
                if (iteration > mLoadTestIteration) {
                    cancel()
                    // dismiss() is posted to the main looper because run() executes on the Timer
                    // thread.
                    Handler(Looper.getMainLooper()).postDelayed({
                        try {
                            dismiss()
                        } catch (e: Exception) {
                            closeOnResume = true
                        }
                    }, TimeUnit.MILLISECONDS.toMillis(100))
                    return
                }
                // Progress text is a view update, so it is done in a Main-dispatcher coroutine.
                // The processing string is formatted with the current count and the total.
                launchCoroutine(Dispatchers.Main) {
                    val tvProgressStyle = binding.progressTV
                    val locale = Locale.getDefault()
                    val string = getString(com.JalsaNo.Main.R.string.processing)
                    val current = iteration
                    val format = String.format(locale, string, current, mLoadTestIteration)
                    tvProgressStyle.text = format
                }
                // Each report's text is the edit text plus the tick number, for example
                // "android_test_3". The request starts as soon as it is constructed.
                val requestJob = NetworkRequest(requireContext(), ttClient, graphQLClient, files, binding.etText.text.toString() + "_" + iteration, shiftId, scope).execute()
                synchronized(listOfJobs) { listOfJobs.add(requestJob) }
            }
        }
        myTask = task
        // The first run is immediate, then the task repeats every (seekBar progress + 1) seconds.
        timer.scheduleAtFixedRate(task, 0, TimeUnit.SECONDS.toMillis(binding.seekBar.progress.toLong() + 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // File setup and the shift lookup run on IO, off the main thread. pathAudioFile and
        // pathImageFile stay uninitialized until this finishes, which uploadReports checks.
        launchCoroutine(Dispatchers.IO) {
            try {
                val parent = File(application.cacheDir, "load_test")
                parent.mkdirs()
                fileAudio = File(parent, "recording.wav")
                if (fileAudio.exists()) {
                    // An existing file whose size is zero or less is copied again from the assets.
                    if (MediaUtils.getFileSize(fileAudio.path) <= 0L) {
                        createCacheFile(fileAudio, "load_test/recording.wav")
                    }
                } else {
                    createCacheFile(fileAudio, "load_test/recording.wav")
                }
                fileImage = File(parent, "ic_load_test_image.png")
                if (fileImage.exists()) {
                    if (MediaUtils.getFileSize(fileImage.path) <= 0L) {
                        createCacheFile(fileImage, "load_test/ic_load_test_image.png")
                    }
                } else {
                    createCacheFile(fileImage, "load_test/ic_load_test_image.png")
                }
                // Falls back to the plain file path when MediaUtils returns null. uploadReports
                // uses this path to guess each upload's content type.
                pathAudioFile = MediaUtils.getRealPathFromURI(requireContext(), Uri.fromFile(fileAudio)) ?: fileAudio.path
                pathImageFile = MediaUtils.getRealPathFromURI(requireContext(), Uri.fromFile(fileImage)) ?: fileImage.path
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The shift is read even if the file setup above threw. Without an open shift, shiftId
            // stays null.
            val openedShift = shiftRepository.getOpenedShiftSync()
            if (openedShift != null) {
                // Reports are linked to the open shift depending on its WFM phase
                shiftId = when (openedShift.WFMPhase) {
                    Phases.PHASE_2 -> null
                    Phases.PHASE_1 -> openedShift.serverId
                    else -> {
                        // For phases other than 1 and 2, the server id is sent only while the
                        // shift has no serverVersion.
                        if (openedShift.serverVersion == null) openedShift.serverId else null
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflate = DialogWfmBurstReportBinding.inflate(layoutInflater, null, false)
        binding = inflate
        // Initialises both labels from the bars' starting progress. This also sets
        // mLoadTestIteration before any change from the user.
        updateSeekTVInterval(inflate.seekBar.progress)
        updateSeekTV2Frequency(binding.seekBar2.progress)
        // The lower bound label matches the smallest count, (0 + 1) * 10.
        binding.tv3.setText(
            String.format(
                Locale.getDefault(),
                "%d",
                Integer.valueOf(10)
            )
        )
        // The upper bound label is the largest count, (max + 1) * 10. For example, a max of 9
        // would show 100.
        binding.tv4.text = String.format(Locale.getDefault(), "%d", Integer.valueOf((binding.seekBar2.max + 1) * 10))
        binding.seekBar.setOnSeekBarChangeListener(this)
        binding.seekBar2.setOnSeekBarChangeListener(this)
        val editText = binding.etText
        val locale = Locale.getDefault()
        // The report text defaults to the stored nick_name plus "_test", with "android" used when
        // no nick_name is stored.
        val string: String? = sharedPreferences.getString("nick_name", "android")
        val format = String.format(locale, "%s_test", *arrayOf<Any?>(string))
        editText.setText(format)
        // The positive button gets its real click handler in onStart
        dialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(com.JalsaNo.Main.R.string.load_server_with_burst_report)
            .setNegativeButton(com.JalsaNo.Main.R.string.cancel) { di, _ -> di.dismiss() }
            .setPositiveButton(com.JalsaNo.Main.R.string.start) { _, _ -> }
            .setView(binding.root).create()
        // A button listener set through the builder would dismiss the dialog on click. onStart
        // replaces it after the dialog exists, so the dialog stays open during the run.
        return dialog
    }

    override fun onDestroy() {
        try {
            // Each cancel is wrapped separately, so a failure in one cannot skip the others.
            countDownTimer.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // myTask is assigned only once uploads have started. Otherwise this throws, and the
            // exception is only printed.
            myTask.cancel()
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        // The timer is stopped before the jobs are cleared, so no new request job is added while
        // the list is cancelled.
        timer.cancel()
        clearAllJobs()
        super.onDestroy()
    }

    /**
     * One listener serves both bars; the bar passed in is compared to tell them apart.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (seekBar == binding.seekBar) {
            updateSeekTVInterval(progress)
            Log.d("PTT", "wfm seekbar progress: $progress")
        } else if (seekBar == binding.seekBar2) {
            updateSeekTV2Frequency(progress)
            Log.d("PTT", "wfm seekbar2 frequency: $progress")
        }
    }

    override fun onResume() {
        super.onResume()
        if (closeOnResume) {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        countDownTimer.start()
        // Buttons are available only after the dialog has been shown, so they are looked up here
        // rather than in onCreateDialog.
        positiveButton = dialog.getButton(-1)
        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Start is enabled only while the text is non-blank.
                positiveButton.isEnabled = s != null && !s.isBlank()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Overrides the builder's listener, so pressing Start begins the burst without closing the
        // dialog.
        positiveButton.setOnClickListener { uploadReports() }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * Builds and launches one AddReportMutation as soon as it is constructed. execute() only
     * returns the Job that was started.
     */
    class NetworkRequest(context: Context, ttClient: TimerTTClient, graphQLClient: GraphQLClient, files: List<Upload>, reportText: String, shiftId: String?, coroutineContext: CoroutineScope) {
        lateinit var job: Job

        init {
            try {
                // The timestamp is an ISO UTC string taken from ttClient's time. Absent optionals
                // are omitted from the request, and the files and text are present whenever they
                // are non-null.
                job = graphQLClient.client.mutation(
                    AddReportMutation(
                        Optional.presentIfNotNull(shiftId),
                        context.getString(com.JalsaNo.Main.R.string.adhoc_report_tag),
                        Optional.absent(),
                        context.getString(com.JalsaNo.Main.R.string.report_log),
                        DateUtil.getFormattedDateString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", ttClient.getTimeLong(), TimeZone.getTimeZone("UTC")),
                        Optional.presentIfNotNull(files),
                        Optional.absent(),
                        Optional.absent(),
                        Optional.presentIfNotNull(reportText),
                        Optional.presentIfNotNull(Priority.LOW),
                        Optional.absent()
                    )
                ).addHttpHeader("Request.WFM", "true").toFlow().onEach { response: ApolloResponse<AddReportMutation.Data> ->
                    if (response.hasErrors()) {
                        // GraphQL errors arrive as a normal response and are only logged.
                        // Transport failures go to the catch below, so either way the flow
                        // completes without throwing into the scope.
                        Log.e("PTT", "wfm send_burst_report_error: " + response.errors)
                    } else {
                        Log.d("PTT", "wfm send_burst_report_success")
                    }
                }.catch { error: Throwable? ->
                    Log.e("PTT", "wfm send_burst_report_error: $error")
                }.flowOn(Dispatchers.IO).launchIn(coroutineContext)
            } catch (ex: Exception) {
                // A failure while building the request is only printed, and job is then left
                // unassigned.
                ex.printStackTrace()
            }
        }

        /**
         * Returns the Job from launchIn, so the caller can store it and cancel it later.
         */
        fun execute(): Job {
            return job
        }
    }
}
