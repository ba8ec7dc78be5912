/*
 * Handles incoming push messages and token refreshes. A message whose data carries
 * Notification_DocumentId is turned into a Notification and passed to HandleFirebaseSyncData, but
 * only for users whose rights allow it. Any other message acts as a wake-up: it sends a keep-alive
 * through MTService, starts MTService if that is not running, or opens the main screen if the
 * service runs without a JalsaNoMain instance. A new token is saved in PTT_PREFS and may then
 * start the TCP keep-alive service.
 */
package com.JalsaNo.Main;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.NonNull;

import com.JalsaNo.KeepAlive.ComponentHelper;
import com.JalsaNo.KeepAlive.TCPKeekAliveService;
import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;
import com.JalsaNo.Manager.HandleFirebaseSyncData;
import com.JalsaNo.Model.Notification;
import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.UtilFunation;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

public class FirebaseInstanceIDService extends FirebaseMessagingService {
    private static final String TAG = "FirebaseInstanceIDService";

    private void sendRegistrationToServer(@NonNull String token) {
        Log.d("PTT", "sendRegistrationToServer()");
        // The keep-alive service starts only when a JalsaNoMain instance exists and
        // MTService.isApprovedByServer is true; otherwise nothing happens.
        if (!(JalsaNoMain.getInstance() == null || !MTService.isApprovedByServer)) {
            TCPKeekAliveService.actionStart(getBaseContext());
        }

    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Log.v("PTT", "FCM push onMessageReceived:"+remoteMessage);
        if (remoteMessage != null) {
            if (null != remoteMessage.getData() && remoteMessage.getData().containsKey("Notification_DocumentId")) {
                Log.v("[PTT]", "WFM FCM remoteMessage onMessageReceived:" + remoteMessage.getData());
                // data carrying a Notification_DocumentId is handed to handleSyncData
                if (UserAccessRightsProvider.getSelectedPhaseValue().getWFMUserTypeValue() == 1 || UserAccessRightsProvider.getLoneWorkerData().isLoneWorkerSupported()) {
                    try {
                        Gson gson = new GsonBuilder().create();
                        // The data map is serialised to JSON and parsed back with Gson, so its
                        // string keys fill the matching Notification fields. Any parse or handling
                        // error is logged and swallowed.
                        String jsonString = gson.toJson(remoteMessage.getData());
                        Log.i("[PTT]", "WFM notification JSON String data: " + jsonString);
                        Notification notification = gson.fromJson(jsonString, new TypeToken<Notification>() {
                        }.getType());
                        new HandleFirebaseSyncData().handleSyncData(notification, getApplicationContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("PTT", "WFM notification Exception : " + e);
                    }
                }
            } else {
                MTService.coreStaticSendKeepAlive();
                if (!isMyServiceRunning()) {
                    Log.v("PTT", "isMyServiceRunning No");
                    Intent svc = new Intent("com.JalsaNo.Main.START_SV");
                    svc.setClass(this, MTService.class);
                    Log.v("PTT", this.getClass().getSimpleName() + " doStartService");
                    try {
                        // From Android O a background startService can throw
                        // IllegalStateException. The catch then retries as a foreground service
                        // start, while older versions call startService again.
                        getApplicationContext().startService(svc);
                    } catch (IllegalStateException e) {
                        Log.e("PTT", "doStartService" + e.getMessage());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ComponentHelper.startForegroundServiceIntent(getApplicationContext(), svc);
                        } else {
                            getApplicationContext().startService(svc);
                        }
                    }
                } else {
                    Log.v("PTT", "isMyServiceRunning yes");
                    if (JalsaNoMain.getInstance() == null) {
                        launchActivity();
                    }

                }
            }
            super.onMessageReceived(remoteMessage);
        }
    }

    private boolean isMyServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Matches by the fully qualified class name string, so this literal must follow
        // MTService's package and name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.JalsaNo.Main.MTService".equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void launchActivity() {
        Log.v("PTT", this.getClass().getSimpleName() + " launchActivity");
        Intent launchInt = new Intent();
        if (UtilFunation.isKioskVersion()) {
            // Kiosk builds enter through SplashActivity and others go straight to JalsaNoMain.
            // FLAG_ACTIVITY_NEW_TASK is needed because a service has no task to start the activity
            // into.
            launchInt.setClass(getApplicationContext(), SplashActivity.class);
        } else {
            launchInt.setClass(getApplicationContext(), JalsaNoMain.class);
        }
        launchInt.addCategory(Intent.CATEGORY_DEFAULT);
        launchInt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(launchInt);

    }

    @Override
    public void onNewToken(@NonNull String refreshedToken) {
        super.onNewToken(refreshedToken);
        Log.d("PTT", "onNewToken() " + "Refreshed token received");
        // save to shared preference
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("PTT_PREFS",
                Context.MODE_PRIVATE);
        // The token is saved before the keep-alive check, so it is kept even when no main instance
        // is running.
        prefs.edit().putString("fcm_token_message", refreshedToken)
                .apply();
        sendRegistrationToServer(refreshedToken);

    }
}
