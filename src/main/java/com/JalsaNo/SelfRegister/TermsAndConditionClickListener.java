/*
 * Opens the terms and conditions in one of two ways. One package name gets the in-app
 * TermsAndConditionActivity, and every other package opens the branding's disclaimer URL through
 * an ACTION_VIEW intent.
 */
package com.JalsaNo.SelfRegister;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.TermsAndConditionActivity;
import com.JalsaNo.branding.BrandingManager;

class TermsAndConditionClickListener
	implements android.view.View.OnClickListener
{

	public TermsAndConditionClickListener()
	{
	}

	public void onClick(View view)
	{
		if(JalsaNoMain.packageName.equalsIgnoreCase("com.PushTelcel.Main"))
		{
			Intent intent = new Intent(JalsaNoApplication.getAppContext(), TermsAndConditionActivity.class);
			// 0x10000000 is FLAG_ACTIVITY_NEW_TASK, which is required because the activity is
			// started from the application context.
			intent.setFlags(0x10000000);
			JalsaNoApplication.getAppContext().startActivity(intent);
		} else
		{
			Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse(BrandingManager.getBranding().getDisclaimerURL()));
			intent1.setFlags(0x10000000);
			JalsaNoApplication.getAppContext().startActivity(intent1);
		}
	}
}
