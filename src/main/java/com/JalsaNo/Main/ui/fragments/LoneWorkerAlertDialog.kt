package com.JalsaNo.Main.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.JalsaNo.Main.R
import com.JalsaNo.Main.lw.LWUserProfileProvider
import com.JalsaNo.Main.lw.LWUserProfileProvider.WorkerSafeApprovalSettings.SafeApprovalData
import com.JalsaNo.Main.lw.type.EnumType
import com.JalsaNo.Main.ui.viemodels.LoneWorkerAlertBtnIAmOkayObserver
import com.JalsaNo.Main.ui.viemodels.LoneWorkerAlertEtPinObserver
import com.JalsaNo.Main.ui.viemodels.LoneWorkerAlertViewModel
import com.JalsaNo.Main.ui.viemodels.LoneWorkerCancelRequestObserver
import com.JalsaNo.Util.DateUtil
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * The safe approval asked of a monitored lone worker once his timer has run out: "I am OK", or
 * the profile's PIN (a wrong PIN is refused and reported). The pre-alarm countdown runs meanwhile;
 * when it ends the view model sends the alert. The dialog closes once the approval is sent.
 */
@AndroidEntryPoint(DialogFragment::class)
class LoneWorkerAlertDialog @Keep constructor() : Hilt_LoneWorkerAlertDialog() {

    private val viewModel: LoneWorkerAlertViewModel by viewModels()
    private var workInfos: List<WorkInfo>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_lone_worker_alert, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        val tvAction = view.requireViewById<TextView>(R.id.tvAlertAction)
        val tvPreAlarm = view.requireViewById<TextView>(R.id.tvPreAlarmTimer)
        val etPin = view.requireViewById<EditText>(R.id.etPin)
        val btnIAmOkay = view.requireViewById<Button>(R.id.btnIAmOkay)
        val progress = view.requireViewById<ProgressBar>(R.id.progressSafeApproval)
        val btnCancel = view.requireViewById<Button>(R.id.btnCancelSafeApproval)

        viewModel.tvActionTextLiveData().observe(viewLifecycleOwner) { tvAction.setText(it) }
        viewModel.btnIAmOkayVisibilityLiveData().observe(viewLifecycleOwner) {
            // With a PIN profile the button confirms the PIN.
            btnIAmOkay.visibility = if (it == View.VISIBLE || etPin.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
        viewModel.etPinVisibilityLiveData().observe(viewLifecycleOwner) {
            etPin.visibility = it
            if (it == View.VISIBLE) btnIAmOkay.visibility = View.VISIBLE
        }
        viewModel.tvPreAlarmTimerTextLiveData().observe(viewLifecycleOwner) { seconds ->
            tvPreAlarm.text = String.format(Locale.getDefault(), "%d", seconds.coerceAtLeast(0))
        }
        viewModel.progressSafeApprovalVisibilityLiveData().observe(viewLifecycleOwner) {
            progress.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.progressSafeApprovalVisibilityLiveData().observe(viewLifecycleOwner, LoneWorkerAlertBtnIAmOkayObserver(btnIAmOkay))
        viewModel.progressSafeApprovalVisibilityLiveData().observe(viewLifecycleOwner, LoneWorkerAlertEtPinObserver(etPin))
        viewModel.progressSafeApprovalVisibilityLiveData().observe(viewLifecycleOwner, LoneWorkerCancelRequestObserver(btnCancel))
        viewModel.workInfoStateLiveData().observe(viewLifecycleOwner) { infos ->
            workInfos = infos
            if (infos?.any { it.state == WorkInfo.State.SUCCEEDED && it.tags.contains("SEND_SAFE_APPROVAL") } == true) dismiss()
        }

        btnIAmOkay.setOnClickListener {
            val approval = LWUserProfileProvider.WorkerSafeApprovalSettings.currentSafeApprovalData
            val now = DateUtil.getFormattedDateStringUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", viewModel.timerTTClient.getTimeLong(), Locale.ENGLISH)
            if (approval is SafeApprovalData.WrongPIN && etPin.text.toString() != approval.pinCode) {
                Toast.makeText(requireContext(), R.string.wfm_wrong_pin, Toast.LENGTH_LONG).show()
                etPin.text = null
                viewModel.sendWrongPinAlert(EnumType.WRONG_PIN_CODE.rawValue)
                return@setOnClickListener
            }
            viewModel.sendSafeApproval(now)
        }
        btnCancel.setOnClickListener {
            workInfos?.forEach { WorkManager.getInstance(requireContext()).cancelWorkById(it.id) }
        }
    }
}
