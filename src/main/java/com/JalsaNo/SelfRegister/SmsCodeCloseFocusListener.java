/*
 * Switches the SMS code screen's Close image to close_hov on focus and back to close on blur.
 * Unlike the MSISDN listeners, it reports no UI event.
 */
package com.JalsaNo.SelfRegister;

import android.view.View;
import android.widget.ImageButton;

import com.JalsaNo.Main.R;

class SmsCodeCloseFocusListener
	implements android.view.View.OnFocusChangeListener
{

	public SmsCodeCloseFocusListener(ImageButton imagebutton)
	{
		button = imagebutton;
		
	}

	public void onFocusChange(View view, boolean flag)
	{
		if(flag)
			button.setImageResource(R.drawable.close_hov);
		else
			button.setImageResource(R.drawable.close);
	}

	public final ImageButton button;
}
