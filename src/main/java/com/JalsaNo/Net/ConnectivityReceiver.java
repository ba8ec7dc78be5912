/*
 * Turns connectivity broadcasts into network-loss and network-resume calls on the core, based on
 * which transport is connected and on the UI state number iprs_ui.state. onReceive first cancels
 * any pending deferred loss, then walks an ordered chain of cases. Each loss goes through
 * doNetworkLoss, which records a timestamp and then either reschedules itself on a shared Timer or
 * raises the loss at once; on listed device models it also starts a repeating alarm. A static wake
 * counter, reset there and advanced in handleNetworkLossTimerElapse, limits how often that method
 * brings the activity forward. Connected cases resume through resumeNetwork and may start login
 * through startActivityToLogin.
 */
package com.JalsaNo.Net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.JalsaNo.Audio.AudioHelper;
import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;
import com.JalsaNo.Main.MTConstants;
import com.JalsaNo.Main.MTService;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Manager.FileLogManager;
import com.JalsaNo.UI.iprs_ui;
import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.UtilFunation;
import com.JalsaNo.branding.BrandingManager;
import com.JalsaNo.branding.Orange;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.conn.util.InetAddressUtils;

public class ConnectivityReceiver extends BroadcastReceiver {
	private static String className = "ConnectivityReceiver ";
	private String lastIP = null;
	/**
	 * Passed as both timing arguments of alarm 250, which doNetworkLoss starts.
	 */
	private static final int WAKE_INTERVAL = 30000;
	/**
	 * Upper bound on wake_count; when it is reached, alarm 250 is cancelled.
	 */
	private static final int MAX_WAKE_COUNT = 10;
	/**
	 * When true, the next resume from state 9 or 10 clears it and calls checkAndStartUpdate once.
	 */
	public static boolean isCheckForUpdateMissed;
	static {
		// Loads the native library when the class is first initialized; if loading fails, an
		// UnsatisfiedLinkError makes the class unusable.
		System.loadLibrary("mt_core");
	}

	/**
	 * Static, so it is shared by all receiver instances: any instance's onReceive cancels a
	 * deferred loss scheduled by another.
	 */
	private static Timer timer = new Timer();
	private ConnectivityManager mConnectivityManager;
	/**
	 * Reset to 0 whenever doNetworkLoss starts the alarm, and incremented by
	 * handleNetworkLossTimerElapse.
	 */
	private static int wake_count = 0;

	public ConnectivityReceiver(){
	}

	/**
	 * Called from the timer task on the Timer's background thread; it takes the immediate path, so
	 * the state checks are repeated at fire time.
	 */
	public static void runDeferredNetworkLoss(ConnectivityReceiver rec){
		rec.doNetworkLoss(false);
	}
	public static String getClassName() {
		return className;
	}

	/**
	 * Reports data as enabled only when the SIM is ready and the data state is anything but
	 * DATA_DISCONNECTED, so connecting and suspended states also count as enabled.
	 */
	private boolean checkMobileDataIsEnabled(Context context) {
		TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		boolean mobileDataEnabled = false; // Assume disabled

		if (tel.getSimState() == TelephonyManager.SIM_STATE_READY) {
			int cellularNetworkState = tel.getDataState();

			Log.v("PTT", className + "tel.getDataState() : " + cellularNetworkState);

			if (cellularNetworkState != TelephonyManager.DATA_DISCONNECTED)
				mobileDataEnabled = true;
		}

		return mobileDataEnabled;
	}

	/**
	 * With procrastinate true the loss is deferred on the static timer; with false it is raised at
	 * once unless the state is already 9.
	 */
	private void doNetworkLoss(boolean procrastinate){

		// Without shared preferences nothing happens, not even the timestamp write.
		if(JalsaNoMain.sharedPreferences == null)
			return;

		// Written on every call, including the state-0 return, so a deferred loss writes it twice:
		// when scheduled and again when the timer fires.
		JalsaNoMain.sharedPreferences.edit().putLong("PREFS_NETWORK_LOSS_TIMESTAMP_RADIO",System.currentTimeMillis()).apply();

		// In state 0 nothing is scheduled or raised after the timestamp.
		if(iprs_ui.state == 0) {
			return;
		}
		if(procrastinate) {
			// Branding seconds become milliseconds, with 0 falling back to 3000 ms; for example 5
			// gives 5000 ms. The fallback matters when a caller forces procrastinate true.
			int sec = BrandingManager.getBranding().secondsToWaitForNoNetwrork();
			if (sec == 0)
				sec = 3000;
			else sec = sec * 1000;
			Log.v("PTT", className + " waiting " + sec + " milli-seconds before actual network Loss");
			if (JalsaNoMain.getInstance() != null)
				JalsaNoMain.getInstance().coreStopPortChange();
			// A fresh Timer is created because onReceive cancels and nulls the old one, and a
			// cancelled Timer rejects new tasks with IllegalStateException.
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {

					Log.v("PTT", className + "running actual network Loss");
					runDeferredNetworkLoss(ConnectivityReceiver.this);
				}
			}, sec);
		}
		else{

			// Skips the loss in state 9, so repeated disconnect broadcasts don't raise it again.
			if( iprs_ui.state == 9){
				Log.v("PTT", className + "already in no network, so ignoring this one");
				return;
			}

			// Listed device models and screens wider than they are tall start alarm 250 and reset
			// wake_count, which gives handleNetworkLossTimerElapse a fresh budget of
			// MAX_WAKE_COUNT wakes.
			if(DeviceModel.isRuggedDevice() || DeviceModel.isRugGearPremiumDevice() || DeviceModel.isRuggear725() || DeviceModel.isManufacturerCertificate() || DeviceModel.isAllScreenLessDevices() || DeviceModel.isE880Device() || DeviceModel.is780EteraDevice() || DeviceModel.isCatDevice() || JalsaNoMain.getWidthBiggerThanHeight() || DeviceModel.isMobileCar()){
				Log.v("PTT", className + "starting wake timer");
				wake_count = 0;
				MTService.iprs_ui_start_ui_alarm_call_back(250, ConnectivityReceiver.WAKE_INTERVAL, ConnectivityReceiver.WAKE_INTERVAL, true);
			}

			// The core loss is raised on every path that reaches here, whether or not the alarm
			// was started.
			JalsaNoMain.staticcoreNetworkLoss();
		}
	}

	/**
	 * Brings the activity forward while wake_count is below MAX_WAKE_COUNT, then cancels alarm
	 * 250. Starting from 0, the tenth call raises the count to 10 and cancels in that same call.
	 */
	public static void handleNetworkLossTimerElapse(){
		Log.v("PTT", className + "ConnectivityReceiver we need to wake the device");

		AudioHelper.appendIntAndLog(new StringBuilder().append(className).append("  ConnectivityReceiver we need to wake the device wake count "),"PTT",wake_count);

		if(wake_count < MAX_WAKE_COUNT)
		{
			// When the client must stay always on top, no activity is started, but the wake still
			// counts toward the limit.
			if(!UserAccessRightsProvider.getAlwaysOnTop().shouldClientNeedToBeAlwaysOnTop()) {
				if (!UtilFunation.isKioskVersion()) MTService.startActivity();
				else MTService.handleWithStartActivityForKiosk();
			}

			wake_count++;
			if(wake_count >= MAX_WAKE_COUNT)
			{
				Log.v("PTT",className + " ConnectivityReceiver Maximum wakes already done");
				MTService.iprs_ui_cancel_ui_alarm_call_back(250);
			}
		}
		else{
			// Calls after the limit only repeat the cancel.
			Log.v("PTT",className + " ConnectivityReceiver Maximum wakes already done");
			MTService.iprs_ui_cancel_ui_alarm_call_back(250);
		}
	}
	/**
	 * A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. The UI flags are
	 * set as soon as the start is requested, before the activity actually runs.
	 */
	@SuppressWarnings("deprecation")
	private static void launchActivityFromIntent(Context context){

		Intent aIntent = new Intent();

		aIntent.setClass(context, JalsaNoMain.class);
		aIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(aIntent);

		MTService.isMainTabsUIAlive = true;
		MTService.isMainTabsUIShown = true;

	}

	/**
	 * The core resume is called right after the launch request, even when the activity has only
	 * just been requested.
	 */
	private void resumeNetwork(Context context){

		if(JalsaNoMain.getInstance() == null)
			launchActivityFromIntent(context);

		JalsaNoMain.staticcoreNetworkResume();
	}

	/**
	 * Two independent checks can each start the login action, so both may fire in one call.
	 */
	private void startActivityToLogin(Context context){

		Log.v("PTT",className + "starting activity : " + MTService.isCoreSigninSuccess + "," + MTService.isNeedToSignInAfterConnected());

		if(!MTService.isCoreSigninSuccess && MTService.isNeedToSignInAfterConnected()) {

			Intent aIntent = new Intent(context, JalsaNoMain.class);
			aIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			aIntent.setAction("jalsano.action.login");
			context.startActivity(aIntent);
		}

		// Since && binds tighter than ||, this is either no sign-in success, no post-connect
		// sign-in, stage NO_LOGIN, an instance and SMS credentials, or a listed screenless model
		// with config.json in DCIM. getCredentialFromSms runs only if the earlier checks pass. Any
		// exception is logged and skips the start.
		try {
			if (!MTService.isCoreSigninSuccess && !MTService.isNeedToSignInAfterConnected() && JalsaNoMain.LOGIN_STAGE.equals(MTConstants.LoginStage.NO_LOGIN) && JalsaNoMain.getInstance() != null && JalsaNoMain.getInstance().getCredentialFromSms(true)
				|| (DeviceModel.isAllScreenLessDevices() || DeviceModel.isE880Device() || DeviceModel.is780EteraDevice()) && FileLogManager.init().checkFileIsExists(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), "config.json"))
			) {

				Log.v("PTT",className + " ConectivityReciver read SMS " + JalsaNoMain.LOGIN_STAGE);

				Intent aIntent = new Intent(context, JalsaNoMain.class);
				aIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				aIntent.setAction("jalsano.action.login");
				context.startActivity(aIntent);
			}
		} catch (Exception e) {
			Log.e("PTT",className + " " + e.getMessage());
		}
	}
	public String getLocalIpAddress()
	{
		String ipString = null;
		try {
			Enumeration<NetworkInterface> enumNetworkInterfaces = NetworkInterface.getNetworkInterfaces();

			while (enumNetworkInterfaces.hasMoreElements())
			{
				NetworkInterface networkInterface =  enumNetworkInterfaces.nextElement();
				Enumeration<InetAddress> enumInetAddress = networkInterface.getInetAddresses();

				while (enumInetAddress.hasMoreElements())
				{
					InetAddress inetAddress = enumInetAddress.nextElement();

					if (inetAddress.isLoopbackAddress()) {
						continue;
					}
					String address = inetAddress.getHostAddress();
					if(InetAddressUtils.isIPv4Address(address))
					{
						ipString = inetAddress.getHostAddress().toString();
						Log.v("PTT", className + "found IP " + ipString);
						return ipString;
					}
				}
			}
		} 
		catch (SocketException ex) {
			Log.e("PTT", className + ex.toString());
		}
		catch(Exception e)
		{
			Log.e("PTT",className + e.toString());
		}
		return null;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.v("PTT",className + " onReceive...." + intent.toString());
		// Cancelling first means a change inside the waiting window either replaces the pending
		// loss or, on a connected branch, drops it entirely.
		if(timer != null)
		{
			timer.cancel();
			timer = null;
		}
		mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Orange branding fails every transport-specific branch below, so only the final else runs
		// for it.
		boolean supportNoNetwrork = BrandingManager.getBranding() instanceof Orange ? true : false;

		android.net.NetworkInfo netAllInfo =mConnectivityManager.getActiveNetworkInfo();
		android.net.NetworkInfo networkInfoCellular = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		android.net.NetworkInfo networkInfoWifi = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		Log.v("PTT",className + " netAllInfo : " + (netAllInfo == null ? "null" : netAllInfo.toString()));
		Log.v("PTT",className + " netAllInfo detailed state: " + (netAllInfo == null ? "null" : netAllInfo.getDetailedState()));
		Log.v("[PTT]",className + " networkInfoCellular : " + (networkInfoCellular == null ? "null" : networkInfoCellular.toString()));
		Log.v("PTT",className + " networkInfoCellular detailed state: " + (networkInfoCellular == null ? "null" : networkInfoCellular.getDetailedState()));
		Log.v("[PTT]",className + " networkInfoWifi : " + (networkInfoWifi == null ? "null" : networkInfoWifi.toString()));
		Log.v("PTT",className + " networkInfoWifi detailed state: " + (networkInfoWifi == null ? "null" : networkInfoWifi.getDetailedState()));

		// When working over wifi is disabled, tell the user a wifi network was found
		// and treat the change as a network loss
		if (JalsaNoMain.getInstance() != null){
			// The preference defaults to true. When it is false and Wi-Fi is connected, the loss
			// is raised directly, bypassing doNetworkLoss with its deferral and state checks, and
			// processing stops.
			if(!JalsaNoMain.sharedPreferences.getBoolean("workWithWifi",true)){
				if (networkInfoWifi != null && networkInfoWifi.isConnected()){
					if (JalsaNoMain.getInstance() != null) {
						JalsaNoMain.getInstance().showWifiConnectedDialgo();
					}
					JalsaNoMain.staticcoreNetworkLoss();
					return;
				}
			}
		}

		int secondsToWaitForNoNetwrork = BrandingManager.getBranding().secondsToWaitForNoNetwrork();
		// Deferral is chosen whenever branding gives a nonzero wait.
		final boolean procrastinate = secondsToWaitForNoNetwrork != 0;
		boolean isNetWorkAvailable = NetworkUtilsKt.isNetworkAvailable();
		// The custom in-service action is only logged and then falls through to the transport
		// checks.
		if(!supportNoNetwrork && "com.jalsano.CustomBroadcastInService".equals(intent.getAction())) {
			Log.v("PTT", className + "com.jalsano.CustomBroadcastInService");
		} else if(!supportNoNetwrork && "com.jalsano.CustomBroadcastNoService".equals(intent.getAction())){
			Log.v("PTT", className + "com.jalsano.CustomBroadcastNoService");
			// The custom no-service action raises a loss and stops only when nothing is connected;
			// otherwise it falls through too.
			if(netAllInfo == null || !netAllInfo.isConnected() || !isNetWorkAvailable){
				Log.v("PTT",className + "Network disconnected by customBroadcast");
				doNetworkLoss(procrastinate);
				return;
			}
		}

		// Branch order matters: connected cellular wins over Wi-Fi, and a connecting cellular link
		// ends the chain before Wi-Fi is even examined.
		if(!supportNoNetwrork && networkInfoCellular != null && networkInfoCellular.isConnected()){
			Log.v("[PTT]",className + "Cellular Connected " + iprs_ui.state);
			AudioHelper.appendIntAndLog(new StringBuilder().append(className).append("Cellular Connected "),"PTT",iprs_ui.state);
			JalsaNoMain.isOutServiceRaised = false;
			// Resumes only from state 9 or 10; a missed update check then runs once.
			if(iprs_ui.state == 9 || 10 == iprs_ui.state){
				resumeNetwork(context);
				if(isCheckForUpdateMissed){
					isCheckForUpdateMissed = false;
					if(JalsaNoMain.getInstance() != null){
						JalsaNoMain.getInstance().checkAndStartUpdate();
					}
				}
			}
			if(JalsaNoMain.getInstance() != null){
				boolean isDataRoamingEnabledPref = JalsaNoMain.sharedPreferences.getBoolean("dataRoamingEnabled",false);
				// Exit is set only when the roaming preference, which defaults to false, is on and
				// the device is roaming; otherwise it is cleared.
				if(isDataRoamingEnabledPref && JalsaNoMain.getInstance().isNetworkRoaming()){
					UserAccessRightsProvider.getLogOffAndExit().setExit(true);
				}
				else{
					UserAccessRightsProvider.getLogOffAndExit().setExit(false);
				}
			}
			startActivityToLogin(context);
		}
		else if(!supportNoNetwrork && networkInfoCellular != null && networkInfoCellular.isConnectedOrConnecting()){
			Log.v("[PTT]",className + "Cellular in transit");
		}
		else if(!supportNoNetwrork && networkInfoWifi != null && networkInfoWifi.isConnected()){
			Log.v("[PTT]",className + "WiFi Connected " + iprs_ui.state);
			UserAccessRightsProvider.getLogOffAndExit().setExit(false);
			JalsaNoMain.isOutServiceRaised = false;
			// Unlike the cellular branch, Wi-Fi also resumes from state 0, and it always clears
			// the exit flag.
			if(iprs_ui.state == 0 ){
				resumeNetwork(context);
			}
			if(9 == iprs_ui.state || 10 == iprs_ui.state){
				resumeNetwork(context);
				if(isCheckForUpdateMissed){
					isCheckForUpdateMissed = false;
					if(JalsaNoMain.getInstance() != null){
						JalsaNoMain.getInstance().checkAndStartUpdate();
					}
				}
			}
			startActivityToLogin(context);
		}
		else if(!supportNoNetwrork && networkInfoWifi != null && networkInfoWifi.isConnectedOrConnecting()){
			Log.v("[PTT]",className + "WiFi in transit");
		}
		else if(!supportNoNetwrork && networkInfoCellular != null && !networkInfoCellular.isConnected()){
			Log.v("[PTT]",className + "Cellular in disconnected");
			boolean cellularConnected =checkMobileDataIsEnabled(context);
			Log.v("PTT",className + "mobile data enabled? : " + cellularConnected);

			// The branding-chosen path runs only when mobile data looks disabled.
			if(!cellularConnected){
				Log.v("PTT",className + "Cellular not enabled " + secondsToWaitForNoNetwrork);
				doNetworkLoss(procrastinate);
			}
			else{// mobile data enabled and connecting, so only a deferred network loss is raised
				Log.v("PTT",className + "Cellular enabled and is in connecting state so not giving network loss");
				// Forced deferral: with a branding wait of 0 the delay falls back to 3000 ms, so a
				// reconnect within that window cancels the loss.
				doNetworkLoss(true);
			}

		}
		else if(!supportNoNetwrork && networkInfoWifi != null && !networkInfoWifi.isConnected()){
			Log.v("[PTT]",className + "WiFi in disconnected");
			doNetworkLoss(procrastinate);
		}
		else{
			android.net.NetworkInfo netInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if(BrandingManager.getBranding() instanceof Orange  ) {
				// For Orange, connected Wi-Fi shows the dialog and returns before the IP check.
				if (netInfo != null && netInfo.isConnected()) {
					if (JalsaNoMain.getInstance() != null) {
						JalsaNoMain.getInstance().showWifiConnectedDialgo();
					}
					return;
				} else if (networkInfoCellular != null && networkInfoCellular.getType() == ConnectivityManager.TYPE_MOBILE && BrandingManager.getBranding() instanceof Orange && JalsaNoMain.getInstance() != null) {
					JalsaNoMain.getInstance().ResumeWifiConnectedDialgo();
				}
			}
			else if(networkInfoCellular != null && networkInfoCellular.getType() == ConnectivityManager.TYPE_MOBILE && BrandingManager.getBranding() instanceof Orange && JalsaNoMain.getInstance() != null){
				JalsaNoMain.getInstance().ResumeWifiConnectedDialgo();
			}
			// Falls back to looking for any non-loopback IPv4 address. Finding one resumes from
			// state 0, 9 or 10 as in the Wi-Fi branch; finding none raises no loss.
			String ipAddress = getLocalIpAddress();
			Log.v("PTT",className + "getLocalIpAddress() :" + ipAddress);
			if(ipAddress!=null){
				if(iprs_ui.state == 0 ){
					resumeNetwork(context);
				}
				if(9 == iprs_ui.state || 10 == iprs_ui.state){
					resumeNetwork(context);
					if(isCheckForUpdateMissed){
						isCheckForUpdateMissed = false;
						if(JalsaNoMain.getInstance() != null){
							JalsaNoMain.getInstance().checkAndStartUpdate();
						}
					}
				}
			}
		}
	}
}
