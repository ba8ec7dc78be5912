package com.JalsaNo.Main.lw

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.MTService
import com.google.gson.Gson

/**
 * The lone worker's profile (GetLoneWorkerUserProfile: tracking, manual deactivation, pre-alarm,
 * safe approval type and timer, PIN, no-location and battery settings) as the screens and timers
 * read it. The profile is kept in the app preferences (PTT_PREFS), so it outlives the process;
 * without one, the safe approval is NoProfile.
 */
object LWUserProfileProvider {

    private const val KEY_PROFILE = "lw_profile"
    private const val KEY_MONITORING = "lone_worker_monitoring_on"

    private val preferences: SharedPreferences
        get() = JalsaNoApplication.appContext.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE)

    private var cachedProfile: GetLoneWorkerUserProfileQuery.Profile? = null

    private val profile: GetLoneWorkerUserProfileQuery.Profile?
        get() = cachedProfile ?: preferences.getString(KEY_PROFILE, null)?.let {
            runCatching { Gson().fromJson(it, GetLoneWorkerUserProfileQuery.Profile::class.java) }.getOrNull()
        }?.also { cachedProfile = it }

    /** Keeps the first assigned profile of a GET_CONFIG answer (none: the stored one is dropped) and its safe-approval time. */
    fun setProfileAssignments(assignments: List<*>?) {
        val newProfile = assignments?.filterIsInstance<GetLoneWorkerUserProfileQuery.ProfileAssignment>()
            ?.firstNotNullOfOrNull { it.profile }
        cachedProfile = newProfile
        preferences.edit().apply {
            if (newProfile == null) remove(KEY_PROFILE) else putString(KEY_PROFILE, Gson().toJson(newProfile))
        }.apply()
        MTService.lwTimerReset = WorkerSafeApprovalSettings.currentSafeApprovalData.timerResetInSeconds
        WorkerSafeApprovalSettings.switchEnableLiveData.postValue(newProfile != null)
    }

    object ActivationSettings {
        fun isTracking(): Boolean = profile?.isTracking ?: false

        /** Whether the worker may switch monitoring off himself. */
        val manualDeactivateLoneWorker: Boolean
            get() = profile?.manualDeactivation ?: true
    }

    object AlarmGeneralSettings {
        @get:JvmName("preAlarmTimeInSecondsValue")
        val preAlarmTimeInSeconds: Long
            get() = (profile?.preAlarmTime ?: 0).toLong()

        fun getPreAlarmTimeInSeconds(): Long = preAlarmTimeInSeconds
    }

    object WorkerSafeApprovalSettings {

        /** How the worker confirms being safe, and how often. */
        sealed class SafeApprovalData(timerResetInSeconds: Long) {
            @get:JvmName("timerResetInSecondsValue")
            val timerResetInSeconds: Long = timerResetInSeconds

            fun getTimerResetInSeconds(): Long = timerResetInSeconds

            class NoProfile : SafeApprovalData(0)
            class IAmOK(timerResetInSeconds: Long) : SafeApprovalData(timerResetInSeconds)
            class WrongPIN(timerResetInSeconds: Long, val pinCode: String) : SafeApprovalData(timerResetInSeconds)
            class NoPTTOrIM(timerResetInSeconds: Long) : SafeApprovalData(timerResetInSeconds)
        }

        private val monitoringLiveData = MutableLiveData<Boolean>()
        internal val switchEnableLiveData = MutableLiveData<Boolean>()

        @get:JvmName("currentSafeApprovalDataValue")
        val currentSafeApprovalData: SafeApprovalData
            get() {
                val current = profile ?: return SafeApprovalData.NoProfile()
                val timer = (current.safeApprovalTimer ?: 0).toLong()
                return when (current.safeApprovalType?.uppercase()) {
                    "WRONG_PIN_CODE", "PIN_CODE", "PIN" -> SafeApprovalData.WrongPIN(timer, current.pinCode.orEmpty())
                    "NO_PTT_IM" -> SafeApprovalData.NoPTTOrIM(timer)
                    else -> SafeApprovalData.IAmOK(timer)
                }
            }

        fun getCurrentSafeApprovalData(): SafeApprovalData = currentSafeApprovalData

        @get:JvmName("isLWMonitorOnValue")
        val isLWMonitorOn: Boolean
            get() = preferences.getBoolean(KEY_MONITORING, false)

        fun isLWMonitorOn(): Boolean = isLWMonitorOn

        fun toggleLWMonitor(on: Boolean) {
            preferences.edit().putBoolean(KEY_MONITORING, on).apply()
            monitoringLiveData.postValue(on)
        }

        fun isLWMonitoringOnLiveData(): MutableLiveData<Boolean> {
            if (monitoringLiveData.value == null) monitoringLiveData.value = isLWMonitorOn
            return monitoringLiveData
        }

        /** The monitoring switch works once a profile is assigned. */
        fun isSwitchEnableLiveData(): MutableLiveData<Boolean> {
            if (switchEnableLiveData.value == null) switchEnableLiveData.value = profile != null
            return switchEnableLiveData
        }
    }

    object DeviceStatusSettings {
        sealed class StatusBaseData {
            class NoLocation(
                val noLocationTimerResetInSeconds: Int,
                val isGPSEnabled: Boolean,
                val isWifiCellularLocationEnabled: Boolean
            ) : StatusBaseData()
        }

        /** The no-location check of the profile; none without a profile or a timer. */
        val noLocation: StatusBaseData.NoLocation?
            get() = profile?.takeIf { (it.noLocationTimer ?: 0) > 0 }?.let {
                StatusBaseData.NoLocation(it.noLocationTimer ?: 0, it.isGPSEnabled ?: false, it.isWifiCellularLocationEnabled ?: false)
            }
    }
}
