/*
 * Switches the SMS code screen's Next image to next_hov on focus and back to next on blur. Unlike
 * the MSISDN listeners, it reports no UI event.
 */
package com.JalsaNo.SelfRegister;

import android.view.View;
import android.widget.ImageButton;

import com.JalsaNo.Main.R;

class SmsCodeNextFocusListener
	implements android.view.View.OnFocusChangeListener
{

	public SmsCodeNextFocusListener(ImageButton imagebutton)
	{
		button = imagebutton;
		
	}

	public void onFocusChange(View view, boolean flag)
	{
		if(flag)
			button.setImageResource(R.drawable.next_hov);
		else
			button.setImageResource(R.drawable.next);
	}

	public final ImageButton button;
}
