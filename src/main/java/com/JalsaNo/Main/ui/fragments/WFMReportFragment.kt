/*
 * Shows one work report for a mission or report id: its text, incident type spinner and list of
 * attached items (pictures, videos, audio, files, QR and NFC scans). The user can add to the
 * report, edit it, submit it or discard it. onCreate reads the arguments and registers the
 * activity-result launchers, onCreateView inflates the layout, and onViewCreated builds the tap
 * detectors, asks ReportViewModel to load the data, then calls init and bindLiveData in that
 * order. Taps arrive through onTouch and run checks before opening a capture dialog or scanner,
 * and each accepted result becomes a DataEntity added to reportListAdapter. Submitting passes the
 * trimmed text and the adapter's items to the ViewModel, whose LiveData and flows then drive every
 * visibility, colour, save, edit and navigation change. Shared state includes fileUri (kept across
 * recreation), the last shown dialogs (dismissed in onPause and onDetach), the branding colours
 * and the required-attachment flags.
 */
package com.JalsaNo.Main.ui.fragments

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.JalsaNo.Audio.AudioHelper
import com.JalsaNo.DB.ptt_new.dao.ReportObject
import com.JalsaNo.DB.ptt_new.entity.DataEntity
import com.JalsaNo.DB.ptt_new.entity.FileCompressionState
import com.JalsaNo.DB.ptt_new.entity.MissionActivityType
import com.JalsaNo.DB.ptt_new.entity.IncidencesEntity
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.DB.ptt_new.entity.MissionORReport
import com.JalsaNo.DB.ptt_new.entity.QR_Type
import com.JalsaNo.DB.ptt_new.entity.ReportDataType
import com.JalsaNo.DB.ptt_new.entity.ReportEntity
import com.JalsaNo.DB.ptt_new.entity.ReportSaveStatus
import com.JalsaNo.Main.MTService
import com.JalsaNo.Main.JalsaNoMain
import com.JalsaNo.Main.R
import com.JalsaNo.Main.adapter.CustomSpinnerAdapter
import com.JalsaNo.Main.adapter.ReportListAdapter
import com.JalsaNo.Main.databinding.FragmentWfmReportviewBinding
import com.JalsaNo.Main.databinding.LayoutCommonReportBinding
import com.JalsaNo.Main.ui.Interface.IOnBackPressed
import com.JalsaNo.Main.ui.Interface.WFMReportListener
import com.JalsaNo.Main.ui.viemodels.ReportViewModel
import com.JalsaNo.Main.ui.wfmdialogs.WFMAudioDialog
import com.JalsaNo.Main.ui.wfmdialogs.WFMImageDialog
import com.JalsaNo.Util.DeviceModel
import com.JalsaNo.Util.ImageUtils
import com.JalsaNo.Util.Log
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

/**
 * Hilt-injected fragment that also acts as the back-press handler and as the single touch listener
 * for several buttons, routing their touches to per-button gesture detectors in onTouch.
 */
@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class WFMReportFragment @Keep constructor() : Hilt_WFMReportFragment(), IOnBackPressed, View.OnTouchListener {
    /**
     * Argument keys read in onCreate.
     */
    companion object {
        const val REPORT_ID = "report_id"
        const val MISSION_ID = "mission_id"
        /**
         * Read into fromTask; when true, a successful non-edit save calls stopShift instead of
         * popping the fragment.
         */
        const val IS_FOR_CLOCK_OUT = "IS_FOR_CLOCK_OUT"
    }

    /**
     * Supplies the timestamp for every DataEntity this fragment creates, through getTimeLong.
     */
    @Inject
    lateinit var timerTTClient: TimerTTClient

    /**
     * Scoped to this fragment, so the report state survives configuration changes but not removal
     * of the fragment.
     */
    val reportViewModel: ReportViewModel by viewModels()

    /**
     * One checklist sheet reused for every pending-missions emission; its listener is replaced
     * each time, and it is dismissed when a submit event arrives.
     */
    val sheet = WFMMissionChecklistBottomSheetFragment()

    lateinit var binding: FragmentWfmReportviewBinding
    /**
     * Progress dialog created in onCreateView, shown during image compression and on
     * onProgressDialog events, and dismissed in onPause.
     */
    private lateinit var commonDialog: Dialog
    /**
     * Asked to toggleWFMPage when the user leaves by some path other than a back press.
     */
    var listener: WFMReportListener? = null
    /**
     * Holds the last image or audio dialog so onPause can dismiss it if it is still visible.
     */
    private var dialogFragment: DialogFragment? = null

    /**
     * Set from the arguments in onCreate; Bundle.getLong returns 0 for a missing key, so both ids
     * become non-null whenever arguments exist.
     */
    var missionId: Long? = null
    private var reportId: Long? = null

    /**
     * Tracks whether the horizontal attachment row is open; toggled by the attach button.
     */
    private var isExtended = false
    private var fromTask: Boolean = false

    lateinit var spinnerAdapter: CustomSpinnerAdapter
    lateinit var reportListAdapter: ReportListAdapter
    /**
     * Starts as an empty list handed to the adapter in init; later content comes from the
     * ViewModel through replaceReportItems.
     */
    private lateinit var reportitems: ArrayList<DataEntity>

    // Any edit of the report text enables the submit button again
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // displayReportEntity detaches this watcher while it loads the stored text, so only
            // user edits re-enable submit.
            setColorAndEnableSubmitButton(true)
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * Launchers are registered here, during creation, so that results delivered after the fragment
     * is recreated still reach a handler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the camera output Uri saved in onSaveInstanceState; without it, a capture
        // returning after recreation would find fileUri null and nothing would be added.
        fileUri = savedInstanceState?.getParcelable("fileUri")
        arguments?.run {
            missionId = getLong(MISSION_ID)
            // Read through getLong, so a missing key gives 0 rather than null.
            reportId = getLong(REPORT_ID)
            fromTask = getBoolean(IS_FOR_CLOCK_OUT, false)
        }

        pickImagesLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                handlePictureVideoSelected(it)
            }

        startCameraLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                handlePictureCaptured(it)
            }

        startCameraVideoLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                handleVideoCaptured(it)
            }

        pickFilesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleFilesSelected(it)
        }

        // Created once per fragment, registered on each new adapter in init and unregistered in
        // onDestroyView.
        reportDataObserver = AdapterObserver()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout is inflated without attaching it to the container, because the fragment
        // manager adds the returned root itself.
        binding = FragmentWfmReportviewBinding.inflate(inflater, container, false)

        spinnerAdapter = CustomSpinnerAdapter(requireContext())

        // Starting colours; color is later replaced by applyColor whenever the branding primary
        // colour LiveData emits.
        color = UiUtil.getOrgBrandingPrimaryColor()
        textColor = UiUtil.getOrgBrandingTextColor()

        commonDialog = ProgressDialog.progressDialog(requireContext())

        return binding.root
    }

    private lateinit var reportDataObserver: AdapterObserver

    /**
     * The QR or checklist sheet is dismissed when the fragment detaches; the try keeps a failed
     * dismissal from crashing detach.
     */
    override fun onDetach() {
        super.onDetach()
        try {
            alertBottomSheet?.takeIf { it.isVisible }?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Closes the progress dialog and the most recent alert and dialog fragment, so none outlives
     * the visible fragment; older dialogs already replaced in these fields are not reached.
     */
    override fun onPause() {
        super.onPause()
        if (commonDialog.isShowing) commonDialog.dismiss()
        alertDialog?.takeIf { it.isShowing }?.dismiss()
        dialogFragment?.takeIf { it.isVisible }?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the list on return, for example from a camera or picker activity.
        reportListAdapter.notifyDataSetChanged()
        val activity = requireActivity() as JalsaNoMain
        // reportId is non-null whenever arguments were present, because onCreate fills it with
        // getLong.
        activity.hideOrShowActionBar(reportId != null)
    }

    /**
     * A fragment destroyed while in EDIT state drops the unsaved edits through discardReport.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (reportViewModel.reportStateLiveData.value == ReportViewModel.ReportState.EDIT) {
            Log.d("PTT", "wfm WFMReportFragment onDestroy Edited Report discarded")
            reportViewModel.discardReport()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in init, so the observer does not keep acting on an adapter
        // from a destroyed view.
        reportListAdapter.unregisterAdapterDataObserver(reportDataObserver)
    }

    override fun onBackPressed(): Boolean {
        Log.v("[PTT]", "wfm - onDestroy backpresses")
        // Returns true when a confirmation dialog was shown, which consumes the back press; false
        // lets the caller handle it.
        return showAlertOnBackPress(true)
    }

    /**
     * Asks before leaving an unsaved or edited report; returns true when a dialog was shown.
     */
    fun showAlertOnBackPress(isBackPress: Boolean): Boolean {
        // Nothing is loaded yet, so nothing needs confirming.
        val report = reportViewModel.reportLiveData.value ?: return false

        // Case one: the report is its own parent and still NOT_SAVED. OK discards it and leaves
        // the page, Cancel keeps it; for enum constants === and == behave the same.
        if (report.id == report.reportParentId &&
            report.saveStatus === ReportSaveStatus.NOT_SAVED
        ) {
            val builder = AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setTitle(getString(R.string.are_you_sure))
                .setMessage(getString(R.string.report_will_not_saved))
                .setPositiveButton(getString(R.string.ok)) { dialogInterface, which ->
                    discardReportAndExit(isBackPress, dialogInterface, which)
                }
                .setNegativeButton(
                    getString(R.string.cancel)
                ) { dialogInterface, _ -> dialogInterface.dismiss() }
            // Kept in alertDialog so onPause can dismiss it.
            alertDialog = builder.create()
            alertDialog?.show()
            return true
        }
        // Case two: an existing report is being edited. OK drops the edits and reloads the stored
        // version rather than leaving the page.
        if (reportViewModel.reportStateLiveData.value == ReportViewModel.ReportState.EDIT) {
            val builder = AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setMessage(getString(R.string.alert_report_discard))
                .setPositiveButton(getString(R.string.ok)) { dialogInterface, which ->
                    discardEditedReport(isBackPress, dialogInterface, which)
                }
                .setNegativeButton(
                    getString(R.string.cancel)
                ) { dialogInterface, _ -> dialogInterface.dismiss() }
            alertDialog = builder.create()
            alertDialog?.show()
            return true
        }

        // No confirmation needed. Outside a back press the page is toggled here; on a back press
        // false is returned and the caller navigates.
        if (!isBackPress) listener?.toggleWFMPage()
        return false
    }


    /**
     * Ends the shift, showing the end-shift checklist first when the mission has one.
     */
    fun endShift() {
        // Runs in the view lifecycle scope, so it needs a live view (viewLifecycleOwner throws
        // otherwise) and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val mission = reportViewModel.getEndShiftAndChecklistMission()
            // A mission with a checklist stops the shift only after the checklist is saved (see
            // showShiftChecklist); without one the shift stops at once.
            if (mission?.checkListId != null) {
                showShiftChecklist(mission)
            } else {
                reportViewModel.stopShiftImmediate()
            }
        }
    }


    /**
     * Set by applyMissionTypeHints to mark which attachment button is required;
     * colorandbackgroudset passes them to UiUtil as the filled state.
     */
    private var imageFilled = false
    private var nfcFilled = false
    private var qrFilled = false

    // perform scan operation
    private fun performScanOperation() {
        // Checks in order: submitted reports are read-only, then the per-type file limit, and only
        // then is the scanner opened.
        if (reportViewModel.isReportSubmitted()) {
            Toast.makeText(activity, getString(R.string.cant_edit_submitted_report), Toast.LENGTH_LONG)
                .show()
            return
        }
        if (checkMaxFiles(ReportDataType.QR_CODE)) {
            Toast.makeText(activity, getString(R.string.max_file_limit_reached), Toast.LENGTH_LONG)
                .show()
            return
        }
        //Call QR scan bottom sheet
        startQRScan()
    }

    /**
     * Adds the unmatched QR item after the user chose Continue; the AlertDialog closes itself
     * after the button click, so the dialog arguments are not needed.
     */
    private fun addQrDataItemOnContinue(
        temp: DataEntity,
        dialogInterface: DialogInterface,
        which: Int,
    ) {
        reportListAdapter.addNewDataItem(temp)
    }

    /**
     * Retake: closes the mismatch dialog and opens a fresh scanner sheet.
     */
    private fun retryQrScanOnClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        startQRScan()
    }

    /**
     * Creates a new scanner sheet on each call, with a listener that reports activity to the
     * ViewModel and turns each result into a QR_CODE item.
     */
    fun startQRScan() {
        val qrSheet = QRBottomSheetFragment()
        qrSheet.setListener(object : QRBottomSheetFragment.Listener {
            override fun invalidateDormant() {
                reportViewModel.invalidateDormant()
            }

            override fun qrResult(
                scanText: String?,
                barcodeFormat: QR_Type,
            ) {
                // A null scanText is how the sheet reports a cancelled scan.
                if (scanText == null)
                    Toast.makeText(
                        context,
                        getString(R.string.cancelled),
                        Toast.LENGTH_LONG
                    ).show()
                else {
                    // QR items carry the scanned text as the seventh constructor argument and are
                    // stamped with the trusted clock time.
                    val temp = DataEntity(
                        null,
                        ReportDataType.QR_CODE,
                        timerTTClient.getTimeLong(),
                        "",
                        "",
                        null,
                        scanText,
                        0,
                        FileCompressionState.SUCCESS
                    )
                    // The barcode format is stored on the item after construction, since the
                    // constructor has no parameter for it.
                    temp.qr_Type = barcodeFormat
                    // Duplicates are rejected first with a toast; a new item that matches the
                    // mission is added directly, and a non-matching one needs confirmation in
                    // displayQRAlertDialog.
                    if (reportListAdapter.isNewReport(temp)) {
                        if (reportListAdapter.isScanTextMatched(
                                temp,
                                reportViewModel.missionLiveData.value
                            )
                        ) {
                            reportListAdapter.addNewDataItem(temp)
                        } else {
                            displayQRAlertDialog(
                                temp
                            )
                        }
                    } else {
                        Toast.makeText(
                            context,
                            getString(R.string.qr_exist_error),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        })
        // Stored in alertBottomSheet so onDetach can dismiss it; a newly created sheet is not
        // visible, so the dismiss step only acts if the field still referred to a shown sheet.
        alertBottomSheet = qrSheet

        try {
            alertBottomSheet?.takeIf { it.isVisible }?.dismiss()
            alertBottomSheet?.show(parentFragmentManager, QRBottomSheetFragment::class.java.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun retryNfcScanOnClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        startNFCScan()
    }

    private fun startNFCScan() {
        // The NFC sheet belongs to the activity and is reused, so its listener is replaced on each
        // call to point at this fragment.
        val nfcSheet = (activity as JalsaNoMain).wfmNfcBottomSheetFragment
        nfcSheet.listener = object : WFMNfcBottomSheetFragment.Listener {
            override fun invalidateDormant() {
                reportViewModel.invalidateDormant()
            }

            override fun validateNFC(nfcData: String) {
                Log.d("PTT", "WFM Report NfcData=$nfcData")
                val temp = DataEntity(
                    null,
                    ReportDataType.NFC,
                    timerTTClient.getTimeLong(),
                    "",
                    "",
                    null,
                    "",
                    0,
                    FileCompressionState.SUCCESS
                )
                val missionEntity = reportViewModel.missionLiveData.value
                // Matches only when the mission exists and its NFC value equals the read tag; with
                // no mission, null compared with the tag string gives false.
                temp.isNfcMatched = missionEntity?.NFC == nfcData
                temp.nfcText = nfcData
                if (reportListAdapter.isNewReport(temp)) {
                    if (reportListAdapter.isScanTextMatched(
                            temp,
                            reportViewModel.missionLiveData.value
                        )
                    ) {
                        reportListAdapter.addNewDataItem(temp)
                    } else {
                        displayNFCAlertDialog(
                            temp
                        )
                    }
                } else {
                    Toast.makeText(context, getString(R.string.nfc_exist_error), Toast.LENGTH_LONG)
                        .show()
                }
            }
        }

        try {
            // A sheet that is already added or visible is left alone, since showing an added
            // fragment again throws.
            if (nfcSheet.isAdded || nfcSheet.isVisible) return
            nfcSheet.show(parentFragmentManager, WFMNfcBottomSheetFragment::class.java.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds the unmatched NFC item after Continue; the dialog closes itself.
     */
    private fun addNfcDataItemOnContinue(
        temp: DataEntity,
        dialogInterface: DialogInterface,
        which: Int,
    ) {
        reportListAdapter.addNewDataItem(temp)
    }

    /**
     * Asks whether to keep an NFC read that did not match the mission: Continue adds it, Retake
     * reopens the scanner.
     */
    private fun displayNFCAlertDialog(temp: DataEntity) {
        val builder = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setMessage(getString(R.string.unmatched_nfc_data_message))
            .setPositiveButton(getString(R.string.continue_option)) { di, `in` ->
                addNfcDataItemOnContinue(
                    temp,
                    di,
                    `in`
                )
            }
            .setNegativeButton(
                getString(R.string.retake)
            ) { dialogInterface, which -> retryNfcScanOnClick(dialogInterface, which) }
        alertDialog = builder.create()
        alertDialog?.show()
    }

    /**
     * Same choice for a QR scan that did not match the mission: Continue adds it, Retake scans
     * again.
     */
    private fun displayQRAlertDialog(temp: DataEntity) {
        val builder = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setMessage(getString(R.string.unmatched_qr_data_message))
            .setPositiveButton(getString(R.string.continue_option)) { `in`, which ->
                addQrDataItemOnContinue(
                    temp,
                    `in`,
                    which
                )
            }
            .setNegativeButton(
                getString(R.string.retake)
            ) { dialogInterface, which -> retryQrScanOnClick(dialogInterface, which) }
        alertDialog = builder.create()
        alertDialog?.show()
    }

    /**
     * Image capture follows the same gate as scanning: submitted reports and a reached IMAGE limit
     * are refused before the chooser dialog opens.
     */
    private fun performTakePicture() {
        // check is report if submitted
        if (reportViewModel.isReportSubmitted()) {
            Toast.makeText(activity, getString(R.string.cant_edit_submitted_report), Toast.LENGTH_LONG)
                .show()
            return
        }

        // Check if max files reached
        if (checkMaxFiles(ReportDataType.IMAGE)) {
            Toast.makeText(activity, getString(R.string.max_file_limit_reached), Toast.LENGTH_LONG)
                .show()
            return
        }
        displayImageDialog()
    }

    /**
     * After the submitted and limit checks, audio recording needs RECORD_AUDIO; without it the
     * permission is requested and the dialog opens only from the callback.
     */
    private fun openAudioDialog() {
        if (reportViewModel.isReportSubmitted()) {
            Toast.makeText(activity, getString(R.string.cant_edit_submitted_report), Toast.LENGTH_LONG)
                .show()
            return
        }
        if (checkMaxFiles(ReportDataType.AUDIO)) {
            Toast.makeText(activity, getString(R.string.max_file_limit_reached), Toast.LENGTH_LONG)
                .show()
            return
        }
        if (MTPermissionManager.checkAudioPermission()) {
            displayWFMAudioDialog()
        } else {
            MTPermissionManager.callPermissionManager(
                { granted, _, _ ->
                    if ((granted?.size ?: -1) > 0) {
                        displayWFMAudioDialog()
                    }
                },
                null,
                Manifest.permission.RECORD_AUDIO
            )
        }
    }

    private fun displayWFMAudioDialog() {
        // The recording goes under the external storage root at the relative path given by
        // MediaUtils.getWfmAudioPath(false).
        val audioDialog = WFMAudioDialog(
            File(Environment.getExternalStorageDirectory(), MediaUtils.getWfmAudioPath(false))
        )
        audioDialog.setListener(object : WFMAudioDialog.Listener {
            override fun dataOutput(filePath: String) {
                // Audio items use the recorded file path for both path arguments.
                val dataEntity = DataEntity(
                    null,
                    ReportDataType.AUDIO,
                    timerTTClient.getTimeLong(),
                    filePath,
                    filePath,
                    null,
                    "",
                    0,
                    FileCompressionState.SUCCESS
                )
                reportListAdapter.addNewDataItem(dataEntity)
            }
        })
        // Not cancelable, so the recording can only end through the dialog's own controls.
        audioDialog.isCancelable = false
        try {
            dialogFragment = audioDialog
            // dialogFragment was just set to this dialog, so this shows it only when it is neither
            // added nor visible; the try keeps a failed show from crashing.
            if (!audioDialog.isAdded && (dialogFragment == null || !dialogFragment!!.isVisible)) {
                dialogFragment?.setStyle(
                    DialogFragment.STYLE_NO_TITLE,
                    0
                )
                dialogFragment?.show(parentFragmentManager, "WFMAudioDialog")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The item list and the attachments block always share one visibility.
     */
    private fun setItemListVisibility(visible: Boolean) {
        binding.layoutCommonReport.itemListView.visibility =
            if (visible) View.VISIBLE else View.GONE
        binding.layoutCommonReport.layoutAttachments.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    private fun setTvReportVisibility(visible: Boolean) {
        binding.layoutCommonReport.tvReport.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Takes the raw View visibility constant emitted by the ViewModel instead of a boolean.
     */
    private fun setEtlReportVisibility(visibility: Int) {
        binding.layoutCommonReport.etlReport.visibility = visibility
    }

    private fun setTaskTitleVisibility(visible: Boolean) {
        binding.tvTaskTitle.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setSpinnerLayoutVisibility(visible: Boolean) {
        binding.layoutCommonReport.layoutSpinner.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    private fun setAttachFabVisibility(visible: Boolean) {
        binding.layoutCommonReport.attachFab.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setTaskNameViewVisibility(visible: Boolean) {
        binding.taskNameView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setReportCountVisibility(visible: Boolean) {
        binding.lyReportCount.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun toggleEditReportVisibility(visible: Boolean) {
        binding.ibEditReport.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Builds "Title:" in bold, then either the mission name (when missionId is set and non-zero)
     * or the shift and incident type. For example, shiftName "Night" and incidentType "Theft" give
     * "Night - Theft"; an empty shiftName gives just the incident type.
     */
    private fun updateTaskTitle(missionORReport: ReportObject?) {
        if (missionORReport == null) return
        val tvTaskTitle = binding.tvTaskTitle
        val taskTitlePrefix = SpannableStringBuilder()
        val boldSpan = StyleSpan(Typeface.BOLD)

        // Append "Title:" and apply bold
        var start = taskTitlePrefix.length
        taskTitlePrefix.append(getString(R.string.title_))
        // INCLUSIVE_EXCLUSIVE does not extend the bold span to text appended at its end, so only
        // the prefix is bold.
        taskTitlePrefix.setSpan(boldSpan, start, taskTitlePrefix.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val reportMissionId = missionORReport.missionId
        if (reportMissionId != null && reportMissionId != 0L) {
            taskTitlePrefix.append(missionORReport.missionName)
        } else {
            taskTitlePrefix.append(
                when (missionORReport.shiftName) {
                    "" -> missionORReport.incidentType
                    else -> "${missionORReport.shiftName} - ${missionORReport.incidentType}"
                }
            )
        }

        // Copied into an immutable SpannedString before being set on the view.
        val spannedTaskTitle = SpannedString(taskTitlePrefix)
        tvTaskTitle.text = spannedTaskTitle
    }

    /**
     * color is the branding primary colour used to tint buttons and the required field; textColor
     * is applied to the submit button's text.
     */
    var color = 0
    var textColor = 0

    /**
     * Stores the new branding colour and repaints every tinted control with it.
     */
    private fun applyColor(color: Int) {
        this.color = color
        colorandbackgroudset()
    }

    /**
     * In EDIT state the adapter's working copy (currentReportItems) is validated; otherwise its
     * reportItems are. The text is trimmed first, so text made only of whitespace is sent as
     * empty.
     */
    private fun submitReportData() {
        val arrayList = when (reportViewModel.reportStateLiveData.value) {
            ReportViewModel.ReportState.EDIT -> reportListAdapter.currentReportItems
            else -> reportListAdapter.reportItems
        }
        reportViewModel.validateReport(
            binding.layoutCommonReport.etReport.text.toString().trim(),
            arrayList
        )
    }


    /**
     * A disabled button is tinted light grey, an enabled one with the branding colour, through an
     * SRC_ATOP filter on its background.
     */
    fun setColorAndEnableSubmitButton(isButtonEnabled: Boolean) {
        binding.submitReport.isEnabled = isButtonEnabled
        val submitColor = if (isButtonEnabled) color else Color.LTGRAY
        binding.submitReport.background.colorFilter =
            PorterDuffColorFilter(submitColor, PorterDuff.Mode.SRC_ATOP)
    }

    //Attach file
    private fun chooseFile() {
        val mimeTypes = MediaUtils.FileMimeTypes()
        val chooseFile = Intent(Intent.ACTION_OPEN_DOCUMENT)
        chooseFile.addCategory(Intent.CATEGORY_OPENABLE)
        chooseFile.type = "*/*"
        chooseFile.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        if (MediaUtils.checkAvailibleMemory()) {
            if (MTPermissionManager.checkStoragePermission()) {
                // In kiosk builds this flag is raised before leaving the app for the picker, as in
                // every other outside-app launch here.
                if (UtilFunation.isKioskVersion()) MTService.isMediaSelectionAndViewOn = true
                pickFilesLauncher.launch(
                    Intent.createChooser(
                        chooseFile,
                        getString(R.string.select_file)
                    )
                )
            } else {
                MTPermissionManager.callPermissionManager(
                    JalsaNoMain.getInstance().permissionlistener,
                    {
                        if (UtilFunation.isKioskVersion()) MTService.isMediaSelectionAndViewOn = true
                        pickFilesLauncher.launch(
                            Intent.createChooser(
                                chooseFile,
                                getString(R.string.select_file)
                            )
                        )
                        // The permission callback's return value is null.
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
     * Output location handed to the camera; it is saved in onSaveInstanceState because the
     * fragment may be recreated while the camera app is in front.
     */
    private var fileUri: Uri? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("fileUri", fileUri)
    }

    /**
     * Picks an image or video from the gallery under the same memory and permission gates as
     * chooseFile; the result goes to handlePictureVideoSelected and then to a preview.
     */
    private fun openGallery() {
        if (MediaUtils.checkAvailibleMemory()) {
            if (MTPermissionManager.checkStoragePermission()) {
                if (UtilFunation.isKioskVersion()) MTService.isMediaSelectionAndViewOn = true
                val action = Intent()
                action.type = "image/*,video/*"
                action.action = Intent.ACTION_PICK
                pickImagesLauncher.launch(
                    Intent.createChooser(
                        action,
                        getString(R.string.select_file)
                    )
                )
            } else {
                MTPermissionManager.callPermissionManager(
                    JalsaNoMain.getInstance().permissionlistener,
                    {
                        if (UtilFunation.isKioskVersion()) MTService.isMediaSelectionAndViewOn = true
                        val action = Intent()
                        action.type = "image/*,video/*"
                        action.action = Intent.ACTION_PICK
                        pickImagesLauncher.launch(
                            Intent.createChooser(
                                action,
                                getString(R.string.select_file)
                            )
                        )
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
     * Repaints all attachment buttons; the three filled flags highlight the one the mission
     * requires. The submit tint follows the button's current enabled state, so repainting never
     * re-enables it.
     */
    private fun colorandbackgroudset() {
        with(binding.layoutCommonReport) {
            UiUtil.setBackgroundAndColors(takePicture, color, imageFilled)
            UiUtil.setBackgroundAndColors(takeAudio, color, false)
            UiUtil.setBackgroundAndColors(ivScanQr, color, qrFilled)
            UiUtil.setBackgroundAndColors(takeVideo, color, false)
            UiUtil.setBackgroundAndColors(ivBluetooth, color, false)
            UiUtil.setBackgroundAndColors(ivNFC, color, nfcFilled)
            UiUtil.setBackgroundAndColors(ivBeacon, color, false)
            UiUtil.setBackgroundAndColors(addFile, color, false)
            attachFab.backgroundTintList =
                UiUtil.getDisabledColorStateList(requireContext(), color)

            val submitColor = if (binding.submitReport.isEnabled) color else Color.LTGRAY
            binding.submitReport.background.colorFilter =
                PorterDuffColorFilter(submitColor, PorterDuff.Mode.SRC_ATOP)
        }
    }

    // Tap detectors for the touch-handled buttons
    private lateinit var gestureDetectorBtnProgressState: GestureDetector
    private lateinit var gestureDetectortakePicture: GestureDetector
    private lateinit var gestureDetectoraddFile: GestureDetector
    private lateinit var gestureDetectortakeAudio: GestureDetector
    private lateinit var gestureDetectorIvScanQr: GestureDetector
    private lateinit var gestureDetectorNFCScanner: GestureDetector
    private lateinit var gestureDetectorIbEdit: GestureDetector

    /**
     * Order matters: the detectors must exist before any touch, init creates reportListAdapter,
     * and bindLiveData uses that adapter, since LiveData observers fire at once with any current
     * value.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        gestureDetectorBtnProgressState =
            GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // Submit disables itself before validating to block repeated taps; it is
                    // enabled again by an onToast event, a user text edit or a change of report
                    // state.
                    binding.submitReport.isEnabled = false
                    submitReportData()
                    return true
                }
            })
        gestureDetectortakePicture =
            GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    performTakePicture()
                    return true
                }
            })
        gestureDetectoraddFile =
            GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    chooseFile()
                    return true
                }
            })
        gestureDetectortakeAudio =
            GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    openAudioDialog()
                    return true
                }
            })
        gestureDetectorIvScanQr =
            GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    performScanOperation()
                    return true
                }
            })
        gestureDetectorNFCScanner =
            GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    val activity = requireActivity() as JalsaNoMain
                    // On devices without an NFC adapter, an information dialog is shown instead of
                    // the scanner.
                    if (activity.nfcAdapter != null) {
                        startNFCScan()
                    } else {
                        alertDialog = AlertDialog.Builder(requireContext())
                            .setCancelable(false)
                            .setTitle(getString(R.string.no_nfc))
                            .setMessage(R.string.nfc_not_supported)
                            .setPositiveButton(
                                getString(R.string.ok),
                                null
                            )
                            .create()
                        alertDialog?.show()
                    }
                    return true
                }
            })
        gestureDetectorIbEdit =
            GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    editReport()
                    return true
                }
            })

        // Points the ViewModel at this mission and report before the observers are attached in
        // bindLiveData.
        reportViewModel.changeCurrentData(missionId, reportId)
        init()
        bindLiveData()
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Each registered view has its own detector; any other view gets null and the touch is
        // reported as not handled.
        val gestureDetector = when (v) {
            binding.submitReport -> gestureDetectorBtnProgressState
            binding.layoutCommonReport.takePicture -> gestureDetectortakePicture
            binding.layoutCommonReport.addFile -> gestureDetectoraddFile
            binding.layoutCommonReport.takeAudio -> gestureDetectortakeAudio
            binding.layoutCommonReport.ivScanQr -> gestureDetectorIvScanQr
            binding.layoutCommonReport.ivNFC -> gestureDetectorNFCScanner
            binding.ibEditReport -> gestureDetectorIbEdit
            else -> null
        }
        return gestureDetector?.onTouchEvent(event) ?: false
    }

    private fun editReport() {
        reportViewModel.startEditReport()
    }

    /**
     * Creates the list adapter in REPORT mode (its entity changes count as user activity for the
     * ViewModel), wires the observer for the empty-list label, and attaches touch and click
     * listeners.
     */
    private fun init() {
        binding.layoutCommonReport.spinnerReportType.adapter = spinnerAdapter
        reportitems = ArrayList()
        reportListAdapter = ReportListAdapter(requireContext(), MissionORReport.REPORT,
            object : ReportListAdapter.EntityListener{
                override fun onEntityChanged(entity: DataEntity) {
                    reportViewModel.invalidateDormant()
                }
            })

        reportListAdapter.setReportDataValue(reportitems)
        reportListAdapter.registerAdapterDataObserver(reportDataObserver)
        binding.layoutCommonReport.itemRecycle.adapter = reportListAdapter
        // The attachment row starts collapsed, and isExtended is reset to match it.
        isExtended = false
        binding.layoutCommonReport.horizontalLayout.visibility = View.GONE

        binding.layoutCommonReport.attachFab.setOnClickListener {
            toggleHorizontalLayout(
                binding.layoutCommonReport,
                it
            )
        }
        binding.layoutCommonReport.takePicture.setOnTouchListener(this)
        binding.layoutCommonReport.addFile.setOnTouchListener(this)
        // The submit-enabling watcher; displayReportEntity removes and re-adds it around every
        // programmatic setText.
        binding.layoutCommonReport.etReport.addTextChangedListener(textWatcher)
        binding.ibEditReport.setOnTouchListener(this)
        binding.layoutCommonReport.takeAudio.setOnTouchListener(this)
        binding.layoutCommonReport.ivScanQr.setOnTouchListener(this)
        binding.layoutCommonReport.ivNFC.setOnTouchListener(this)
        // The Bluetooth button only shows the read-only toast for submitted reports and does
        // nothing otherwise.
        binding.layoutCommonReport.ivBluetooth.setOnClickListener {
            showSubmittedEditError(it)
        }

        binding.submitReport.setOnTouchListener(this)

        // This second watcher is never removed, so loaded text also counts as activity for
        // invalidateDormant.
        binding.layoutCommonReport.etReport.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not interested in this overridden method
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Not interested in this overridden method
            }

            override fun afterTextChanged(s: Editable?) {
                // Whenever text changes, notify ViewModel
                reportViewModel.invalidateDormant()
            }
        })
    }

    /**
     * Registered in onCreate. Each routes its result to one handler: gallery pick, photo capture,
     * video capture and document pick.
     */
    private lateinit var pickImagesLauncher: ActivityResultLauncher<Intent>
    private lateinit var startCameraLauncher: ActivityResultLauncher<Intent>
    private lateinit var startCameraVideoLauncher: ActivityResultLauncher<Intent>
    private lateinit var pickFilesLauncher: ActivityResultLauncher<Intent>


    /**
     * Offers camera photo, camera video or gallery; the dialog cannot be cancelled from outside.
     */
    private fun displayImageDialog() {
        val im = WFMImageDialog()
        im.setListener(object : WFMImageDialog.Listener {
            override fun invalidateDormant() {
                reportViewModel.invalidateDormant()
            }

            override fun openCamera() {
                // When no temporary file can be created, fileUri stays null and the camera is not
                // launched.
                fileUri = ImageUtils.getInstance().generateTempFileWithPermissionCheck(requireContext(), null, null)
                fileUri?.run {
                    if (UtilFunation.isKioskVersion()) {
                        MTService.isMediaSelectionAndViewOn = true
                    }
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, this)
                    startCameraLauncher.launch(intent)
                }
            }

            override fun openCameraVideo() {
                fileUri = VideoUtils.getInstance()
                    .generateTempFileWithPermissionCheck(requireContext(), null, null)
                fileUri?.run {
                    if (UtilFunation.isKioskVersion()) {
                        MTService.isMediaSelectionAndViewOn = true
                    }
                    val videoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, this)
                    if (DeviceModel.isRuggedDevice() || DeviceModel.isCyrusDevice()) {
                        // On these device models, high quality (1) is requested explicitly.
                        videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
                    }
                    // 10 shl 23 is 83,886,080 bytes (80 MiB), the capture size cap passed to the
                    // camera app; the resulting file still has to pass checkFileSize.
                    videoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 10L shl 23)
                    startCameraVideoLauncher.launch(videoIntent)
                }
            }

            override fun openGalleryImages() {
                openGallery()
            }
        })
        im.isCancelable = false
        try {
            dialogFragment = im
            // dialogFragment was just set to this dialog, so it is shown only when not already
            // added or visible.
            if (!dialogFragment!!.isAdded && (dialogFragment == null || !dialogFragment!!.isVisible)) {
                dialogFragment?.setStyle(
                    DialogFragment.STYLE_NO_TITLE,
                    0
                )
                dialogFragment?.show(parentFragmentManager, "WFMImageDialog")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A finished capture shows progress, checks the IMAGE limit, compresses on IO and then, on the
     * main thread, checks the size and opens the preview. Every exit path dismisses the progress
     * dialog.
     */
    private fun handlePictureCaptured(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            commonDialog.takeIf { !it.isShowing }?.show()

            try {
                if (checkMaxFiles(ReportDataType.IMAGE)) {
                    Toast.makeText(
                        activity,
                        getString(R.string.max_file_limit_reached),
                        Toast.LENGTH_LONG
                    ).show()
                    commonDialog.dismiss()
                    return
                }
                val uri = fileUri
                if (uri != null) {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        (ImageUtils.getInstance().Compress_ImageFromPath(requireActivity(), uri)
                            ?: ImageUtils.getInstance()
                                .Compress_Image(requireActivity(), uri))?.apply {
                            withContext(Dispatchers.Main) {
                                // A compressed file of 60 MiB or more is refused with the size
                                // dialog instead of a preview.
                                if (!checkFileSize(File(this@apply).length())) {
                                    commonDialog.dismiss()
                                    displayFileSizeDialog()
                                    return@withContext
                                }
                                commonDialog.dismiss()
                                displayPreviewDialog(this@apply)
                            }
                        } ?: withContext(Dispatchers.Main) { commonDialog.dismiss() }
                    }
                    // Returns before the dismiss below, because the coroutine dismisses the
                    // progress dialog itself.
                    return
                }
                commonDialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Handles a finished video capture the same way as a picture: limit check, compression on IO
     * (path-based first, then Uri-based), then the size check and preview on the main thread. No
     * progress dialog is shown here.
     */
    private fun handleVideoCaptured(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            try {
                // The limit is checked with ReportDataType.IMAGE, the same type used for pictures.
                if (checkMaxFiles(ReportDataType.IMAGE)) {
                    Toast.makeText(
                        activity,
                        getString(R.string.max_file_limit_reached),
                        Toast.LENGTH_LONG
                    )
                        .show()
                    return
                }

                val uri = fileUri
                if (uri != null) {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        (VideoUtils.getInstance().Compress_VideoFromPath(requireActivity(), uri)
                            ?: VideoUtils.getInstance()
                                .Compress_Video(requireActivity(), uri)
                            )?.apply {
                            withContext(Dispatchers.Main) {
                                val f = File(this@apply)
                                val fileSize = f.length()
                                if (!checkFileSize(fileSize)) {
                                    displayFileSizeDialog()
                                    return@withContext
                                }
                                displayPreviewDialog(this@apply)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Adds a picked document directly as a FILE item without a preview. A missing result intent
     * throws at data!! and is caught below, so nothing is added.
     */
    private fun handleFilesSelected(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                if (UtilFunation.isKioskVersion()) {
                    // In kiosk builds, JalsaNoMain.enableSetting is set to false once a pick
                    // returns.
                    JalsaNoMain.enableSetting = false
                }
                val selectedfileuri = result.data!!.data
                val filepath =
                    MediaUtils.getRealPathFromURI(context, selectedfileuri)
                Log.d("PTT", "WFM onFilesSelected filepath==" + filepath.toString())
                // The memory check is given the resolved path of the picked file.
                if (!MediaUtils.checkAvailibleMemory(filepath)) {
                    Toast.makeText(context, context?.getString(R.string.no_memory_warning), Toast.LENGTH_SHORT)
                        .show()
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
                        // If the Uri could not be resolved to a path, nothing is added.
                        filepath?.run {
                            // The file length is read on the IO dispatcher and then used on the
                            // main thread for the size check.
                            val fileSize = File(this).length()
                            withContext(Dispatchers.Main) {
                                if (!checkFileSize(fileSize)) {
                                    displayFileSizeDialog()
                                    return@withContext
                                }
                                val dataEntity = DataEntity(
                                    null,
                                    ReportDataType.FILE,
                                    timerTTClient.getTimeLong(),
                                    this@run,
                                    this@run,
                                    null,
                                    "",
                                    0,
                                    FileCompressionState.SUCCESS
                                )
                                // Size and isRemote=false are set after construction; isNewReport
                                // then drops an item already in the list.
                                dataEntity.fileSize = fileSize
                                dataEntity.isRemote = false
                                if (reportListAdapter.isNewReport(dataEntity)) reportListAdapter.addNewDataItem(
                                    dataEntity
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Gallery picks are not added directly: after the memory, limit and size checks the file opens
     * in the preview, where Send decides between VIDEO and IMAGE.
     */
    private fun handlePictureVideoSelected(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            try {
                if (UtilFunation.isKioskVersion()) {
                    // As with document picks, kiosk builds set enableSetting to false once the
                    // pick returns.
                    JalsaNoMain.enableSetting = false
                }

                val selectedfileuri = it.data!!.data
                val filepath = MediaUtils.getRealPathFromURI(context, selectedfileuri)

                if (!MediaUtils.checkAvailibleMemory(filepath)) {
                    Toast.makeText(context, context?.getString(R.string.no_memory_warning), Toast.LENGTH_SHORT)
                        .show()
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
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        filepath?.run {
                            val fileSize = File(this).length()
                            withContext(Dispatchers.Main) {
                                if (!checkFileSize(fileSize)) {
                                    commonDialog.dismiss()
                                    displayFileSizeDialog()
                                    return@withContext
                                }
                                commonDialog.dismiss()
                                displayPreviewDialog(this@run)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //Display File Size Dialog
    private fun displayFileSizeDialog() {
        val dialog = AlertDialog.Builder(requireContext()).setCancelable(false)
            .setTitle(getString(R.string.required_item))
            .setMessage(R.string.file_size_error)
            .setPositiveButton(getString(R.string.cancel), null)
            .create()
        alertDialog = dialog
        alertDialog?.show()
    }

    // Files of 60 MB or more are rejected
    private fun checkFileSize(size: Long): Boolean {
        // Divides by 60 MiB. For example, 62,914,560 bytes give exactly 1.0 and are refused, while
        // 52,428,800 bytes (50 MiB) give about 0.83 and are accepted; 0 bytes passes.
        val sizeinMb = size / (1024f * 1024f * 60f)
        if (sizeinMb >= 1) {
            return false
        }
        return true
    }

    /**
     * Shows the captured or picked media in a non-cancelable dialog. Send adds it to the report,
     * while Replace and Cancel only close the dialog.
     */
    fun displayPreviewDialog(filePath: String) {
        val file = File(filePath)
        val preview_dialog = context?.let { Dialog(it) }
        preview_dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        preview_dialog?.setContentView(R.layout.preview_image_dialog)
        preview_dialog?.setCanceledOnTouchOutside(false)
        preview_dialog?.setCancelable(false)
        val send = preview_dialog?.findViewById<View>(R.id.send_perview_image) as ImageView
        val cancel = preview_dialog!!.findViewById<View>(R.id.cancel_perview_image) as ImageView
        val replace = preview_dialog.findViewById<View>(R.id.replace_perview_image) as ImageView
        val imageView = preview_dialog.findViewById<View>(R.id.image_perview_dialog) as ImageView
        send.setOnClickListener {
            // Sent from the preview: the picture (or video) joins the report's items.
            val type = if (MediaUtils.guessType(filePath) == MediaUtils.MediaType.VIDEO) ReportDataType.VIDEO else ReportDataType.IMAGE
            val item = DataEntity(null, type, timerTTClient.getTimeLong(), filePath, filePath, null, "", 0, FileCompressionState.SUCCESS)
            // isNewReport keeps the same file from being added twice.
            if (reportListAdapter.isNewReport(item)) reportListAdapter.addNewDataItem(item)
            preview_dialog.cancel()
        }
        // Replace does not reopen the camera or picker; it only raises the kiosk flag and closes
        // the preview.
        replace.setOnClickListener {
            if (UtilFunation.isKioskVersion()) {
                MTService.isMediaSelectionAndViewOn = true
            }
            preview_dialog.cancel()
        }
        cancel.setOnClickListener { preview_dialog.cancel() }
        MediaUtils.loadMedia(context, file, imageView)
        preview_dialog.show()
    }


    /**
     * Holds only the most recent alert; each new dialog overwrites it, and onPause and onDetach
     * act on the latest one.
     */
    var alertDialog: AlertDialog? = null
    var alertBottomSheet: BottomSheetDialogFragment? = null


    /**
     * The attach button toggles the row's visibility and isExtended together, so the two stay in
     * step.
     */
    private fun toggleHorizontalLayout(layoutCommonReport: LayoutCommonReportBinding, v: View) {
        isExtended = !isExtended
        layoutCommonReport.horizontalLayout.visibility =
            if (isExtended) View.VISIBLE else View.GONE
    }

    /**
     * Shows the checklist of the given end-shift mission.
     */
    private fun showShiftChecklist(mission: MissionEntity) {
        val sheet2 = WFMMissionChecklistBottomSheetFragment()
        sheet2.setMissionId(mission.serverId!!)
        sheet2.setCheckListId(mission.checkListId!!)
        sheet2.setListener(object : WFMMissionChecklistBottomSheetFragment.Listener {

            // Saving the checklist of a START_SHIFT mission does nothing further; for any other
            // type the shift is stopped immediately.
            override fun missionCheckListSavedSuccess() {
                when (mission.type) {
                    MissionActivityType.START_SHIFT -> {
                    }
                    else -> {
                        reportViewModel.stopShiftImmediate()
                    }
                }

            }
        })
        alertBottomSheet = sheet2
        // A new sheet is not visible, so it is shown without an earlier dismissal.
        if (sheet2.isVisible) {
            alertBottomSheet?.dismiss()
        }
        alertBottomSheet?.show(
            parentFragmentManager,
            WFMMissionChecklistBottomSheetFragment::class.java.name
        )
    }

    /**
     * Replaces the whole list with the ViewModel's data; a null list leaves it empty after
     * clearing.
     */
    private fun replaceReportItems(list: List<DataEntity>?) {
        reportListAdapter.clearItems()
        reportListAdapter.addItems(list)
    }

    /**
     * The "no media" label checks the same list that submitReportData sends: the working copy in
     * EDIT state, the saved items otherwise.
     */
    private fun updateEmptyListVisibility() {
        val currentList = reportListAdapter.currentReportItems
        val reportList = reportListAdapter.reportItems
        binding.layoutCommonReport.tvEmptyReportMedia.visibility = when (reportViewModel.reportStateLiveData.value) {
            ReportViewModel.ReportState.EDIT -> if (currentList.isEmpty()) View.VISIBLE else View.GONE
            else -> if (reportList.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Refreshes the empty-list label on full changes, insertions and removals; other
     * notifications, such as moves, leave it unchanged.
     */
    inner class AdapterObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            updateEmptyListVisibility()
        }

        override fun onItemRangeInserted(
            positionStart: Int,
            itemCount: Int,
        ) {
            super.onItemRangeInserted(positionStart, itemCount)
            updateEmptyListVisibility()
        }

        override fun onItemRangeRemoved(
            positionStart: Int,
            itemCount: Int,
        ) {
            super.onItemRangeRemoved(positionStart, itemCount)
            updateEmptyListVisibility()
        }
    }

    private fun updateIncidences(incidences: List<IncidencesEntity>?) {
        Log.i("[PTT]", "WFM incidences $incidences")
        // The spinner is re-selected after the incidence list changes, since positions depend on
        // the adapter's current content.
        spinnerAdapter.setValue(incidences)
        reportViewModel.reportLiveData.value?.run {
            updateSpinnerData(this)
        }
    }

    /**
     * Flows are collected in the view lifecycle scope and stop when the view is destroyed;
     * flowOn(Main) applies to the upstream, and an exception caught by catch ends that flow's
     * collection for this view.
     */
    private fun bindLiveData() {
        reportViewModel.onCheckDuplicateQR
            .onEach {
                // QR items confirmed by the ViewModel's duplicate check are added to the list.
                reportListAdapter.addNewDataItem(it)
            }
            .catch {
                it.printStackTrace()
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        reportViewModel.confirmPendingMissionsFlow
            .onEach {
                // Pending missions are shown in the shared sheet; after their checklist is saved,
                // endShift runs again and repeats its own checklist check.
                sheet.setMissions(it)
                sheet.setListener(object : WFMMissionChecklistBottomSheetFragment.Listener {
                    override fun missionCheckListSavedSuccess() {
                        if (sheet.isVisible) sheet.dismiss()
                        endShift()
                    }
                })
                if (!sheet.isVisible) sheet.show(
                    requireActivity().supportFragmentManager,
                    WFMMissionChecklistBottomSheetFragment::class.java.name
                )
            }
            .catch {
                it.printStackTrace()
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        reportViewModel.onSubmitReport
            .onEach {
                // Any open pending-missions sheet is closed before the submit event goes to
                // SubmitReportDialogLambda.
                if (sheet.isVisible) sheet.dismiss()
                SubmitReportDialogLambda(this)(it)
            }
            .catch {
                it.printStackTrace()
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        reportViewModel.reportLiveData.observe(viewLifecycleOwner) {
            displayReportEntity(it)
        }

        reportViewModel.isTaskNameViewVisible.observe(viewLifecycleOwner) {
            setTaskNameViewVisibility(it)
        }

        reportViewModel.reportDataLiveData.observe(viewLifecycleOwner) {
            replaceReportItems(it)
        }

        reportViewModel.isItemListViewVisibleLiveData.observe(viewLifecycleOwner) {
            setItemListVisibility(it)
        }

        reportViewModel.isAttachFabVisibleLiveData.observe(viewLifecycleOwner) {
            setAttachFabVisibility(it)
        }

        reportViewModel.isSpinnerVisibleLiveData.observe(viewLifecycleOwner) {
            setSpinnerLayoutVisibility(it)
        }

        reportViewModel.isEditTextVisibleLiveData.observe(viewLifecycleOwner) {
            setEtlReportVisibility(it)
        }

        reportViewModel.isTextViewVisibleLiveData.observe(viewLifecycleOwner) {
            setTvReportVisibility(it)
        }

        reportViewModel.isTvTaskTitleVisibleLiveData.observe(viewLifecycleOwner) {
            setTaskTitleVisibility(it)
        }

        reportViewModel.incidencesLiveData.observe(viewLifecycleOwner) {
            updateIncidences(it)
        }

        // A true emission means the report was saved. In EDIT state the edit ends, the adapter
        // resets and the data reloads; otherwise the shift stops (fromTask) or the fragment pops.
        // A false emission is ignored.
        reportViewModel.onReportSaved
            .onEach { boolValue ->
                if(boolValue) {
                    if (reportViewModel.reportStateLiveData.value == ReportViewModel.ReportState.EDIT) {
                        reportViewModel.endEditReport()
                        reportListAdapter.resetItems()
                        reportViewModel.changeCurrentData(missionId, reportId)
                    } else {
                        if (fromTask) {
                            reportViewModel.stopShift()
                        } else {
                            activity?.let { (it as JalsaNoMain).popBackFragment() }
                        }
                    }
                }

            }
            .catch {
                it.printStackTrace()
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        reportViewModel.reportStateLiveData.observe(viewLifecycleOwner) {
            onReportStateChanged(it)
        }

        reportViewModel.missionLiveData.observe(viewLifecycleOwner) {
            applyMissionTypeHints(it)
        }

        OrganizationBranding.getInstance().getPrimaryColorLiveData.observe(viewLifecycleOwner) {
            applyColor(it)
        }

        reportViewModel.isReportEditableLiveData.observe(viewLifecycleOwner) {
            toggleEditReportVisibility(it)
        }

        reportViewModel.isReportSubmittedLive.observe(viewLifecycleOwner) {
            applyReportSubmittedState(it)
        }

        reportViewModel.isReportCountVisibleLiveData.observe(viewLifecycleOwner) {
            setReportCountVisibility(it)
        }

        reportViewModel.onToast
            .onEach {
                Toast.makeText(context, it, Toast.LENGTH_LONG).show()
                // Toasts are the ViewModel's way of rejecting a submission, so submit is enabled
                // again for another attempt.
                setColorAndEnableSubmitButton(true)
            }
            .catch {
                // An error in this flow also re-enables submit, so the button is not left
                // disabled.
                Log.d("[PTT]", AudioHelper.concatWithThrowable("wfm - WFMReportFragment - onToast error: ", it))
                setColorAndEnableSubmitButton(true)
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        reportViewModel.onProgressDialog
            .onEach {
                if (it) {
                    if (!commonDialog.isShowing) {
                        // The progress message is always "compressing" for ViewModel-driven
                        // progress.
                        commonDialog.setProgressMessage(getString(R.string.compressing))
                        commonDialog.show()
                    }
                } else {
                    if (commonDialog.isShowing) commonDialog.dismiss()
                }
            }
            .catch {
                it.printStackTrace()
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        reportViewModel.reportObjectLiveData.observe(viewLifecycleOwner){
            updateTaskTitle(it)
        }
    }

    /**
     * Submitted reports become read-only: the text field, all capture buttons, submit and the item
     * remove icons are hidden or disabled. Video and beacon stay hidden in both states, and NFC
     * also stays hidden on devices without an adapter.
     */
    private fun applyReportSubmittedState(isSubmitted: Boolean) {
        binding.layoutCommonReport.etReport.isEnabled = !isSubmitted

        with(binding.layoutCommonReport) {
            layoutTakePic.visibility = if(isSubmitted) View.GONE else View.VISIBLE
            layoutTakeVideo.visibility = View.GONE
            frameLayoutAddAudio.visibility = if(isSubmitted) View.GONE else View.VISIBLE
            layoutAddFile.visibility = if(isSubmitted) View.GONE else View.VISIBLE
            layoutTakeScan.visibility = if(isSubmitted) View.GONE else View.VISIBLE
            binding.submitReport.visibility = if (isSubmitted) View.GONE else View.VISIBLE
            val activity = requireActivity() as JalsaNoMain
            layoutNFC.visibility = if (isSubmitted || activity.nfcAdapter == null) View.GONE else View.VISIBLE
            layoutBeacon.visibility = View.GONE

            etReport.background.colorFilter = PorterDuffColorFilter(
                if (!isSubmitted) Color.BLACK else Color.LTGRAY,
                PorterDuff.Mode.SRC_ATOP
            )
            binding.submitReport.setTextColor(textColor)
            reportListAdapter.setRemoveIconVisibility(!isSubmitted)
        }
    }

    /**
     * Marks the attachment the mission requires with a red " *" label and the filled flag.
     * SEND_TEXT also tints the text field with the branding colour; NFC sets only its flag. Other
     * types leave the flags from the previous mission unchanged.
     */
    private fun applyMissionTypeHints(missionEntity: MissionEntity?) {
        var isReportHint = false
        with(binding.layoutCommonReport) {
            when (missionEntity?.type) {
                MissionActivityType.SEND_TEXT -> {
                    imageFilled = false
                    nfcFilled = false
                    qrFilled = false
                    isReportHint = true
                    etReport.hint = buildSpannedString {
                        bold {
                            append(getString(R.string.provide_report_details))
                            inSpans(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.red))) {
                                append(" *")
                            }
                        }
                    }
                }
                MissionActivityType.TAKE_PICTURE -> {
                    imageFilled = true
                    nfcFilled = false
                    qrFilled = false
                    tvTakePicture.text = buildSpannedString {
                        bold {
                            append(getString(R.string.add_picture))
                            inSpans(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.red))) {
                                append(" *")
                            }
                        }
                    }
                }
                MissionActivityType.SCAN -> {
                    imageFilled = false
                    nfcFilled = false
                    qrFilled = true
                    tvScanQr.text = buildSpannedString {
                        bold {
                            append(getString(R.string.qr_code))
                            inSpans(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.red))) {
                                append(" *")
                            }
                        }
                    }
                }
                MissionActivityType.NFC -> {
                    imageFilled = false
                    qrFilled = false
                    nfcFilled = true
                }
                else -> {
                    // No Actions
                }
            }

            // Only a text-requiring mission tints the field with the branding colour; every other
            // type resets it to black.
            etReport.background.colorFilter =
                PorterDuffColorFilter(
                    if (isReportHint) color else Color.BLACK,
                    PorterDuff.Mode.SRC_ATOP
                )
        }

        colorandbackgroudset()
    }

    private fun onReportStateChanged(reportState: ReportViewModel.ReportState) {
        Log.d("[PTT]", "wfm - WFMReportFragment - ReportState: $reportState")
        reportListAdapter.reportStateChange(reportState)
        updateEmptyListVisibility()
        // Entering EDIT disables submit until the user changes the text; any other state enables
        // it.
        setColorAndEnableSubmitButton(reportState != ReportViewModel.ReportState.EDIT)
    }

    /**
     * A null report is ignored. Otherwise the status label shows submitted, saved or not yet
     * saved, and any other saveStatus counts as not yet saved.
     */
    private fun displayReportEntity(report: ReportEntity?) {
        report ?: return
        Log.d("[PTT]", "WFM - report = " + report.id)
        binding.tvReportStatus.text = when (report.saveStatus) {
            ReportSaveStatus.SUBMITTED -> getString(R.string.submitted)
            ReportSaveStatus.SAVED -> getString(R.string.saved)
            else -> getString(R.string.not_yet_saved)
        }
        binding.tvReportCount.text = report.reportUpdateCount.toString()

        with(binding.layoutCommonReport) {
            try {
                // The watcher is detached around setText so that loading stored text does not
                // enable submit; it is re-added right after.
                etReport.removeTextChangedListener(textWatcher)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            etReport.setText(report.text)
            tvReport.text = report.text
            etReport.addTextChangedListener(textWatcher)
            updateSpinnerData(report)
        }
    }

    private fun updateSpinnerData(report: ReportEntity) {
        val position: Int = spinnerAdapter.getPositionFromIncidentType(report.incidentType)
        // Position 0 is treated as no match and falls back to the adapter's default incidence.
        if (position == 0) {
            binding.layoutCommonReport.spinnerReportType.setSelection(spinnerAdapter.defaultIncidence)
        } else {
            binding.layoutCommonReport.spinnerReportType.setSelection(position)
        }
    }


    /**
     * Order: leave EDIT, reset the adapter's working items, discard in the ViewModel, then reload
     * the stored report. show is the back-press flag, and the page toggles only when not leaving
     * by back press.
     */
    private fun discardEditedReport(show: Boolean, dialogInterface: DialogInterface, i: Int) {
        reportViewModel.endEditReport()
        reportListAdapter.resetItems()
        reportViewModel.discardReport()
        reportViewModel.changeCurrentData(missionId, reportId)
        if (!show) {
            listener?.toggleWFMPage()
        }
    }

    /**
     * With the activity gone, only the toast runs. Otherwise the report is discarded, then a back
     * press pops the fragment and any other exit toggles the page.
     */
    private fun discardReportAndExit(show: Boolean, dialogInterface: DialogInterface, i: Int) {
        getActivity()?.let { activity ->
            reportViewModel.discardReport()
            if (show) {
                (activity as JalsaNoMain).popBackFragment()
            } else {
                listener?.toggleWFMPage()
            }
        }
        Toast.makeText(
            requireContext(),
            getString(R.string.report_discarded),
            Toast.LENGTH_SHORT
        )
            .show()
    }

    /**
     * Only submitted reports get the read-only toast; for others the tap does nothing.
     */
    private fun showSubmittedEditError(v: View) {
        if (reportViewModel.isReportSubmitted())
            Toast.makeText(
                activity,
                getString(R.string.cant_edit_submitted_report),
                Toast.LENGTH_LONG
            ).show()
    }

    /**
     * Check if maximum no of files exceeded
     */
    private fun checkMaxFiles(dataType: ReportDataType): Boolean {
        return reportListAdapter.checkFileTypes(dataType)
    }
}
