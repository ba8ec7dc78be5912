/*
 * Permission names plus one check helper per permission, each comparing the grant state against
 * the application context rather than an activity. callPermissionManager passes a listener, a
 * denied message, the permission list and an action to the Permission builder, then starts the
 * check. Several helpers return true on SDK levels where the permission is not checked at runtime:
 * Bluetooth below S, storage above Q. The two location helpers also skip the check for one package
 * name. The mandatory set is phone state, plus notifications on TIRAMISU and later.
 * checkMandatoryPermissions and requestMandatoryPermissions must list the same permissions.
 */
package com.JalsaNo.permission

import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.JalsaNoMain
import com.JalsaNo.Main.R

object MTPermissionManager {

    /**
     * These are the manifest strings meant for the varargs of callPermissionManager.
     */
    const val AUDIO_PERMISSION = android.Manifest.permission.RECORD_AUDIO
    const val MICROPHONE_PERMISSION = android.Manifest.permission.FOREGROUND_SERVICE_MICROPHONE
    const val LOCATION_PERMISSION = android.Manifest.permission.ACCESS_FINE_LOCATION

    /**
     * RequiresApi marks the constant for lint only; the string value is still available on every
     * SDK level.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    const val BACKGROUND_LOCATION_PERMISSION = android.Manifest.permission.ACCESS_BACKGROUND_LOCATION

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    const val POST_NOTIFICATION = android.Manifest.permission.POST_NOTIFICATIONS

    @RequiresApi(api = Build.VERSION_CODES.S)
    const val BLUETOOTH_CONNECT = android.Manifest.permission.BLUETOOTH_CONNECT

    @RequiresApi(api = Build.VERSION_CODES.S)
    const val BLUETOOTH_SCAN = android.Manifest.permission.BLUETOOTH_SCAN
    const val PHONE_STATE_PERMISSION = android.Manifest.permission.READ_PHONE_STATE
    const val CONTACT_PERMISSION = android.Manifest.permission.READ_CONTACTS
    const val STORAGE_PERMISSION = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    const val SMS_PERMISSION = android.Manifest.permission.READ_SMS
    const val CALENDAR_WRITE = android.Manifest.permission.WRITE_CALENDAR
    const val CALENDAR_READ = android.Manifest.permission.READ_CALENDAR
    const val ACCESS_CAMERA = android.Manifest.permission.CAMERA
    const val CALL_PHONE = android.Manifest.permission.CALL_PHONE
    const val ACCESS_COARSE_LOCATION = android.Manifest.permission.ACCESS_COARSE_LOCATION

    /**
     * The permissions are spread straight into the builder, null entries included. The builder is
     * set up with the listener, the denied message, the permissions and the action before check()
     * is called.
     */
    fun callPermissionManager(permissionListener: PermissionListener?, requestAction: MTAction<*>?, vararg permissions: String?) {
        Permission.with(JalsaNoApplication.appContext)
            .setPermissionListener(permissionListener)
            .setDeniedMessage(R.string.denied_message)
            .setPermissions(*permissions)
            .setAction(requestAction)
            .check()
    }

    /**
     * Both calendar read and write must be granted; if either is missing, the result is false.
     */
    fun checkCalendarPermission(): Boolean {
        return (ContextCompat.checkSelfPermission(JalsaNoApplication.appContext, android.Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(JalsaNoApplication.appContext, android.Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED)
    }

    fun checkSMSPermission(): Boolean {
        return ContextCompat.checkSelfPermission(JalsaNoApplication.appContext, android.Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED
    }

    fun checkAudioPermission(): Boolean {
        return ContextCompat.checkSelfPermission(JalsaNoApplication.appContext, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * This is a different permission from RECORD_AUDIO, so a granted audio check says nothing
     * about this one.
     */
    fun checkAudioMicrophonePermission(): Boolean {
        return ContextCompat.checkSelfPermission(JalsaNoApplication.appContext, android.Manifest.permission.FOREGROUND_SERVICE_MICROPHONE) == PackageManager.PERMISSION_GRANTED
    }

    fun checkLocationPermission(): Boolean {
        var check = true
        // The match is by substring, so any package name containing this text returns true without
        // a grant check.
        if (JalsaNoMain.packageName.contains("com.PushTelcel.Main")) {
            // this package is exempt from the location check
        } else {
            if (ContextCompat.checkSelfPermission(JalsaNoApplication.appContext,
                    android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                check = false
            }
        }

        return check
    }

    /**
     * The same package exemption applies, but only background location is checked. Fine location
     * needs checkLocationPermission as well.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    fun checkLocationPermissionQ(): Boolean {
        var check = true
        if (JalsaNoMain.packageName.contains("com.PushTelcel.Main")) {
            // this package is exempt from the location check
        } else {
            if (ContextCompat.checkSelfPermission(JalsaNoApplication.appContext,
                    android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                check = false
            }
        }

        return check
    }

    fun checkBlueToothConnectPermission(): Boolean {
        var check = true
        // Below S these Bluetooth permissions are not runtime permissions, so the default true is
        // returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            check = ContextCompat.checkSelfPermission(JalsaNoApplication.appContext,
                android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
        }
        return check
    }

    fun checkAllBlueToothPermission(): Boolean {
        var check = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Both connect and scan must be granted; one alone gives false.
            check = ContextCompat.checkSelfPermission(JalsaNoApplication.appContext,
                android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(JalsaNoApplication.appContext,
                android.Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
        }

        return check
    }

    fun checkStoragePermission(): Boolean {
        var check = true
        // Only Q and lower check write storage. Above Q the result is always true.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            JalsaNoMain.packageName.contains("com.PushTelcel.Main")
            check = (ContextCompat.checkSelfPermission(JalsaNoApplication.appContext,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        }
        return check
    }

    fun checkContactPermission(): Boolean {
        return ContextCompat.checkSelfPermission(JalsaNoApplication.appContext, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
    }

    fun checkCallPhonePermission(): Boolean {
        return ContextCompat.checkSelfPermission(JalsaNoApplication.appContext, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * ANSWER_PHONE_CALLS has no constant in this object, so requests for it must name the manifest
     * string directly.
     */
    fun checkAnswerCallPermission(): Boolean {
        return ContextCompat.checkSelfPermission(JalsaNoApplication.appContext, android.Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED
    }

    fun checkCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(JalsaNoApplication.appContext, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    fun checkAccessCoarseLocation(): Boolean {
        return ContextCompat.checkSelfPermission(JalsaNoApplication.appContext, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    fun checkMandatoryPermissions(): Boolean {
        val value: Boolean
        // On TIRAMISU and later, phone state and post notifications must both be granted. On older
        // versions only phone state is checked.
        value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkPhoneStatePermission() && checkPostNotificationPermission()
        } else {
            checkPhoneStatePermission()
        }
        return value
    }

    fun checkRemoteAppInstallPermission(): Boolean {
        val context = JalsaNoApplication.appContext
        var isEnabled: Boolean
        // From O onward, the package manager reports whether this app may request installs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isEnabled = context.packageManager.canRequestPackageInstalls()
        } else {
            // Before O, the global INSTALL_NON_MARKET_APPS setting is read. Only a value of 1
            // counts as enabled; a missing setting leaves false.
            isEnabled = false
            try {
                val value = Settings.Secure.getInt(context.contentResolver, Settings.Secure.INSTALL_NON_MARKET_APPS)
                if (value == 1) {
                    isEnabled = true
                }
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
            }
        }
        return isEnabled
    }

    /**
     * The array mirrors checkMandatoryPermissions: two entries on TIRAMISU and later, one below.
     * It is suited to the varargs of callPermissionManager.
     */
    fun requestMandatoryPermissions(): Array<String> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return arrayOf(android.Manifest.permission.READ_PHONE_STATE, POST_NOTIFICATION)
        }
        return arrayOf(android.Manifest.permission.READ_PHONE_STATE)
    }


    /**
     * Callers must gate this to TIRAMISU; checkMandatoryPermissions does so before calling it.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    fun checkPostNotificationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(JalsaNoApplication.appContext, POST_NOTIFICATION) == PackageManager.PERMISSION_GRANTED
    }

    fun checkPhoneStatePermission(): Boolean {
        return ContextCompat.checkSelfPermission(JalsaNoApplication.appContext, PHONE_STATE_PERMISSION) == PackageManager.PERMISSION_GRANTED
    }
}
