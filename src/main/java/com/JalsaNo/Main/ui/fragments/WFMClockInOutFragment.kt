package com.JalsaNo.Main.ui.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.JalsaNo.DB.ptt_new.entity.MissionActivityType
import com.JalsaNo.DB.ptt_new.entity.QR_Type
import com.JalsaNo.Main.JalsaNoMain
import com.JalsaNo.Main.R
import com.JalsaNo.Main.databinding.FragmentWfmClockInOutBinding
import com.JalsaNo.Main.ui.Interface.WFMScreenListener
import com.JalsaNo.Main.ui.viemodels.ClockInOutViewModel
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.shift.model.ShiftAssignments
import com.JalsaNo.Util.Log
import com.JalsaNo.truetime.TimerTTClient
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Clock-in page: shows the selected shift assignment (another one is picked in the shift sheet)
 * and clocks in to it with its CLOCK_IN mission (after a scan of one of its codes, where it has any);
 * with a shift open, the button clocks out.
 */
@AndroidEntryPoint(Fragment::class)
class WFMClockInOutFragment @Keep constructor() : Hilt_WFMClockInOutFragment() {

    @Inject
    lateinit var timerTTClient: TimerTTClient

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private val clockInOutViewModel: ClockInOutViewModel by viewModels()
    private lateinit var binding: FragmentWfmClockInOutBinding
    var listener: WFMScreenListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (listener == null) listener = (parentFragment as? WFMScreenListener) ?: (context as? WFMScreenListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWfmClockInOutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTodayDate.text = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(timerTTClient.timeLong))
        binding.btTaskList.text = getString(R.string.wfm_select_shift)

        clockInOutViewModel.shiftAssignmentsLiveData.observe(viewLifecycleOwner) { shifts ->
            // Without a pick yet, the first assignment is the selected one.
            if (clockInOutViewModel.selectedShiftIDLiveData.value == null && !shifts.isNullOrEmpty()) {
                clockInOutViewModel.selectedShiftIDLiveData.value = shifts[0]
            }
            binding.btTaskList.visibility = if ((shifts?.size ?: 0) > 1) View.VISIBLE else View.GONE
        }
        clockInOutViewModel.selectedShiftIDLiveData.observe(viewLifecycleOwner) { showShift(it) }
        clockInOutViewModel.clockedInLiveData.observe(viewLifecycleOwner) { shift ->
            binding.btnClock.text = getString(if (shift == null) R.string.wfm_clock_in else R.string.wfm_clock_out)
            if (shift != null) {
                binding.tvTodayShift.text = shift.name
                binding.tvTodayShiftTime.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(shift.logInTime))
            }
        }
        clockInOutViewModel.clockInOutLayoutLiveData.observe(viewLifecycleOwner) {
            binding.layoutClockIn.visibility = if (it) View.VISIBLE else View.GONE
            binding.btnClock.visibility = if (it) View.VISIBLE else View.GONE
        }
        clockInOutViewModel.errorLayoutLiveData.observe(viewLifecycleOwner) {
            binding.progressErrorContent.visibility = if (it) View.VISIBLE else View.GONE
        }
        clockInOutViewModel.mainProgressVisibleLiveData.observe(viewLifecycleOwner) {
            binding.mainProgress.visibility = if (it) View.VISIBLE else View.GONE
        }
        clockInOutViewModel.errorTextLiveData.observe(viewLifecycleOwner) { binding.tvError.text = it }
        clockInOutViewModel.ivNoNetworkLiveData.observe(viewLifecycleOwner) {
            binding.ivNoNetwork.visibility = if (it) View.VISIBLE else View.GONE
        }
        clockInOutViewModel.retryBtVisibleLiveData.observe(viewLifecycleOwner) {
            binding.btRetry.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { clockInOutViewModel.clockInProgress.collect { onClockProgress(it, R.string.clock_in_success, true) } }
                launch { clockInOutViewModel.clockOutProgress.collect { onClockProgress(it, R.string.clock_out_success, false) } }
            }
        }

        binding.btTaskList.setOnClickListener {
            WFMShiftAssignmentBottomSheetFragment().show(childFragmentManager, WFMShiftAssignmentBottomSheetFragment.TAG)
        }
        binding.btRetry.setOnClickListener { clockInOutViewModel.getAssignedShiftList() }
        binding.btTimeSheet.setOnClickListener { listener?.openPage(WFmTimeSheetFragment()) }
        binding.btnRequests.setOnClickListener { listener?.openPage(WFMRequestListFragment()) }
        binding.btnClock.setOnClickListener { onClockClick() }
        binding.retryNFCQR.setOnClickListener { onClockClick() }
        // Keeps the selected shift's clock-in codes current for clockInOutTypeAndData.
        clockInOutViewModel.clockInMergedData.observe(viewLifecycleOwner) { }
    }

    private fun showShift(shift: ShiftAssignments?) {
        binding.tvShiftTitle.text = shift?.shiftName ?: getString(R.string.empty_data)
        binding.tvShiftDetails.text = shift?.shiftDescription ?: ""
        val clockIn = shift?.missions?.firstOrNull { it.activityType == MissionActivityType.CLOCK_IN }
        binding.tvShiftTime.text = clockIn?.startTime?.let { SimpleDateFormat("HH:mm", Locale.getDefault()).format(it) } ?: ""
    }

    private fun onClockClick(scanned: Boolean = false) {
        viewLifecycleOwner.lifecycleScope.launch {
            if (clockInOutViewModel.clockedInLiveData.value != null) {
                clockInOutViewModel.performClockOut { }
                return@launch
            }
            val shift = clockInOutViewModel.selectedShiftIDLiveData.value
            if (shift == null) {
                Toast.makeText(requireContext(), R.string.empty_data, Toast.LENGTH_SHORT).show()
                return@launch
            }
            val code = clockInOutViewModel.clockInOutTypeAndData
            if (!scanned && code.clockType != ClockInOutViewModel.ClockType.NONE) {
                scanToClockIn(code)
                return@launch
            }
            val clockInMission = shift.missions.firstOrNull { it.activityType == MissionActivityType.CLOCK_IN }
            Log.d("[PTT]", "wfm - WFMClockInOutFragment - clock in ${shift.shiftId} / ${clockInMission?.missionId}")
            binding.mainProgress.visibility = View.VISIBLE
            clockInOutViewModel.performClockIn(shift.shiftId, clockInMission?.missionId)
        }
    }

    /**
     * Asks for the QR code or NFC tag of the shift's start mission, with the mission page's scanner or
     * NFC sheet; a code among the mission's clocks in, any other leaves the retry button.
     */
    private fun scanToClockIn(code: ClockInOutViewModel.ClockInOutData) {
        val onScan = { text: String?, unmatched: Int ->
            val matched = text != null && code.clockData.orEmpty().contains(text)
            binding.retryNFCQR.visibility = if (matched) View.GONE else View.VISIBLE
            if (matched) onClockClick(true)
            else if (text != null) Toast.makeText(requireContext(), unmatched, Toast.LENGTH_LONG).show()
        }
        if (code.clockType == ClockInOutViewModel.ClockType.QR) {
            val sheet = QRBottomSheetFragment()
            sheet.setListener(object : QRBottomSheetFragment.Listener {
                override fun invalidateDormant() = clockInOutViewModel.invalidateDormant()
                override fun qrResult(scanText: String?, barcodeFormat: QR_Type) = onScan(scanText, R.string.unmatched_qr_data_message)
            })
            sheet.show(parentFragmentManager, QRBottomSheetFragment::class.java.name)
            return
        }
        val sheet = (requireActivity() as JalsaNoMain).wfmNfcBottomSheetFragment
        sheet.clockType = R.string.wfm_clock_in
        sheet.listener = object : WFMNfcBottomSheetFragment.Listener {
            override fun invalidateDormant() = clockInOutViewModel.invalidateDormant()
            override fun validateNFC(data: String) = onScan(data, R.string.unmatched_nfc_data_message)
        }
        if (!sheet.isAdded) sheet.show(parentFragmentManager, WFMNfcBottomSheetFragment::class.java.name)
    }

    override fun onDestroyView() {
        // The NFC sheet is the activity's one: the mission pages show it without the clock prompt.
        (activity as? JalsaNoMain)?.wfmNfcBottomSheetFragment?.clockType = null
        (activity as? JalsaNoMain)?.wfmNfcBottomSheetFragment?.listener = null
        super.onDestroyView()
    }

    private fun onClockProgress(envelope: ApolloResponseEnvelope?, successRes: Int, clockIn: Boolean) {
        envelope ?: return
        when (envelope.status) {
            ApolloRequestStatus.PROGRESS -> binding.mainProgress.visibility = View.VISIBLE
            ApolloRequestStatus.SUCCESS -> {
                binding.mainProgress.visibility = View.GONE
                Toast.makeText(requireContext(), successRes, Toast.LENGTH_SHORT).show()
                if (clockIn) listener?.openLogbook()
            }
            ApolloRequestStatus.ERROR -> {
                binding.mainProgress.visibility = View.GONE
                val text = envelope.error ?: envelope.errorException?.message ?: getString(R.string.retry)
                binding.tvError.text = text
                Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
            }
            else -> binding.mainProgress.visibility = View.GONE
        }
    }
}
