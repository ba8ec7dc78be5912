package com.JalsaNo.Main.ui.wfmdialogs

import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import com.JalsaNo.Main.R
import com.JalsaNo.Util.WavRecorder
import com.JalsaNo.truetime.TimerTTClient
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Locale
import javax.inject.Inject

/**
 * Records one audio clip for a report into directory (AAC in an .m4a file, through WavRecorder:
 * the headset's microphone, PTT keys waiting meanwhile) and hands the file path to the listener
 * when the recording is stopped; cancel drops the clip.
 */
@AndroidEntryPoint(DialogFragment::class)
class WFMAudioDialog @Keep constructor(private val directory: File? = null) : Hilt_WFMAudioDialog() {

    interface Listener {
        fun dataOutput(filePath: String)
    }

    @Inject
    lateinit var timerTTClient: TimerTTClient

    @Inject
    lateinit var application: Application

    private var listener: Listener? = null
    private val recorder by lazy { WavRecorder(requireContext()) }
    private var outputFile: File? = null
    private var startedAt = 0L
    private lateinit var tvTime: TextView
    private val ticker = object : Runnable {
        override fun run() {
            val seconds = (SystemClock.elapsedRealtime() - startedAt) / 1000
            tvTime.text = String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)
            tvTime.postDelayed(this, 1000)
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_wfm_audio, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTime = view.requireViewById(R.id.tvAudioTime)
        tvTime.text = String.format(Locale.getDefault(), "%02d:%02d", 0, 0)
        val btnRecord = view.requireViewById<Button>(R.id.btnAudioRecord)
        btnRecord.setOnClickListener {
            if (!recorder.isRecording) {
                if (startRecording()) btnRecord.setText(R.string.wfm_stop_audio)
            } else {
                val file = stopRecording()
                dismiss()
                if (file != null && file.length() > 0) listener?.dataOutput(file.absolutePath)
            }
        }
        view.requireViewById<Button>(R.id.btnAudioCancel).setOnClickListener {
            stopRecording()?.delete()
            dismiss()
        }
    }

    private fun startRecording(): Boolean {
        val dir = directory ?: requireContext().filesDir
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, "WFM_AUDIO_${timerTTClient.timeLong}.m4a")
        recorder.startRecording(file.absolutePath)
        if (!recorder.isRecording) return false
        outputFile = file
        startedAt = SystemClock.elapsedRealtime()
        tvTime.post(ticker)
        return true
    }

    private fun stopRecording(): File? {
        if (!recorder.isRecording) return null
        tvTime.removeCallbacks(ticker)
        recorder.stopRecording()
        return outputFile?.takeIf { it.exists() }
    }

    override fun onDestroyView() {
        stopRecording()?.delete()
        super.onDestroyView()
    }
}
