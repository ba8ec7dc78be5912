/*
 * OK button on the MSISDN warning, which closes the progress and self-registration dialogs if one
 * is open. It then posts GetUserMsidnAfterOkRunnable with a 500 ms delay to retry the MSISDN step.
 */
package com.JalsaNo.SelfRegister;

import android.os.Handler;
import android.view.View;

class MsidnWarningOkClickListener
	implements android.view.View.OnClickListener
{

	public MsidnWarningOkClickListener(SelfRegistration selfregistration)
	{
		owner = selfregistration;
		
	}

	public void onClick(View view)
	{
		if(SelfRegistration.getSRDialog(owner) != null)
		{
			owner.dismissProgressDialog();
			SelfRegistration.getSRDialog(owner).dismiss();
			SelfRegistration.getSRDialog(owner).cancel();
		}
		(new Handler()).postDelayed(new GetUserMsidnAfterOkRunnable(this), 500L);
	}

	public final SelfRegistration owner;
}
