/*
 * Reacts to phone call state broadcasts, but only after the core has been both initialised and
 * signed in. It reads the current call state from TelephonyManager and tells the core when a voice
 * call starts or ends, depending on the user's phone-call presence and call preemption rights. It
 * also switches the speaker and, in kiosk builds, uses the static onCall flag to start the
 * activity again once the call is over. endCall ends the active call through reflection and uses
 * the telephonyManager field that onReceive fills in.
 */
package com.JalsaNo.Telephony;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.JalsaNo.Audio.theAudioManager;
import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;
import com.JalsaNo.Main.MTService;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.UI.iprs_ui;
import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.UtilFunation;

import java.lang.reflect.Method;

public class PhoneCallReceiver extends BroadcastReceiver {
	
	public TelephonyManager telephonyManager;
	/**
	 * Static, so it is shared by every receiver instance: set while ringing or off-hook in kiosk
	 * builds, and cleared once the call goes idle and the activity has been started.
	 */
	public static boolean onCall;

	/**
	 * Relies on onReceive having set telephonyManager on this same instance first; if it is still
	 * null, the exception is caught and only logged.
	 */
	public void endCall()
	{
		Log.v("PTT",getClass().getSimpleName() + " endCall");
		try{
			Class c = Class.forName(telephonyManager.getClass().getName());
			Method m = c.getDeclaredMethod("getITelephony");
        	m.setAccessible(true);
        	Object telephonyService = m.invoke(telephonyManager); // Get the internal ITelephony object
        	// ITelephony is hidden and its silenceRinger/endCall are gone from newer SDKs, so they are looked up at run time
        	try {
        		telephonyService.getClass().getMethod("silenceRinger").invoke(telephonyService); // Silence the ringer
        	} catch (NoSuchMethodException e) {
        		Log.v("PTT", getClass().getSimpleName() + " endCall silenceRinger not available");
        	}
        	telephonyService.getClass().getMethod("endCall").invoke(telephonyService); // End the call
        	// The resume timestamp is updated only after endCall succeeds, because any failure
        	// earlier jumps to the catch.
        	JalsaNoMain.m_lastResumeTime =SystemClock.uptimeMillis();
		}
		catch(Exception e){
			Log.e("PTT", getClass().getSimpleName()+" endCall "+e.getMessage());
		}
	}
	 public void onReceive(final Context context, Intent intent) {
		Log.v("PTT",getClass().getSimpleName() + " onReceive....");
		 if (MTService.isCoreInitSuccess && MTService.isCoreSigninSuccess) {
			 Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
			 telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			 // The state is taken from TelephonyManager at the moment of handling, not from the
			 // intent's extras.
			 int state = telephonyManager.getCallState();

			 Log.v("PTT", getClass().getSimpleName() + " onCallStateChanged state=" + state);

			 switch (state) {
				 case TelephonyManager.CALL_STATE_IDLE:
					 Log.v("PTT", getClass().getSimpleName() + " idle");
					 if (onCall && UtilFunation.isKioskVersion()) {
						 MTService.startActivity();
						 onCall = false;
					 }

					 // A nonzero stateDuringPhoneCall means the core is told the call ended and
					 // the speaker is restored from the saved isSpeakerOn preference, which
					 // defaults to on; otherwise the core is told only when GSM calls take
					 // priority.
					 if (UserAccessRightsProvider.getPhoneCallPresence().getStateDuringPhoneCall() != 0) {
						 MTService.coreVoiceCallEndedStaticCall();
						 SharedPreferences settings = context.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);
						 theAudioManager.getAudioManager().SetSpeaker(settings.getBoolean("isSpeakerOn", true));
					 } else if (UserAccessRightsProvider.getPttCallPreemption().isGSMCallPriority())
						 MTService.coreVoiceCallEndedStaticCall();

					 break;
				 case TelephonyManager.CALL_STATE_OFFHOOK:
					 Log.v("PTT", getClass().getSimpleName() + " offhook");
					 if (UtilFunation.isKioskVersion()) onCall = true;

					 if (UserAccessRightsProvider.getPhoneCallPresence().getStateDuringPhoneCall() != 0) {

						 // With no current call group (-1) and UI state 8, the method returns at
						 // once, skipping the call-started notice, the speaker switch-off and the
						 // menu close; every other case notifies the core.
						 if (JalsaNoMain.coreGetCurrentCallGroupIndexStaticCall() != -1) {
							 MTService.coreVoiceCallStartedStaticCall();
						 } else if (iprs_ui.state == 8) {
							 return;
						 } else
							 MTService.coreVoiceCallStartedStaticCall();

						 theAudioManager.getAudioManager().SetSpeaker(false);

						 if (JalsaNoMain.getInstance() != null)
							 JalsaNoMain.getInstance().closeOptionsMenu();

					 } else if (UserAccessRightsProvider.getPttCallPreemption().isGSMCallPriority())
						 MTService.coreVoiceCallStartedStaticCall();


					 break;
				 case TelephonyManager.CALL_STATE_RINGING:

					 Log.v("PTT", getClass().getSimpleName() + " ringing");
					 if (UtilFunation.isKioskVersion()) onCall = true;

					 // The group index is read, but its result is not used here.
					 JalsaNoMain.coreGetCurrentCallGroupIndexStaticCall();

					 break;
			 }
		 }
	    	else
	    		Log.v("PTT", getClass().getSimpleName() + " IPRS Not started....");

	 }
}
