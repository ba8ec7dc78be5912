/*
 * Reacts to ringer-mode changes once the core has been initialised, turning the speaker on or off
 * and updating presence preferences to match. Nothing happens unless the user may change presence.
 */
package com.JalsaNo.Telephony;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;
import com.JalsaNo.Main.MTService;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.UI.iprs_ui;
import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.MTUtil;

public class RingerModeReceiver extends BroadcastReceiver {
	
	public void onReceive(Context context, Intent intent) {
		Log.v("PTT",getClass().getSimpleName()+" onReceive....");
		try
		{
			if (MTService.isCoreInitSuccess)
			{
				AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
				int ringerMode = audioManager.getRingerMode();
				Log.v("PTT",getClass().getSimpleName()+" Current ringer mode :"+ringerMode);
				if(UserAccessRightsProvider.getPresence().canChangePresence())
				{

					// Continues only when paging is allowed or the ringer is in normal mode; for
					// example, with canPageme false and vibrate mode the whole handler does
					// nothing.
					if (UserAccessRightsProvider.getPresence().canPageme() || (ringerMode != AudioManager.RINGER_MODE_SILENT && ringerMode != AudioManager.RINGER_MODE_VIBRATE))
					{
						if (JalsaNoMain.getInstance() != null)
							JalsaNoMain.getInstance().handelSpeakerButtonState();

						// Before sign-in or server approval, the change is only marked as having
						// happened during registration, so that it can be handled later.
						if (!MTService.isCoreSigninSuccess){
							Log.v("PTT", getClass().getSimpleName() + " not signed In....");
							if (JalsaNoMain.getInstance() != null)
								JalsaNoMain.getInstance().setPrefChangedRingerModeWhileRegistering(true);
							return;
						}


						if (!MTService.isApprovedByServer) {
							Log.v("PTT", getClass().getSimpleName() + " not approved....");
							if (JalsaNoMain.getInstance() != null) {
									JalsaNoMain.getInstance().setPrefChangedRingerModeWhileRegistering(true);
							}
							return;
						}

						// UI state 8 is left unchanged unless a GSM call is in progress.
						if (iprs_ui.state == 8 && !MTUtil.isGSmCallInProgress(context)) {
							return;
						}
						Log.i("PTT", "MTService.iprs_ui_get_stored_presence_call_back() : "+MTService.iprs_ui_get_stored_presence_call_back());
						// A user-requested presence change that is already in progress takes
						// precedence over the ringer mode.
						if (JalsaNoMain.isPresenceChangeinProgress) {
							Log.v("PTT", getClass().getSimpleName() + " Return as user requested state is in progress.");
							return;
						}

						// The silent and vibrate branch is reached only when canPageme is true,
						// because the outer test passes in those modes only through that right;
						// here the speaker is turned off unless the UI state is 7.
						if (ringerMode == AudioManager.RINGER_MODE_SILENT || ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
							if (iprs_ui.state == 6) {
								if (JalsaNoMain.getInstance() != null)
									JalsaNoMain.getInstance().setPrefByRingerMode(true);
							}
							if (iprs_ui.state != 7) {
								JalsaNoMain.staticCallSetSpeakerOn(false, context);
							}
						} else {
							// Normal ringer mode always turns the speaker on and records the
							// preference change, whatever the UI state.
							JalsaNoMain.staticCallSetSpeakerOn(true, context);
							if (JalsaNoMain.getInstance() != null)
								JalsaNoMain.getInstance().setPrefByRingerMode(true);
						}
					}
				}
			}
			else
			{
				Log.v("PTT",getClass().getSimpleName()+" IPRS Not started....");
			}
		
		}
		catch (Exception e) 
		{
			// Any exception in the handler is logged and not passed on to the broadcast system.
			Log.e("PTT", getClass().getSimpleName()+" Exception "+e.getMessage());
		}		
	}

	

}
