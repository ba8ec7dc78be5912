/*
 * UI-thread half of the SMS timeout, built by InboxReadTimeoutTask. It may close dialogs and clear
 * flags, then stops polling, cancels the inbox read timer and shows the sms_not_received warning.
 */
package com.JalsaNo.SelfRegister;

import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;
import com.JalsaNo.Util.Log;

class SmsNotReceivedWarningRunnable
	implements Runnable
{

	public SmsNotReceivedWarningRunnable(InboxReadTimeoutTask outer)
	{
		task = outer;
	}

	public void run()
	{
		try
		{
			// resetState true skips closing the dialog and clearing the four JalsaNoMain
			// flags; polling, the inbox timer and the warning are handled either way.
			if(!task.resetState)
			{
				if(SelfRegistration.getSRDialog(task.owner) != null)
				{
					task.owner.dismissProgressDialog();
					SelfRegistration.getSRDialog(task.owner).dismiss();
					SelfRegistration.getSRDialog(task.owner).cancel();
				}
				JalsaNoMain.isAuthenticationScreenOpen = false;
				JalsaNoMain.isSMSCodeBackPress = false;
				JalsaNoMain.isProvReceiveError = false;
				JalsaNoMain.isAuthenticationProcessStart = false;
			}
			// Polling stops before the timer is cancelled. If the timer is null, the cancel is
			// skipped and the warning is still shown.
			SelfRegistration.getIntermediate(task.owner).stopPooling();
			if(SelfRegistration.getInboxReadTimer(task.owner) != null)
				SelfRegistration.getInboxReadTimer(task.owner).cancel();
			SelfRegistration.getIntermediate(task.owner).showWarningMessage(R.string.sms_not_received);
		}
		catch(Exception exception)
		{
			// An exception from any step is logged and ends the run, so the warning may not
			// appear.
			Log.v("PTT", "ParseBeginAuthenticationResponse" + exception.getMessage());
		}
	}

	public final InboxReadTimeoutTask task;
}
