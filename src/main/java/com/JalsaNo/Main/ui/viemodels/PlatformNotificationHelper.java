/*
 * Static one-line wrappers around Android APIs for notification channels, vibration effects,
 * receiver registration, keyguard dismissal, bitmap decode options and canvas clipping. Each
 * method forwards its arguments without change and keeps no state. The channel lookups and
 * creations come in pairs that share a fixed id, so a channel created by one method is found by
 * its partner once it has been registered.
 */
package com.JalsaNo.Main.ui.viemodels;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Rect;
import android.os.VibrationEffect;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Thin static wrappers around platform APIs.
 */
public abstract class PlatformNotificationHelper {

    /**
     * Returns null if no channel with this id has been created yet.
     */
    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    /**
     * This only builds the channel object; it is not registered until it is passed to
     * NotificationManager.createNotificationChannel.
     */
    public static NotificationChannel createAvailabilityChannel(String channelName) {
        return new NotificationChannel(
                "com.google.android.gms.availability",
                channelName,
                NotificationManager.IMPORTANCE_HIGH);
    }

    public static VibrationEffect createShortVibration() {
        // A 200 ms one-shot effect. An amplitude of -1 is VibrationEffect.DEFAULT_AMPLITUDE, which
        // lets the device choose the strength.
        return VibrationEffect.createOneShot(200L, -1);
    }

    public static VibrationEffect createOneShotVibration(long duration) {
        return VibrationEffect.createOneShot(duration, -1);
    }

    public static void registerBluetoothReceiver(Application application,
                                                 BroadcastReceiver receiver,
                                                 IntentFilter intentFilter) {
        // RECEIVER_NOT_EXPORTED stops broadcasts sent by other apps from reaching this receiver.
        application.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void dismissKeyguard(KeyguardManager keyguardManager, final AppCompatActivity activity) {
        // With a null callback, the caller is not told whether the dismissal succeeded or was
        // cancelled.
        keyguardManager.requestDismissKeyguard(activity, null);
    }

    public static VibrationEffect createTapVibration() {
        // A 50 ms pulse at a fixed amplitude of 160 on the 1 to 255 scale, unlike the
        // default-amplitude effects above.
        return VibrationEffect.createOneShot(50L, 160);
    }

    public static void setPreferredColorSpace(
            BitmapFactory.Options options,
            ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        // Setting this to null lets the decoder use its default colour space.
        options.inPreferredColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        // This and clearOutColorSpace reset output fields that a decode fills in. A reused Options
        // object then does not carry results over from an earlier decode.
        options.outConfig = null;
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clipOutRect(Canvas canvas, Rect rect) {
        // Removes the rect from the current clip, so later drawing skips that area until the
        // canvas state is restored.
        canvas.clipOutRect(rect);
    }

    public static NotificationChannel getFallbackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createFallbackChannel(
            String channelName
    ) {
        // Uses default importance, one level below the high-importance availability channel.
        return new NotificationChannel(
                "fcm_fallback_notification_channel",
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
        );
    }
}
