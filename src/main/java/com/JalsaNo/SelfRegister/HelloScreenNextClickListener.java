/*
 * Handles Next on the hello screen by closing open dialogs and showing the charging progress
 * dialog. It then schedules PerformChargeRunnable 500 ms later, and that runnable reads owner
 * through this listener.
 */
package com.JalsaNo.SelfRegister;

import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import com.JalsaNo.Main.R;

class HelloScreenNextClickListener
	implements android.view.View.OnClickListener
{

	public HelloScreenNextClickListener(SelfRegistration selfregistration, View view)
	{
		owner = selfregistration;
		parentView = view;
		
	}

	public void onClick(View view)
	{
		owner.showProgressDialog(null);
		if(SelfRegistration.getSRDialog(owner) != null)
		{
			owner.dismissProgressDialog();
			SelfRegistration.getSRDialog(owner).dismiss();
			SelfRegistration.getSRDialog(owner).cancel();
		}
		// The progress dialog shown above is always dismissed here, leaving only the charging
		// dialog visible.
		owner.dismissProgressDialog();
		SelfRegistration.runShowProgressChargingDialog(owner);
		(new Handler()).postDelayed(new PerformChargeRunnable(this), 500L);
		// Hides parentView's Close button once charging starts, and INVISIBLE keeps its layout
		// space.
		ImageButton imagebutton = (ImageButton)parentView.findViewById(R.id.Close);
		imagebutton.setVisibility(View.INVISIBLE);
	}

	public final SelfRegistration owner;
	public final View parentView;
}
