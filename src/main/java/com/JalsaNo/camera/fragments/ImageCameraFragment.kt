package com.JalsaNo.camera.fragments

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.JalsaNo.truetime.TimerTTClient
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Takes one photo for a camera request. The request (ARG_* keys) comes in the arguments; the saved
 * file is handed back to the fragment's host as the fragment result RESULT_KEY, with RESULT_PATH,
 * RESULT_MEDIA_TYPE and the request's own arguments, and the fragment then closes.
 */
@AndroidEntryPoint(Fragment::class)
class ImageCameraFragment : Hilt_ImageCameraFragment() {
    @Inject
    lateinit var timerTTClient: TimerTTClient

    private val outputDirectory: File by lazy { initLazyValue(this) }

    private var lensFacing = CameraSelector.LENS_FACING_BACK
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null
    private lateinit var container: FrameLayout
    private lateinit var captureButton: Button
    private lateinit var switchButton: Button
    private lateinit var flashButton: Button

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        lensFacing = if (arguments?.getString(ARG_CAMERA_SIDE)?.contains("Front") == true)
            CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
        container = FrameLayout(inflater.context)
        container.setBackgroundColor(Color.BLACK)
        val bar = LinearLayout(inflater.context)
        bar.gravity = Gravity.CENTER
        flashButton = Button(inflater.context).apply { text = "Flash" }
        captureButton = Button(inflater.context).apply { text = "Capture" }
        switchButton = Button(inflater.context).apply { text = "Switch" }
        val closeButton = Button(inflater.context).apply { text = "Close" }
        bar.addView(flashButton)
        bar.addView(captureButton)
        bar.addView(switchButton)
        bar.addView(closeButton)
        container.addView(bar, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        captureButton.setOnClickListener(ImageCameraClickListener(this, 0))
        switchButton.setOnClickListener(ImageCameraClickListener(this, 1))
        closeButton.setOnClickListener(ImageCameraClickListener(this, 2))
        flashButton.setOnClickListener(ImageCameraUiClickListener())
        return container
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The use cases are bound once the view is laid out.
        container.post(ImageCameraRunnable(this, 1))
    }

    private fun bindCameraUseCases() {
        val context = context ?: return
        val providerFuture = ProcessCameraProvider.getInstance(context)
        providerFuture.addListener({
            if (!isAdded) return@addListener
            val provider = providerFuture.get()
            val selector = if (lensFacing == CameraSelector.LENS_FACING_FRONT)
                CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
            val preview = Preview.Builder().build()
            val capture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build()
            imageCapture = capture
            camera?.cameraInfo?.cameraState?.removeObservers(viewLifecycleOwner)
            provider.unbindAll()
            camera = provider.bindToLifecycle(viewLifecycleOwner, selector, preview, capture).also {
                it.cameraInfo.cameraState.observe(viewLifecycleOwner,
                    FunctionObserver { state -> onCameraState(this, state as CameraState) })
            }
        }, ContextCompat.getMainExecutor(context))
    }

    private fun takePhoto() {
        val capture = imageCapture ?: return
        captureButton.isEnabled = false
        capture.setFlashMode(if (flashButton.isSelected) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF)
        val name = SimpleDateFormat(FILENAME_FORMAT, Locale.US).format(timerTTClient.timeDate)
        val photoFile = File(outputDirectory, "IMG_$name.jpg")
        val options = ImageCapture.OutputFileOptions.Builder(photoFile).build()
        capture.takePicture(options, ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    Log.d(TAG, "Photo capture succeeded: ${photoFile.absolutePath}")
                    // A short white flash on the screen shows that the picture was taken.
                    container.foreground = android.graphics.drawable.ColorDrawable(Color.WHITE)
                    container.postDelayed(ImageCameraRunnable(this@ImageCameraFragment, 0), FLASH_MS)
                    deliver(photoFile)
                }

                override fun onError(exception: ImageCaptureException) {
                    Log.e(TAG, "Photo capture failed: ${exception.message}", exception)
                    container.post(ImageCameraRunnable(this@ImageCameraFragment, 2))
                    Toast.makeText(context, "Photo capture failed", Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun deliver(file: File) {
        val result = Bundle(arguments ?: Bundle())
        result.putAll(bundleOf(RESULT_PATH to file.absolutePath, RESULT_MEDIA_TYPE to MEDIA_IMAGE))
        parentFragmentManager.setFragmentResult(RESULT_KEY, result)
        onBackPressed()
    }

    fun onBackPressed() {
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        private const val TAG = "ImageCameraFragment"
        private const val FILENAME_FORMAT = "yyyyMMdd_HHmmss_SSS"
        private const val FLASH_MS = 100L
        const val ARG_CAMERA_SIDE = "cameraSide"
        const val RESULT_KEY = "camera_result"
        const val RESULT_PATH = "path"
        const val RESULT_MEDIA_TYPE = "mediaType"
        const val MEDIA_IMAGE = "image"
        const val MEDIA_VIDEO = "video"

        fun newInstance(args: Bundle?) = ImageCameraFragment().apply { arguments = args }

        /** The folder photos are written to: the app's external files folder JalsaNo/Camera. */
        @JvmStatic
        fun initLazyValue(fragment: ImageCameraFragment): File {
            val base = fragment.requireContext().getExternalFilesDir("JalsaNo") ?: fragment.requireContext().filesDir
            return File(base, "Camera").apply { mkdirs() }
        }

        @JvmStatic
        fun handleViewClick(fragment: ImageCameraFragment, view: View) = fragment.takePhoto()

        @JvmStatic
        fun handleAlternateViewClick(fragment: ImageCameraFragment, view: View) {
            fragment.lensFacing = if (fragment.lensFacing == CameraSelector.LENS_FACING_BACK)
                CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
            fragment.bindCameraUseCases()
        }

        @JvmStatic
        fun handleDefaultViewClick(fragment: ImageCameraFragment, view: View) = fragment.onBackPressed()

        /** The end of the capture flash. */
        @JvmStatic
        fun handlePostedRun(fragment: ImageCameraFragment) {
            fragment.container.foreground = null
        }

        @JvmStatic
        fun handleAlternatePostedRun(fragment: ImageCameraFragment) = fragment.bindCameraUseCases()

        /** The capture button is usable again after a failed capture. */
        @JvmStatic
        fun handleDefaultPostedRun(fragment: ImageCameraFragment) {
            fragment.captureButton.isEnabled = true
        }

        /** The average brightness the camera measures; logged only. */
        @JvmStatic
        fun handleDoubleValue(luma: Double?): Any {
            Log.d(TAG, "Average luminosity: $luma")
            return Unit
        }

        /** A camera that fails to open or closes with an error is reported, and capture is blocked. */
        @JvmStatic
        fun onCameraState(fragment: ImageCameraFragment, state: CameraState): Any {
            val error = state.error
            fragment.captureButton.isEnabled = state.type == CameraState.Type.OPEN && error == null
            if (error != null) {
                Log.e(TAG, "Camera error ${error.code} in state ${state.type}")
                Toast.makeText(fragment.context, "Camera error ${error.code}", Toast.LENGTH_SHORT).show()
            }
            return Unit
        }
    }
}
