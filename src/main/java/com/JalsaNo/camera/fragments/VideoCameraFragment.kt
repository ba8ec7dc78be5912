package com.JalsaNo.camera.fragments

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Records one video for a camera request. The request comes in the arguments: who asked
 * (ARG_USER_ID), how many seconds (ARG_SECONDS; 0 means the user starts and stops it), with sound
 * or not (ARG_HAS_VOLUME), the request version (ARG_VERSION) and the side ("Rear"/"Front",
 * ARG_CAMERA_SIDE). A timed request starts once the camera is open and stops by itself. The file
 * is handed back as the fragment result ImageCameraFragment.RESULT_KEY; a camera that fails is
 * reported to the server through ReportErrorToServer.
 */
@AndroidEntryPoint(Fragment::class)
class VideoCameraFragment : Hilt_VideoCameraFragment() {
    val reqUserID: Long get() = arguments?.getLong(ARG_USER_ID) ?: 0L
    val reqSecond: Long get() = arguments?.getLong(ARG_SECONDS) ?: 0L
    val reqHasVolume: Boolean get() = arguments?.getBoolean(ARG_HAS_VOLUME) ?: false
    val reqVersion: Int get() = arguments?.getInt(ARG_VERSION) ?: 0
    private val cameraSide: String get() = arguments?.getString(ARG_CAMERA_SIDE) ?: "Rear"

    private val outputDirectory: File by lazy { initLazyValue(this) }
    private val timerText = MutableLiveData<String>()
    private val handler = Handler(Looper.getMainLooper())
    private var lensFacing = CameraSelector.LENS_FACING_BACK
    private var videoCapture: VideoCapture<Recorder>? = null
    private var recording: Recording? = null
    private var secondsLeft = 0L
    private var autoStarted = false
    private lateinit var recordButton: Button
    private lateinit var switchButton: Button
    private lateinit var timerView: TextView

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        lensFacing = if (cameraSide.contains("Front")) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
        val root = FrameLayout(inflater.context)
        root.setBackgroundColor(Color.BLACK)
        timerView = TextView(inflater.context).apply { setTextColor(Color.WHITE); textSize = 20f }
        root.addView(timerView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        val bar = LinearLayout(inflater.context)
        bar.gravity = Gravity.CENTER
        recordButton = Button(inflater.context).apply { text = "Record" }
        switchButton = Button(inflater.context).apply { text = "Switch" }
        val closeButton = Button(inflater.context).apply { text = "Close" }
        bar.addView(recordButton)
        bar.addView(switchButton)
        bar.addView(closeButton)
        root.addView(bar, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        recordButton.setOnClickListener(VideoCameraClickListener(this, 0))
        switchButton.setOnClickListener(VideoCameraClickListener(this, 1))
        closeButton.setOnClickListener(VideoCameraClickListener(this, 2))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val textCallback = VideoCameraCallback(this, 1)
        timerText.observe(viewLifecycleOwner, FunctionObserver { textCallback.invoke(it) })
        bindCameraUseCases()
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        recording?.stop()
        recording = null
        super.onDestroyView()
    }

    private fun bindCameraUseCases() {
        val context = context ?: return
        val providerFuture = ProcessCameraProvider.getInstance(context)
        providerFuture.addListener({
            if (!isAdded || view == null) return@addListener
            val provider = providerFuture.get()
            val selector = if (lensFacing == CameraSelector.LENS_FACING_FRONT)
                CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
            val capture = VideoCapture.withOutput(Recorder.Builder().build())
            videoCapture = capture
            provider.unbindAll()
            val camera = provider.bindToLifecycle(viewLifecycleOwner, selector, Preview.Builder().build(), capture)
            val stateCallback = VideoCameraCallback(this, 0)
            camera.cameraInfo.cameraState.observe(viewLifecycleOwner, FunctionObserver { stateCallback.invoke(it) })
        }, ContextCompat.getMainExecutor(context))
    }

    private fun startRecording() {
        val capture = videoCapture ?: return
        if (recording != null) return
        val name = SimpleDateFormat(FILENAME_FORMAT, Locale.US).format(Date())
        val file = File(outputDirectory, "VID_$name.mp4")
        var pending = capture.output.prepareRecording(requireContext(), FileOutputOptions.Builder(file).build())
        if (reqHasVolume) pending = pending.withAudioEnabled()
        recording = pending.start(ContextCompat.getMainExecutor(requireContext())) { event ->
            when (event) {
                is VideoRecordEvent.Start -> {
                    recordButton.text = "Stop"
                    switchButton.isEnabled = false
                }
                is VideoRecordEvent.Finalize -> {
                    recording = null
                    handler.removeCallbacksAndMessages(null)
                    recordButton.text = "Record"
                    switchButton.isEnabled = true
                    if (event.hasError()) {
                        Log.e(TAG, "Video capture ends with error: ${event.error}")
                        ReportErrorToServer(cameraSide, event.error, this).run()
                    } else {
                        deliver(file)
                    }
                }
            }
        }
        secondsLeft = reqSecond
        if (reqSecond > 0) tick() else timerText.value = "REC"
    }

    // Counts the timed request down once a second and stops the recording at zero.
    private fun tick() {
        timerText.value = String.format(Locale.US, "%02d:%02d", secondsLeft / 60, secondsLeft % 60)
        if (secondsLeft <= 0) {
            recording?.stop()
            return
        }
        secondsLeft--
        handler.postDelayed({ tick() }, 1000L)
    }

    private fun deliver(file: File) {
        Log.d(TAG, "Video capture succeeded: ${file.absolutePath}")
        val result = Bundle(arguments ?: Bundle())
        result.putAll(bundleOf(
            ImageCameraFragment.RESULT_PATH to file.absolutePath,
            ImageCameraFragment.RESULT_MEDIA_TYPE to ImageCameraFragment.MEDIA_VIDEO))
        parentFragmentManager.setFragmentResult(ImageCameraFragment.RESULT_KEY, result)
        onBackPressed()
    }

    fun onBackPressed() {
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        private const val TAG = "VideoCameraFragment"
        private const val FILENAME_FORMAT = "yyyyMMdd_HHmmss_SSS"
        const val ARG_USER_ID = "reqUserID"
        const val ARG_SECONDS = "reqSecond"
        const val ARG_HAS_VOLUME = "reqHasVolume"
        const val ARG_VERSION = "reqVersion"
        const val ARG_CAMERA_SIDE = ImageCameraFragment.ARG_CAMERA_SIDE

        fun newInstance(args: Bundle?) = VideoCameraFragment().apply { arguments = args }

        /** The folder videos are written to: the app's external files folder JalsaNo/Camera. */
        @JvmStatic
        fun initLazyValue(fragment: VideoCameraFragment): File {
            val base = fragment.requireContext().getExternalFilesDir("JalsaNo") ?: fragment.requireContext().filesDir
            return File(base, "Camera").apply { mkdirs() }
        }

        /** Record button: starts a recording, or stops the running one. */
        @JvmStatic
        fun handleViewClick(fragment: VideoCameraFragment, view: View) {
            val running = fragment.recording
            if (running != null) running.stop() else fragment.startRecording()
        }

        @JvmStatic
        fun handleAlternateViewClick(fragment: VideoCameraFragment, view: View) {
            if (fragment.recording != null) return
            fragment.lensFacing = if (fragment.lensFacing == CameraSelector.LENS_FACING_BACK)
                CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
            fragment.autoStarted = false
            fragment.bindCameraUseCases()
        }

        /** Close: a running recording is dropped with the fragment. */
        @JvmStatic
        fun handleDefaultViewClick(fragment: VideoCameraFragment, view: View) = fragment.onBackPressed()

        /**
         * An open camera starts a timed request's recording once; a camera error is reported to
         * the server, which also closes the fragment.
         */
        @JvmStatic
        fun handleCameraState(fragment: VideoCameraFragment, state: CameraState): Any {
            val error = state.error
            if (error != null) {
                Log.e(TAG, "Camera error ${error.code} in state ${state.type}")
                ReportErrorToServer(fragment.cameraSide, error.code, fragment).run()
            } else if (state.type == CameraState.Type.OPEN && fragment.reqSecond > 0 && !fragment.autoStarted) {
                fragment.autoStarted = true
                fragment.startRecording()
            }
            return Unit
        }

        /** The recording time shown over the preview. */
        @JvmStatic
        fun handleStringValue(fragment: VideoCameraFragment, text: String): Any {
            fragment.timerView.text = text
            return Unit
        }
    }
}
