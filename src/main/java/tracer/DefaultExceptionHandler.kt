/*
 * Handles uncaught exceptions by saving a crash report and then relaunching the app.
 * uncaughtException first checks the storage permission and captures the stack trace as text. It
 * writes the version name, version code and trace to a timestamped .txt file in a Crash folder
 * under public Downloads, using a content URI on API Q and above or a FileWriter below.
 * startThatAppAgain then sets an RTC alarm that reopens the launch activity, finishes JalsaNoMain
 * and kills the process, so the wrapped handler runs only where the process survives.
 */
package tracer

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.core.content.ContextCompat
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.JalsaNoMain
import com.JalsaNo.Util.MediaUtils
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.OutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import kotlin.system.exitProcess

/**
 * Wraps the previously installed handler, which gets the exception when the report is skipped or
 * after the restart returns.
 */
class DefaultExceptionHandler
    (private val defaultExceptionHandler: Thread.UncaughtExceptionHandler) : Thread.UncaughtExceptionHandler {

    // The alarm must be set before killProcess, because on a device nothing after that call runs.
    private fun startThatAppAgain() {
        val applicationContext: Context = JalsaNoApplication.appContext
        val mPackageName = applicationContext.packageName
        val intent = applicationContext.packageManager
            .getLaunchIntentForPackage(mPackageName)
        // This intent, with CLEAR_TASK, goes into the alarm; the separate mActivityIntent is
        // started immediately.
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        val mActivityIntent = applicationContext.packageManager.getLaunchIntentForPackage(mPackageName)
        mActivityIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        applicationContext.startActivity(mActivityIntent)
        // On M and above the PendingIntent is immutable, below that it is one-shot; the !! throws
        // if getActivity returns null.
        val mPendingIntent: PendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getActivity(
                    JalsaNoApplication.getInstance().baseContext,
                    0, intent, PendingIntent.FLAG_IMMUTABLE
                )!!
            } else {
                PendingIntent.getActivity(
                    JalsaNoApplication.getInstance().baseContext,
                    0, intent, PendingIntent.FLAG_ONE_SHOT
                )!!
            }
        val mgr = JalsaNoApplication.getInstance().baseContext.getSystemService(
            Context.ALARM_SERVICE
        ) as AlarmManager
        // Indexed assignment calls AlarmManager.set; with WAIT_TO_RESTART at 2000, a crash at time
        // T fires the relaunch at T + 2000 ms wall-clock.
        mgr[AlarmManager.RTC, System.currentTimeMillis() + WAIT_TO_RESTART] = mPendingIntent
        if (JalsaNoMain.getInstance() != null) {
            JalsaNoMain.getInstance().finish()
        }
        // kill the current process so the alarm relaunches the app
        android.os.Process.killProcess(android.os.Process.myPid())
        // On a device killProcess does not return; under the Robolectric host it does, and the
        // test JVM must go on.
        if (Build.FINGERPRINT != "robolectric") exitProcess(0)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        val appContext = JalsaNoApplication.appContext
        val permissionStatus = ContextCompat.checkSelfPermission(
            appContext,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Without the permission on API Q or lower, the default handler takes over at once with no
        // file and no restart; above Q the code continues regardless.
        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                defaultExceptionHandler.uncaughtException(t, e)
                return
            }
        }
        if (JalsaNoMain.packageName.equals("com.exampleapp.Main")) {
        }
        val sb = StringWriter()
        val printWriter = PrintWriter(sb)
        e.printStackTrace(printWriter)
        try {
            val mRandom = Random()
            // nextInt(99999) yields 0 to 99998, appended so two crashes in the same second usually
            // get different names.
            val nRandom = mRandom.nextInt(99999)
            val pi = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            val versionName = pi.versionName
            val versionCode = pi.versionCode
            // H, m and s are not zero-padded, so a time of 9:05:07 renders as 9:5:7 in the
            // filename.
            val hourdateFormat = SimpleDateFormat("dd_MM_yyyy_H:m:s", Locale.getDefault())
            val date = Date()
            val fdate = hourdateFormat.format(date) + "_" + nRandom
            val folder = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS + File.separator + "ExampleVendor/" + "Crash"
            )
            var filename = fdate + ".txt"
            val f = File(folder.toString())
            if (!f.exists()) {
                f.mkdirs()
            }
            val traceFile = File(
                folder.toString() + "/" + filename
            )
            // A new file gets its URI from MediaUtils.getStoragePath and an existing one is looked
            // up by path; a null from either makes !! throw into the catch below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val uri: Uri = if (!traceFile.exists()) {
                    MediaUtils.getStoragePath(
                        appContext,
                        filename,
                        "Crash",
                        true
                    )!!
                } else {
                    MediaUtils.getUri(
                        appContext.contentResolver,
                        traceFile.absolutePath
                    )!!
                }
                // Mode "wa" opens for appending, so an existing report keeps its earlier content.
                val syncOutputStream: OutputStream? = appContext
                    .contentResolver.openOutputStream(uri, "wa")
                if (syncOutputStream != null) {
                    val data1: String = "Version Name: $versionName\n"
                    syncOutputStream.write(data1.toByteArray(charset("UTF-8")))
                    val data2 = "Version Code: $versionCode\n"
                    syncOutputStream.write(data2.toByteArray(charset("UTF-8")))
                    val data3 = sb.toString()
                    syncOutputStream.write(data3.toByteArray(charset("UTF-8")))
                }
                if (syncOutputStream != null) {
                    syncOutputStream.flush()
                    syncOutputStream.close()
                }
            } else {
                val trace = FileWriter(traceFile)
                val writer = BufferedWriter(trace)
                // trimIndent drops the blank first and last lines and strips the indent, leaving
                // "Version Name: <name>" plus one newline, the same layout as the URI branch.
                filename = """
    Version Name: $versionName
    
    """.trimIndent()
                writer.write(filename)
                filename = """
    Version Code: $versionCode
    
    """.trimIndent()
                writer.write(filename)
                val stackTrace = sb.toString()
                writer.write(stackTrace)
                writer.flush()
                writer.close()
            }
        } catch (formatException: Exception) {
            // A failure while writing is only logged, and the restart below still runs.
            formatException.printStackTrace()
            Log.e(TAG, "Exception Starting Application again1 : $formatException")
        }
        e.printStackTrace()
        Log.e(TAG, "Exception Starting Application again : $e")
        // Start the application again
        startThatAppAgain()
        // Reached only when killProcess returns and exitProcess is skipped, which happens only
        // under the Robolectric fingerprint.
        defaultExceptionHandler.uncaughtException(t, e)
    }

    companion object {
        /**
         * Tag for both error log lines in uncaughtException.
         */
        private const val TAG = "UNHANDLED_EXCEPTION"
        // 2 sec wait before the restart alarm fires
        private const val WAIT_TO_RESTART = 2000
    }
}
