/*
 * Posts a simple notification that opens the app when tapped, and offers small helpers to check
 * the lock screen and give a short vibration. createNotification first makes sure the notification
 * channel exists, then builds and posts the notification through the private generator. Both steps
 * build the same channel id from the package name and a string resource, so the two must keep
 * computing it the same way. Each posted notification opens the main activity in a fresh task and
 * removes itself when tapped.
 */
package com.JalsaNo.Util

import android.app.KeyguardManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import androidx.core.app.NotificationCompat
import com.JalsaNo.KeepAlive.ComponentHelper
import com.JalsaNo.Main.JalsaNoMain
import com.JalsaNo.Main.R
import com.JalsaNo.Main.ui.viemodels.PlatformNotificationHelper

class NotificationUtils {
    companion object {
        public var name: String = ""
        public var channelId: String = ""
        private fun generateNotification(applicationContext: Context, title: String, body: String) {
            val notificationChannelName: String = applicationContext.getString(R.string.wfm)
            // Must match the id built in createNotificationChannel; a package "com.example" and a
            // channel name "Alerts" give "com.example-Alerts".
            val channelId: String = applicationContext.getPackageName() + "-" + notificationChannelName;
            val mNotificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val mBuilder: NotificationCompat.Builder = NotificationCompat.Builder(applicationContext, channelId)
            mBuilder.setSmallIcon(R.drawable.app_launcher)
            mBuilder.setContentTitle(title)
            mBuilder.setContentText(body)
            // The priority and the sound set below only take effect before Android 8; from Android
            // 8 on, the channel's settings govern instead.
            mBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
            mBuilder.setAutoCancel(true)

            var defaultSound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mBuilder.setSound(defaultSound);

            val resultIntent: Intent = Intent(applicationContext, JalsaNoMain::class.java)
            // Start the main activity in a fresh task
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK)

            var resultPendingIntent: PendingIntent? = null
            // FLAG_IMMUTABLE exists from API 23, and Android 12 and later reject a PendingIntent
            // without a mutability flag; older versions pass no flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 0 with an equal intent means every call gets back the same
                // PendingIntent.
                resultPendingIntent = PendingIntent.getActivity(
                    applicationContext,
                    0,
                    resultIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                resultPendingIntent = PendingIntent.getActivity(
                    applicationContext, 0, resultIntent,
                    0
                )
            }

            mBuilder.setContentIntent(resultPendingIntent);
            // The id is the current time cut down to its low 32 bits, so it may be negative;
            // successive notifications usually get different ids and stack instead of replacing
            // each other.
            mNotificationManager.notify(System.currentTimeMillis().toInt(), mBuilder.build())
        }

        fun createNotification(title: String, body: String, applicationContext: Context) {
            // The channel must exist before posting, because from Android 8 a notification sent to
            // an unknown channel is not shown.
            createNotificationChannel(applicationContext)
            generateNotification(applicationContext, title, body)
        }

        fun createNotificationChannel(applicationContext: Context) {
            val notificationChannelName: String = applicationContext.getString(R.string.wfm)
            val channelId: String = applicationContext.getPackageName() + "-" + notificationChannelName;
            val notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Notification channels only exist from Android 8, so older versions skip this block
            // entirely.
            if (android.os.Build.VERSION.SDK_INT >=
                android.os.Build.VERSION_CODES.O
            ) {
                var existingNotificationChannel: NotificationChannel? =
                    notificationManager.getNotificationChannel(channelId)

                // The channel is created only when it is missing, so later calls leave the
                // existing channel as it is.
                if (existingNotificationChannel == null) {
                    val description: String =
                        applicationContext.getString(R.string.channel_description)
                    ComponentHelper.noOp()
                    val notificationChannel: NotificationChannel =
                        ComponentHelper.createDefaultChannel(channelId, notificationChannelName)
                    notificationChannel.description = description
                    notificationManager.createNotificationChannel(notificationChannel)
                }
            }
        }

        fun isDeviceLocked(activity: Context): Boolean {
            val myKM = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // Reads the keyguard state at the moment of the call; nothing is cached between calls.
            return (myKM.isKeyguardLocked);
        }

        public fun vibrate(context: Context) {
            val vibrator =
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // Vibration through VibrationEffect needs Android 8; earlier versions fall back to a
            // fixed 200 ms pulse.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                vibrator.vibrate(PlatformNotificationHelper.createShortVibration())
            } else {
                vibrator.vibrate(200L)
            }
        }
    }
}
