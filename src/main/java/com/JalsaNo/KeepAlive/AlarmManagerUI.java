/*
 * Runs as a started service that receives alarm intents, each tagged with a request code, and
 * turns them into actions elsewhere in the app. An alarm intent carries the request code, an
 * optional repeat flag and interval, and the id of the process that scheduled it. onStartCommand
 * first drops alarms left by an earlier process by cancelling them through cancelUIAlarm. For
 * repeating alarms it then schedules the next firing, and finally dispatches the code to its
 * handler; codes with no branch of their own go to MTService.coreSendAlarmCallbackStaticCall.
 */
package com.JalsaNo.KeepAlive;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import com.JalsaNo.Main.MTService;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Manager.StatsManager;
import com.JalsaNo.Net.ConnectivityReceiver;
import com.JalsaNo.Util.Log;
import com.JalsaNo.branding.BrandingManager;

import java.util.Locale;

public class AlarmManagerUI extends Service 
{
	/**
	 * Rebuilds a PendingIntent that matches the one the alarm was scheduled with, then cancels it.
	 * Intent matching ignores extras, so the service class plus inRequestCode as the request code
	 * is enough to find it.
	 */
	private void cancelUIAlarm(int inRequestCode)
	{
		int pendingFlag = PendingIntent.FLAG_UPDATE_CURRENT;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			pendingFlag = pendingFlag | PendingIntent.FLAG_IMMUTABLE;
		}

		Intent intent = new Intent(this,this.getClass());
		intent.putExtra("requestCode", inRequestCode);
		PendingIntent pendingIntent = PendingIntent.getService(this, inRequestCode, intent,pendingFlag);
		AlarmManager am = (AlarmManager)this.getSystemService(Context.ALARM_SERVICE);
		am.cancel(pendingIntent);
		Log.v("PTT", "UI Alarm of old PID cancelled : " + inRequestCode);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{
		// Intents without a requestCode extra skip all handling and only keep the service sticky;
		// this includes the null intent a sticky restart can deliver.
		if (intent != null && intent.getExtras() != null
			&& intent.getExtras().containsKey("requestCode") == true)
		{
			int requestCode = intent.getExtras().getInt("requestCode");
			boolean repeatAlarm = intent.getExtras().getBoolean("repeatAlarm");
			// A missing pid extra reads as 0, which never equals a live process id, so such an
			// intent is treated as stale and its alarm is cancelled.
			int oldPid = intent.getExtras().getInt("pid");
			int currentPid = android.os.Process.myPid();
			
			if (oldPid != currentPid)
			{
				Log.v("PTT", this.getClass().getSimpleName() + " Alarm for: " + requestCode + " obtained for oldPid: " + oldPid +" and currentPid: " + currentPid);
				cancelUIAlarm(requestCode);
				return Service.START_STICKY;
			}
			
			// Each firing schedules only the next one. The new intent carries the current pid, and
			// because it uses the same request code with FLAG_UPDATE_CURRENT, it replaces the
			// extras of the pending intent already registered. Example: a repeatInterval of 60000
			// sets the next firing one minute after now.
			if (repeatAlarm == true)
			{
				long repeatInterval = intent.getExtras().getLong("repeatInterval");
				Intent serIntent = new Intent(this,this.getClass());
				serIntent.putExtra("requestCode", requestCode);
				serIntent.putExtra("repeatAlarm", true);
				serIntent.putExtra("repeatInterval", repeatInterval);
				serIntent.putExtra("pid", android.os.Process.myPid());
				
				try
				{
					int pendingFlag = PendingIntent.FLAG_UPDATE_CURRENT;
					
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						pendingFlag = pendingFlag | PendingIntent.FLAG_IMMUTABLE;
					}
					
					PendingIntent pendingIntent = PendingIntent.getService(this, requestCode, serIntent, pendingFlag);

					AlarmManager am = (AlarmManager)this.getSystemService(Context.ALARM_SERVICE);
					// From Android 12, if exact alarms are not allowed an inexact alarm is
					// scheduled instead so the repeat chain continues.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
						if (am.canScheduleExactAlarms()) {
							AlarmManager.AlarmClockInfo ac = new AlarmManager.AlarmClockInfo(System.currentTimeMillis() + repeatInterval, pendingIntent);
							am.setAlarmClock(ac, pendingIntent);
						} else {
							am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + repeatInterval, pendingIntent);
						}
					} else {
						AlarmManager.AlarmClockInfo ac = new AlarmManager.AlarmClockInfo(System.currentTimeMillis() + repeatInterval, pendingIntent);
						am.setAlarmClock(ac, pendingIntent);
					}
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
				Log.v("PTT", this.getClass().getSimpleName() + " Service repeat set for : " + (System.currentTimeMillis() + repeatInterval));
			}
		
			if (requestCode == 25)
				MTService.playDisconnectTone();
			else if (requestCode == 250)
				ConnectivityReceiver.handleNetworkLossTimerElapse();
			else if (requestCode == 33 && BrandingManager.getBranding().isOtherAppUsedStatsListener()) {
				if (JalsaNoMain.getInstance() != null) {
					String mod = android.os.Build.MODEL.toLowerCase(Locale.ROOT);
					// The stats checks run when the model string contains "610" or when the main
					// activity reports it is not in the foreground. The kiosk list is checked only
					// while the screen is interactive, and any failure there is logged so it does
					// not escape onStartCommand.
					if (mod.contains("610") || (JalsaNoMain.getInstance().isAppOnForeground(this) == false)) {
						StatsManager st = new StatsManager(this);
						st.getStatsManager().checkingOnPermission();
						PowerManager pm = (PowerManager)this.getSystemService(Context.POWER_SERVICE);
						if (pm.isInteractive() == true)
							try {
								st.getStatsManager().checkKioskApplicationList();
							} catch (Exception e) {
								Log.e("PTT", this.getClass().getSimpleName() + " checkKisok " + e.getMessage());
								e.printStackTrace();
							}
					}
				}
			} 
			else if (requestCode == 27)
			{
				// No action for this alarm
			}
			else if (requestCode == 28)
				MTService.resetScanListToDRC();
			else if (requestCode == 32) {
				MTService.theInst.checkForBattery();
			} else if (requestCode == 34) {
				Log.e("PTT","X:Re-Register called alram");
				MTService.startRestart();
			} else if (requestCode == 30) {
				MTService.sendSos("Sos From UI");
				MTService.isManDownAlramStarted = false;
			} else if (requestCode == 1000) {
				Log.d("PTT","setting alram excute");

				Intent i = new Intent(getApplicationContext(), JalsaNoMain.class);
				i.setAction("CheckForUpdate");
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getApplicationContext().startActivity(i);
			}
			else
				MTService.coreSendAlarmCallbackStaticCall(requestCode);
		}
		return Service.START_STICKY;
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
}
