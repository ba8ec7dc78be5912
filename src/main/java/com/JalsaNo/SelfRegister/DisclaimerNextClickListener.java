/*
 * Handles Next on the disclaimer screen by first closing any open self-registration dialog. If the
 * branding has the disclaimer off, it shows progress and posts GetTariffsRunnable, which reads
 * owner back through this listener. Otherwise it takes the MSISDN from the stored username and
 * stores the login information synchronously during the click.
 */
package com.JalsaNo.SelfRegister;

import android.os.Handler;
import android.view.View;

import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Util.Log;
import com.JalsaNo.branding.BrandingManager;

class DisclaimerNextClickListener
	implements android.view.View.OnClickListener
{

	public DisclaimerNextClickListener(SelfRegistration selfregistration)
	{
		owner = selfregistration;
		
	}

	public void onClick(View view)
	{
		Log.v("PTT", (new StringBuilder(String.valueOf(getClass().getSimpleName()))).append(" showDisclaimer() checkbox clicked").toString());
		// The progress dialog is dismissed only when an SR dialog exists.
		if(SelfRegistration.getSRDialog(owner) != null)
		{
			owner.dismissProgressDialog();
			SelfRegistration.getSRDialog(owner).dismiss();
			SelfRegistration.getSRDialog(owner).cancel();
		}
		if(!BrandingManager.getBranding().enableDisclaimer())
		{
			// Progress is shown first, and the tariff request then runs 500 ms later on this
			// thread's looper.
			owner.showProgressDialog(null);
			(new Handler()).postDelayed(new GetTariffsRunnable(this), 500L);
		} else
		{
			if(owner.UserLoginInfo.Username != null)
			{
				Log.v("PTT", (new StringBuilder(String.valueOf(getClass().getSimpleName()))).append(" showDisclaimer() UserLoginInfo.Username != null").toString());
				String s = owner.UserLoginInfo.Username;
				String s1 = String.valueOf(getClass().getSimpleName());
				// The MSISDN is the text before the first '@'. For example, 5551234@host yields
				// 5551234, and a username without '@' is used whole.
				String as[] = s.split("@");
				String s2 = "PTT";
				String s3 = (new StringBuilder(String.valueOf(s1))).append(" showDisclaimer() str[0] = ").append(as[0]).toString();
				Log.v(s2, s3);
				JalsaNoMain.setMSIDN(as[0]);
				String s4 = "PTT";
				String s5 = (new StringBuilder(String.valueOf(s1))).append(" showDisclaimer() MSISDM set").toString();
				Log.v(s4, s5);
			}
			String s6;
			String s7;
			try
			{
				// A failure here is only logged, and the second dialog close below is then
				// skipped.
				SelfRegistration.runStoreLoginInformations(owner);
				String s8 = "PTT";
				s6 = String.valueOf(getClass().getSimpleName());
				s7 = String.valueOf(s6) + " showDisclaimer() StoreLoginInformations completed";
				Log.v(s8, s7);
				if(SelfRegistration.getSRDialog(owner) != null)
				{
					SelfRegistration.getSRDialog(owner).dismiss();
					SelfRegistration.getSRDialog(owner).cancel();
				}
			}
			catch(Exception exception)
			{
				String s9 = "PTT";
				String s10 = (new StringBuilder(String.valueOf(getClass().getSimpleName()))).append(" PROVISIONING Exception ").append(exception.getMessage()).toString();
				Log.v(s9, s10);
			}
		}
	}

	public final SelfRegistration owner;
}
