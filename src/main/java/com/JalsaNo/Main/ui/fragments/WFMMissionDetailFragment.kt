/*
 * Shows one mission's detail screen. It loads the mission named in the arguments into
 * MissionDetailViewModel and draws its title, timers, status, priority and the marker for the
 * required activity. The user builds a report from text, pictures, videos, audio, PDF files, QR
 * scans and NFC scans, then starts or ends the mission. onViewCreated reads the arguments, builds
 * one GestureDetector per action icon, then calls changeCurrentMission, initViews and bindLiveData
 * in that order, so the adapters exist before any observer feeds them. A tap on an icon goes
 * through onTouch to its detector, which opens a dialog, picker, camera or scanner; picker and
 * camera results return through the launchers registered in onCreate and become DataEntity items
 * added through the view model. Leaving with back saves the report first and then pops the back
 * stack.
 */
package com.JalsaNo.Main.ui.fragments

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.SpannedString
import android.text.TextWatcher
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.Window
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.await
import com.JalsaNo.DB.ptt_new.entity.AttachmentsEntity
import com.JalsaNo.DB.ptt_new.entity.DataEntity
import com.JalsaNo.DB.ptt_new.entity.DownLoadStatus
import com.JalsaNo.DB.ptt_new.entity.FileCompressionState
import com.JalsaNo.DB.ptt_new.entity.MissionActivityType
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.DB.ptt_new.entity.MissionEntityStatus
import com.JalsaNo.DB.ptt_new.entity.MissionORReport
import com.JalsaNo.DB.ptt_new.entity.MissionPriority
import com.JalsaNo.DB.ptt_new.entity.QR_Type
import com.JalsaNo.DB.ptt_new.entity.ReportDataType
import com.JalsaNo.DB.ptt_new.entity.ReportEntity
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.MTService
import com.JalsaNo.Main.JalsaNoMain
import com.JalsaNo.Main.R
import com.JalsaNo.Main.adapter.AttachmentListAdapter
import com.JalsaNo.Main.adapter.CustomSpinnerAdapter
import com.JalsaNo.Main.adapter.ReportListAdapter
import com.JalsaNo.Main.databinding.DialogMissionInfoAttachmentsBinding
import com.JalsaNo.Main.databinding.FragmentWfmMissionDetailBinding
import com.JalsaNo.Main.ui.Interface.IOnBackPressed
import com.JalsaNo.Main.ui.Interface.WFMAttachmentListItemListener
import com.JalsaNo.Main.ui.Interface.WFMMissionDetailListener
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint
import com.JalsaNo.Main.ui.viemodels.MissionDetailViewModel
import com.JalsaNo.Main.ui.wfmdialogs.WFMAudioDialog
import com.JalsaNo.Main.ui.wfmdialogs.WFMImageDialog
import com.JalsaNo.Main.ui.wfmdialogs.WFMMapDialog
import com.JalsaNo.Repository.shift.model.GeoCords
import com.JalsaNo.Repository.shift.model.LocationOutPutDetails
import com.JalsaNo.Util.DeviceModel
import com.JalsaNo.Util.ImageUtils
import com.JalsaNo.Util.Log
import com.JalsaNo.Util.MTUtil
import com.JalsaNo.Util.MediaUtils
import com.JalsaNo.Util.ProgressDialog
import com.JalsaNo.Util.ProgressDialog.Companion.setProgressMessage
import com.JalsaNo.Util.UiUtil
import com.JalsaNo.Util.UtilFunation
import com.JalsaNo.Util.VideoUtils
import com.JalsaNo.branding.OrganizationBranding
import com.JalsaNo.permission.MTPermissionManager
import com.JalsaNo.truetime.TimerTTClient
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class WFMMissionDetailFragment @Keep constructor() : Hilt_WFMMissionDetailFragment(), IOnBackPressed,
    View.OnTouchListener {

    /**
     * Argument keys that onViewCreated reads. If MISSION_ID is absent, getLong yields 0. Only a
     * missing arguments bundle leaves missionId null, and then the non-null assertion in
     * onViewCreated throws.
     */
    companion object {
        /**
         * The value must match a QR_Type constant name, because onReportChanged passes it to
         * QR_Type.valueOf whenever QR_DATA is present. A missing value becomes the text "null",
         * which valueOf rejects with an exception.
         */
        const val QR_TYPE = "qr_type"
        const val MISSION_ID = "mission_id"
        /**
         * QR_DATA and NFC_DATA carry a scan made before this screen opened. onReportChanged turns
         * each into one matched report item on the first non-null report and then clears it.
         */
        const val QR_DATA = "qr_data"
        const val NFC_DATA = "nfc_data"
    }


    /**
     * Supplies the timestamp for every DataEntity this class builds itself, including QR, NFC, PDF
     * and audio items.
     */
    @Inject
    lateinit var timerTTClient: TimerTTClient

    /**
     * Each launcher is registered in onCreate, because the Activity Result API needs registration
     * before the fragment reaches STARTED. The callbacks pass results on to the onXxxResult
     * methods.
     */
    private lateinit var pickImagesLauncher: ActivityResultLauncher<Intent>
    private lateinit var startCameraLauncher: ActivityResultLauncher<Intent>
    private lateinit var startCameraVideoLauncher: ActivityResultLauncher<Intent>
    private lateinit var pickFilesLauncher: ActivityResultLauncher<Intent>

    /**
     * Holds the host activity, set by either onAttach overload when the host is JalsaNoMain. While
     * it is null, the dispatcher-call observer is never attached and a tap on the dispatcher icon
     * does nothing.
     */
    private var jalsaNoMain: JalsaNoMain? = null

    /**
     * Tracks whether the attach FAB has expanded horizontalLayout. initViews resets it to false,
     * and each FAB click flips it.
     */
    private var isExtended = false
    /**
     * Brand text color read in onCreateView and applied to the progress button text by
     * setProgressButtonState.
     */
    var textColor = 0
    /**
     * imageFilled, nfcFilled and qrFilled are set by finishIfCompleted from the mission type, so
     * at most one is true. colorandbackgroudset passes them to UiUtil for the picture, NFC and QR
     * icons.
     */
    private var imageFilled = false
    private var nfcFilled = false
    private var qrFilled = false
    /**
     * Brand primary color, first read in onCreateView and then replaced by each
     * OrganizationBranding emission. It tints the icons, the progress button, the expected
     * duration text and the task time background.
     */
    var color = 0
    /**
     * Holds the most recent AlertDialog. requiredAlertDialog, setEndMissionAlert and
     * displayRemoveTaskAlert dismiss any showing one before replacing it. The NFC-unsupported
     * dialog and displayFileSizeDialog only overwrite the slot. onPause and onDestroyView dismiss
     * whatever it holds.
     */
    var alertDialog: AlertDialog? = null
    /**
     * Progress dialog created in onCreateView. It is shown while media is copied or compressed and
     * dismissed in onPause, so it must not be touched before the view exists.
     */
    lateinit var commonDialog: Dialog
    /**
     * Id of the displayed mission, taken from the arguments. It is passed to changeCurrentMission,
     * updateMission and getAttachedFiles.
     */
    private var missionId: Long? = null
    private var oldReportText = ""
    /**
     * Pending scan results from the arguments. Each is consumed once by onReportChanged and then
     * set to null.
     */
    private var qrDataResult: String? = ""
    private var nfcDataResult: String? = ""
    /**
     * Name of the QR_Type used for the argument-supplied QR item. onViewCreated overwrites this
     * default.
     */
    private var qrDataType = "QR_CODE"
    private lateinit var taskLocation: GeoCords
    /**
     * Assigned on each missionLocationDetails emission. openMapDialog reads it, so the map dialog
     * can only open after the first emission has arrived.
     */
    private lateinit var missionLocationDetails: List<LocationOutPutDetails>
    /**
     * The bottom sheet most recently shown, either the QR scanner or the checklist. onDetach
     * dismisses it if it is visible.
     */
    private var alertBottomSheet: BottomSheetDialogFragment? = null
    /**
     * Set from outside this class. It receives the supervisor id when the user taps the dispatcher
     * icon.
     */
    var listener: WFMMissionDetailListener? = null

    /**
     * The map, image or audio dialog most recently shown. onPause dismisses it so it does not
     * outlive the visible screen.
     */
    private var dialogFragment: DialogFragment? = null

    /**
     * One checklist sheet is reused for the fragment's whole life. performProgressState
     * reconfigures it before each show, and finishIfCompleted dismisses it on every mission
     * update.
     */
    val sheet = WFMMissionChecklistBottomSheetFragment()

    /**
     * One detector per touchable icon, built in onViewCreated. Each reacts only to onSingleTapUp,
     * and onTouch picks the detector by view.
     */
    private lateinit var gestureDetectorBtnProgressState: GestureDetector
    private lateinit var gestureDetectortakePicture: GestureDetector
    private lateinit var gestureDetectorIvDisp: GestureDetector
    private lateinit var gestureDetectortakeAudio: GestureDetector
    private lateinit var gestureDetectorIvScanQr: GestureDetector
    private lateinit var gestureDetectorNFCScanner: GestureDetector
    private lateinit var gestureDetectorIvInfo: GestureDetector
    private lateinit var gestureDetectorIvMap: GestureDetector
    private lateinit var gestureDetectoraddFile: GestureDetector

    lateinit var binding: FragmentWfmMissionDetailBinding
    /**
     * A fresh empty list is created in initViews and handed to reportListAdapter. onFilesSelected
     * and onPictureVideoSelected scan it for an item of equal byte length.
     */
    private lateinit var reportitems: ArrayList<DataEntity>
    /**
     * Holds the report items and report entity. Saving, ending the mission and validation all read
     * from it, and checkMaxFiles asks it for per-type limits.
     */
    lateinit var reportListAdapter: ReportListAdapter
    /**
     * Shows the mission's attachments inside the info dialog. Its listener starts downloads and
     * opens files.
     */
    private var attachmentListAdapter: AttachmentListAdapter? = null
    /**
     * Output target handed to the camera. It is written to and restored from the saved state, so a
     * capture result can still find its file after the fragment is recreated.
     */
    private var fileUri: Uri? = null

    val viewModel: MissionDetailViewModel by viewModels()

    /**
     * Connects each view model stream to a UI handler. Flows are collected in
     * viewLifecycleOwner.lifecycleScope, so collection stops with the view. The empty catch
     * swallows an upstream error, after which that stream delivers nothing more. LiveData
     * observers use viewLifecycleOwner for the same reason.
     */
    private fun bindLiveData() {
        // Each emission is handed to a MissionDetailUnmatchedQrDialog built with this fragment.
        viewModel.onCheckDuplicateQR.onEach {
            checkDuplicateQr(it)
        }.catch { }.flowOn(Dispatchers.Main).launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.onCheckDuplicateNFC.onEach {
            checkDuplicateNfc(it)
        }.catch { }.flowOn(Dispatchers.Main).launchIn(viewLifecycleOwner.lifecycleScope)

        // Only the second element of the emitted pair, the message, is shown in the required-item
        // alert.
        viewModel.onAlert.onEach {
            requiredAlertDialog(
                it.second
            )
        }.catch { }.flowOn(Dispatchers.Main).launchIn(viewLifecycleOwner.lifecycleScope)


        // Uses the same handler as currentMission, so an end-of-mission event redraws the screen
        // for the emitted mission. A null emission shows the remove-task alert.
        viewModel.onEndMissionAlert.onEach { finishIfCompleted(it) }.catch { }
            .flowOn(Dispatchers.Main).launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.resTvTaskTitleLiveData().observe(viewLifecycleOwner, this::setTaskTitleText)
        viewModel.resTvExpectedTimeLiveData()
            .observe(viewLifecycleOwner, this::setExpectedDurationText)
        // The timer is started again on each view creation, before its text observer is attached.
        viewModel.timer.start()
        viewModel.timerTextLiveData().observe(viewLifecycleOwner, this::setTaskTimeText)
        viewModel.isBtStartEnabledLiveData()
            .observe(viewLifecycleOwner, this::setProgressButtonState)
        viewModel.resBtTextLiveData().observe(viewLifecycleOwner, this::setProgressStateText)
        viewModel.currentMission.observe(viewLifecycleOwner) { onMissionChanged(it) }
        // A branding color change updates color and recolors every branded control through
        // onPrimaryColorChanged.
        OrganizationBranding.getInstance().getPrimaryColorLiveData
            .observe(viewLifecycleOwner, this::onPrimaryColorChanged)
        viewModel.reportDataLiveData.observe(viewLifecycleOwner) { onReportDataChanged(it) }
        viewModel.missionLocationDetails()
            .observe(viewLifecycleOwner) { onMissionLocationChanged(it) }
        viewModel.reportLiveData.observe(viewLifecycleOwner) { onReportChanged(viewModel, it) }
        // True shows the progress dialog with the compressing message, but only if it is not
        // already showing. False dismisses it only if it is showing, so repeated values are
        // harmless.
        viewModel.onProgressDialog.onEach {
            if (it) {
                if (!commonDialog.isShowing) {
                    commonDialog.setProgressMessage(getString(R.string.compressing)
                    )
                    commonDialog.show()
                }
            } else {
                if (commonDialog.isShowing) {
                    commonDialog.dismiss()
                }
            }
        }.catch { }.flowOn(Dispatchers.Main).launchIn(viewLifecycleOwner.lifecycleScope)

        // Each emitted message becomes a long toast.
        viewModel.onToast.onEach {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        }.catch { }.flowOn(Dispatchers.Main).launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.isDispButtonEnable().observe(viewLifecycleOwner, this::onDispIconState)
        // With no JalsaNoMain host, the dispatcher-call state is never observed, and the
        // dispatcher icon keeps the colors set by onDispIconState.
        jalsaNoMain?.isDispCallStart?.observe(viewLifecycleOwner, this::setDispIconColor)
        viewModel.isAttachIconEnable().observe(viewLifecycleOwner, this::setAttachIconVisibility)
    }

    /**
     * checkDuplicateNfc and checkDuplicateQr hand the scanned item to dialog helpers constructed
     * with this fragment.
     */
    private fun checkDuplicateNfc(it: DataEntity) = MissionDetailUnmatchedNfcDialog(this).invoke(it)

    private fun checkDuplicateQr(it: DataEntity) = MissionDetailUnmatchedQrDialog(this).invoke(it)

    /**
     * Runs on every currentMission and onEndMissionAlert emission. A null or deleted mission shows
     * the remove-task alert and stops. Otherwise the mission type sets the required-action flags
     * and red asterisk labels, the status and priority are drawn, report inputs are enabled only
     * while IN_PROGRESS, and icons are recolored.
     */
    private fun finishIfCompleted(it: MissionEntity?) {
        // Any mission update closes an open checklist sheet.
        if (sheet.isVisible) sheet.dismiss()
        if (it == null) {
            // No mission found: the alert names it with the generic task string.
            displayRemoveTaskAlert(getString(R.string.task))
            return
        }

        if (it.isDeleted) {
            displayRemoveTaskAlert(it.text ?: "")
            return
        }

        // isTextRequired becomes true only for SEND_TEXT. It decides whether the report field gets
        // the brand tint below.
        binding.layoutCommonReport.apply {
            var isTextRequired = false
            // Each handled type sets all three flags, so only the required action's icon is
            // filled. Example: SCAN sets qrFilled true and the other two false. The NFC branch
            // changes no label. Types outside these four leave the flags as a previous emission
            // set them.
            when (it.type) {
                MissionActivityType.TAKE_PICTURE -> {
                    imageFilled = true
                    nfcFilled = false
                    qrFilled = false
                    // The label becomes bold text with a red " *" appended to mark the picture as
                    // required.
                    tvTakePicture.text =
                        buildSpannedString {
                            bold {
                                append(getString(R.string.add_picture))
                                color(ContextCompat.getColor(requireContext(), R.color.red)) {
                                    append(" *")
                                }
                            }
                        }
                }

                MissionActivityType.SEND_TEXT -> {
                    imageFilled = false
                    nfcFilled = false
                    qrFilled = false
                    // For text missions the red asterisk goes into the report field's hint instead
                    // of a label.
                    etReport.hint = SpannedString(
                        buildSpannedString {
                            bold {
                                append(getString(R.string.provide_report_details))
                                color(ContextCompat.getColor(requireContext(), R.color.red)) {
                                    append(" *")
                                }
                            }
                        }
                    )
                    isTextRequired = true
                }

                MissionActivityType.SCAN -> {
                    imageFilled = false
                    nfcFilled = false
                    qrFilled = true
                    tvScanQr.text = SpannedString(
                        buildSpannedString {
                            bold {
                                append(getString(R.string.qr_code))
                                color(ContextCompat.getColor(requireContext(), R.color.red)) {
                                    append(" *")
                                }
                            }
                        }
                    )
                }

                MissionActivityType.NFC -> {
                    imageFilled = false
                    qrFilled = false
                    nfcFilled = true
                }

                else -> {}
            }

            // The when is an expression over all three statuses, so adding a status to
            // MissionEntityStatus stops this from compiling until a label is added here.
            binding.tvMissionStatus.text =
                getString(R.string.status_) +
                    when (it.status) {
                        MissionEntityStatus.PENDING -> getString(R.string.pending)
                        MissionEntityStatus.IN_PROGRESS -> getString(R.string.in_progress)
                        MissionEntityStatus.COMPLETED -> getString(R.string.done)
                    }

            displayPriority(it.priority)
            // The report adapter receives each new mission state before the inputs are enabled or
            // disabled.
            reportListAdapter.updateMission(it)

            // Only IN_PROGRESS enables input. PENDING and COMPLETED both lock the report field and
            // every capture control.
            val missionStarted = it.status == MissionEntityStatus.IN_PROGRESS
            etReport.isEnabled = missionStarted
            takePicture.isEnabled = missionStarted
            takeVideo.isEnabled = missionStarted
            takeAudio.isEnabled = missionStarted
            ivScanQr.isEnabled = missionStarted
            ivBluetooth.isEnabled = missionStarted
            ivBluetooth.isEnabled = missionStarted
            ivNFC.isEnabled = missionStarted
            attachFab.isEnabled = missionStarted
            addFile.isEnabled = missionStarted
            // Required text field is tinted with the brand color while the mission runs
            etReport.background.colorFilter = PorterDuffColorFilter(
                if (isTextRequired && missionStarted) color
                else if (missionStarted) Color.BLACK
                else Color.LTGRAY,
                PorterDuff.Mode.SRC_ATOP
            )
            // Called after the flags above are set, so the icon fills match the current mission
            // type.
            colorandbackgroudset()
        }
    }

    private fun onMissionChanged(it: MissionEntity?) {
        finishIfCompleted(it)
    }

    /**
     * An empty list shows the empty-media placeholder. The adapter receives the list in either
     * case.
     */
    private fun onReportDataChanged(it: List<DataEntity>) {
        binding.layoutCommonReport.apply {
            tvEmptyReportMedia.visibility = if (it.isEmpty()) VISIBLE else GONE
            reportListAdapter.setReportDataValue(it)
        }
    }

    /**
     * The map icon is enabled only when the first location entry has coordinates. Example: an
     * empty list, or a first entry with an empty locations list, leaves the icon light grey and
     * disabled.
     */
    private fun onMissionLocationChanged(it: List<LocationOutPutDetails>) {
        missionLocationDetails = it
        binding.ivMap.apply {
            val enabled = it.isNotEmpty() && it[0].locations.isNotEmpty()
            UiUtil.setBackgroundAndColors(
                this,
                ContextCompat.getColor(requireContext(), if (enabled) R.color.black else R.color.lightgrey),
                true
            )
            isEnabled = enabled
        }
    }

    /**
     * Ignores a null report. On the first non-null report, a QR or NFC result passed in the
     * arguments is added as a matched item and then cleared, so later report emissions do not add
     * it again. The stored report text then replaces the field's content and the adapter receives
     * the report.
     */
    private fun onReportChanged(viewModel: MissionDetailViewModel, it: ReportEntity?) {
        if (it == null) return
        Log.d("[PTT]", "WFM - report = $it")
        if (!qrDataResult.isNullOrEmpty()) {
            val dataEntity = DataEntity(
                null,
                ReportDataType.QR_CODE,
                timerTTClient.getTimeLong(),
                "",
                "",
                null,
                qrDataResult!!,
                0L,
                FileCompressionState.SUCCESS
            )
            // The argument-supplied code is marked matched without comparing it to the mission's
            // code, unlike scans made through openQRScan.
            dataEntity.isQRmatched = true
            // valueOf throws IllegalArgumentException when qrDataType is not a constant name, for
            // example "null" when QR_TYPE was absent.
            dataEntity.qr_Type = QR_Type.valueOf(qrDataType)
            viewModel.addReportData(dataEntity)
            qrDataResult = null
        }
        if (!nfcDataResult.isNullOrEmpty()) {
            val dataEntity = DataEntity(
                null,
                ReportDataType.NFC,
                timerTTClient.getTimeLong(),
                "",
                "",
                null,
                "",
                0L,
                FileCompressionState.SUCCESS
            )
            dataEntity.isNfcMatched = true
            dataEntity.nfcText = nfcDataResult
            viewModel.addReportData(dataEntity)
            nfcDataResult = null
        }

        binding.layoutCommonReport.apply {
            // setText fires the TextWatcher from initViews, so every report emission also calls
            // invalidateDormant. The caret is then moved to the end of the loaded text.
            etReport.setText(it.text)
            oldReportText = etReport.text.toString()
            etReport.setSelection(etReport.text.toString().length)
            reportListAdapter.setReportValue(it)
        }
    }

    /**
     * Enabled draws the dispatcher icon black, disabled draws it light grey and blocks taps.
     * setDispIconColor also writes this icon's colors, so whichever observer fires last sets the
     * shown color.
     */
    private fun onDispIconState(it: Boolean) {
        binding.ivDisp.apply {
            val enabled = it
            val color =
                ContextCompat.getColor(requireContext(), if (enabled) R.color.black else R.color.lightgrey)
            UiUtil.setBackgroundAndColors(this, color, true)
            isEnabled = enabled
        }
    }

    /**
     * Green while a dispatcher call runs, black otherwise. This changes only the colors, not
     * whether the icon is enabled.
     */
    private fun setDispIconColor(isDispCallStart: Boolean) {
        binding.ivDisp.apply {
            val color = if (isDispCallStart) ContextCompat.getColor(
                requireContext(), R.color.callGreen
            ) else ContextCompat.getColor(
                requireContext(), R.color.black
            )
            UiUtil.setBackgroundAndColors(this, color, true)
        }
    }

    /**
     * The attach icon is removed from layout (GONE) rather than hidden when not allowed.
     */
    private fun setAttachIconVisibility(isVisible: Boolean) {
        binding.ivAttach.visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * Stores the new brand color and redraws every branded control with it.
     */
    private fun onPrimaryColorChanged(it: Int) {
        color = it
        colorandbackgroudset()
    }

    private fun setTaskTitleText(it: String) {
        binding.tvTaskTitle.text = it
    }

    private fun setExpectedDurationText(it: String) {
        binding.tvExpectedDuration.text = it
    }

    private fun setTaskTimeText(it: String) {
        binding.tvTaskTime.text = it
    }

    /**
     * Enabled uses the brand color and disabled uses light grey, both through a SRC filter. The
     * text color is always the brand text color.
     */
    private fun setProgressButtonState(it: Boolean) {
        binding.btnProgressState.isEnabled = it
        binding.btnProgressState.setTextColor(textColor)
        binding.btnProgressState.background.colorFilter = if (it) {
            android.graphics.PorterDuffColorFilter(
                color, android.graphics.PorterDuff.Mode.SRC
            )
        } else {
            android.graphics.PorterDuffColorFilter(
                Color.LTGRAY, android.graphics.PorterDuff.Mode.SRC
            )
        }
    }

    /**
     * The view model emits a string resource id, which is resolved here.
     */
    private fun setProgressStateText(it: Int) {
        binding.btnProgressState.text = getString(it)
    }

    /**
     * For each attachment that has a sync id and is not already downloaded with a file path, looks
     * up its WorkManager job. Attachments without a sync id are skipped. Status is reset to
     * DOWNLOAD_PENDING and saved in three cases: the job is missing while the status is in
     * progress or failed; the job is CANCELLED, FAILED or BLOCKED while the status is in progress;
     * or the status is DOWNLOAD_FAILED whatever the job state.
     */
    private suspend fun checkDownloadSyncStatus(list: List<AttachmentsEntity>) {
        list.forEach { attachmentsEntity ->
            attachmentsEntity.mediaSyncId?.let { syncId ->
                if (attachmentsEntity.downLoadStatus == DownLoadStatus.DOWNLOAD_SUCCESS && attachmentsEntity.mediaFilePath.isNotEmpty()) {
                    Log.d("[PTT]", "WFM  checkDownloadSyncStatus AttachmentsEntity return bcz work done: ${attachmentsEntity.mediaSyncId}}")
                } else {
                    Log.d("[PTT]", "WFM  checkDownloadSyncStatus AttachmentsEntity syncid: ${attachmentsEntity.mediaSyncId}}")
                    // await suspends until WorkManager answers. Any exception from the lookup is
                    // treated the same as a missing job.
                    val workInfo = try {
                        WorkManager.getInstance(JalsaNoApplication.appContext)
                            .getWorkInfoById(syncId).await()
                    } catch (es: Exception) {
                        es.printStackTrace()
                        Log.d("[PTT]", "WFM  checkDownloadSyncStatus Exception  medianame: ${attachmentsEntity.mediaName} , for syncid : $syncId }")
                        null
                    }
                    if (workInfo == null) {
                        Log.d("[PTT]", "WFM  checkDownloadSyncStatus null AttachmentsEntity syncid: ${attachmentsEntity.mediaSyncId}}")
                        // Example: a job that no longer exists and a status of
                        // DOWNLOAD_IN_PROGRESS resets to pending. A status of DOWNLOAD_PENDING is
                        // left as it is.
                        if (attachmentsEntity.downLoadStatus == DownLoadStatus.DOWNLOAD_IN_PROGRESS || attachmentsEntity.downLoadStatus == DownLoadStatus.DOWNLOAD_FAILED) {
                            attachmentsEntity.downLoadStatus =
                                DownLoadStatus.DOWNLOAD_PENDING
                            viewModel.updateAttachmentEntity(attachmentsEntity)
                        }
                    } else {
                        Log.d("[PTT]", "WFM  checkDownloadSyncStatus medianame: ${attachmentsEntity.mediaName} , for syncid : $syncId , workstate: ${workInfo.state}}")
                        // Example: a RUNNING job with status DOWNLOAD_IN_PROGRESS is left alone,
                        // while a BLOCKED job with the same status resets to pending.
                        val isFailed =
                            workInfo.state == WorkInfo.State.CANCELLED ||
                                    workInfo.state == WorkInfo.State.FAILED ||
                                    workInfo.state == WorkInfo.State.BLOCKED

                        if ((isFailed && attachmentsEntity.downLoadStatus == DownLoadStatus.DOWNLOAD_IN_PROGRESS) || attachmentsEntity.downLoadStatus == DownLoadStatus.DOWNLOAD_FAILED) {
                            attachmentsEntity.downLoadStatus = DownLoadStatus.DOWNLOAD_PENDING
                            viewModel.updateAttachmentEntity(attachmentsEntity)
                            Log.d("PTT", "WFM  checkDownloadSyncStatus Skipped as not FAILED: ${attachmentsEntity.mediaSyncId}, WMState: ${workInfo.state}")
                        }
                    }
                }
            }
        }
    }

    /**
     * The older Activity overload stores the host the same way as onAttach(Context) below.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is JalsaNoMain) {
            this.jalsaNoMain = activity
        }

    }

    /**
     * Always reports the back press as handled. The actual pop happens later, inside
     * saveReportAndClose after the save finishes.
     */
    override fun onBackPressed(): Boolean {
        Log.e("PTT", "save: BACK")
        saveReportAndClose()
        return true
    }

    /** Stores the report text and items of this mission, then leaves the page. */
    private fun saveReportAndClose() {
        // Runs in the view's scope. If the view is destroyed before save returns, the coroutine is
        // cancelled and popBackStack is not reached. The save receives the current mission, which
        // may be null.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.save(
                viewModel.currentMission.value,
                binding.layoutCommonReport.etReport.text.toString().trim(),
                reportListAdapter.reportItems
            )
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Restores the camera output URI before the launchers are registered, so a capture result
     * delivered after recreation can still use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fileUri = savedInstanceState?.getParcelable("fileUri")
        pickImagesLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { onPictureVideoResult(it) }

        startCameraLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { onPictureCapturedResult(it) }

        startCameraVideoLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { onVideoCapturedResult(it) }

        pickFilesLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { onFilesSelectedResult(it) }

    }

    /**
     * Persists fileUri so a camera result arriving after process death still finds the captured
     * file.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("fileUri", fileUri)
    }

    private fun onPictureVideoResult(it: ActivityResult) {
        onPictureVideoSelected(it)
    }

    private fun onPictureCapturedResult(it: ActivityResult) {
        onPictureCaptured(it)
    }

    private fun onVideoCapturedResult(it: ActivityResult) {
        onVideoCaptured(it)
    }

    private fun onFilesSelectedResult(it: ActivityResult) {
        onFilesSelected(it)
    }

    /**
     * Reads the brand colors and creates the progress dialog here, before onViewCreated attaches
     * the observers that use them.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentWfmMissionDetailBinding.inflate(inflater, container, false)
        color = UiUtil.getOrgBrandingPrimaryColor()
        textColor = UiUtil.getOrgBrandingTextColor()
        commonDialog = ProgressDialog.progressDialog(requireContext())
        return binding.root
    }

    /**
     * Dismisses a showing alert before the view goes away, so the dialog does not outlive its
     * window.
     */
    override fun onDestroyView() {
        alertDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        super.onDestroyView()
    }

    /**
     * Dismissing a DialogFragment after the state has been saved can throw IllegalStateException,
     * so any failure here is only logged.
     */
    override fun onDetach() {
        super.onDetach()
        try {
            alertBottomSheet?.let {
                if (it.isVisible) {
                    it.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Re-enables the progress button, which a tap disables, so it is not stuck when the user
     * returns. Every dialog this screen may have open is closed.
     */
    override fun onPause() {
        super.onPause()
        binding.btnProgressState.isEnabled = true
        alertDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        if (commonDialog.isShowing) {
            commonDialog.dismiss()
        }
        dialogFragment?.let {
            if (it.isVisible) {
                it.dismiss()
            }
        }
    }

    /**
     * Rebinds every visible report row on each return to the screen.
     */
    override fun onResume() {
        super.onResume()
        reportListAdapter.notifyDataSetChanged()
    }

    /**
     * Sends each touch to the detector of the view it hit and returns that detector's result.
     * Views without a detector get false, which leaves their default touch handling in place.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return when (v) {
            binding.btnProgressState -> gestureDetectorBtnProgressState.onTouchEvent(event)
            binding.layoutCommonReport.takePicture -> gestureDetectortakePicture.onTouchEvent(event)
            binding.layoutCommonReport.takeAudio -> gestureDetectortakeAudio.onTouchEvent(event)
            binding.layoutCommonReport.ivScanQr -> gestureDetectorIvScanQr.onTouchEvent(event)
            binding.layoutCommonReport.ivNFC -> gestureDetectorNFCScanner.onTouchEvent(event)
            binding.ivInfo -> gestureDetectorIvInfo.onTouchEvent(event)
            binding.ivMap -> gestureDetectorIvMap.onTouchEvent(event)
            binding.layoutCommonReport.addFile -> gestureDetectoraddFile.onTouchEvent(event)
            binding.ivDisp -> gestureDetectorIvDisp.onTouchEvent(event)
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are read on every view creation, so a recreated view picks up the same mission
        // and any still-stored scan data.
        missionId = arguments?.getLong(MISSION_ID)
        qrDataResult = arguments?.getString(QR_DATA)
        nfcDataResult = arguments?.getString(NFC_DATA)
        // toString on a missing value gives the text "null" rather than a null reference.
        qrDataType = arguments?.getString(QR_TYPE).toString()

        gestureDetectorBtnProgressState =
            GestureDetector(requireContext(), object : SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // The button is disabled as soon as it is tapped to block a second tap. It is
                    // enabled again by the OK of the required alert, the No of the end alert, a
                    // missing-file check, the not-started path of performProgressState, the
                    // enabled observer, or onPause.
                    binding.btnProgressState.isEnabled = false
                    performProgressState()
                    return true
                }
            })

        gestureDetectortakePicture =
            GestureDetector(requireContext(), object : SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    performTakePicture()
                    return true
                }
            })
        gestureDetectoraddFile =
            GestureDetector(requireContext(), object : SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    chooseFile()
                    return true
                }
            })
        gestureDetectorIvDisp =
            GestureDetector(requireContext(), object : SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // The supervisor is called only when the call state is known and false. A null
                    // state or a running call ignores the tap, and a mission without a
                    // supervisorID calls nobody.
                    if (jalsaNoMain?.isDispCallStart?.value == false) {
                        Log.v("PTT", "WFM supervisor Call to :" + viewModel.currentMission.value?.supervisorID)
                        viewModel.currentMission.value?.supervisorID?.let {
                            listener?.callSuperVisorUser(it)
                        }
                    }
                    return true
                }
            })

        gestureDetectortakeAudio =
            GestureDetector(requireContext(), object : SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    openAudioDialog()
                    return true
                }
            })

        gestureDetectorIvScanQr =
            GestureDetector(requireContext(), object : SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    performScanOperation()
                    return true
                }
            })

        gestureDetectorNFCScanner =
            GestureDetector(requireContext(), object : SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    Log.e("PTT", "wfm nfc click")
                    // The host must be JalsaNoMain, or the cast throws. A null nfcAdapter means
                    // the device cannot scan NFC, so an alert is shown instead.
                    if ((requireActivity() as JalsaNoMain).nfcAdapter != null) startNFCScan()
                    else {
                        alertDialog = AlertDialog.Builder(requireContext())
                            .setCancelable(false)
                            .setTitle(getString(R.string.no_nfc))
                            .setMessage(R.string.nfc_not_supported)
                            .setPositiveButton(getString(R.string.ok), null)
                            .create()
                        alertDialog!!.show()
                    }
                    return true
                }
            })
        gestureDetectorIvInfo = GestureDetector(requireContext(), object : SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                showInfoDialog()
                return true
            }
        })
        gestureDetectorIvMap = GestureDetector(requireContext(), object : SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                openMapDialog()
                return true
            }
        })
        // The mission is loaded first, then views and adapters are built, then observers are
        // attached. bindLiveData handlers use reportListAdapter and commonDialog, which must
        // already exist.
        viewModel.changeCurrentMission(missionId!!)
        initViews()
        bindLiveData()
    }

    /**
     * Builds an ACTION_OPEN_DOCUMENT chooser for the MIME types MediaUtils lists. A memory check
     * runs before the storage permission check, and only an accepted or already granted permission
     * launches the picker. onFilesSelected later accepts only PDFs.
     */
    private fun chooseFile() {
        val mimeTypes = MediaUtils.FileMimeTypes()

        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        if (!MediaUtils.checkAvailibleMemory()) {
            Toast.makeText(context, R.string.no_memory_warning, Toast.LENGTH_SHORT).show()
            return
        }
        if (MTPermissionManager.checkStoragePermission()) {
            // In the kiosk build a flag is raised before leaving for an external picker. The same
            // pattern appears before the gallery, the cameras and map apps.
            if (UtilFunation.isKioskVersion()) {
                MTService.isMediaSelectionAndViewOn = true
            }

            pickFilesLauncher.launch(Intent.createChooser(intent, getString(R.string.select_file)))
        } else {
            // Without storage permission, the permission manager calls launchFilePickerCallback
            // with the prepared intent after the request.
            MTPermissionManager.callPermissionManager(
                JalsaNoMain.getInstance().permissionlistener,
                { launchFilePickerCallback(intent) },
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Returns null only to fit the callback's Any? return type. The launch itself is the same as
     * in chooseFile.
     */
    private fun launchFilePickerCallback(data: Intent): Any? {
        if (UtilFunation.isKioskVersion()) {
            MTService.isMediaSelectionAndViewOn = true
        }
        pickFilesLauncher.launch(Intent.createChooser(data, getString(R.string.select_file)))

        return null
    }

    /**
     * Applies the brand color to every report icon. Only the picture, QR and NFC icons use their
     * filled flags, and the rest are drawn with false. The progress button's tint follows its
     * current isEnabled, so this must run again after that state changes to stay in step.
     */
    private fun colorandbackgroudset() {
        val commonReport = binding.layoutCommonReport
        UiUtil.setBackgroundAndColors(commonReport.takePicture, color, imageFilled)
        UiUtil.setBackgroundAndColors(commonReport.takeAudio, color, false)
        UiUtil.setBackgroundAndColors(commonReport.ivScanQr, color, qrFilled)
        UiUtil.setBackgroundAndColors(commonReport.takeVideo, color, false)
        UiUtil.setBackgroundAndColors(commonReport.ivBluetooth, color, false)
        UiUtil.setBackgroundAndColors(commonReport.ivNFC, color, nfcFilled)
        UiUtil.setBackgroundAndColors(commonReport.ivBeacon, color, false)
        UiUtil.setBackgroundAndColors(commonReport.addFile, color, false)
        commonReport.attachFab.backgroundTintList =
            UiUtil.getDisabledColorStateList(requireContext(), color)
        binding.btnProgressState.background.colorFilter = if (binding.btnProgressState.isEnabled) {
            android.graphics.PorterDuffColorFilter(
                color, android.graphics.PorterDuff.Mode.SRC_ATOP
            )
        } else {
            android.graphics.PorterDuffColorFilter(
                Color.LTGRAY, android.graphics.PorterDuff.Mode.SRC_ATOP
            )
        }
        binding.tvExpectedDuration.setTextColor(color)
        binding.tvTaskTime.setBackgroundColor(color)
    }

    private fun initViews() {
        binding.apply {

            oldReportText = binding.layoutCommonReport.etReport.text.toString()
            // Any edit to the report text calls invalidateDormant, including the programmatic
            // setText in onReportChanged.
            binding.layoutCommonReport.etReport.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.invalidateDormant()
                }
            })
            // The progress button gets only a touch listener. Its taps arrive through
            // gestureDetectorBtnProgressState.
            btnProgressState.setOnTouchListener(this@WFMMissionDetailFragment)

            binding.layoutCommonReport.apply {
                // The spinner and Bluetooth rows stay hidden. The spinner still gets an adapter.
                layoutSpinner.visibility = GONE
                layoutBluetooth.visibility = GONE

                spinnerReportType.adapter = CustomSpinnerAdapter(requireContext())

                isExtended = false
                horizontalLayout.visibility = GONE

                // Each FAB click flips isExtended and shows or hides the row of capture options to
                // match.
                attachFab.setOnClickListener {
                    val exited = isExtended
                    isExtended = !exited
                    horizontalLayout.visibility = if (isExtended) VISIBLE else GONE
                }

                reportitems = ArrayList()

                // The adapter runs in MISSION mode and calls onRemoveConfirmed when the user
                // removes an item.
                reportListAdapter =
                    ReportListAdapter(
                        requireContext(), MissionORReport.MISSION, ::onRemoveConfirmed
                    )
                reportListAdapter.setReportDataValue(reportitems)
                binding.layoutCommonReport.itemRecycle.adapter = reportListAdapter
                // The picture, audio, scan, NFC and file rows are always shown. Whether they react
                // depends on the enabled state that finishIfCompleted sets.
                binding.layoutCommonReport.layoutTakePic.visibility = VISIBLE
                binding.layoutCommonReport.frameLayoutAddAudio.visibility = VISIBLE
                binding.layoutCommonReport.layoutTakeScan.visibility = VISIBLE
                binding.layoutCommonReport.layoutNFC.visibility = VISIBLE
                binding.layoutCommonReport.layoutAddFile.visibility = VISIBLE

                binding.layoutCommonReport.takePicture.setOnTouchListener(this@WFMMissionDetailFragment)
                binding.layoutCommonReport.takeAudio.setOnTouchListener(this@WFMMissionDetailFragment)
                binding.layoutCommonReport.ivScanQr.setOnTouchListener(this@WFMMissionDetailFragment)
                binding.layoutCommonReport.ivNFC.setOnTouchListener(this@WFMMissionDetailFragment)
                binding.layoutCommonReport.addFile.setOnTouchListener(this@WFMMissionDetailFragment)
                binding.ivDisp.setOnTouchListener(this@WFMMissionDetailFragment)
                binding.layoutCommonReport.addFile.setOnTouchListener(this@WFMMissionDetailFragment)
                binding.ivInfo.setOnTouchListener(this@WFMMissionDetailFragment)
                binding.ivMap.setOnTouchListener(this@WFMMissionDetailFragment)

                // A click on the Bluetooth icon only warns when the report is already submitted.
                // Otherwise it does nothing.
                binding.layoutCommonReport.ivBluetooth.setOnClickListener {
                    showSubmittedReportToast(it)
                }

                // Attachment rows can either start a server download through the view model or
                // open the local file through openMediaFile.
                attachmentListAdapter = AttachmentListAdapter(
                    requireContext(), object : WFMAttachmentListItemListener {
                        override fun downloadFile(attachmentsEntity: AttachmentsEntity) {
                            viewModel.downloadFileFromServer(attachmentsEntity)
                        }

                        override fun openFile(attachmentsEntity: AttachmentsEntity) {
                            openMediaFile(attachmentsEntity)
                        }
                    })

            }
        }
    }

    /**
     * Shows the cannot-edit toast only for a submitted report. The clicked view is not used.
     */
    private fun showSubmittedReportToast(it: View) {
        if (viewModel.isReportSubmitted()) {
            Toast.makeText(
                activity,
                getString(R.string.cant_edit_submitted_report),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Runs when the adapter asks to remove an item, and asks for confirmation first. On OK,
     * removing a QR item also empties the report text box before the item is removed through the
     * view model.
     */
    private fun onRemoveConfirmed(data: DataEntity) {
        val alertDialog: AlertDialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(getString(R.string.delete_report))
            .setMessage(R.string.delete_report_message)
            .setPositiveButton(getString(R.string.ok)) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                if (data.type == ReportDataType.QR_CODE) {
                    oldReportText = ""
                    binding.layoutCommonReport.etReport.setText("")
                }
                viewModel.removeReportData(data)
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .create()
        alertDialog.show()
    }

    /**
     * Handles a picked document in this order: the result must be OK, the path is resolved, free
     * memory and the FILE count limit are checked, and then work moves to IO. There the size and
     * duplicate checks run and the file is copied into the mission files folder. Back on the main
     * thread, only a PDF becomes a FILE report item; any other type gets a toast.
     */
    private fun onFilesSelected(it: ActivityResult) {
        if (it.resultCode != Activity.RESULT_OK) {
            return
        }
        try {
            if (UtilFunation.isKioskVersion()) {
                JalsaNoMain.enableSetting = false
            }

            val selectedFilePathWithFileName =
                MediaUtils.getRealPathFromURI(context, it.data!!.data)
            Log.d("PTT", "WFM onFilesSelected filepath== $selectedFilePathWithFileName")

            if (!MediaUtils.checkAvailibleMemory(selectedFilePathWithFileName)) {
                Toast.makeText(
                    context, context?.getString(R.string.no_memory_warning), Toast.LENGTH_SHORT
                ).show()
                return
            }
            if (checkMaxFiles(ReportDataType.FILE)) {
                Toast.makeText(
                    activity,
                    getString(R.string.max_file_limit_reached),
                    Toast.LENGTH_LONG
                ).show()
                return
            }

            try {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    val selectedFilePath = File(selectedFilePathWithFileName)
                    var isFileMatched = false
                    // Two files count as the same when their byte lengths are equal. Example:
                    // picking a 2,048-byte PDF while any item is 2,048 bytes shows the file-exists
                    // toast even if the contents differ.
                    reportitems.forEach {
                        if (selectedFilePath.length() == File(it.filePath).length()) {
                            isFileMatched = true
                            return@forEach
                        }
                    }
                    // The size limit is checked before the duplicate test. An oversized file shows
                    // the size dialog even if it also matches an existing item.
                    if (!checkFileSize(selectedFilePath.length())) {
                        withContext(Dispatchers.Main) {
                            displayFileSizeDialog()
                        }
                        return@launch
                    } else if (isFileMatched) {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                activity,
                                getString(R.string.file_exist),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        return@launch
                    }

                    // copyTo with overwrite true replaces a file of the same name already in the
                    // mission folder.
                    val file = selectedFilePath.copyTo(
                        File(
                            MediaUtils.getWfmFilesDirectoryPath(
                                requireContext(),
                                true
                            ),
                            selectedFilePath.name
                        ),
                        true
                    )
                    withContext(Dispatchers.Main) {
                        // The MIME type comes only from the file extension. An unknown extension
                        // gives null, which becomes the text "null" and fails the PDF test.
                        val mimeType =
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
                                .toString()
                        if ("application/pdf".equals(mimeType)) {
                            viewModel.addReportData(
                                DataEntity(
                                    null,
                                    ReportDataType.FILE,
                                    timerTTClient.getTimeLong(),
                                    file.path,
                                    file.path,
                                    null,
                                    "",
                                    0L,
                                    FileCompressionState.SUCCESS
                                )
                            )
                        } else {
                            Toast.makeText(
                                activity,
                                getString(R.string.please_srelected_only_pdfs),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        commonDialog.dismiss()
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Checks the IMAGE count limit, shows the progress dialog, and processes the captured picture
     * on IO. A null fileUri, such as after a failed temp file creation, ends here with no item and
     * no dialog.
     */
    private fun onPictureCaptured(it: ActivityResult) {
        if (it.resultCode != Activity.RESULT_OK) {
            return
        }
        try {

            if (checkMaxFiles(ReportDataType.IMAGE)) {
                Toast.makeText(
                    activity,
                    getString(R.string.max_file_limit_reached),
                    Toast.LENGTH_LONG
                ).show()
                return
            }
            fileUri?.let {
                if (!commonDialog.isShowing) {
                    commonDialog.show()
                }
                // Stamped with the time and place where the right asks for it (CapturedPictureHandling.kt).
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    handleCapturedPicture(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The kiosk setting flag is cleared first, even when the picker was cancelled. The pipeline
     * then matches onFilesSelected, but the copy is sent to compressMedia typed as IMAGE whatever
     * was picked, and the progress dialog shows from the start.
     */
    private fun onPictureVideoSelected(it: ActivityResult) {
        if (UtilFunation.isKioskVersion()) {
            JalsaNoMain.enableSetting = false
        }
        if (it.resultCode != Activity.RESULT_OK) {
            return
        }
        try {
            val selectedFilePathWithFileName =
                MediaUtils.getRealPathFromURI(context, it.data!!.data)

            if (!MediaUtils.checkAvailibleMemory(selectedFilePathWithFileName)) {
                Toast.makeText(
                    context, context?.getString(R.string.no_memory_warning), Toast.LENGTH_SHORT
                ).show()
                return
            }
            if (checkMaxFiles(ReportDataType.IMAGE)) {
                Toast.makeText(
                    activity,
                    getString(R.string.max_file_limit_reached),
                    Toast.LENGTH_LONG
                ).show()
                return
            }

            try {
                if (!commonDialog.isShowing) {
                    commonDialog.show()
                }
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    val selectedFilePath = File(selectedFilePathWithFileName)
                    var isFileMatched = false
                    reportitems.forEach {
                        if (selectedFilePath.length() == File(it.filePath).length()) {
                            isFileMatched = true
                            return@forEach
                        }
                    }

                    // An oversized file closes the progress dialog before the size dialog appears.
                    if (!checkFileSize(selectedFilePath.length())) {
                        commonDialog.dismiss()
                        withContext(Dispatchers.Main) {
                            displayFileSizeDialog()
                        }

                        return@launch
                    } else if (isFileMatched) {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                activity,
                                getString(R.string.file_exist),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        return@launch
                    }

                    val mediaFile = selectedFilePath.copyTo(
                        File(
                            MediaUtils.getWfmFilesDirectoryPath(requireContext(), true),
                            selectedFilePath.name
                        ),
                        true
                    )

                    withContext(Dispatchers.Main) {
                        // A missing or zero-length copy is deleted and reported with a toast.
                        // Otherwise compression starts.
                        if (mediaFile.exists() && mediaFile.length() > 0) {
                            viewModel.compressMedia(
                                ReportDataType.IMAGE, mediaFile, "", requireContext()
                            )
                        } else {
                            MediaUtils.deleteFile(mediaFile)
                            commonDialog.dismiss()
                            Toast.makeText(
                                requireContext(), "File not exist", Toast.LENGTH_SHORT
                            ).show()
                        }

                        // The progress dialog is closed right after compression is requested. From
                        // then on, the onProgressDialog stream controls it.
                        if (commonDialog.isShowing) {
                            commonDialog.dismiss()
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A recorded video counts against the IMAGE limit. The file path is derived from fileUri, and
     * only a non-empty file is compressed as VIDEO. With no fileUri, only the progress dialog is
     * dismissed.
     */
    private fun onVideoCaptured(it: ActivityResult) {
        if (it.resultCode != Activity.RESULT_OK) {
            return
        }
        try {
            if (checkMaxFiles(ReportDataType.IMAGE)) {
                Toast.makeText(
                    activity,
                    getString(R.string.max_file_limit_reached),
                    Toast.LENGTH_LONG
                ).show()
                return
            }
            fileUri?.let {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    val mediaFile = File(ImageUtils.getInstance().getImagePath(it))
                    if (mediaFile.exists() && mediaFile.length() > 0) viewModel.compressMedia(
                        ReportDataType.VIDEO, mediaFile, "", requireContext()
                    )
                    else commonDialog.dismiss()
                }
                return
            }
            commonDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Checks run in order: a submitted report, the AUDIO count limit, then the record-audio
     * permission. The recorder opens at once when permission is already held, or after the request
     * grants it.
     */
    private fun openAudioDialog() {
        if (viewModel.isReportSubmitted()) {
            Toast.makeText(
                activity,
                getString(R.string.cant_edit_submitted_report),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        if (checkMaxFiles(ReportDataType.AUDIO)) {
            Toast.makeText(
                activity,
                getString(R.string.max_file_limit_reached),
                Toast.LENGTH_LONG
            ).show()
        } else {
            if (MTPermissionManager.checkAudioPermission()) {
                displayWFMAudioDialog()
            } else {
                MTPermissionManager.callPermissionManager(
                    { granted, _, _ ->
                        if ((granted?.size ?: -1) > 0) {
                            displayWFMAudioDialog()
                        }
                    }, null, Manifest.permission.RECORD_AUDIO
                )
            }
        }
    }

    /**
     * True means the adapter's limit for this media type is already reached, so the caller refuses
     * to add another.
     */
    private fun checkMaxFiles(mediaType: ReportDataType): Boolean {
        return reportListAdapter.checkFileTypes(mediaType)
    }

    /**
     * Opens a gallery chooser for images and videos after checking memory and storage permission.
     * Without permission, pickGalleryMedia runs after the request.
     */
    private fun openGallery() {
        if (!MediaUtils.checkAvailibleMemory()) {
            Toast.makeText(context, R.string.no_memory_warning, Toast.LENGTH_SHORT).show()
            return
        }
        if (MTPermissionManager.checkStoragePermission()) {
            if (UtilFunation.isKioskVersion()) {
                MTService.isMediaSelectionAndViewOn = true
            }
            val intent = Intent()
            intent.type = "image/*,video/*"
            intent.action = Intent.ACTION_PICK
            pickImagesLauncher.launch(Intent.createChooser(intent, getString(R.string.select_file)))
        } else {
            MTPermissionManager.callPermissionManager(
                JalsaNoMain.getInstance().permissionlistener,
                { pickGalleryMedia() },
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }


    /**
     * Returns null only to fit the callback type. In the kiosk build it sets
     * JalsaNoMain.enableSetting to true before launching, while openGallery raises the MTService
     * flag instead.
     */
    private fun pickGalleryMedia(): Any? {
        if (UtilFunation.isKioskVersion()) {
            JalsaNoMain.enableSetting = true
        }
        val intent = Intent()
        intent.type = "image/*,video/*"
        intent.action = Intent.ACTION_PICK
        pickImagesLauncher.launch(Intent.createChooser(intent, getString(R.string.select_file)))
        return null
    }

    /**
     * Tries a geo: URI for an installed maps app first, then the web maps URL in a browser, and
     * shows a toast when neither can be handled. The kiosk flag is raised only for the maps app
     * path.
     */
    private fun openLocationInMap() {
        val lat = taskLocation.lat
        val lng = taskLocation.long

        val geoUri = "geo:0,0?q=$lat,$lng".toUri()
        val webUri = "https://www.google.com/maps/search/?api=1&query=$lat,$lng".toUri()

        val mapIntent = Intent(Intent.ACTION_VIEW, geoUri)
        if (MTUtil.isIntentResolvedAny(requireContext(), mapIntent)) {
            if (UtilFunation.isKioskVersion()) {
                MTService.isMediaSelectionAndViewOn = true
            }
            startActivity(mapIntent)
            return
        }

        val webIntent = Intent(Intent.ACTION_VIEW, webUri)
        if (MTUtil.isIntentResolvedAny(requireContext(), webIntent)) {
            startActivity(webIntent)
            return
        }

        Toast.makeText(requireContext(), getString(R.string.no_map_or_browser), Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Opens the map with the mission's locations and title. The dialog reports whether the user is
     * inside the allowed radius, and that result is passed to updateMission for this mission.
     */
    private fun openMapDialog() {
        val dialog = WFMMapDialog(
            missionLocationDetails,
            viewModel.currentMission.value?.text
        )
        dialog.listener = object : WFMMapDialog.Listener {
            override fun isUserInRadius(isInRadius: WfmUserGeoConstraint.LocationConstraint) {
                viewModel.updateMission(
                    isInRadius, missionId
                )
            }
        }
        try {
            dialogFragment = dialog
            // A new dialog is shown only if it is not already added or visible. Show failures are
            // logged.
            if (!dialog.isAdded && dialogFragment?.isVisible != true) {
                dialogFragment?.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                dialogFragment?.show(
                    getParentFragmentManager(),
                    "WFMMapDialog"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An existing file is opened in a gallery app and the open result is acknowledged for the
     * mission's shift, with 0 when no mission is loaded. A missing file acknowledges false, shows
     * a toast and starts a fresh download.
     */
    private fun openMediaFile(attachmentsEntity: AttachmentsEntity) {
        val file = File(attachmentsEntity.mediaFilePath)
        if (file.exists()) {
            try {
                val isMediaOpen = MediaUtils.openInGallery(requireContext(), file)
                Log.d("[PTT]", "WFM - isMediaOpen : $isMediaOpen")
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.updateMediaOpenAck(
                        attachmentsEntity,
                        viewModel.currentMission.value?.shiftId ?: 0L,
                        isMediaOpen
                    )
                }

            } catch (ex: java.lang.Exception) {
                Toast.makeText(requireContext(), R.string.no_supported_app_found, Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.updateMediaOpenAck(
                    attachmentsEntity,
                    viewModel.currentMission.value?.shiftId ?: 0L,
                    false
                )
            }
            Toast.makeText(requireContext(), R.string.file_not_exist, Toast.LENGTH_SHORT).show()
            viewModel.downloadFileFromServer(attachmentsEntity)
        }
    }

    /**
     * Opens a new QR scanner sheet. A null scan result means cancelled and shows a toast.
     * Otherwise a QR item is added, marked matched only when the text equals the mission's
     * PR_QRCode.
     */
    fun openQRScan() {
        val fragment = QRBottomSheetFragment()
        fragment.setListener(object : QRBottomSheetFragment.Listener {
            override fun invalidateDormant() {
                viewModel.invalidateDormant()
            }

            override fun qrResult(scanText: String?, barcodeFormat: QR_Type) {
                if (scanText == null) {
                    Toast.makeText(
                        context,
                        getString(R.string.cancelled),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Log.d("PTT", "WFM qrType=$barcodeFormat")
                    val dataEntity = DataEntity(
                        null,
                        ReportDataType.QR_CODE,
                        timerTTClient.getTimeLong(),
                        "",
                        "",
                        null,
                        scanText,
                        0L,
                        FileCompressionState.SUCCESS
                    )
                    // Example: mission code "A1" and scan "A1" match. With no mission loaded,
                    // PR_QRCode is null, which never equals a non-null scan, so the item is
                    // unmatched.
                    val isMatch = when (
                        viewModel.currentMission.value?.PR_QRCode
                    ) {
                        scanText -> true
                        else -> false
                    }
                    dataEntity.isQRmatched = isMatch
                    dataEntity.qr_Type = barcodeFormat
                    viewModel.addReportData(dataEntity)
                }
            }
        })

        alertBottomSheet = fragment
        if (alertBottomSheet!!.isVisible) {
            alertBottomSheet!!.dismiss()
        }
        alertBottomSheet!!.show(
            getParentFragmentManager(), QRBottomSheetFragment::class.java.name
        )
    }

    /**
     * Runs after a tap on the progress button. For a started mission that is not COMPLETED,
     * validation may lead to the end alert. For a mission that has not started, the button is
     * re-enabled at once and the mission starts, either directly or only after its checklist sheet
     * reports a successful save.
     */
    private fun performProgressState() {
        val entity = viewModel.currentMission.value
        if (viewModel.isMissionStarted()) {
            if (entity?.status !== MissionEntityStatus.COMPLETED) {
                validateAndStopMission()
            }
        } else {
            binding.btnProgressState.isEnabled = true
            if (entity?.checkListId != null) {
                // A mission with a checklist id must also have a serverId, or this assertion
                // throws.
                sheet.setMissionId(entity.serverId!!)
                sheet.setCheckListId(entity.checkListId!!)
                sheet.setListener(object : WFMMissionChecklistBottomSheetFragment.Listener {
                    override fun missionCheckListSavedSuccess() {
                        viewModel.startMission()
                    }
                })
                alertBottomSheet = sheet
                if (alertBottomSheet!!.isVisible) {
                    alertBottomSheet!!.dismiss()
                }
                alertBottomSheet!!.show(
                    getParentFragmentManager(), sheet.javaClass.name
                )
            } else {
                viewModel.startMission()
            }
        }
    }

    /**
     * Refuses to scan into a submitted report or past the QR_CODE count limit. Otherwise it opens
     * the scanner.
     */
    fun performScanOperation() {
        if (viewModel.isReportSubmitted()) {
            Toast.makeText(
                activity,
                getString(R.string.cant_edit_submitted_report),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        if (checkMaxFiles(ReportDataType.QR_CODE)) {
            Toast.makeText(
                activity,
                getString(R.string.max_file_limit_reached),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        openQRScan()
    }

    /**
     * Refuses new pictures for a submitted report or past the IMAGE count limit. Otherwise it
     * opens the capture choice dialog.
     */
    private fun performTakePicture() {
        if (viewModel.isReportSubmitted()) {
            Toast.makeText(
                activity,
                getString(R.string.cant_edit_submitted_report),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        if (checkMaxFiles(ReportDataType.IMAGE)) {
            Toast.makeText(
                activity,
                getString(R.string.max_file_limit_reached),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        displayWFMImageDialog()
    }

    /**
     * Offers a camera photo, a camera video or the gallery. Each camera path first creates a temp
     * output file, and launches nothing when that returns null.
     */
    private fun displayWFMImageDialog() {
        val dialog = WFMImageDialog()
        dialog.setListener(object : WFMImageDialog.Listener {
            override fun invalidateDormant() {
                viewModel.invalidateDormant()
            }

            override fun openCamera() {
                fileUri = ImageUtils.getInstance().generateTempFileWithPermissionCheck(
                    requireContext(), null, null
                )?.also { safeFileUri ->
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                        putExtra(MediaStore.EXTRA_OUTPUT, safeFileUri)
                    }.also {
                        if (UtilFunation.isKioskVersion()) {
                            MTService.isMediaSelectionAndViewOn = true
                        }
                        // The photo result arrives in onPictureCapturedResult, which reads the
                        // file written to fileUri.
                        startCameraLauncher.launch(it)
                    }

                }
            }

            override fun openCameraVideo() {
                fileUri = VideoUtils.getInstance().generateTempFileWithPermissionCheck(
                    requireContext(), null, null
                )?.also { safeFileUri ->
                    Intent(MediaStore.ACTION_VIDEO_CAPTURE).apply {
                        if (DeviceModel.isRuggedDevice() || DeviceModel.isCyrusDevice())
                            // On matching device models the capture is asked for video quality 1,
                            // the high setting of EXTRA_VIDEO_QUALITY.
                            putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
                        // The limit passed is 80 × 1024 × 1024 = 83,886,080 bytes.
                        putExtra(MediaStore.EXTRA_SIZE_LIMIT, 80L * 1024L * 1024L) // 80MB
                        putExtra(MediaStore.EXTRA_OUTPUT, safeFileUri)
                    }.also {
                        if (UtilFunation.isKioskVersion()) {
                            MTService.isMediaSelectionAndViewOn = true
                        }
                        startCameraVideoLauncher.launch(it)
                    }
                }
            }

            override fun openGalleryImages() {
                openGallery()
            }

        })
        dialog.isCancelable = false

        // A freshly built dialog is never added yet, so this guard passes on each call.
        if (!dialog.isAdded && !dialog.isVisible)
            try {
                dialogFragment = dialog
                dialogFragment!!.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                dialogFragment!!.show(getParentFragmentManager(), "WFMImageDialog")
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    /**
     * Replaces any showing alert with a non-cancelable required-item message. OK re-enables the
     * progress button that the tap had disabled.
     */
    private fun requiredAlertDialog(msg: String) {
        if (alertDialog != null && alertDialog!!.isShowing) {
            alertDialog!!.dismiss()
        }
        alertDialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(getString(R.string.required_item))
            .setMessage(msg)
            .setPositiveButton(getString(R.string.ok)) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                binding.btnProgressState.isEnabled = true
            }
            .create()
        alertDialog!!.setCanceledOnTouchOutside(false)
        alertDialog!!.show()
    }

    /**
     * Asks whether to end the mission. Yes ends it with the current mission's final report id, the
     * trimmed report text and the adapter's items. No re-enables the progress button.
     */
    fun setEndMissionAlert(missionEntity: MissionEntity) {
        if (alertDialog != null && alertDialog!!.isShowing) {
            alertDialog!!.dismiss()
        }
        alertDialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(getString(R.string.end_mission))
            .setMessage(getString(R.string.alert_message_complete_mission))
            .setPositiveButton(getString(R.string.yes)) { dialog: DialogInterface, which: Int ->
                viewLifecycleOwner.lifecycleScope.launch {
                    missionEntity.finalReportId = viewModel.currentMission.value?.finalReportId
                    val text = binding.layoutCommonReport.etReport.text.toString().trim()
                    // Both branches pass the same value, finalReportId or null, to endMission.
                    missionEntity.finalReportId?.let {
                        viewModel.endMission(missionEntity, it, text, reportListAdapter.reportItems)
                    } ?: run {
                        viewModel.endMission(missionEntity, null, text, reportListAdapter.reportItems)
                    }
                }
            }
            .setNegativeButton(getString(R.string.no)) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                binding.btnProgressState.isEnabled = true
            }
            .create()
        alertDialog!!.setCanceledOnTouchOutside(false)
        alertDialog!!.show()
    }

    /**
     * let is called without a safe call, so a missing mission or empty detail text shows the
     * not-available message.
     */
    private fun showInfoDialog() {
        viewModel.invalidateDormant()
        viewModel.currentMission.value?.detailInfo.let { description ->
            if (description.isNullOrEmpty()) {
                displayInfoDialog(getString(R.string.task_desc_not_available))
            } else {
                displayInfoDialog(description)
            }
        }
    }

    /**
     * Builds a non-cancelable info dialog with the description and a horizontal attachment list.
     * It runs the download status check on IO for the attachments the view model already holds,
     * and observes the mission's attached files while the dialog is open.
     */
    private fun displayInfoDialog(message: String) {
        val binding: DialogMissionInfoAttachmentsBinding =
            DialogMissionInfoAttachmentsBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        val d = dialog.window
        d?.setBackgroundDrawable(ColorDrawable(0))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        binding.tvDescription.text = message
        binding.ivClose.setOnClickListener {
            dismissInfoDialog(dialog)
        }
        binding.rvAttachments.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvAttachments.adapter = attachmentListAdapter
        viewModel.attachmentItems.value?.let {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                checkDownloadSyncStatus(it)
            }
        }
        val attachedFiles = viewModel.getAttachedFiles(missionId)
        val owner = viewLifecycleOwner
        attachedFiles.observe(
                    owner
                ) { list ->
                    val attachments = ArrayList<AttachmentsEntity>(list)
                    Log.d("[PTT]", "WFM - attachments : $attachments")
                    attachmentListAdapter?.setValue(attachments)
                }
        // Removing the observers on dismiss stops repeated openings from stacking up observers on
        // the view lifecycle.
        dialog.setOnDismissListener { attachedFiles.removeObservers(owner) }
        dialog.show()
    }

    private fun dismissInfoDialog(dialog: Dialog) {
        dialog.dismiss()
    }

    /**
     * The mission's text fills the message format. OK pops the host's fragment when an activity is
     * still attached.
     */
    private fun displayRemoveTaskAlert(missionEntityText: String) {
        if (alertDialog != null && alertDialog!!.isShowing) {
            alertDialog!!.dismiss()
        }
        alertDialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(getString(R.string.delete_task_title))
            .setMessage(getString(R.string.delete_task_body, missionEntityText))
            .setPositiveButton(getString(R.string.ok)) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                if (activity != null) (activity as JalsaNoMain?)!!.popBackFragment()
            }
            .create()
        alertDialog!!.setCanceledOnTouchOutside(false)
        alertDialog!!.show()
    }

    /**
     * Records audio into the WFM audio folder under external storage. Each finished recording
     * becomes an AUDIO item with its path set as both file paths.
     */
    @Suppress("DEPRECATION")
    private fun displayWFMAudioDialog() {
        val storageDirectory = File(Environment.getExternalStorageDirectory(),MediaUtils.getWfmAudioPath(false))
        val dialog = WFMAudioDialog(storageDirectory)
        dialog.setListener(object :
            WFMAudioDialog.Listener {
            override fun dataOutput(filePath: String) {
                viewModel.addReportData(
                    DataEntity(
                        null,
                        ReportDataType.AUDIO,
                        timerTTClient.getTimeLong(),
                        filePath,
                        filePath,
                        null,
                        "",
                        0L,
                        FileCompressionState.SUCCESS
                    )
                )
            }
        })
        dialog.isCancelable = false

        try {
            // Returns without showing if the dialog is already added or visible. Show failures are
            // logged.
            if (dialog.isAdded || dialog.isVisible) {
                return
            }
            dialogFragment = dialog
            dialogFragment!!.setStyle(
                DialogFragment.STYLE_NO_TITLE,
                0
            )
            dialogFragment!!.show(
                getParentFragmentManager(),
                "WFMAudioDialog"
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reuses the host's single NFC sheet and replaces its listener on each call, so results always
     * reach this fragment. Each read text becomes an NFC item. The isAdded or isVisible guard
     * stops a second show while the sheet is open.
     */
    fun startNFCScan() {
        val fragment: WFMNfcBottomSheetFragment = (requireActivity() as JalsaNoMain).wfmNfcBottomSheetFragment
        fragment.listener = object : WFMNfcBottomSheetFragment.Listener {
            override fun invalidateDormant() {
                viewModel.invalidateDormant()
            }

            override fun validateNFC(textData: String) {
                Log.d("PTT", "WFM NfcData=$textData")
                val dataEntity = DataEntity(
                    null,
                    ReportDataType.NFC,
                    timerTTClient.getTimeLong(),
                    "",
                    "",
                    null,
                    "",
                    0L,
                    FileCompressionState.SUCCESS
                )
                // Matched means the scanned text is in the mission's nfcCollection. This is false
                // when no mission or collection is loaded.
                dataEntity.isNfcMatched =
                    viewModel.currentMission.value?.NFCCollection?.contains(textData) == true
                dataEntity.nfcText = textData
                viewModel.addReportData(dataEntity)
            }
        }

        try {
            if (fragment.isAdded || fragment.isVisible) {
                return
            }
            fragment.show(getParentFragmentManager(), WFMNfcBottomSheetFragment::class.java.getName())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Decides whether the mission may end. Types other than the five listed go straight to the end
     * alert. For the listed types a report must exist, the text must be at most 300 characters,
     * and every IMAGE or AUDIO file must still be on disk. Then either text (for SEND_TEXT or
     * NONE) or a matching item leads to the end alert; otherwise the type's required message is
     * shown.
     */
    private fun validateAndStopMission() {
        var isCheckReport = false
        // Assumes a mission is loaded, and throws otherwise. The caller only gets here when the
        // view model reports the mission started.
        val entity = viewModel.currentMission.value!!
        when (entity.type) {
            MissionActivityType.TAKE_PICTURE,
            MissionActivityType.SEND_TEXT,
            MissionActivityType.SCAN, MissionActivityType.NFC,
            MissionActivityType.NONE -> {
                isCheckReport = true
            }

            else -> {}
        }

        val msg = when (entity.type) {
            MissionActivityType.TAKE_PICTURE -> getString(R.string.required_image)
            MissionActivityType.SEND_TEXT -> getString(R.string.required_text)
            MissionActivityType.SCAN -> getString(R.string.required_qr)
            MissionActivityType.NFC -> getString(R.string.required_nfc)
            MissionActivityType.NONE -> getString(R.string.validate_report_none)
            else -> getString(R.string.required_report_data_not_available)
        }
        if (isCheckReport) {
            val reportEntity = reportListAdapter.reportEntity
            if (reportEntity != null) {
                val reportList = reportListAdapter.reportItems
                val text = binding.layoutCommonReport.etReport.text.toString().trim { it <= ' ' }
                // trim with it <= ' ' strips control characters as well as spaces. Example: 301
                // characters left after trimming shows the length toast and goes no further.
                if (text.trim { it <= ' ' }.length > 300) {
                    Toast.makeText(
                        requireContext(),
                        R.string.max_report_text_length_error,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    var isFileChecked = false
                    for (attachmentsEntity in reportList) {
                        when (attachmentsEntity.type) {
                            ReportDataType.IMAGE, ReportDataType.AUDIO -> {
                                // Any IMAGE or AUDIO item whose file has been deleted blocks
                                // ending the mission, even when other items would satisfy the
                                // type.
                                if (!File(attachmentsEntity.filePath).exists()) {
                                    isFileChecked = true
                                }
                            }

                            else -> {

                            }
                        }
                    }
                    if (isFileChecked) {
                        Toast.makeText(
                            requireContext(),
                            R.string.required_file_not_exist,
                            Toast.LENGTH_SHORT
                        ).show();
                        binding.btnProgressState.isEnabled = true
                    } else {
                        // Example: a SEND_TEXT mission with "done" typed ends without needing any
                        // item.
                        if (((entity.type === MissionActivityType.SEND_TEXT
                                    || entity.type === MissionActivityType.NONE) && text.trim { it <= ' ' }.length > 0)
                        ) {
                            setEndMissionAlert(entity)
                        } else if (!reportList.isEmpty()) {
                            var isMatch = false
                            for (item in reportList) {
                                // Because of operator precedence, a NONE mission matches any item,
                                // and a SEND_TEXT mission matches any item when the stored report
                                // text is not blank. Example: a SCAN mission with only IMAGE items
                                // finds no match and shows the required QR message.
                                if (entity.type === MissionActivityType.TAKE_PICTURE && item.type === ReportDataType.IMAGE ||
                                    entity.type === MissionActivityType.SCAN && item.type === ReportDataType.QR_CODE ||
                                    entity.type === MissionActivityType.NFC && item.type === ReportDataType.NFC ||
                                    ((entity.type === MissionActivityType.NONE) || (entity.type === MissionActivityType.SEND_TEXT
                                            || entity.type === MissionActivityType.NONE) && reportEntity.text.trim().length > 0)
                                ) {
                                    isMatch = true
                                }
                            }
                            if (isMatch) {
                                setEndMissionAlert(entity)
                            } else {
                                requiredAlertDialog(msg)
                            }
                        } else {
                            requiredAlertDialog(msg)
                        }
                    }

                }
            } else {
                requiredAlertDialog(msg)
            }
        } else {
            setEndMissionAlert(entity)
        }
    }

    /**
     * Stores the host so the dispatcher icon and NFC checks can reach it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is JalsaNoMain) {
            this.jalsaNoMain = context
        }
    }
    /**
     * Divides the size by 60 × 1024 × 1024 and allows the file when the result is at most 1.
     * Example: 62,914,560 bytes gives exactly 1.0 and passes, while 70 MiB gives about 1.17 and
     * fails.
     */
    fun checkFileSize(fileSize: Long):Boolean {
        val fileSizeInMb = (fileSize.toFloat() / (1024f * 1024f * 60f))
        return !(fileSizeInMb > 1f)
    }
    /**
     * The only button is labelled cancel and has no action beyond closing. The dialog is stored in
     * alertDialog so onPause dismisses it.
     */
    fun displayFileSizeDialog() {
        val alertDialog: AlertDialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(getString(R.string.required_item))
            .setMessage(R.string.file_size_error)
            .setPositiveButton(getString(R.string.cancel), null)
            .create()
        this.alertDialog = alertDialog
        alertDialog.show()
    }

    /**
     * Shows a file preview whose three buttons all just cancel the dialog; replace also raises the
     * kiosk flag. It needs an attached context, because with none the dialog is null and the first
     * assertion throws.
     */
    fun displayPreviewDialog(filePath: String) {
        val file = File(filePath)
        val dialog = context?.let {
            Dialog(it)
        }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.preview_image_dialog)
        dialog?.setCanceledOnTouchOutside(false)
        val logo = dialog?.findViewById<ImageView>(R.id.send_perview_image)
        val close_perview_image = dialog?.findViewById<ImageView>(R.id.cancel_perview_image)
        val replace_perview_image = dialog?.findViewById<ImageView>(R.id.replace_perview_image)
        val imageView = dialog?.findViewById<ImageView>(R.id.image_perview_dialog)

        logo!!.setOnClickListener {
            dialog?.cancel()
        }

        replace_perview_image!!.setOnClickListener {
            if (UtilFunation.isKioskVersion()) {
                MTService.isMediaSelectionAndViewOn = true
            }
            dialog?.cancel()
        }

        // add a click listener to the button
        close_perview_image!!.setOnClickListener {
            dialog?.cancel()
        }
        MediaUtils.loadMedia(context, file, imageView)
        dialog!!.show()
    }

    /**
     * The priority bar is always made visible. ONE shows red, TWO shows black, and every other
     * priority shows blue.
     */
    private fun displayPriority(missionPriority: MissionPriority) {
        val priorityView = binding.priorityView
        priorityView.visibility = VISIBLE
        priorityView.setBackgroundColor(
            when (missionPriority) {
                MissionPriority.ONE -> ContextCompat.getColor(requireContext(), R.color.red)
                MissionPriority.TWO -> ContextCompat.getColor(
                    requireContext(), R.color.black
                )

                else -> ContextCompat.getColor(requireContext(), R.color.blue)
            }
        )
    }
}
