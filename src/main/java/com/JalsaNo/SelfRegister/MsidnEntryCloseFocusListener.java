/*
 * Focus listener for the MSISDN entry Close button that reports a UI event to JalsaNoMain. It then
 * shows close_hov while focused and close otherwise.
 */
package com.JalsaNo.SelfRegister;

import android.view.View;
import android.widget.ImageButton;

import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;

class MsidnEntryCloseFocusListener
	implements android.view.View.OnFocusChangeListener
{

	public MsidnEntryCloseFocusListener(ImageButton imagebutton)
	{
		button = imagebutton;
		
	}

	public void onFocusChange(View view, boolean flag)
	{
		JalsaNoMain.coreonUIEventStaticCall(0, 0);
		if(flag)
			button.setImageResource(R.drawable.close_hov);
		else
			button.setImageResource(R.drawable.close);
	}

	public final ImageButton button;
}
