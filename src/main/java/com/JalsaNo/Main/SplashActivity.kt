/*
 * Splash screen that wakes and unlocks the device through turnDeviceOnLock, then, after a
 * four-second delay, posts a PairDispatchRunnable built from this activity and the "PTT_PREFS"
 * preferences. launchNext picks the next screen from permission state and a first-run flag stored
 * in those preferences, then finishes the splash. onDestroy cancels any pending delayed callback
 * and releases the keyguard, so leaving early never launches a later screen.
 */
package com.JalsaNo.Main

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.JalsaNo.Util.Log
import com.JalsaNo.Util.UtilFunation
import com.JalsaNo.kiosk.releaseKeyguard
import com.JalsaNo.kiosk.turnDeviceOnLock

class SplashActivity : AppCompatActivity() {
    private val CLASS_TAG = "SplashActivity"
    /**
     * Kept so onDestroy can remove the delayed runnable; without it the runnable could still fire
     * after the activity is destroyed.
     */
    private var launchHandler: Handler? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        Log.d("PTT", "$CLASS_TAG onCreate ")


        //Creating preferences
        val preferences: SharedPreferences = getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        Log.d("PTT", "turnDeviceOn inside SplashActivtiy onCreate 193")
        turnDeviceOnLock(this)

        // Start home activity
        val launchNext = PairDispatchRunnable(-1, this, preferences)
        launchHandler = Handler(mainLooper)
        // Runs on the main looper 4000 ms after creation, unless onDestroy removes it first.
        launchHandler?.postDelayed(launchNext, 4000)
    }

    companion object {
        @JvmStatic
        fun launchNext(activity: SplashActivity, preferences: SharedPreferences) = with(activity) {
            val checkAllPermission = isAllPermissionGranted()
            // Check If First Time Permission Launched
            if (!checkAllPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && preferences.getBoolean("isPermissionActivityFirstTimeOpened", true)) {
                // First launch: the intro slides, whose Done and Skip lead to the permission screen
                val splashScreenIntent = Intent(this, MTAppIntro::class.java)
                startActivity(splashScreenIntent)
            }
            else {
                // Update First Time Entry in shared preference
                val editor = preferences.edit()
                // The flag is cleared only on this path, so once every check passes, or on devices
                // below M, the intro is skipped from then on.
                editor.putBoolean("isPermissionActivityFirstTimeOpened", false)
                editor.apply()
                // Launch Home Screen
                val intent = Intent(this, JalsaNoMain::class.java)
                startActivity(intent)
            }
            // Finishing removes the splash from the back stack on both paths.
            finish()
        }
    }

    public override fun onDestroy() {
        Log.d("PTT", "$CLASS_TAG onDestroy")
        // A null token removes every pending callback and message on this handler.
        launchHandler?.removeCallbacksAndMessages(null)
        releaseKeyguard()
        super.onDestroy()
    }


    override fun onBackPressed() {
        // Back navigation is disabled in kiosk mode
        if (UtilFunation.isKioskVersion()) {
            return
        } else
            super.onBackPressed()
    }

    public override fun onUserLeaveHint() {
        Log.d("PTT", "$CLASS_TAG onUserLeaveHint ")
        super.onUserLeaveHint()
    }

    public override fun onPause() {
        if (UtilFunation.isKioskVersion()) {
            Log.d("PTT", CLASS_TAG + " onPause() lock windows")
        }
        super.onPause()
    }

    /**
     * Reads the usage-stats app op for this uid and package. When the mode is MODE_DEFAULT, it
     * falls back to the PACKAGE_USAGE_STATS permission check; any other mode counts only if it is
     * MODE_ALLOWED. A null context or any thrown error yields false.
     */
    fun checkUsagePermission(context: Context?): Boolean {
        var granted = false // assume the worst
        var appOpsManager: AppOpsManager? = null
        if (context != null) {
            try {
                appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                val mode = appOpsManager!!.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.packageName)
                granted = if (mode == AppOpsManager.MODE_DEFAULT) {
                    context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED
                } else {
                    mode == AppOpsManager.MODE_ALLOWED
                }
            } catch (e: Throwable) {
                Log.d("PTT", e.message)
            }
        }

        return granted
    }

    /**
     * Returns false at the first missing grant: each runtime permission from MTPermissionActivity,
     * then usage access, then overlay drawing.
     */
    private fun isAllPermissionGranted(): Boolean {
        val permissions = MTPermissionActivity.getAllRequiredPermissions()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(applicationContext, permission) != PackageManager.PERMISSION_GRANTED)
                return false
        }

        // check usage status
        if (!checkUsagePermission(this)) {
            return false
        }
        // check overlay window status
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this@SplashActivity)) {
                return false
            }
        }

        return true
    }
}
