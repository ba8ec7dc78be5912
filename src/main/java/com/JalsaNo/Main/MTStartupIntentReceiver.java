/*
 * Reacts to a broadcast, logged as device boot, by relaunching the app unless the user exited it
 * or a kiosk build already runs its service. Non-kiosk builds schedule JalsaNoMain through
 * AlarmManager about ten seconds later. Kiosk builds start SplashActivity at once. It then records
 * the reboot in preferences and, when Bluetooth permissions are granted, starts
 * SdkConnectionService.
 */
package com.JalsaNo.Main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.JalsaNo.Audio.AudioHelper;
import com.JalsaNo.KeepAlive.ComponentHelper;
import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.UtilFunation;
import com.JalsaNo.kiosk.KioskKt;
import com.JalsaNo.permission.MTPermissionManager;

public class MTStartupIntentReceiver extends BroadcastReceiver
{
    @Override
	public void onReceive(final Context context, Intent intent)
	{
        Log.v("PTT"," device boot");
        // In a kiosk build whose service is already running, the main screen is only sent to the
        // background and nothing is launched.
        if(UtilFunation.isKioskVersion() && KioskKt.isMyServiceRunning()){
            if(JalsaNoMain.getInstance() != null){
                JalsaNoMain.getInstance().gotoBackground();
            }
            Log.v("PTT","MTStartupIntentReceiver skip device boot");
            return;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("PTT_PREFS", 0);
        // isAppExit, which defaults to false, suppresses the relaunch and everything after it,
        // including the SDK service start.
        if(sharedPreferences.getBoolean("isAppExit", false)){
            Log.v("PTT","MTStartupIntentReceiver device boot App bcz Exit by user!!!! IS_APP_EXIT");
            return;
        }

        Intent i = new Intent(context, JalsaNoMain.class);
        if(UtilFunation.isKioskVersion()){
            i = new Intent(context, SplashActivity.class);
        }
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(!UtilFunation.isKioskVersion()) {
            PendingIntent pendingIntent;
            // FLAG_IMMUTABLE exists only from API 23, so older releases pass no flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent =  PendingIntent.getActivity(context, 0, i, 0);
            }
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // launch the app shortly after boot
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From API 31, the exact alarm is set only when canScheduleExactAlarms allows
                    // it. Otherwise no alarm is set and the activity is not started here.
                    if (alarmManager.canScheduleExactAlarms()) {

                        // Fires 10000 ms, that is ten seconds, after the current wall-clock time.
                        alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(System.currentTimeMillis() + 10000, null), pendingIntent);


                    }
                }
                else {

                    alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(System.currentTimeMillis() + 10000, null), pendingIntent);

                }
            } else {
                // Without an AlarmManager, the activity is started right away.
                context.startActivity(i);
            }

        }else{
            context.startActivity(i);
        }
        AudioHelper.saveBooleanPreference(sharedPreferences, "deviceRebooted", true);
        Log.d("PTT","MTStartupIntentReceiver Boot and start connection to SDK");

        if (MTPermissionManager.INSTANCE.checkAllBlueToothPermission()) {
            Intent myIntent = new Intent(context, SdkConnectionService.class);

            // startService can throw, for example while background starts are restricted. The
            // fallback then uses a foreground service start from API 26, or calls startService
            // again on older releases.
            try {
                context.startService(myIntent);
            } catch (Exception e) {
                Log.e("PTT", "MTStartupIntentReceiver line75" + e);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ComponentHelper.startForegroundServiceIntent(context, myIntent);
                } else {
                    context.startService(myIntent);
                }
            }
        }

    }
}
