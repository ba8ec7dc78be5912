/*
 * Updates the disclaimer Next button image when its focus changes, after first reporting a UI
 * event to JalsaNoMain. The image depends on whether the acceptance checkbox is checked.
 */
package com.JalsaNo.SelfRegister;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;

class DisclaimerNextFocusListener
	implements android.view.View.OnFocusChangeListener
{

	public DisclaimerNextFocusListener(CheckBox checkbox, ImageButton imagebutton)
	{
		checkBox = checkbox;
		imageButton = imagebutton;
		
	}

	public void onFocusChange(View view, boolean flag)
	{
		JalsaNoMain.coreonUIEventStaticCall(0, 0);
		// Only a checked box gives the hover or plain Next image. An unchecked box shows
		// next_disabled whether or not the button is focused.
		if(checkBox.isChecked())
		{
			if(flag)
				imageButton.setImageResource(R.drawable.next_hov);
			else
				imageButton.setImageResource(R.drawable.next);
		} else
		if(flag)
			imageButton.setImageResource(R.drawable.next_disabled);
		else
			imageButton.setImageResource(R.drawable.next_disabled);
	}

	public final CheckBox checkBox;
	public final ImageButton imageButton;
}
