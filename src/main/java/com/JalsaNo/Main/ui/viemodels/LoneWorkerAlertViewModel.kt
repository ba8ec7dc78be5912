/*
 * This view model backs a lone-worker alert screen. It exposes LiveData for the check-in button,
 * PIN field, action text, pre-alarm countdown and progress, and it sends safe approvals and
 * wrong-PIN alerts as unique WorkManager requests. The name of the pending request is kept both in
 * workRequestNameLiveData and in SharedPreferences under "lw_work_request", so a recreated view
 * model picks it up again. workInfoStateLiveData follows that name to WorkManager and passes each
 * WorkInfo to handleWorkInfoResult, which toggles monitoring by tag and clears the stored name
 * once the work ends. The countdown and safe-approval values are recomputed on every
 * MTService.currentTimeLiveData emission, using times from timerTTClient.
 */
package com.JalsaNo.Main.ui.viemodels

import android.app.Application
import android.content.SharedPreferences
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.MTService
import com.JalsaNo.Main.JalsaNoMain
import com.JalsaNo.Main.R
import com.JalsaNo.Main.lw.LWUserProfileProvider
import com.JalsaNo.Main.lw.LWUserProfileProvider.WorkerSafeApprovalSettings.SafeApprovalData
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.JalsaNo.sync.LWUserProfileSyncService
import com.JalsaNo.sync.sendSafeApprovalNoLocationTimer
import com.JalsaNo.truetime.TimerTTClient
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltViewModel
class LoneWorkerAlertViewModel @Inject constructor(
	application: Application,
	private val sharedPreferences: SharedPreferences,
	val timerTTClient: TimerTTClient
) : BaseViewModel(application) {

	val isLWMonitorOn = LWUserProfileProvider.WorkerSafeApprovalSettings.isLWMonitoringOnLiveData()
	private val progressVisible = MutableLiveData(false)
	private val cancelRequestVisible = MutableLiveData(false)
	/**
	 * The key is read only if it exists, so null means no request is pending and the work-state
	 * mapping yields a null list.
	 */
	private val workRequestNameLiveData = MutableLiveData(
		if (!sharedPreferences.contains("lw_work_request")) null else sharedPreferences.getString("lw_work_request", "")
	)
	val progressSafeApprovalVisible = MutableLiveData(false)
	/**
	 * Seconds are converted to milliseconds, e.g. 300 s gives 300000. The value is read again
	 * after a successful START_MONITORING request.
	 */
	private var timerReset = LWUserProfileProvider.WorkerSafeApprovalSettings.currentSafeApprovalData.timerResetInSeconds*1000
	private var preAlarmTimer= LWUserProfileProvider.AlarmGeneralSettings.preAlarmTimeInSeconds.toInt()*1000
	private var safeApprovalActionLiveData = MutableLiveData(LWUserProfileProvider.WorkerSafeApprovalSettings.currentSafeApprovalData)
	val isLwTrackingOn = MutableLiveData(LWUserProfileProvider.ActivationSettings.isTracking())
	/**
	 * Holds the latest timerTTClient time, which the one-second ticker below refreshes.
	 */
	var time01SecLiveData = MutableLiveData(timerTTClient.getTimeLong())

	/**
	 * A total of Long.MAX_VALUE milliseconds means the ticker never reaches onFinish in practice.
	 * onCleared cancels it so it does not outlive the view model.
	 */
	val timer: CountDownTimer = object : CountDownTimer(Long.MAX_VALUE,
		TimeUnit.SECONDS.toMillis(1)
	) {
		override
		fun onTick(millisUntilFinished: Long) {
			time01SecLiveData.postValue(timerTTClient.getTimeLong())
		}
		override
		fun onFinish() {}
	}

	/**
	 * Returns 1500 ms when the short-press emergency access right is set, and 2500 ms otherwise.
	 */
	private val sosTime: Long
		get() = if (UserAccessRightsProvider.getSendEmergencyAlertShortPress()
				.getIsSendEmergecyAlertShortPress()
		) {
			1500L
		} else {
			2500L
		}
	val handler = Handler(Looper.getMainLooper())
	val runnable = Runnable { // Shows the cancel option when a request is still enqueued after the delay
		cancelRequestVisible.setValue(true)
	}
	override
	fun onCleared() {
		timer.cancel()
		super.onCleared()
	}

	//should be false on start app
	private var alertSent = false

	fun btnIAmOkayVisibilityLiveData(): LiveData<Int> {
		return safeApprovalActionLiveData.switchMap { mapBtnIAmOkayVisibility(it) }
	}

	/**
	 * For IAmOK, the button hides while safe-approval progress is showing and starts out VISIBLE.
	 * Every other state gets a fixed INVISIBLE.
	 */
	private fun mapBtnIAmOkayVisibility(safeApprovalData: SafeApprovalData): LiveData<Int> {
		return if (safeApprovalData is SafeApprovalData.IAmOK) {
			object : MediatorLiveData<Int>() {}.apply {
				addSource(
					progressSafeApprovalVisible
				) { visible -> value = if (visible == true) View.INVISIBLE else View.VISIBLE }
				value = View.VISIBLE
			}
		} else {
			MutableLiveData(View.INVISIBLE)
		}
	}

	fun etPinVisibilityLiveData(): LiveData<Int> {
		return safeApprovalActionLiveData.switchMap { mapEtPinVisibility(it) }
	}

	/**
	 * Same pattern as the check-in button, but the PIN field is shown only for the WrongPIN state.
	 */
	private fun mapEtPinVisibility(safeApprovalData: SafeApprovalData): LiveData<Int> {
		return if (safeApprovalData is SafeApprovalData.WrongPIN) {
			object : MediatorLiveData<Int>() {}.apply {
				addSource(
					progressSafeApprovalVisible
				) { visible -> value = if (visible == true) View.INVISIBLE else View.VISIBLE }
				value = View.VISIBLE
			}
		} else {
			MutableLiveData(View.INVISIBLE)
		}
	}

	fun monitoringStatusLiveData(): LiveData<Boolean> =
		isLWMonitorOn.switchMap { value: Boolean? -> mapMonitoringStatus(value) }

	/**
	 * After toggling, the flag is read back from the provider instead of being set to running, so
	 * the UI shows what the provider actually holds. The pending request is then cleared.
	 */
	private fun changeMonitoringStatus(running: Boolean) {
		LWUserProfileProvider.WorkerSafeApprovalSettings.toggleLWMonitor(
			running
		)
		isLWMonitorOn.value = LWUserProfileProvider.WorkerSafeApprovalSettings.isLWMonitorOn
		MTService.theInst.updateLastActivityTime()
		postSuccessFailureOperations()
	}

	fun tvActionTextLiveData(): LiveData<Int> {
		return safeApprovalActionLiveData.switchMap { mapActionText(it) }
	}

	/**
	 * States not listed get a LiveData with no value, so observers receive nothing for them.
	 */
	private fun mapActionText(safeApprovalData: SafeApprovalData): LiveData<Int> {
		return when(safeApprovalData) {
			is SafeApprovalData.NoPTTOrIM -> { MutableLiveData(R.string.no_ptt_im)
			}
			is SafeApprovalData.IAmOK -> { MutableLiveData(R.string.check_in)
			}
			is SafeApprovalData.WrongPIN -> { MutableLiveData(R.string.enter_pin)
			}
			else -> { MutableLiveData()
			}
		}
	}

	/**
	 * A null name gives a LiveData holding null. Otherwise the mediator forwards WorkManager's
	 * list for that unique name and handles each WorkInfo on the way. Because a MediatorLiveData
	 * only listens to its source while it is observed, handleWorkInfoResult runs only while the UI
	 * observes this.
	 */
	private fun mapWorkInfoState(s: String?): LiveData<List<WorkInfo>>? {
		return if (s == null) {
			MutableLiveData(null)
		}
		else {
			val mediatorLiveData: MediatorLiveData<List<WorkInfo>> =
				object : MediatorLiveData<List<WorkInfo>>() {}

			mediatorLiveData.addSource(
				WorkManager.getInstance(JalsaNoApplication.getAppContext())
					.getWorkInfosForUniqueWorkLiveData(s)
			) { workInfos ->
				if (workInfos != null) {

					 for (workInfo in workInfos) {
						Log.d("[PTT]", "LW workInfo: $workInfo")
						 workInfo?.let { handleWorkInfoResult(info = it) }
					 }
					mediatorLiveData.setValue(workInfos)
				}
			}
			// Observers start with null until WorkManager reports its first list.
			mediatorLiveData.setValue(null)
			mediatorLiveData
		}
	}

	fun tvPreAlarmTimerTextLiveData(): LiveData<Long> {
		return MTService.currentTimeLiveData.switchMap { mapPreAlarmTimerText() }
	}

	private fun mapPreAlarmTimerText(): LiveData<Long> {
		// Example: start 10000, preAlarmTimer 30000, now 25000 gives 15000 / 1000 = 15 s. At 39500
		// the integer division gives 0, so the alert branch is taken once less than a full second
		// remains.
		val preAlarmTimeDiff = (MTService.preAlarmStartTime + preAlarmTimer - timerTTClient.getTimeLong()) / 1000
		return if (preAlarmTimeDiff > 0 ) {
			// Resetting the flag while time remains lets the next expiry send an alert again.
			if (alertSent) {
				alertSent = false
			}
			MutableLiveData(preAlarmTimeDiff)
		}
		else {
			// The alert is sent at most once per expiry, and only while monitoring is on.
			if (!alertSent && isLWMonitorOn.value == true) {
				sendAlert()
				alertSent = true
			}
			MutableLiveData(0L)
		}
	}

	fun workInfoStateLiveData(): LiveData<List<WorkInfo>> =
		workRequestNameLiveData.switchMap { s: String? -> mapWorkInfoState(s) }

	fun handleWorkInfoResult(info: WorkInfo) {
		//delay cancelButton for quick success/failure operations
		when (info.state) {
			WorkInfo.State.ENQUEUED -> {
				// The cancel option appears only if the work is still enqueued 200 ms later. The
				// RUNNING, SUCCEEDED and FAILED/CANCELLED branches remove the pending runnable, so
				// quick requests never show it.
				handler.postDelayed(runnable, 200)
			}
			WorkInfo.State.RUNNING -> {
				handler.removeCallbacks(runnable)
				cancelRequestVisible.setValue(false)
			}
			WorkInfo.State.SUCCEEDED -> {
				handler.removeCallbacks(runnable)
				progressVisible.setValue(false)
				// Tags are checked one by one, so a single request carrying several tags runs
				// every matching branch.
				if (info.tags.contains("START_MONITORING")) {
					changeMonitoringStatus(true)
					// The timer lengths are read again because starting monitoring can change the
					// current profile values.
					timerReset = LWUserProfileProvider.WorkerSafeApprovalSettings.currentSafeApprovalData.timerResetInSeconds*1000
					preAlarmTimer = LWUserProfileProvider.AlarmGeneralSettings.preAlarmTimeInSeconds.toInt()*1000
					safeApprovalActionLiveData.postValue(LWUserProfileProvider.WorkerSafeApprovalSettings.currentSafeApprovalData)
				}
				if (info.tags.contains("END_MONITORING")) {
					changeMonitoringStatus(false)
					MTService.lwTimer.cancel()
				}


				// A safe approval restarts the inactivity and no-location counts.
				if (info.tags.contains("SEND_SAFE_APPROVAL")) {
					MTService.theInst.updateLastActivityTime()
					sendSafeApprovalNoLocationTimer(LWUserProfileProvider.DeviceStatusSettings.noLocation)
				}
				// Dropping the stored name makes the switchMap release this WorkManager source.
				if (info.tags.contains("SEND_SAFE_APPROVAL") ||info.tags.contains("SEND_ALERT")) {
					progressSafeApprovalVisible.setValue(false)
					val editor = sharedPreferences.edit()
					editor.remove("lw_work_request")
					editor.apply()
					workRequestNameLiveData.postValue(null)
				}
			}
			// Unlike success, this path clears progress and the stored name without changing the
			// monitoring state.
			WorkInfo.State.FAILED,
			WorkInfo.State.CANCELLED -> {
				handler.removeCallbacks(runnable)
				postSuccessFailureOperations()
			}
			else -> {}
		}

	}

	/**
	 * A null monitoring value throws NoWhenBranchMatchedException, so the source must hold true or
	 * false.
	 */
	private fun mapMonitoringStatus(value: Boolean?): LiveData<Boolean> =
		when(value){
			true  -> MutableLiveData(true)
			false -> MutableLiveData(false)
			null  -> throw NoWhenBranchMatchedException()
		}
	/**
	 * Shared cleanup: hides both progress indicators and forgets the pending request, both in
	 * memory and in preferences.
	 */
	private fun postSuccessFailureOperations() {
		progressVisible.setValue(false)
		progressSafeApprovalVisible.setValue(false)
		val editor = sharedPreferences.edit()
		editor.remove("lw_work_request")
		editor.apply()
		workRequestNameLiveData.postValue(null)
	}

	fun progressSafeApprovalVisibilityLiveData(): LiveData<Boolean> =
		progressSafeApprovalVisible.switchMap { value: Boolean? -> mapProgressSafeApprovalVisibility(value) }

	fun safeApprovalVisibilityLiveData(): LiveData<Boolean> =
		MTService.currentTimeLiveData.switchMap { mapSafeApprovalVisibility() }

	private fun mapSafeApprovalVisibility(): LiveData<Boolean> {
		// Example: last activity 1000000, reset 300000, now 1300500 gives -500. Since the
		// difference is negative, the safe-approval prompt shows while monitoring is on. A
		// difference of exactly 0 does not count.
		val timerDiff = MTService.lastActivityTime + timerReset - timerTTClient.getTimeLong()
		val isTimerZero = timerDiff < 0
		return MutableLiveData(
				if (isLWMonitorOn.value == true && isTimerZero) true else false
			).distinctUntilChanged()
	}

	private fun mapProgressSafeApprovalVisibility(value: Boolean?): LiveData<Boolean> {
		return when(value){
			true -> MutableLiveData(true)
			false -> MutableLiveData(false)
			null -> throw  NoWhenBranchMatchedException()
		}
	}

	/**
	 * Progress is shown first, and the mapped button or PIN field hide in response. A raised
	 * man-down state is sent as an SOS and cleared before the approval is queued.
	 */
	fun sendSafeApproval(safeApprovalData: String? = null) {
		progressSafeApprovalVisible.setValue(true)
		//Check if man down rise when check in is clicked
		if (JalsaNoMain.getInstance() != null && MTService.isManDownRaise ) {
			JalsaNoMain.getInstance().sendSos(false, 0)
			MTService.isManDownRaise = false
		}

		// A missing user id is sent as an empty string. The timestamp is an ISO-8601 UTC string
		// built from timerTTClient time.
		val request: OneTimeWorkRequest = LWUserProfileSyncService.generateRequest(
			sharedPreferences.getString("lw_user_id", "")?: "",
			LWUserProfileSyncService.Action.SEND_SAFE_APPROVAL,
			safeApprovalData,
			timestamp = DateUtil.getFormattedDateStringUTC(
				"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
				timerTTClient.getTimeLong(),
				Locale.ENGLISH
			)
		)
		// REPLACE means a newer approval replaces one still pending under the same unique name.
		WorkManager.getInstance(JalsaNoApplication.getAppContext())
			.beginUniqueWork(
				"workRequestSendSafeApproval",
				ExistingWorkPolicy.REPLACE,
				request
			)
			.enqueue()
		Log.d("[PTT]", "LW workRequestName: " + "workRequestSendSafeApproval")
		// Both publishing and persisting the name make workInfoStateLiveData follow this request,
		// even after the view model is recreated.
		workRequestNameLiveData.postValue("workRequestSendSafeApproval")
		val editor = sharedPreferences.edit()
		editor.putString("lw_work_request", "workRequestSendSafeApproval")
		editor.apply()
	}

	/**
	 * Follows the same steps as sendSafeApproval but with the SEND_ALERT action and its own unique
	 * name. It does not turn on progress or check for man-down.
	 */
	fun sendWrongPinAlert(safeApprovalData: String? = null) {
		val request:OneTimeWorkRequest = LWUserProfileSyncService.generateRequest(
			sharedPreferences.getString("lw_user_id", "")?:"",
			LWUserProfileSyncService.Action.SEND_ALERT,
			safeApprovalData,
			timestamp = DateUtil.getFormattedDateStringUTC(
				"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
				timerTTClient.getTimeLong(),
				Locale.ENGLISH
			)
		)
		WorkManager.getInstance(JalsaNoApplication.getAppContext())
			.beginUniqueWork(
				"workRequestSendAlert",
				ExistingWorkPolicy.REPLACE,
				request
			)
			.enqueue()

		Log.d("[PTT]", "LW workRequestName: " + "workRequestSendAlert")
		workRequestNameLiveData.postValue("workRequestSendAlert")
		val editor = sharedPreferences.edit()
		editor.putString("lw_work_request", "workRequestSendAlert")
		editor.apply()
	}

	/**
	 * Resetting the last activity time restarts the safe-approval timer. No WorkManager request is
	 * made here, so no request name is stored.
	 */
	fun sendAlert(safeApprovalData: String? = null) {
		MTService.theInst.updateLastActivityTime()
		progressSafeApprovalVisible.setValue(false)
		MTService.sendLWAlert()
	}
}
