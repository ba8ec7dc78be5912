/*
 * Focus listener for the MSISDN entry Next button that reports a UI event to JalsaNoMain. It then
 * shows next_hov while focused and next otherwise.
 */
package com.JalsaNo.SelfRegister;

import android.view.View;
import android.widget.ImageButton;

import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;

class MsidnEntryNextFocusListener
	implements android.view.View.OnFocusChangeListener
{

	public MsidnEntryNextFocusListener(ImageButton imagebutton)
	{
		button = imagebutton;
		
	}

	public void onFocusChange(View view, boolean flag)
	{
		JalsaNoMain.coreonUIEventStaticCall(0, 0);
		if(flag)
			button.setImageResource(R.drawable.next_hov);
		else
			button.setImageResource(R.drawable.next);
	}

	public final ImageButton button;
}
