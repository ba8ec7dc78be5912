/*
 * Shows a bottom-sheet dialog where the user writes a text report and attaches pictures, videos,
 * audio recordings and scanned QR codes before sending it through LoneWorkerReportViewModel.
 * Touches on the four action views all go to onTouch, which passes them to one GestureDetector per
 * view, so each action runs on a single tap. Each media action first asks the adapter whether that
 * type's limit is reached. Camera and gallery results arrive through launchers registered in
 * onCreate, are copied on an IO coroutine and end in addMedia, which adds a DataEntity to
 * ReportListAdapter on the main thread. The adapter's item list is the shared state:
 * AdapterObserver shows or hides the empty-list hint from it, submitReportData passes it to
 * validation, and the onSubmitReport handler copies it into LWReportDataEntity rows for saving. A
 * tap on submit disables the button, any toast or error from the view model enables it again, and
 * a successful save clears the form and dismisses the dialog.
 */
package com.JalsaNo.Main.ui.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.JalsaNo.DB.ptt_new.entity.DataEntity
import com.JalsaNo.DB.ptt_new.entity.FileCompressionState
import com.JalsaNo.DB.ptt_new.entity.LWReportDataEntity
import com.JalsaNo.DB.ptt_new.entity.MissionORReport
import com.JalsaNo.DB.ptt_new.entity.QR_Type
import com.JalsaNo.DB.ptt_new.entity.ReportDataType
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.JalsaNoMain
import com.JalsaNo.Main.R
import com.JalsaNo.Main.adapter.ReportListAdapter
import com.JalsaNo.Main.databinding.DialogLoneWorkerReportBinding
import com.JalsaNo.Main.ui.viemodels.LoneWorkerReportViewModel
import com.JalsaNo.Main.ui.wfmdialogs.WFMAudioDialog
import com.JalsaNo.Main.ui.wfmdialogs.WFMImageDialog
import com.JalsaNo.Util.DeviceModel
import com.JalsaNo.Util.ImageUtils
import com.JalsaNo.Util.Log
import com.JalsaNo.Util.MediaUtils
import com.JalsaNo.Util.ProgressDialog
import com.JalsaNo.Util.UiUtil
import com.JalsaNo.Util.UtilFunation
import com.JalsaNo.Util.VideoUtils
import com.JalsaNo.permission.MTPermissionManager
import com.JalsaNo.truetime.TimerTTClient
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import kotlinx.coroutines.withContext

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Hilt generates Hilt_LoneWorkerReportDialogFragment as a BottomSheetDialogFragment subclass,
 * which is why the class extends that generated name. It also implements View.OnTouchListener, so
 * a single onTouch method handles the touches of all four action views.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class LoneWorkerReportDialogFragment : Hilt_LoneWorkerReportDialogFragment(),
    View.OnTouchListener {

    /**
     * Inflated in onCreateView. Every UI helper below reads it, so none of them may run before
     * that call.
     */
    private lateinit var binding: DialogLoneWorkerReportBinding
    /**
     * The viewModels() delegate scopes it to this fragment. It supplies the toast, submit and
     * saved flows that bindLiveData collects.
     */
    private val loneWorkerReportViewModel: LoneWorkerReportViewModel by viewModels()

    /**
     * One detector per tappable view, built in onCreateView. Each reacts only to onSingleTapUp, so
     * a tap runs its action once, while scrolls and long presses do nothing.
     */
    private lateinit var gestureDetectorSubmitReport: GestureDetector
    private lateinit var gestureDetectortakePicture: GestureDetector
    private lateinit var gestureDetectortakeAudio: GestureDetector
    private lateinit var gestureDetectorIvScanQr: GestureDetector

    /**
     * The last file-size warning built by displayFileSizeDialog.
     */
    var alertDialog: AlertDialog? = null
    /**
     * The temp file the camera writes into. It is set just before each camera launch and read
     * again in onPictureCaptured or onVideoCaptured. It is saved in onSaveInstanceState and
     * restored in onCreate, so a recreated fragment can still find the capture.
     */
    private var fileUri: Uri? = null
    /**
     * Progress dialog shown while a picked or captured file is copied; addMedia dismisses it once
     * the copy is done.
     */
    lateinit var commonDialog: Dialog
    /**
     * The last image or audio dialog shown from this fragment.
     */
    private var dialogFragment: DialogFragment? = null
    /**
     * The last QR scanner sheet shown by startQRScan.
     */
    private var alertBottomSheet: BottomSheetDialogFragment? = null

    /**
     * Launchers for the gallery chooser, the still camera and the video camera. Each one sends its
     * result to its own handler below.
     */
    private lateinit var pickImagesLauncher: ActivityResultLauncher<Intent>
    private lateinit var startCameraLauncher: ActivityResultLauncher<Intent>
    private lateinit var startCameraVideoLauncher: ActivityResultLauncher<Intent>

    /**
     * Supplies timeLong, the record time stamped on every new report item.
     */
    @Inject
    lateinit var timerTTClient: TimerTTClient
    /**
     * Brand color for the action icons and for the enabled submit button. Both this and textColor
     * are set in onCreateView before init reads them.
     */
    var color: Int = 0
    var textColor: Int = 0

    /**
     * Holds the report items. It is created in init, so every method that reads it assumes init
     * has already run.
     */
    private lateinit var reportListAdapter: ReportListAdapter
    /**
     * Created once here, but registered on each new adapter in init and removed in onDestroyView,
     * so each view has exactly one registration.
     */
    private lateinit var reportDataObserver: AdapterObserver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the same key that onSaveInstanceState writes, so a camera result that arrives
        // after recreation still has a file to copy.
        fileUri = savedInstanceState?.getParcelable("fileUri")
        // Register the launcher and result handler
        pickImagesLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onPictureVideoSelected(result) }

        // Still-picture and video results have separate handlers, so each can be listed with its
        // own report type.
        startCameraLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onPictureCaptured(result) }

        startCameraVideoLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onVideoCaptured(result) }

        // Built here rather than in init, so the same instance that init registers can be
        // unregistered in onDestroyView.
        reportDataObserver = AdapterObserver()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLoneWorkerReportBinding.inflate(inflater, container, false)

        // The colors are read before init, which paints the icons and the submit button with them.
        color = ContextCompat.getColor(requireContext(), R.color.blueColor)
        textColor = UiUtil.getOrgBrandingTextColor()

        commonDialog = ProgressDialog.progressDialog(requireContext())

        gestureDetectortakePicture = GestureDetector(
            requireContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    performTakePicture()
                    return true
                }
            })

        gestureDetectortakeAudio = GestureDetector(
            requireContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    openAudioDialog()
                    return true
                }
            })

        gestureDetectorIvScanQr = GestureDetector(
            requireContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    performScanOperation()
                    return true
                }
            })

        // Submit disables its button before validating, so a second tap cannot send the report
        // twice. The button is enabled again by the onToast handlers in bindLiveData.
        gestureDetectorSubmitReport = GestureDetector(
            requireContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    setColorAndEnableSubmitButton(false)
                    submitReportData()
                    return true
                }
            })

        // init must run first because it creates reportListAdapter, which the flow handlers in
        // bindLiveData read.
        init()
        bindLiveData()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in init, detaching the observer from the adapter of the view
        // being destroyed.
        this.reportListAdapter.unregisterAdapterDataObserver(reportDataObserver)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onCreate.
        outState.putParcelable("fileUri", fileUri)
    }

    /**
     * Sets up the shared report layout for this dialog. Only picture, audio, QR scan and submit
     * are shown; video, file, NFC, beacon and the attach button stay hidden. Video capture is
     * reached through the image dialog instead.
     */
    private fun init() {

        binding.ibClose.setOnClickListener { dismiss() }

        binding.layoutCommonReport.etReport.apply {
            isEnabled = true
            background.setColorFilter(PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP))
        }

        binding.layoutCommonReport.layoutTakePic.visibility = View.VISIBLE
        binding.layoutCommonReport.layoutTakeVideo.visibility = View.GONE
        binding.layoutCommonReport.frameLayoutAddAudio.visibility = View.VISIBLE
        binding.layoutCommonReport.layoutAddFile.visibility = View.GONE
        binding.layoutCommonReport.layoutTakeScan.visibility = View.VISIBLE
        binding.submitReport.visibility = View.VISIBLE
        binding.layoutCommonReport.layoutNFC.visibility = View.GONE
        binding.layoutCommonReport.layoutBeacon.visibility = View.GONE
        binding.layoutCommonReport.attachFab.visibility = View.GONE
        binding.layoutCommonReport.horizontalLayout.visibility = View.VISIBLE

        UiUtil.setBackgroundAndColors(binding.layoutCommonReport.takePicture, color, false)
        UiUtil.setBackgroundAndColors(binding.layoutCommonReport.takeAudio, color, false)
        UiUtil.setBackgroundAndColors(binding.layoutCommonReport.ivScanQr, color, false)
        binding.submitReport.setTextColor(textColor)

        // Starts enabled, so a recreated view also enables a button that was disabled while a
        // submit was pending.
        setColorAndEnableSubmitButton(true)

        // A new adapter is built for MissionORReport.REPORT on every view, replacing any adapter
        // from an earlier view.
        this.reportListAdapter = ReportListAdapter(requireContext(), MissionORReport.REPORT, reportAdapterCallback(this))
        this.reportListAdapter.registerAdapterDataObserver(reportDataObserver)
        binding.layoutCommonReport.itemRecycle.adapter = reportListAdapter

        // All four views share this fragment's onTouch, which picks the matching gesture detector.
        binding.layoutCommonReport.takePicture.setOnTouchListener(this@LoneWorkerReportDialogFragment)
        binding.layoutCommonReport.takeAudio.setOnTouchListener(this@LoneWorkerReportDialogFragment)
        binding.layoutCommonReport.ivScanQr.setOnTouchListener(this@LoneWorkerReportDialogFragment)
        binding.submitReport.setOnTouchListener(this@LoneWorkerReportDialogFragment)
    }

    /**
     * Collects three view-model flows in the view's lifecycle scope, so collection stops when the
     * view is destroyed. flowOn(Dispatchers.Main) keeps the onEach and catch steps on the main
     * thread.
     */
    private fun bindLiveData() {
        with(loneWorkerReportViewModel) {
            onToast
                .onEach {
                    Toast.makeText(context, it, Toast.LENGTH_LONG).show()
                    // Any message from the view model enables submit again, so a rejected report
                    // can be corrected and sent again.
                    setColorAndEnableSubmitButton(true)
                }
                .catch {
                    Log.d("[PTT]", "wfm - WFMReportFragment - onToast error: $it")
                    // The catch ends this collection, but submit is still enabled so the form is
                    // not left locked.
                    setColorAndEnableSubmitButton(true)
                }
                .flowOn(Dispatchers.Main)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            onReportSaved
                .onEach {
                    // Only a true value acts. The text and items are cleared before dismiss; a
                    // false value is ignored.
                    if (it) {
                        binding.layoutCommonReport.etReport.setText(null)
                        reportListAdapter.resetItems()
                        Toast.makeText(requireContext(), "LW Report Saved", Toast.LENGTH_SHORT).show()
                        dismiss()
                    }
                }
                .catch(reportSavedErrorHandler(this))
                .flowOn(Dispatchers.Main)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            onSubmitReport
                .onEach {
                    // Copies each adapter item field by field into a new LWReportDataEntity list,
                    // leaving the adapter's own objects untouched. It then passes the emitted
                    // value and that list to save.
                    val reportDataList = ArrayList<LWReportDataEntity>()
                    for (entity in reportListAdapter.reportItems) {
                        val reportData = LWReportDataEntity(
                            serverId = entity.serverId,
                            type = entity.type,
                            recordTime = entity.recordTime,
                            filePath = entity.filePath,
                            compressedFilePath = entity.compressedFilePath,
                            archiverKey = entity.archiverKey,
                            text = entity.text,
                            reportId = entity.reportId,
                            fileCompressionState = entity.fileCompressionState
                        )
                        // qr_Type and nfcText are set as properties after construction, so they
                        // must be copied here or the saved rows would not carry them.
                        reportData.qr_Type = entity.qr_Type
                        reportData.nfcText = entity.nfcText
                        reportDataList.add(reportData)
                    }
                    save(it, reportDataList)
                }
                .catch(reportSubmitErrorHandler(this))
                .flowOn(Dispatchers.Main)
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun performTakePicture() {
        // checkMaxFiles returning true means the limit for that type is reached. In that case the
        // action stops with a toast, as in the audio and QR actions below.
        if (checkMaxFiles(ReportDataType.IMAGE)) {
            Toast.makeText(
                activity,
                getString(R.string.max_file_limit_reached),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        displayImageDialog()
    }

    private fun openAudioDialog() {
        if (checkMaxFiles(ReportDataType.AUDIO)) {
            Toast.makeText(
                activity,
                getString(R.string.max_file_limit_reached),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        with(MTPermissionManager) {
            // Opens the recorder right away when audio permission is held. Otherwise the recorder
            // opens from the permission callback, and only if the granted list is non-empty. A
            // null list counts as -1, so the recorder does not open.
            if (checkAudioPermission()) displayWFMAudioDialog() else callPermissionManager(
                    { granted, _, _ ->
                        if ((granted?.size ?: -1) > 0) displayWFMAudioDialog()
                    },
                    null,
                    Manifest.permission.RECORD_AUDIO
                )
        }
    }

    /**
     * Public, unlike the picture and audio actions. It runs the same limit check, for QR_CODE,
     * before opening the scanner.
     */
    fun performScanOperation() {
        if (checkMaxFiles(ReportDataType.QR_CODE)) {
            Toast.makeText(
                activity,
                getString(R.string.max_file_limit_reached),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        startQRScan()
    }

    /**
     * Delegates to the adapter; a true result blocks the caller.
     */
    private fun checkMaxFiles(mediaType: ReportDataType): Boolean  =
        reportListAdapter.checkFileTypes(mediaType)

    /**
     * Shows the empty-list hint when the adapter has no items. AdapterObserver calls it after
     * every change, insert or removal.
     */
    private fun updateEmptyListVisibility() {
        val dataList = reportListAdapter.reportItems
        binding.layoutCommonReport.tvEmptyReportMedia.visibility = if (dataList.isEmpty()) View.VISIBLE else View.GONE
    }

    fun displayFileSizeDialog() {
        // Not cancelable, so only its single button, labeled cancel, closes it.
        alertDialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(getString(R.string.required_item))
            .setMessage(R.string.file_size_error)
            .setPositiveButton(getString(R.string.cancel)) { di, _ -> di?.dismiss() }
            .create()

        alertDialog?.show()
    }

    private fun openGallery() {
        // Free memory is checked before anything else. When space is short, the user gets a toast
        // and the picker never opens.
        if (MediaUtils.checkAvailibleMemory()) {
            val permissionManager = MTPermissionManager
            if (permissionManager.checkStoragePermission()) {
                // Kiosk builds flip enableSetting to true before leaving for the external picker.
                // onPictureVideoSelected sets it back to false when the picker returns.
                if (UtilFunation.isKioskVersion())
                    JalsaNoMain.enableSetting = true

                val pictureIntent = Intent()
                // Images and videos can both be picked; the chooser title comes from select_file.
                pictureIntent.type = "image/*,video/*"
                pictureIntent.action = Intent.ACTION_PICK
                pickImagesLauncher.launch(Intent.createChooser(pictureIntent, getString(R.string.select_file)))
            } else {
                // Without storage permission, the request goes through the permission manager. The
                // lambda passed here repeats the kiosk flag and the picker launch from the branch
                // above.
                permissionManager.callPermissionManager(
                    JalsaNoMain.getInstance().permissionlistener,
                    {
                        if (UtilFunation.isKioskVersion())
                            JalsaNoMain.enableSetting = true

                        val pictureIntent = Intent()
                        pictureIntent.type = "image/*,video/*"
                        pictureIntent.action = Intent.ACTION_PICK
                        pickImagesLauncher.launch(Intent.createChooser(pictureIntent, getString(R.string.select_file)))
                        null
                    },
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        } else {
            Toast.makeText(context, R.string.no_memory_warning, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Clears the kiosk flag on every result, cancels included, before resultCode is checked, so
     * the flag set in openGallery never stays on.
     */
    private fun onPictureVideoSelected(it: ActivityResult) {
        if (UtilFunation.isKioskVersion())
            JalsaNoMain.enableSetting = false
        if (it.resultCode == Activity.RESULT_OK) {
            try {
                // A result with no intent throws here and ends in the catch below, so nothing is
                // listed.
                val realPath = MediaUtils.getRealPathFromURI(context, it.data!!.data)
                // The memory check is repeated, this time with the picked file's path.
                if (!MediaUtils.checkAvailibleMemory(realPath)) {
                    Toast.makeText(context, context?.getString(R.string.no_memory_warning), Toast.LENGTH_SHORT).show()
                    return
                }
                // The limit is checked again because the list can change between the tap and the
                // result.
                if (checkMaxFiles(ReportDataType.IMAGE)) {
                    Toast.makeText(
                        activity,
                        getString(R.string.max_file_limit_reached),
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }
                if (!commonDialog.isShowing)
                    commonDialog.show()
                // The copy is launched through the application on Dispatchers.IO, not in the
                // view's scope. Its task then calls addMedia.
                JalsaNoApplication.getInstance().launchCoroutine(
                    Dispatchers.IO,
                    selectedPictureVideoTask(realPath, it, this)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onPictureCaptured(it: ActivityResult) {
        if (UtilFunation.isKioskVersion())
            JalsaNoMain.enableSetting = false
        if (it.resultCode == Activity.RESULT_OK) {
            try {
                if (checkMaxFiles(ReportDataType.IMAGE)) {
                    Toast.makeText(
                        activity,
                        getString(R.string.max_file_limit_reached),
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }

                // fileUri is the file set by openCamera or the one restored in onCreate. When it
                // is null, no progress dialog is shown and nothing is listed.
                fileUri?.let {
                    if (!commonDialog.isShowing) commonDialog.show()
                    JalsaNoApplication.getInstance()
                        .launchCoroutine(Dispatchers.IO, capturePictureTask(it, this))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onVideoCaptured(it: ActivityResult) {
        if (UtilFunation.isKioskVersion())
            JalsaNoMain.enableSetting = false
        if (it.resultCode == Activity.RESULT_OK) {
            try {
                if (checkMaxFiles(ReportDataType.IMAGE)) {
                    Toast.makeText(
                        activity,
                        getString(R.string.max_file_limit_reached),
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }

                // As in onPictureCaptured, the captured file comes from fileUri, which
                // openCameraVideo set here.
                fileUri?.let {
                    if (!commonDialog.isShowing) commonDialog.show()
                    JalsaNoApplication.getInstance()
                        .launchCoroutine(Dispatchers.IO, captureVideoTask(it, this))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds a fresh WFMImageDialog on each call. Its listener offers the still camera, the video
     * camera and the gallery, and each of these ends in one of the launchers above.
     */
    private fun displayImageDialog() {
        val imageDialog =
            WFMImageDialog().also {
                it.setListener(object : WFMImageDialog.Listener {
                    override fun invalidateDormant() {
                        loneWorkerReportViewModel.invalidateDormant()
                    }

                    override fun openCamera() {
                        // A new temp file is made for each capture and stored in fileUri, so the
                        // result handler knows which file to copy. When no file can be made, the
                        // camera is not launched.
                        fileUri = ImageUtils.getInstance().generateTempFileWithPermissionCheck(
                            requireContext(),
                            null,
                            null
                        )
                        fileUri?.let { uri ->
                            if (UtilFunation.isKioskVersion())
                                JalsaNoMain.enableSetting = true
                            val intentPicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            // "output" is the MediaStore.EXTRA_OUTPUT key, which tells the camera
                            // app to write the full picture into this file.
                            intentPicture.putExtra("output", uri)
                            startCameraLauncher.launch(intentPicture)
                        }
                    }

                    override fun openCameraVideo() {
                        fileUri = VideoUtils.getInstance().generateTempFileWithPermissionCheck(
                            requireContext(),
                            null,
                            null
                        )
                        fileUri?.let {
                            if (UtilFunation.isKioskVersion())
                                JalsaNoMain.enableSetting = true
                            val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)

                            intent.putExtra("output", it)
                            // High quality is requested only on the listed device models; other
                            // devices keep the camera app's default.
                            if (DeviceModel.isRuggedDevice() || DeviceModel.isCyrusDevice()) {
                                intent.putExtra(
                                    MediaStore.EXTRA_VIDEO_QUALITY,
                                    1
                                ) // 0 = Low Quality, 1= High Quality
                            }
                            // The limit is 60 * 1024 * 1024 = 62914560 bytes, the same threshold
                            // that checkFileSize applies later.
                            intent.putExtra(
                                MediaStore.EXTRA_SIZE_LIMIT,
                                60L * 1024 * 1024
                            ) // value is in bytes

                            startCameraVideoLauncher.launch(intent)
                        }
                    }

                    override fun openGalleryImages() {
                        openGallery()
                    }

                })
            }
        imageDialog.setCancelable(false)
        try {
            // show is wrapped in try because showing a DialogFragment after state is saved can
            // throw. Any error is only printed.
            dialogFragment = imageDialog
            if (!imageDialog.isAdded && (dialogFragment == null || !dialogFragment!!.isVisible)) {
                // The dialog is shown without a title, under the tag WFMImageDialog, on the parent
                // fragment manager.
                dialogFragment?.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                dialogFragment?.show(parentFragmentManager, "WFMImageDialog")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Recordings are written to the audio folder under external storage.
     */
    private fun displayWFMAudioDialog() {
        val audioDialog =
            WFMAudioDialog(File(Environment.getExternalStorageDirectory(), MediaUtils.getWfmAudioPath(false))).also {
                it.setListener(object : WFMAudioDialog.Listener {
                    override fun dataOutput(filePath: String) {
                        // The recorded path is passed twice and the state is SUCCESS, so the item
                        // is listed as ready.
                        val data = DataEntity(
                            null,
                            ReportDataType.AUDIO,
                            timerTTClient.timeLong,
                            filePath,
                            filePath,
                            null,
                            "",
                            0,
                            FileCompressionState.SUCCESS)
                        // Audio is added without the file-size check used for camera and gallery
                        // media.
                        reportListAdapter.addNewDataItem(data)
                    }
                })
            }
        audioDialog.setCancelable(false)
        try {
            dialogFragment = audioDialog
            if (!audioDialog.isAdded && (dialogFragment == null || !dialogFragment!!.isVisible)) {
                dialogFragment?.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                dialogFragment?.show(parentFragmentManager, "WFMAudioDialog")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Enables or disables submit and tints its background: the brand color when enabled, light
     * gray when disabled.
     */
    fun setColorAndEnableSubmitButton(isButtonEnabled: Boolean) {
        binding.submitReport.apply {
            this.isEnabled = isButtonEnabled
            this.background.setColorFilter(
                PorterDuffColorFilter(if (isButtonEnabled) color else Color.LTGRAY, PorterDuff.Mode.SRC_ATOP)
            )
        }
    }

    private fun startQRScan() {
        // Each call builds a new scanner sheet.
        alertBottomSheet = QRBottomSheetFragment().also {
            it.setListener(object : QRBottomSheetFragment.Listener {
                override fun invalidateDormant() {
                    loneWorkerReportViewModel.invalidateDormant()
                }

                override fun qrResult(scanText: String?, barcodeFormat: QR_Type) {
                    // A null scan text means the scan was cancelled, and only a toast follows.
                    if (scanText == null) {
                        Toast.makeText(context, this@LoneWorkerReportDialogFragment.getString(R.string.cancelled), Toast.LENGTH_LONG).show()
                    } else {
                        // QR items carry the scanned text and empty paths, since no file backs
                        // them. Their format is stored in qr_Type.
                        val entity = DataEntity(
                            null,
                            ReportDataType.QR_CODE,
                            timerTTClient.timeLong,
                            "",
                            "",
                            null,
                            scanText,
                            0,
                            FileCompressionState.SUCCESS).apply {
                            this.qr_Type = barcodeFormat
                        }
                        // isNewReport keeps duplicates out; a repeated code only shows
                        // qr_exist_error.
                        if (reportListAdapter.isNewReport(entity))
                            reportListAdapter.addNewDataItem(entity)
                        else
                            Toast.makeText(context, this@LoneWorkerReportDialogFragment.getString(R.string.qr_exist_error), Toast.LENGTH_LONG).show()
                    }
                }
            })
        }
        try {
            if (alertBottomSheet!!.isVisible)
                alertBottomSheet?.dismiss()
            alertBottomSheet?.show(parentFragmentManager, QRBottomSheetFragment::class.java.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lint is suppressed because these views never call performClick; the gesture detectors handle
     * taps.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean = when {
        // Returns the detector's result, so consumed events stop here. A view that matches none of
        // the four returns false.
        v == binding.submitReport -> gestureDetectorSubmitReport.onTouchEvent(event)
        v == binding.layoutCommonReport.takePicture -> gestureDetectortakePicture.onTouchEvent(event)
        v == binding.layoutCommonReport.takeAudio -> gestureDetectortakeAudio.onTouchEvent(event)
        v == binding.layoutCommonReport.ivScanQr -> gestureDetectorIvScanQr.onTouchEvent(event)
        else -> false
    }

    /**
     * Passes the typed text and the current items to validateReport; the tap has already disabled
     * the button.
     */
    private fun submitReportData() {
        loneWorkerReportViewModel.validateReport(
            binding.layoutCommonReport.etReport.text.toString(),
            reportListAdapter.reportItems)
    }

    // Limit is 60 MB
    /** Copies a gallery pick into the sent folder and lists it as a picture or a video. */
    private fun selectedPictureVideoTask(
        realPath: String?, result: ActivityResult, fragment: LoneWorkerReportDialogFragment
    ): suspend () -> Unit = {
        val uri = result.data!!.data!!
        val name = (realPath ?: uri.path.orEmpty()).substringAfterLast("/")
        val path = MediaUtils.Copyincatch(uri, name, MediaUtils.getWfmHsSentDir(false)).absolutePath
        if (MediaUtils.guessType(path) == MediaUtils.MediaType.VIDEO) fragment.addMedia(ReportDataType.VIDEO, path)
        else fragment.addMedia(ReportDataType.IMAGE, path)
    }

    /** Lists the picture that the camera wrote to [uri]. */
    private fun capturePictureTask(uri: Uri, fragment: LoneWorkerReportDialogFragment): suspend () -> Unit = {
        val path = MediaUtils.Copyincatch(uri, uri.path.orEmpty().substringAfterLast("/"), MediaUtils.getWfmHsSentDir(false)).absolutePath
        MediaUtils.refreshMedia(JalsaNoApplication.getAppContext(), path)
        fragment.addMedia(ReportDataType.IMAGE, path)
    }

    /** Lists the video that the camera wrote to [uri]; it is compressed when the report is sent. */
    private fun captureVideoTask(uri: Uri, fragment: LoneWorkerReportDialogFragment): suspend () -> Unit = {
        val path = MediaUtils.Copyincatch(uri, uri.path.orEmpty().substringAfterLast("/"), MediaUtils.getWfmHsSentDir(false)).absolutePath
        MediaUtils.refreshMedia(JalsaNoApplication.getAppContext(), path)
        fragment.addMedia(ReportDataType.VIDEO, path)
    }

    /**
     * Images are compressed here; the size limit is checked on the file as taken. The copy may
     * outlive this dialog's view, and then the item is not listed.
     */
    private suspend fun addMedia(type: ReportDataType, path: String) {
        // Only images get a compressed copy at this step. A null result from compressImage becomes
        // an empty path, and all other types get an empty path too.
        val compressedPath = if (type == ReportDataType.IMAGE)
            ImageUtils.compressImage(MediaUtils.getWfmCompressedDir(JalsaNoApplication.getAppContext()), path).orEmpty() else ""
        // Videos start as IN_PROGRESS; every other type is marked SUCCESS.
        val state = if (type == ReportDataType.VIDEO) FileCompressionState.IN_PROGRESS else FileCompressionState.SUCCESS
        // The adapter and the dialogs are UI objects, so the rest runs on the main thread.
        withContext(Dispatchers.Main) {
            if (view == null) return@withContext
            // Closes the progress dialog that the result handler opened before the copy.
            if (commonDialog.isShowing) commonDialog.dismiss()
            // The copied file's length decides between adding the item and showing
            // displayFileSizeDialog.
            if (checkFileSize(File(path).length())) reportListAdapter.addNewDataItem(
                DataEntity(null, type, timerTTClient.timeLong, path, compressedPath, null, "", 0, state)
            ) else displayFileSizeDialog()
        }
    }

    /**
     * Divides by 62914560, which is 60 * 1024 * 1024 bytes. For example, 52428800 bytes gives
     * about 0.83 and passes, while exactly 62914560 gives 1.0 and fails. A zero-length file
     * passes.
     */
    fun checkFileSize(fileSize: Long): Boolean = !(fileSize.div(62914560f) >= 1f)

    /**
     * Refreshes the empty-list hint after whole-list changes, inserts and removals. Those are the
     * only callbacks here that can change the item count.
     */
    inner class AdapterObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            updateEmptyListVisibility()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            updateEmptyListVisibility()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            updateEmptyListVisibility()
        }
    }
}
