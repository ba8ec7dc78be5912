package com.JalsaNo.Main.ui.viemodels

import android.app.Application
import com.JalsaNo.Main.R
import com.JalsaNo.Main.lw.LWUserProfileProvider
import com.JalsaNo.Main.lw.LWUserProfileProvider.WorkerSafeApprovalSettings.SafeApprovalData
import com.JalsaNo.truetime.TimerTTClient
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The lone worker's profile settings as lines of text for the info dialog. */
@HiltViewModel
class LoneWorkerInfoViewModel @Inject constructor(
    val timerTTClient: TimerTTClient,
    application: Application
) : BaseViewModel(application) {

    fun profileLines(): List<String> {
        val app = getApplication<Application>()
        val approval = LWUserProfileProvider.WorkerSafeApprovalSettings.currentSafeApprovalData
        val approvalText = when (approval) {
            is SafeApprovalData.NoProfile -> return listOf(app.getString(R.string.empty_data))
            is SafeApprovalData.IAmOK -> app.getString(R.string.check_in)
            is SafeApprovalData.WrongPIN -> app.getString(R.string.enter_pin)
            is SafeApprovalData.NoPTTOrIM -> app.getString(R.string.no_ptt_im)
        }
        val noLocation = LWUserProfileProvider.DeviceStatusSettings.noLocation
        return listOfNotNull(
            "$approvalText: ${approval.timerResetInSeconds}",
            "${app.getString(R.string.wfm_pre_alarm)}: ${LWUserProfileProvider.AlarmGeneralSettings.preAlarmTimeInSeconds}",
            "${app.getString(R.string.wfm_tracking)}: ${LWUserProfileProvider.ActivationSettings.isTracking()}",
            noLocation?.let { "${app.getString(R.string.wfm_no_location)}: ${it.noLocationTimerResetInSeconds}" }
        )
    }
}
