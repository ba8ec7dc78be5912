package com.JalsaNo.kiosk

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.JalsaNo.Main.ActivityWindowUtil
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.JalsaNoMain
import com.JalsaNo.Main.ui.viemodels.PlatformNotificationHelper
import com.JalsaNo.Util.Log

/**
 * Returns the packages of the default installers.
 *
 * @return list of default installer packages
 */
fun installerPackagelist(): ArrayList<String> {
  val installerPackages = ArrayList<String>()
  installerPackages.add("com.google.android.packageinstaller")
  installerPackages.add("com.android.vending")
  return installerPackages
}

/**
 * Check if MTService is running.
 *
 * @return whether the service is running
 */
fun isMyServiceRunning(): Boolean {
  // Throws if appContext is null, because the cast of null to ActivityManager fails. Services are
  // matched by class name only.
  val manager = JalsaNoApplication.appContext?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
  for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
    if ("com.JalsaNo.Main.MTService" == service.service.className) {
      return true
    }
  }

  return false
}

/**
 * Brings the activity's task to the front.
 *
 */
fun lockOtherApplication(activity: AppCompatActivity) {
  val am = activity.applicationContext
      .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
  // Flag 0 moves only this task, without bringing the home screen along.
  am.moveTaskToFront(activity.taskId, 0)
}

/**
 * Launching the home activity
 */
fun openOurHomeActivity(isKill: Boolean) {
  val h = Intent(Intent.ACTION_MAIN)
  h.addCategory(Intent.CATEGORY_HOME)
  // The extra is only added when true, so the receiver sees it absent rather than false.
  if (isKill)
    h.putExtra("isKill", true)
  // NEW_TASK is required because the intent starts from the application context. Nothing launches
  // if appContext is null.
  h.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
  JalsaNoApplication.appContext?.startActivity(h)
}

/**
 * Set only by turnDeviceOnLock on API 27 and above.
 */
var keyguardManager: KeyguardManager? = null

/**
 * Clears the stored keyguard manager.
 */
@SuppressLint("InvalidWakeLockTag")
fun releaseKeyguard() {
  // Below API 27 the reference is never set, so there is nothing to clear.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
    if (keyguardManager != null) {
      keyguardManager = null
    }
  }
}

/**
 * turn off device lock.
 *
 *
 * Stops showing the activity over the lock screen.
 */
fun turnDeviceOffLock(activity: AppCompatActivity) {
  Log.d("PTT", "turnDeviceOff")
  activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
}

/**
 * turn the device on.
 */
fun turnDeviceOnLock(activity: AppCompatActivity) {
  Log.d("PTT", "turnDeviceOn")
  // Window changes run on the UI thread. Nothing happens unless JalsaNoMain.isDeviceLock is
  // true.
  activity.runOnUiThread { runTurnDeviceOnLock(activity) }
}

/**
 * The UI-thread part of turnDeviceOnLock.
 */
fun runTurnDeviceOnLock(activity: AppCompatActivity) {
    if (!JalsaNoMain.isDeviceLock) {
      Log.d("PTT", "turnDeviceOn return already on")
      return
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
      ActivityWindowUtil.showWhenLocked(activity)
      ActivityWindowUtil.turnScreenOnActivity(activity)
      keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

      PlatformNotificationHelper.dismissKeyguard(keyguardManager!!,activity)
    } else {
      Log.v("PTT", "in turnDeviceOnLock")

      try {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
      } catch (e: Exception) {
        Log.e("PTT", "turnDeviceOnLock Exception:" + e.message)
      }

      Log.v("PTT", "in turnDeviceOnLock end")
    }
}

/**
 * turn the device on.
 *
 *
 * On API 27 and above shows the activity over the lock screen and dismisses the keyguard,
 * otherwise sets the lock screen window flags.
 */
fun turnOnDeviceLock(activity: AppCompatActivity) {
  // Unlike turnDeviceOnLock, this runs on the caller's thread, ignores isDeviceLock and keeps no
  // keyguard reference. Any exception is only printed.
  Log.d("PTT", "turnOnDeviceLock")
  try {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
      ActivityWindowUtil.showWhenLocked(activity)
      ActivityWindowUtil.turnScreenOnActivity(activity)
      val keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

      PlatformNotificationHelper.dismissKeyguard(keyguardManager,activity)
    } else {
      activity.window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
    }
  } catch (e: Exception) {
    e.printStackTrace()
  }
}
