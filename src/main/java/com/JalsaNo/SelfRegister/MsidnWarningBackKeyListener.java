/*
 * Key listener for the MSISDN warning dialog that acts only on key codes 4 and 6. On those keys it
 * closes the self-registration dialogs and reruns the MSISDN request 500 ms later.
 */
package com.JalsaNo.SelfRegister;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;

import com.JalsaNo.Util.Log;

class MsidnWarningBackKeyListener
	implements android.content.DialogInterface.OnKeyListener
{

	public MsidnWarningBackKeyListener(SelfRegistration selfregistration)
	{
		owner = selfregistration;
		
	}

	public boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
	{
		// Key codes 4 and 6 are KEYCODE_BACK and KEYCODE_ENDCALL. Any other key returns false so
		// the dialog handles it normally.
		if(i != 4 && i != 6)
			return false;
		Log.v("PTT", "Back press ");
		if(SelfRegistration.getSRDialog(owner) != null)
		{
			owner.dismissProgressDialog();
			SelfRegistration.getSRDialog(owner).dismiss();
			SelfRegistration.getSRDialog(owner).cancel();
		}
		(new Handler()).postDelayed(new GetUserMsidnAfterBackRunnable(this), 500L);
		// Returning true consumes the key.
		return true;
	}

	public final SelfRegistration owner;
}
