/*
 * Backs the lone-worker monitoring screen. Turning monitoring on or off enqueues a uniquely named
 * WorkManager job, and its name is kept both in workRequestNameLiveData and under the
 * "lw_work_request" preference. workInfoStateLiveData follows that name to the job's WorkInfo
 * list, and handleWorkInfoResult turns each state into progress, cancel-button, monitoring-flag
 * and timer changes. Those results are handled only while the UI observes workInfoStateLiveData,
 * because MediatorLiveData sources are active only while the mediator has an active observer. The
 * remaining lists derive UI values from the shared LiveData fields, and the timer label is
 * computed from MTService.
 */
package com.JalsaNo.Main.ui.viemodels

import com.JalsaNo.Util.DateUtil.getFormattedTimeForWFMSeconds
import android.app.Application
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.MTService
import com.JalsaNo.Main.R
import com.JalsaNo.Main.lw.LWUserProfileProvider.ActivationSettings
import com.JalsaNo.Main.lw.LWUserProfileProvider.AlarmGeneralSettings
import com.JalsaNo.Main.lw.LWUserProfileProvider.DeviceStatusSettings
import com.JalsaNo.Main.lw.LWUserProfileProvider.WorkerSafeApprovalSettings
import com.JalsaNo.Repository.lw.LoneWorkerRepository
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.JalsaNo.sync.LWUserProfileSyncService
import com.JalsaNo.sync.startMonitoringNoLocationTimer
import com.JalsaNo.truetime.TimerTTClient
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow

@HiltViewModel
class LoneWorkerViewModel @Inject constructor(
    application: Application,
    private val sharedPreferences: SharedPreferences,
    val timerTTClient: TimerTTClient,
    private val loneWorkerRepository: LoneWorkerRepository,
) : BaseViewModel(application) {
    // Shared flow of LW request data from the repository
    val loneWorkerRequestDataProgress: SharedFlow<ApolloResponseEnvelope> = loneWorkerRepository.getLoneWorkerRequestLiveData()
    // Settings Switch (Monitoring On/Off)
    val isLWMonitorOn: MutableLiveData<Boolean> = WorkerSafeApprovalSettings.isLWMonitoringOnLiveData()
    val isSwitchEnable: MutableLiveData<Boolean> = WorkerSafeApprovalSettings.isSwitchEnableLiveData()
    private val progressVisible = MutableLiveData(false)
    val cancelRequestVisible = MutableLiveData(false)
    /**
     * Restored from preferences so that a job started before the ViewModel was recreated is
     * observed again; when the key is absent the value is null and workInfoStateLiveData emits
     * nothing.
     */
    private val workRequestNameLiveData: MutableLiveData<String?> = MutableLiveData(
        if (sharedPreferences.contains("lw_work_request"))
            sharedPreferences.getString("lw_work_request", "")
        else null
    )
    private val progressSafeApprovalVisible = MutableLiveData(false)
    /**
     * Milliseconds, taken from a value in seconds: 300 s becomes 300000. Both timers are reloaded
     * when start-monitoring work succeeds.
     */
    private var timerReset = WorkerSafeApprovalSettings.getCurrentSafeApprovalData().getTimerResetInSeconds()*1000
    private var preAlarmTimer = AlarmGeneralSettings.getPreAlarmTimeInSeconds().toInt()*1000
    var safeApprovalActionLiveData = MutableLiveData(WorkerSafeApprovalSettings.getCurrentSafeApprovalData())
    val isLwTrackingOn = MutableLiveData(ActivationSettings.isTracking())
    /**
     * Bound to the main looper because the runnable sets cancelRequestVisible with .value, which
     * must run on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())
    val runnable = Runnable {
        cancelRequestVisible.value = true
    }

    fun switchEnableLiveData(): LiveData<Boolean> {
        // Each emitted Boolean is rewrapped in a new LiveData, so the result mirrors
        // isSwitchEnable value for value.
        return isSwitchEnable.switchMap { output ->
            Log.d("PTT", "LW DDDDDD switchEnableLiveData() viewmodel=$output")
            when (output) {
                true -> MutableLiveData(true)
                false -> MutableLiveData(false)
            }
        }
    }

    /*
    Transform LiveData<Boolean> to LiveData<Int> with R.string
     */
    fun switchMonitoringTextLiveData(): LiveData<Int> {
        return isLWMonitorOn.switchMap { output ->
            when (output) {
                true -> MutableLiveData(R.string.monitoring_on)
                false -> MutableLiveData(R.string.monitoring_off)
            }
        }
    }

    /*
    Map the monitoring state to LiveData<Boolean>
     */
    fun monitoringStatusLiveData(): LiveData<Boolean> {
        return isLWMonitorOn.switchMap { output ->
            when (output) {
                true -> MutableLiveData(true)
                false -> MutableLiveData(false)
            }
        }
    }

    /*
    For progress visibility
     */
    fun progressVisibilityLiveData(): LiveData<Boolean> {
        return progressVisible.switchMap { output ->
            when (output) {
                true -> MutableLiveData(true)
                false -> MutableLiveData(false)
            }
        }
    }

    /*
   For error layout visibility
    */
    fun errorLayoutVisibleLiveData(): LiveData<Boolean> {
        // True only for the NoProfile variant of the safe-approval data; every other variant hides
        // the error layout.
        return safeApprovalActionLiveData.switchMap { output ->
            if (output is WorkerSafeApprovalSettings.SafeApprovalData.NoProfile)
                MutableLiveData(true)
            else MutableLiveData(false)
        }
    }

    // Enqueue a unique work request that starts or ends monitoring
    fun toggleLWMonitor(checked: Boolean) {
        // Set before enqueuing so that cancelRequestVisibilityLiveData starts watching for the
        // delayed cancel button.
        progressVisible.value = true
        // A missing user id is passed on as an empty string.
        val userId = sharedPreferences.getString("lw_user_id", "") ?: ""
        val startMonitorWorkRequest = LWUserProfileSyncService.generateRequest(userId, LWUserProfileSyncService.Action.START_MONITORING)
        val endMonitorWorkRequest = LWUserProfileSyncService.generateRequest(userId, LWUserProfileSyncService.Action.END_MONITORING)
        // REPLACE cancels a pending job with the same unique name. Start and end use different
        // names, so a start job and an end job do not replace each other.
        val workRequestName = if (checked) {
            WorkManager.getInstance(JalsaNoApplication.appContext)
                .beginUniqueWork("workRequestConfigStartMonitor", ExistingWorkPolicy.REPLACE, startMonitorWorkRequest)
                .enqueue()
            "workRequestConfigStartMonitor"
        } else {
            WorkManager.getInstance(JalsaNoApplication.appContext)
                .beginUniqueWork("workRequestEndMonitoring", ExistingWorkPolicy.REPLACE, endMonitorWorkRequest)
                .enqueue()
            "workRequestEndMonitoring"
        }
        Log.d("[PTT]", "LW workRequestName: $workRequestName")
        // Publish workRequestName
        workRequestNameLiveData.postValue(workRequestName)
        // Update real time UI
        safeApprovalActionLiveData.postValue(WorkerSafeApprovalSettings.getCurrentSafeApprovalData())
        // Shared Prefs
        sharedPreferences.edit {
            // Persisted so that the initializer of workRequestNameLiveData can find the job again
            // after the ViewModel is recreated.
            putString("lw_work_request", workRequestName)
        }
    }

    // Work state logic: Progress dialog cancel request
    fun workInfoStateLiveData(): LiveData<List<WorkInfo>> {
        // A null name yields a LiveData that never emits, which detaches the UI from any earlier
        // job.
        return workRequestNameLiveData.switchMap { workRequestName ->
            if (workRequestName == null) MutableLiveData<List<WorkInfo>>()
            else {
                object : MediatorLiveData<List<WorkInfo>>() {
                    init {
                        // Every WorkInfo under the unique name is handled before the whole list is
                        // published to observers.
                        addSource(WorkManager.getInstance(JalsaNoApplication.appContext).getWorkInfosForUniqueWorkLiveData(workRequestName)) { workInfos ->
                            workInfos?.let {
                                for (workInfo in workInfos) {
                                    Log.d("[PTT]", "LW workInfo: $workInfo")
                                    if (workInfo != null) {
                                        handleWorkInfoResult(workInfo)
                                    }
                                }
                                value = workInfos
                            }
                        }
                        // Observers first receive null until WorkManager delivers its first list.
                        value = null
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread through the LiveData observer, which is why it can assign .value
     * directly.
     */
    private fun handleWorkInfoResult(workInfo: WorkInfo) {
        when (workInfo.state) {
            WorkInfo.State.SUCCEEDED -> {
                handler.removeCallbacks(runnable)
                cancelRequestVisible.value = false
                progressVisible.value = false
                // Update real time UI
                safeApprovalActionLiveData.postValue(WorkerSafeApprovalSettings.getCurrentSafeApprovalData())
                // The branches depend on tag strings, so a WorkInfo that carries several of these
                // tags runs each matching branch.
                if (workInfo.tags.contains("START_MONITORING")) {
                    // This also runs postSuccessFailureOperations, which clears the stored name
                    // and so ends observation of this job.
                    changeMonitoringStatus(true)
                    timerReset = WorkerSafeApprovalSettings.getCurrentSafeApprovalData().getTimerResetInSeconds()*1000
                    preAlarmTimer = AlarmGeneralSettings.getPreAlarmTimeInSeconds().toInt()*1000
                    // Monitoring runs the safe-approval and no-location timers.
                    MTService.startLWTimer()
                    // The no-location timer starts only when DeviceStatusSettings.noLocation is
                    // non-null.
                    DeviceStatusSettings.noLocation?.let { startMonitoringNoLocationTimer(it) }
                }
                if (workInfo.tags.contains("END_MONITORING")) {
                    changeMonitoringStatus(false)
                    MTService.lwTimer.cancel()
                }
                // Safe-approval and alert jobs only clear progress and the stored name, and leave
                // the monitoring state unchanged.
                if (workInfo.tags.contains("SEND_SAFE_APPROVAL") || workInfo.tags.contains("SEND_ALERT")) {
                    progressSafeApprovalVisible.value = false
                    sharedPreferences.edit { remove("lw_work_request") }
                    workRequestNameLiveData.postValue(null)
                }
            }
            WorkInfo.State.RUNNING -> {
                handler.removeCallbacks(runnable)
                cancelRequestVisible.value = false
            }
            WorkInfo.State.ENQUEUED ->
                // Wait a bit and show the cancel button if work is still enqueue
                handler.postDelayed(runnable, 200)
            // Failure and cancellation share the cleanup path, which clears both progress
            // indicators and the stored job name.
            WorkInfo.State.FAILED,
            WorkInfo.State.CANCELLED -> {
                handler.removeCallbacks(runnable)
                postSuccessFailureOperations()
            }
            else -> {}
        }
    }

    /**
     * Shared cleanup after work finishes. It uses .value, so callers must already be on the main
     * thread.
     */
    private fun postSuccessFailureOperations() {
        progressVisible.value = false
        progressSafeApprovalVisible.value = false
        // Shared Prefs remove  LW_WORK_REQUEST
        sharedPreferences.edit { remove("lw_work_request") }
        workRequestNameLiveData.postValue(null)
    }

    // Display the cancel button while the work request is in progress
    fun cancelRequestVisibilityLiveData(): LiveData<Boolean> {
        // While progressVisible is false this emits false. While it is true, only true values from
        // cancelRequestVisible are forwarded, so once the button appears it stays shown until
        // progressVisible changes.
        return progressVisible.switchMap { output ->
            when (output) {
                false -> MutableLiveData(false)
                true -> {
                    val cancelRequestVisibleMediator = object : MediatorLiveData<Boolean>() {
                        init {
                            addSource(cancelRequestVisible){
                                if (it) value = true
                                else if (!output) value = false
                            }
                            value = false
                        }
                    }
                    cancelRequestVisibleMediator
                }
            }
        }
    }

    /**
     * Writes the new state into the settings and then reads it back, so isLWMonitorOn reflects
     * what was actually stored. It also resets MTService's activity time.
     */
    private fun changeMonitoringStatus(status: Boolean) {
        // Update the monitoring state and its livedata
        WorkerSafeApprovalSettings.toggleLWMonitor(status)
        isLWMonitorOn.value = WorkerSafeApprovalSettings.isLWMonitorOn()
        MTService.theInst.updateLastActivityTime()
        postSuccessFailureOperations()
    }

    /*
    Timer Label
     */
    fun tvTimerTextLiveData(): LiveData<String> {
        return MTService.currentTimeLiveData.switchMap {
            // Remaining time equals the last activity time plus the reset period converted from
            // seconds, minus the current time from timerTTClient. For example, with
            // lastActivityTime 1000000, lwTimerReset 60 and current time 1030000, the result is
            // 1000000 + 60000 − 1030000 = 30000. The value is recomputed on every
            // currentTimeLiveData emission.
            val timeToAction = MTService.lastActivityTime+(MTService.lwTimerReset*1000)-timerTTClient.getTimeLong()
            // At zero or below, the placeholder string init_time_value is shown instead of a
            // formatted time.
            if (timeToAction > 0) {
                MutableLiveData((timeToAction).getFormattedTimeForWFMSeconds())
            }else {
                MutableLiveData((getApplication<JalsaNoApplication>()).getString(R.string.init_time_value))
            }

        }
    }

}
