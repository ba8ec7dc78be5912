/*
 * Turns hardware PTT and SOS broadcasts into app actions. onReceive returns early while sign-in
 * progress is showing or all audio is disabled. Otherwise it notes the arrival time, sets isGroup
 * when the session type is 2, and dispatches on the intent action. Presses go through
 * onPTTHardKeyPress and releases through onPTTHardKeyRelease. When "ptt_debounce" is on (its
 * default comes from branding), a press reaches pttDown only after a 200 ms timer, and a release
 * arriving while that timer is pending cancels it, so neither down nor release runs. SOS actions
 * call MTService.sendSos or the activity's hardSosKeyPress.
 */
package com.JalsaNo.Main;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.view.KeyEvent;

import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.UtilFunation;
import com.JalsaNo.branding.BrandingManager;
import com.JalsaNo.kiosk.KioskKt;

import java.util.Timer;
import java.util.TimerTask;

public class CyrusPTTSOSReceiver extends BroadcastReceiver {
	public boolean isGroup=false;
	private long sosFirstTime = 0;

	/**
	 * Shared by all instances, this holds the pending debounce timer between a press and its
	 * release; null means no press is waiting.
	 */
	private static Timer timer = null;

	private static final int TIME_DELAY = 200;

	/**
	 * Called from the debounce timer's UI-thread runnable to run the delayed press.
	 */
	public static void runPttDown(CyrusPTTSOSReceiver cy, Context context) {
		cy.pttDown(context);
	}
	public static void clearTimer(){
		timer=null;
	}
	
	
	
	public static void TextToSpeak(String index){
		JalsaNoMain.speakOut(index,true);
	}
	
	/**
	 * Ends the current call, then starts a call to the group at index slot of JalsaNoMain.e1 and
	 * speaks the 1-based number, so slot 0 announces "1". The length argument is the id's decimal
	 * digit count: id 1234 gives 4. An out-of-range slot throws a RuntimeException, which is
	 * caught and logged after the call has already ended.
	 */
	public static void changeChanel(int slot){
		JalsaNoMain.endCallStatic(true);
		Log.d("PTT", " Select the slot: "+slot);
		try {

			if(JalsaNoMain.e1 == null)
				return;
			Log.d("PTT", "ScreenLess radioGRoup Vector Size " + JalsaNoMain.e1.size());
			if (JalsaNoMain.e1.size() > 0){
				Log.d("PTT",
						"CyrusPTTSOSReceiver ScreenLess Slot is: " + slot + " Radio Group Selected "
								+ JalsaNoMain.e1.get(slot).getName());
				JalsaNoMain
				.getInstance()
				.coreOriginateUnknownCall(
						JalsaNoMain.e1.get(slot).getID(),
						String.valueOf(JalsaNoMain.e1.get(slot).getID())
								.length(),false,false);
				TextToSpeak(String.valueOf(slot+1));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			Log.e("PTT" , "CyrusPTTSOSReceiver "+e.getMessage());
		}


	}

	/**
	 * MTService is told the UI is alive and shown at once, without waiting for the activity to
	 * start.
	 */
	private void launchActivityFromIntent(Context context) {
		Intent dialogIntent = new Intent();
		dialogIntent.setClass(context, JalsaNoMain.class);
		dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(dialogIntent);
		MTService.isMainTabsUIAlive = true;
		MTService.isMainTabsUIShown = true;


	}

	/**
	 * Does nothing without a main activity. In session type 2 with bring-to-foreground off, PTT
	 * starts without raising the UI. If the service runs, "wake_on" may bring the activity up
	 * before PTT, and screenless LCD devices that have signed in show the selected group.
	 * Otherwise, kiosk builds with bring-to-foreground on wake the device and launch the activity.
	 */
	private void pttDown(Context context) {
		MTService.hideStatusBar();
		if (JalsaNoMain.getInstance() == null) {

		} else {

			boolean bringAppToForeground = JalsaNoMain.sharedPreferences.getBoolean("bringAppToForegroundButton", true);
			if (JalsaNoMain.mCurrentSessionType ==2 && !bringAppToForeground) {
				MTService.isMainTabsUIAlive = true;
				MTService.isMainTabsUIShown = true;

					// mIn is cleared on press. The pre-Android 12 key-up path sets it true again,
					// and pttRelease checks it before calling onPTTRelease.
					JalsaNoMain.mIn = false;
					JalsaNoMain.getInstance().onPTT();


			} else if (MTService.theInst != null) {

				JalsaNoMain.mIn = false;
				if (JalsaNoMain.sharedPreferences.getBoolean("wake_on",
						false))
					MTService.startActivity();

				JalsaNoMain.getInstance().onPTT();
				if (DeviceModel.isScreenLessWithLCDDevices() && MTService.isCoreSigninSuccess) {
					try {
						if (JalsaNoMain.getRadioGroupsVector() == null) {
							JalsaNoMain.drawTextForLcdScreen(JalsaNoMain.getInstance().getBaseContext(), 0, 20, 128, 20, 20, context.getString(R.string.no_groups), 16777215, 1, 0);
						} else if (JalsaNoMain.getRadioGroupsVector().isEmpty()) {
							JalsaNoMain.drawTextForLcdScreen(JalsaNoMain.getInstance().getBaseContext(), 0, 20, 128, 20, 20, context.getString(R.string.no_groups), 16777215, 1, 0);
						} else {
							// A slot of -1 means nothing is selected and falls back to the first
							// group. The LCD shows the 1-based slot, so slot 0 shows "1 <name>".
							int slot = JalsaNoMain.getSelectedSlot(context);
							if (slot == -1)
								slot = 0;

							JalsaNoMain.drawTextForLcdScreen(context, 0, 20, 128, 20, 20, String.valueOf(slot + 1) + " " + JalsaNoMain.getRadioGroupsVector().get(slot).getName(), 16777215, 1, 0);
						}
					} catch (Exception ex) {
						Log.e("PTT", ex.getMessage());
					}
				}
			} else {
				boolean bringAppToForeground1 = JalsaNoMain.sharedPreferences.getBoolean("bringAppToForegroundButton", true);
				if (UtilFunation.isKioskVersion())
				{
					if(bringAppToForeground1) {
						Log.d("PTT", "turnDeviceOn inside cyrusPTTSOS PTTDown 193");
						KioskKt.turnDeviceOnLock(JalsaNoMain.getInstance());
						launchActivityFromIntent(context);
					}
				}
			}
		}
	}

	/**
	 * On one device model onPTTRelease is called unconditionally; on others only when mIn is true.
	 * If the screen is off or the activity lacks focus, the UI is then brought forward, unless an
	 * activity exists in a group session with bring-to-foreground off. The service raises it if
	 * running; otherwise a new activity is launched.
	 */
	private void pttRelease(Context context) {

		MTService.hideStatusBar();
		if (Build.MODEL.toLowerCase().contains("rg740a")){
			if (JalsaNoMain.getInstance() != null)
				JalsaNoMain.getInstance().onPTTRelease();
		}
		PowerManager pw = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		if (JalsaNoMain.getInstance() != null){
			if(JalsaNoMain.mIn && !Build.MODEL.toLowerCase().contains("rg740a")){
				if(JalsaNoMain.getInstance()!=null)
					JalsaNoMain.getInstance().onPTTRelease();
			}
		}
		if (!pw.isScreenOn() || !JalsaNoMain.bHaveFocus) {
			// if there is a live instance of the activity, bring it to the
			// front
			if(JalsaNoMain.getInstance() == null || !isGroup || JalsaNoMain.sharedPreferences.getBoolean("bringAppToForegroundButton", true)) {
				if (MTService.theInst != null) {
					MTService.startActivity();
				} else {
					Intent dialogIntent = new Intent();
					dialogIntent.setClass(context, JalsaNoMain.class);
					dialogIntent
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(dialogIntent);
					MTService.isMainTabsUIAlive = true;
					MTService.isMainTabsUIShown = true;
				}
				// The options menu is closed only on devices that have a normal screen.
				if (JalsaNoMain.getInstance() != null && !DeviceModel.isScreenLessWithLCDDevices())
					JalsaNoMain.getInstance().closeOptionsMenu();
			}
		}
	}

	/**
	 * Returns early when the keyguard is locked in session type 0 without "wake_on", or while
	 * media is open. Preferences are loaded from PTT_PREFS if still null, before the debounce
	 * setting is read.
	 */
	public void onPTTHardKeyPress(final Context context) {
		boolean isKeyguardLocked = ((KeyguardManager) context
				.getSystemService(Context.KEYGUARD_SERVICE))
				.inKeyguardRestrictedInputMode();

		if(!JalsaNoMain.sharedPreferences.getBoolean("wake_on", false) && isKeyguardLocked && JalsaNoMain.mCurrentSessionType == 0)
			return;

		if (MTService.isMediaOpen) {
			Log.v("PTT", "onPTTHardkey cyrus return bcz ismediaopen is true");
			return;
		}

		if (JalsaNoMain.sharedPreferences == null)
			JalsaNoMain.sharedPreferences = context
					.getSharedPreferences("PTT_PREFS", 0);

		if (JalsaNoMain.sharedPreferences.getBoolean("ptt_debounce",
				BrandingManager.getBranding().isPTTDebounceRequired())) {
			// A new Timer is made for each press and stored in the static field, so a release
			// within 200 ms can find and cancel it. When it fires, it posts pttDown to the UI
			// thread (skipped without an activity), clears the field so later releases reach
			// pttRelease, and cancels itself to end its thread.
			final Timer pressTimer = new Timer();
			timer = pressTimer;

			timer.schedule(new TimerTask() {
				@Override
				public void run() {

					// Must stuff in a runnable to run on UI thread
					if (JalsaNoMain.getInstance() != null)
						JalsaNoMain.getInstance().runOnUiThread(
								new Runnable() {
									@Override
									public void run() {
										runPttDown(CyrusPTTSOSReceiver.this,
												context);

									}
								});
					CyrusPTTSOSReceiver.clearTimer();
					pressTimer.cancel();
				}
			}, TIME_DELAY);
		} else{
			pttDown(context);
		}
	}

	public void onPTTHardKeyRelease(Context context, Intent intent) {
		if (MTService.isMediaOpen) {
			Log.v("PTT", "onPTTHardRelase cyrus return bcz ismediaopen is true");
			return;
		}
		if (JalsaNoMain.sharedPreferences == null)
			JalsaNoMain.sharedPreferences = context
					.getSharedPreferences("PTT_PREFS", 0);

		if (JalsaNoMain.sharedPreferences.getBoolean("ptt_debounce",
				BrandingManager.getBranding().isPTTDebounceRequired())) {
			// Takes a single read of the field, which the timer thread may clear. Null means the
			// press has already fired, so the release is handled; otherwise the pending press is
			// cancelled and the release dropped.
			Timer pending = timer;
			if (pending == null) {
				pttRelease(context);
			} else {
				Log.v("PTT", "Cancel timer");
				pending.cancel();
				timer = null;
			}
		} else
			pttRelease(context);
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		if (JalsaNoMain.isSignInProgressVisible) {
			return;
		}
		if (JalsaNoMain.checkAllAudioDisable()) {
			return;
		}
		sosFirstTime = System.currentTimeMillis();
		if (JalsaNoMain.sharedPreferences == null)
			JalsaNoMain.sharedPreferences = context
					.getSharedPreferences("PTT_PREFS", 0);
		if(JalsaNoMain.mCurrentSessionType == 2){
			isGroup=true;
		}
		else{
			isGroup=false;
		}
		Log.d("PTT", intent.getAction() == null ? null : intent.getAction());
		Log.v("PTT", "Cyrus device get action received:" + intent.getAction());
		// From Android 12, PTT_BUTTON counts as a press and release comes as a separate action;
		// earlier versions read the KeyEvent extra to tell down from up.
		switch (intent.getAction()) {
			case "com.cyrus.intent.action.PTT_BUTTON":
			case "com.claro.intent.action.PTT_Button":
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // android 12
					onPTTHardKeyPress(context);
				} else {
					KeyEvent event = (KeyEvent) intent.getExtras().get(
							Intent.EXTRA_KEY_EVENT);
					if (event.getAction() == KeyEvent.ACTION_DOWN) {

						onPTTHardKeyPress(context);
					} else if (event.getAction() == KeyEvent.ACTION_UP) {
						JalsaNoMain.mIn = true;
						onPTTHardKeyRelease(context, intent);
					}
				}
				break;

			// Handled only from Android 12, where press passes 1 and the matching release action
			// passes 2.
			case "com.cyrus.intent.action.FPB_Button":

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
				// android 12
				{
					Log.v("PTT", intent.getAction() + " sos press");

					if (JalsaNoMain.getInstance() != null)
						JalsaNoMain.getInstance().hardSosKeyPress(1);
				}
				break;

			case "com.dy.ptt.DOWN":
				onPTTHardKeyPress(context);
				break;
			case "com.dy.ptt.UP":
				onPTTHardKeyRelease(context, intent);
				break;

			case "com.cyrus.intent.action.PTT_BUTTON_RELEASE":
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
				// android 12
				{
					onPTTHardKeyRelease(context, intent);
				}
			break;
			case "com.cyrus.intent.action.FPB_Button_Release":
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
				// android 12
				{
				Log.v("PTT", intent.getAction() + " sos release");

				if (JalsaNoMain.getInstance() != null)
					JalsaNoMain.getInstance().hardSosKeyPress(2);
				}
				  break;				
			// Only the key-down event sends SOS, so one physical press raises one alarm.
			case "com.cyrus.intent.action.SOS_BUTTON":
				KeyEvent evt = (KeyEvent) intent.getExtras().get(
						Intent.EXTRA_KEY_EVENT);
				if (evt.getAction() == KeyEvent.ACTION_DOWN) {
					Log.v("PTT", "android.intent.action.SOS received by Cyrus");
					MTService.sendSos("Sos From UI");
				}
				break;
			case "android.intent.action.SOS":
				Log.v("PTT", intent.getAction() + " sent by Cyrus");
				if (Build.MODEL.toLowerCase().contains("cs45")
						|| Build.MODEL.toLowerCase().contains("cs22")
						|| Build.MODEL.toLowerCase().contains("cm17xa")) {
					// On the listed models, an SOS within 800 ms of the last accepted one is
					// ignored: with the last at 1000, one at 1500 is dropped and one at 1900 is
					// sent. Accepted ones abort the ordered broadcast so lower-priority receivers
					// skip it.
					if (soslLastTime == 0 || sosFirstTime - soslLastTime > 800) {
						Log.v("PTT", intent.getAction() + " received by Cyrus");
						soslLastTime = System.currentTimeMillis();
						MTService.sendSos("Sos From UI");
						abortBroadcast();
					}
				}
				else {
					MTService.sendSos("Sos From UI");
				}
				break;

		}
	}

	/**
	 * Static so the 800 ms window holds across receiver instances, since the system may create one
	 * per broadcast.
	 */
	private static long soslLastTime = 0;
}
