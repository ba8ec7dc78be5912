/*
 * Shows a full-screen bottom sheet where the user picks a recording schedule from a spinner and an
 * icon that classifies the recording, then starts, updates and ends a recording attendance through
 * ClassifyIconsViewModel. Choosing a schedule preselects the user's primary icon for it, stamps a
 * UTC start time and starts an attendance. The returned id is kept in
 * MTService.myRecordingAttendanceId, which the update and end calls both read. Each of start,
 * update and end first refreshes the archiver when ArchiverVM.isNeedRefreshToken is set, and calls
 * the view model only after that refresh succeeds. onCreateView must run before the view setup
 * because it assigns binding, branding colors and archiverViewModel.
 */
package com.JalsaNo.Main.ui.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.viewModels

import com.JalsaNo.Audio.AudioHelper
import com.JalsaNo.KeepAlive.Socket.SocketIOHandler
import com.JalsaNo.KeepAlive.TCPKeekAliveService
import com.JalsaNo.Main.ArchiverPackage.ArchiverResponse
import com.JalsaNo.Main.ArchiverPackage.ERemoteActions
import com.JalsaNo.Main.ArchiverPackage.RecordingScheduleChecker
import com.JalsaNo.Main.ArchiverPackage.ViewModel.ArchiverVM
import com.JalsaNo.Main.MTService
import com.JalsaNo.Main.JalsaNoMain
import com.JalsaNo.Main.R
import com.JalsaNo.Main.databinding.ClassifyiconsheetBinding
import com.JalsaNo.Main.ui.viemodels.ClassifyIconsViewModel
import com.JalsaNo.Model.MyRecordingScheduleData
import com.JalsaNo.Model.MyRecordingScheduleItem
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.JalsaNo.Util.UiUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonObject

import dagger.hilt.android.AndroidEntryPoint

import java.util.EnumMap
import java.util.Locale
import java.util.TimeZone

/**
 * Hilt generates Hilt_ClassifyIconDialog as a BottomSheetDialogFragment subclass, and this class
 * inherits the bottom sheet dialog behavior through it.
 */
@AndroidEntryPoint(com.google.android.material.bottomsheet.BottomSheetDialogFragment::class)
class ClassifyIconDialog : Hilt_ClassifyIconDialog() {
    private lateinit var binding: ClassifyiconsheetBinding
    private var color: Int = 0
    private var textColor: Int = 0
    /**
     * Holds the icon code sent as the Type value in every JSON body; it starts at "1", the same
     * code as TARGET.
     */
    private var recordedIcons: String = "1"
    /**
     * This is fixed at PRIVATE_CALL, so value 3 goes out with every start, update and end request.
     */
    val reason: ReasonType = ReasonType.PRIVATE_CALL
    /**
     * Remembers the chosen icon so that losing focus does not clear its green highlight.
     */
    private var selectedImageView: ImageView? = null
    private val viewModel: ClassifyIconsViewModel by viewModels()
    /**
     * Stays empty until a spinner selection resolves a schedule; an empty id makes the start call
     * show a failure toast.
     */
    private var recScheduleId: String = ""
    /**
     * Set on each schedule selection to the current UTC time, for example 2000-01-31T08:05:09.123.
     */
    var startTime: String = "0"

    /**
     * Assigned in onCreateView; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var archiverViewModel: ArchiverVM

    /**
     * Only the numeric value is used, passed as the reason argument to the attendance calls.
     */
    enum class ReasonType(val value: Int) {
        EMERGENCY_CALL(1),
        CONFERENCE_CALL(2),
        PRIVATE_CALL(3),
        PHONE_CALL(4),
        EMERGENCY_ALERT(5),
        CHANNEL_SWITCH(6),
        CHANNEL_REMOVAL(7),
        LICENSE_CHANGE(8),
        ROLE_CHANGE(9),
        GPS_OFF(10),
        DEVICE_ERROR(11),
        ADMIN_INITIATED(12),
        OTHER(13),
    }

    /**
     * Runs apiCall only when a schedule id is set. If a token refresh is needed, the call is
     * deferred until refreshArchiver reports success with an empty action map. A failed refresh
     * does nothing and shows nothing.
     */
    fun callStartRecordingAttendanceAPI(apiCall: () -> Unit) {
        if (recScheduleId.isNotEmpty()) {
            if (archiverViewModel.isNeedRefreshToken) {
                // Start the archiver operations
                archiverViewModel.refreshArchiver(EnumMap(ERemoteActions.ERemoteActionType::class.java), object : ArchiverResponse {
                    override fun onProcessSuccess(jsonObject: JsonObject) {
                        apiCall()  // This will happen after refreshArchiver completes
                    }

                    override fun onFailureProcess() {
                    }
                })
            }
            else {
                apiCall()
            }
        }
        else {
            Toast.makeText(requireContext(), "Start recording fail.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Does nothing until an attendance has been started and its id stored. The body is built by
     * concatenation, so code "3" gives {"Type": "3"}.
     */
    private fun callUpdateRecordingAttendanceAPI() {
        if (MTService.myRecordingAttendanceId != "") {
            AudioHelper.logConcatenated("UpdateRecordingAttendance icons: ", recordedIcons, "PTT")

            if (archiverViewModel.isNeedRefreshToken) {
                // Start the archiver operations
                archiverViewModel.refreshArchiver(EnumMap(ERemoteActions.ERemoteActionType::class.java), object : ArchiverResponse {
                    override fun onProcessSuccess(jsonObject: JsonObject) {
                        viewModel.updateRecordingAttendance(MTService.myRecordingAttendanceId, "{\"Type\": \"" + recordedIcons + "\"}", reason.value)
                    }

                    override fun onFailureProcess() {
                        // The callback can arrive after the fragment is detached, when
                        // requireContext inside showToast would throw, hence the isAdded check.
                        if (isAdded) showToast("Update icon fail.")
                    }
                })
            }
            else {
                viewModel.updateRecordingAttendance(MTService.myRecordingAttendanceId, "{\"Type\": \"" + recordedIcons + "\"}", reason.value)
            }
        }
    }

    /**
     * Links each icon view to its code. The list is used both to attach listeners and to find the
     * default icon by code.
     */
    private fun getIconPair(): List<Pair<ImageView, String>> {
        return listOf(
            Pair(binding.icTarget, TARGET),
            Pair(binding.icDrone, DRONE),
            Pair(binding.icMotorcycle, MOTORCYCLE),
            Pair(binding.icScooter, SCOOTER),
            Pair(binding.icTaxi, TAXI),
            Pair(binding.icCar, CAR),
            Pair(binding.icRunner, RUNNER),
            Pair(binding.icStar, STAR),
        )
    }

    private fun observeViewModel() {
        // Shows a toast for an error and another for a message when the body has both.
        viewModel.response.observe(viewLifecycleOwner) { response ->
            response?.body()?.let { attendanceResponse ->
                attendanceResponse.error?.let {
                    showToast(it)
                }
                attendanceResponse.message?.let {
                    showToast(it)
                }
            }
        }

        // A successful start stores the id globally so that update and end can use it, then
        // switches the live indicator from red to green.
        viewModel.startAttendanceResponse.observe(viewLifecycleOwner) { response ->
            response?.body()?.attendanceId?.let { attendanceId ->
                MTService.myRecordingAttendanceId = attendanceId
                showToast(attendanceId)
                // The binding property is nullable, so the view may be missing from some layout
                // variants, and the safe call skips it there.
                binding.liveIconStatus?.apply {
                    visibility = View.VISIBLE
                    setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN)
                }
            }
        }
    }

    /**
     * The set keeps insertion order and drops duplicates, so a name in both sources appears once,
     * placed among the schedule-data names.
     */
    private fun getRecordingScheduleNames(recData: List<MyRecordingScheduleData>, recItem: List<MyRecordingScheduleItem>): List<String> {
        val nameSet = recData
            .flatMap { it.getMyRecordingSchedule }
            .map { it.name }
            .toSet()

        val nameSetItem = recItem
            .map { it.name }
            .toSet()

        return nameSet.plus(nameSetItem).toList()
    }

    /**
     * The schedule data is searched before the items, and the first name match wins. A duplicate
     * name therefore resolves to the schedule-data id. An empty result makes the start call fail
     * with a toast.
     */
    private fun findRecordingScheduleId(name: String): String {
        // Search in MyRecordingScheduleData
        MTService.myRecordingScheduleData
            .flatMap { data -> data.getMyRecordingSchedule }
            .firstOrNull { it.name == name }
            ?.recordingScheduleId
            ?.let { return it }

        // Search in MyRecordingScheduleItem
        MTService.myRecordingScheduleItems
            .firstOrNull { it.name == name }
            ?.let { return it.id }

        // If not found in either list
        return ""
    }

    /**
     * Finds the item by id, then the participant with the current connection's user id, then that
     * participant's primary icon type. A miss anywhere yields the string "null", which matches no
     * icon code, so nothing is preselected. A type of 5 gives "5", which selects the taxi icon.
     */
    private fun findScheduleIcon(mID: String, recordingScheduleData: List<MyRecordingScheduleData>): String {
        val userID = TCPKeekAliveService.theTCPConnectionInfo.id.toString()
        val fdata = MTService.myRecordingScheduleItems.find { it.id == mID }?.participants?.find { it.userId == userID }?.primaryIcon?.type
            .toString()

        return fdata
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet view exists only once the dialog is shown, so expansion is set in the show
        // listener.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                // Opens the sheet fully; without this the sheet starts at its collapsed peek
                // height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isHideable = false  // Prevent dismiss on swipe down

            }
        }
        return dialog
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun resetButtonBackground(button: Button) {
        button.setBackgroundResource(R.drawable.new_design_background_white)
        button.background.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP))
    }

    // Helper function to reset icon backgrounds
    fun resetIconBackgrounds() {
        // Clears every highlight and the selection; callers then highlight the new choice.
        listOf(
            binding.icTarget, binding.icDrone, binding.icMotorcycle,
            binding.icScooter, binding.icTaxi, binding.icCar,
            binding.icRunner, binding.icStar
        ).forEach { it.setBackgroundColor(Color.TRANSPARENT) }
        selectedImageView = null
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun setButtonProperties() {
        binding.buttonOk.setTextColor(textColor)
        binding.buttonOk.setBackgroundColor(color)
        binding.buttonCancel.setTextColor(textColor)
        binding.buttonCancel.setBackgroundColor(color)

        binding.buttonOk.background.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP))
        binding.buttonCancel.background.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP))
    }

    /**
     * Touch selection also sends the update request at once, so the server sees each change of
     * icon.
     */
    private fun setIconClickListener(imageView: ImageView, iconType: String) {
        imageView.setOnClickListener {
            imageView.requestFocus()
            recordedIcons = iconType
            resetIconBackgrounds()
            imageView.setBackgroundColor(Color.GREEN)
            selectedImageView = imageView
            callUpdateRecordingAttendanceAPI()
        }
    }

    /**
     * D-pad center selects and highlights the icon, but unlike a click it sends no update request.
     * It returns true to consume the key.
     */
    private fun setImageViewKeyListener(imageView: ImageView, iconType: String) {
        imageView.setOnKeyListener { _, keyCode, event ->
            Log.v("PTT", "keycode : $keyCode ,event: ${event.action}")
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                recordedIcons = iconType
                resetIconBackgrounds()
                imageView.setBackgroundColor(Color.GREEN)
                imageView.requestFocus()
                selectedImageView = imageView
                true
            }
            else {
                false
            }
        }
        // Focus shows gray. On blur, the icon goes back to transparent unless it is the selected
        // one, which keeps its green.
        imageView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                imageView.setBackgroundColor(Color.GRAY)
            }
            else if (selectedImageView != imageView) {
                imageView.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    private fun setupIconClickListeners() {
        getIconPair().forEach { (imageView, iconType) ->
            setIconClickListener(imageView, iconType)
            setImageViewKeyListener(imageView, iconType)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        // The names are read once here, so later changes to the MTService lists do not reach the
        // spinner.
        val recNameList = getRecordingScheduleNames(MTService.myRecordingScheduleData, MTService.myRecordingScheduleItems)

        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, recNameList)
        binding.spScheduleName.adapter = adapter

        // A Spinner also reports its initial selection, so an attendance start is attempted as
        // soon as the sheet lays out with a non-empty list.
        binding.spScheduleName.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedItem = recNameList[position]
                recScheduleId = findRecordingScheduleId(selectedItem)

                val defaultIcon = findScheduleIcon(recScheduleId, MTService.myRecordingScheduleData)


                // Preselects without the update request, so the start body carries this icon. If
                // no icon matches, recordedIcons keeps its previous value.
                getIconPair().find { it.second == defaultIcon }?.let { (imageView, iconType) ->
                    imageView.requestFocus()
                    recordedIcons = iconType
                    resetIconBackgrounds()
                    imageView.setBackgroundColor(Color.GREEN)
                    selectedImageView = imageView
                }

                // Get UTC time as a formatted string
                val utcTimeZone = TimeZone.getTimeZone("UTC")

                startTime = DateUtil.getFormattedDateString(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS",  // Format to an ISO 8601 date-time string
                    System.currentTimeMillis(),  // Current time in milliseconds
                    utcTimeZone,  // UTC time zone
                    Locale.getDefault()  // Default locale
                )
                // Every selection change starts a new attendance with the current icon code.
                callStartRecordingAttendanceAPI {
                    viewModel.startRecordingAttendance(recScheduleId, "{\"Type\": \"" + recordedIcons + "\"}", reason.value)
                }
                Log.v("PTT", "recScheduleId: $recScheduleId  defaultIcon: $defaultIcon")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Up and down wrap around the list. With 3 names, up from 0 gives -1, which becomes 2, and
        // down from 2 gives 3 % 3 = 0. setSelection then fires onItemSelected, which starts an
        // attendance for the new schedule.
        binding.spScheduleName.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                // Cycling needs at least one entry
                if ((keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) && recNameList.isNotEmpty()) {
                    val currentPosition = binding.spScheduleName.selectedItemPosition
                    val newPosition = when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> (currentPosition - 1).takeIf { it >= 0 } ?: (recNameList.size - 1)
                        KeyEvent.KEYCODE_DPAD_DOWN -> (currentPosition + 1) % recNameList.size
                        else -> currentPosition
                    }
                    binding.spScheduleName.setSelection(newPosition)
                    return@setOnKeyListener true
                }
            }
            false
        }

        // Setup OK button
        binding.buttonOk.apply {
            setButtonProperties()
            // A click and D-pad center both end the attendance through the same handler.
            setOnClickListener {
                handleOkButtonClick()
            }

            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    handleOkButtonClick()
                    true
                }
                else false
            }

            // Swaps between the focus drawable and the tinted white drawable so the focused button
            // stands out on D-pad devices.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) setBackgroundResource(R.drawable.new_design_focus_button)
                else resetButtonBackground(this)
            }
        }

        // Set up cancel button
        binding.buttonCancel.apply {
            setButtonProperties()
            // The label reflects the socket state only when the sheet is set up and is not
            // refreshed afterwards.
            if (SocketIOHandler.isSocketIOConnected()) {
                binding.buttonCancel.text = " Connected "
            }
            else {
                binding.buttonCancel.text = " Error "
            }

            setOnClickListener {
                requestFocus() // Ensure focus is on this button.
                // Closes the sheet without ending the attendance.
                dismiss()
            }

            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    dismiss()
                    true
                }
                else false
            }

            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) setBackgroundResource(R.drawable.new_design_focus_button)
                else resetButtonBackground(this)
            }
        }


        // Starts red and is shown only when schedules exist; the start response turns it green.
        binding.liveIconStatus?.apply {
            setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN)
            if (recNameList.isNotEmpty()) {
                visibility = View.VISIBLE
            }
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Sends the end request, removes the schedule from the scheduler and clears the stored id, so
     * later update calls do nothing. It then dismisses and stops the schedule checker.
     */
    fun callEndRecordingAttendanceAPI() {
        if (MTService.myRecordingAttendanceId != "") {
            viewModel.endRecordingAttendance(MTService.myRecordingAttendanceId, reason.value)
            MTService.removeRecordingScheduler(recScheduleId)
            MTService.myRecordingAttendanceId = ""
            // Ensure fragment is still added and not destroyed
            if (isAdded && !isStateSaved) {
                dismiss()
            }
            RecordingScheduleChecker.stopHandlerWork()
        }
        else {
            // Shown when OK is pressed before any attendance has started.
            Toast.makeText(requireContext(), "Please select your Attendance first!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * As with start and update, the end request waits for a needed archiver refresh; a failed
     * refresh shows a toast instead.
     */
    fun handleOkButtonClick() {
        if (archiverViewModel.isNeedRefreshToken) {

            // Start the archiver operations
            archiverViewModel.refreshArchiver(EnumMap(ERemoteActions.ERemoteActionType::class.java), object : ArchiverResponse {
                override fun onProcessSuccess(jsonObject: JsonObject) {
                    callEndRecordingAttendanceAPI()
                }

                override fun onFailureProcess() {
                    if (isAdded) showToast("End recording fail.")
                }
            })
        }
        else {
            callEndRecordingAttendanceAPI()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating without attaching is required because the dialog adds the root view itself.
        binding = ClassifyiconsheetBinding.inflate(inflater, container, false)
        color = UiUtil.getOrgBrandingPrimaryColor()
        textColor = UiUtil.getOrgBrandingTextColor()
        archiverViewModel = JalsaNoMain.getArchiverViewModel()

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists only after onCreateDialog, and the
        // layout must be applied once it is showing.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must run before the icon listeners are attached, because selecting a schedule
        // preselects an icon through those same views.
        setupViews()
        setupIconClickListeners()
        observeViewModel()
    }

    companion object {
        const val IconDialogTag = "ClassifyIconDialog"
        /**
         * These icon codes are compared as strings with the primary icon type, and their order
         * matches getIconPair.
         */
        private const val TARGET = "1"
        private const val DRONE = "2"
        private const val MOTORCYCLE = "3"
        private const val SCOOTER = "4"
        private const val TAXI = "5"
        private const val CAR = "6"
        private const val RUNNER = "7"
        private const val STAR = "8"
    }

    /**
     * No extra cleanup is needed because the LiveData observers are bound to viewLifecycleOwner
     * and are removed with the view.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
