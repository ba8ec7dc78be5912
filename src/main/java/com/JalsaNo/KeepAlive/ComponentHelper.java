/*
 * Collects one-line static wrappers around platform calls for notification channels, receiver
 * registration, foreground service start and shortcut pinning, so callers across the app reach
 * these APIs through one class. Each method forwards its arguments with at most a fixed flag or
 * setting added, keeps no state, and returns the platform result where there is one. Every
 * receiver registration passes Context.RECEIVER_NOT_EXPORTED, so those receivers do not get
 * broadcasts sent by other apps.
 */
package com.JalsaNo.KeepAlive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;

import com.JalsaNo.Main.BatteryChangeReceiver;
import com.JalsaNo.Main.FloatingButtonService;
import com.JalsaNo.Main.MTPTTKeyReceiver;
import com.JalsaNo.Main.MTService;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.SOSActivity;
import com.JalsaNo.Main.SdkConnectionService;
import com.JalsaNo.Main.SmsBroadcastReceiver;
import com.JalsaNo.Net.ConnectivityBroadcastReceiver;
import com.JalsaNo.Net.ConnectivityReceiver;
import com.JalsaNo.Telephony.RingerModeReceiver;

/**
 * Declared abstract and holding only static members, so it is used without an instance.
 */
public abstract class ComponentHelper {
    public static void disableChannelVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void disableChannelBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void hideChannelOnLockscreen(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
    }

    public static void muteChannelSound(NotificationChannel channel) {
        // Passing null for both the sound and the audio attributes leaves the channel silent.
        channel.setSound(null, null);
    }

    public static Notification.Builder createNotificationBuilder(FloatingButtonService service, String mainNotificationId) {
        // The two-argument builder ties the notifications it builds to the channel whose id is
        // mainNotificationId.
        return new Notification.Builder(service, mainNotificationId);
    }

    public static NotificationChannel createDisabledChannel(String channelType, String channelName) {
        // IMPORTANCE_NONE creates a channel whose notifications are not shown.
        return new NotificationChannel(channelType, channelName, NotificationManager.IMPORTANCE_NONE);
    }

    /**
     * With a null receiver nothing is registered. The call only returns the current sticky
     * broadcast matching the filter, such as the last battery status, or null if there is none.
     */
    public static Intent registerStickyReceiver(Context service, IntentFilter batteryFilter) {
        return service.registerReceiver(null, batteryFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public static void noOp() {
    }

    public static void setChannelLightBlue(NotificationChannel channel) {
        channel.setLightColor(Color.BLUE);
    }

    public static void registerNotExportedReceiver(Context service, BroadcastReceiver receiver, IntentFilter intentFilter) {
        // Unlike registerStickyReceiver, this and the later register methods pass a real receiver,
        // which the caller must later unregister on the same context.
        service.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * startForegroundService requires the started service to call startForeground soon afterwards,
     * or the system stops it.
     */
    public static void startForegroundServiceIntent(Context service, Intent intent) {
        service.startForegroundService(intent);
    }

    public static void registerSmsReceiver(Context service, SmsBroadcastReceiver smsBroadcastReceiver, IntentFilter smsIntentFilter) {
        service.registerReceiver(smsBroadcastReceiver, smsIntentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void requestPinShortcut(ShortcutManager shortcutManager, ShortcutInfo shortcut) {
        // A null callback means the app gets no notice when the user accepts the pin request.
        shortcutManager.requestPinShortcut(shortcut, null);
    }

    public static void registerBatteryReceiver(MTService service, BatteryChangeReceiver batteryChangeReceiver, IntentFilter batteryChangeIntentFilter) {
        service.registerReceiver(batteryChangeReceiver, batteryChangeIntentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerMainReceiver(JalsaNoMain activity, BroadcastReceiver receiver, IntentFilter intentFilter) {
        activity.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerPttKeyReceiver(JalsaNoMain activity, MTPTTKeyReceiver pttKeyReceiver, IntentFilter pttKeyReceiverIntentFiler) {
        activity.registerReceiver(pttKeyReceiver, pttKeyReceiverIntentFiler, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerConnectivityBroadcastReceiver(JalsaNoMain activity, ConnectivityBroadcastReceiver connectionBroadCastReceiver, IntentFilter connectivityIntentFilter) {
        activity.registerReceiver(connectionBroadCastReceiver, connectivityIntentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerConnectivityReceiver(JalsaNoMain activity, ConnectivityReceiver connectivityReceiver, IntentFilter intentFilter) {
        activity.registerReceiver(connectivityReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerRingerModeReceiver(JalsaNoMain activity, RingerModeReceiver ringerModeReceiver, IntentFilter intentFilter) {
        activity.registerReceiver(ringerModeReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerSosReceiver(SOSActivity sosActivity, BroadcastReceiver btReceiver, IntentFilter sosIntentFilter) {
        sosActivity.registerReceiver(btReceiver, sosIntentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerSdkConnectionReceiver(SdkConnectionService sdkConnectionService, BroadcastReceiver sdkReceiver, IntentFilter sdkIntentFilter) {
        sdkConnectionService.registerReceiver(sdkReceiver, sdkIntentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static NotificationChannel createDefaultChannel(String channelType, String channelName) {
        // IMPORTANCE_DEFAULT allows sound, while the IMPORTANCE_LOW channel from createLowChannel
        // shows its notifications without sound.
        return new NotificationChannel(channelType, channelName, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void setChannelLockscreenPrivate(NotificationChannel channel) {
        // VISIBILITY_PRIVATE shows the notification on a secure lock screen with its contents
        // hidden. hideChannelOnLockscreen instead uses VISIBILITY_SECRET, which hides the
        // notification entirely.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }

    public static NotificationChannel createLowChannel(String channelType, String channelName) {
        return new NotificationChannel(channelType, channelName, NotificationManager.IMPORTANCE_LOW);
    }

    public static void enableChannelLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void disableChannelLights(NotificationChannel channel) {
        channel.enableLights(false);
    }
}
