/*
 * Swaps the legal-acceptance checkbox's button drawable whenever focus changes, choosing one of
 * four images from the focus flag and the checked state.
 */
package com.JalsaNo.SelfRegister;

import android.view.View;
import android.widget.CheckBox;

import com.JalsaNo.Main.R;

class AcceptLegalsFocusListener
	implements android.view.View.OnFocusChangeListener
{

	public AcceptLegalsFocusListener(CheckBox checkbox)
	{
		checkBox = checkbox;
	}

	public void onFocusChange(View view, boolean flag)
	{
		// When focused, checked shows checkboxchecked and unchecked shows checkboxcleared. When
		// unfocused, checked shows checkboxunchecked and unchecked shows checkboxuncleared.
		if(flag)
		{
			if(checkBox.isChecked())
				checkBox.setButtonDrawable(R.drawable.checkboxchecked);
			else
				checkBox.setButtonDrawable(R.drawable.checkboxcleared);
		} else
		if(checkBox.isChecked())
			checkBox.setButtonDrawable(R.drawable.checkboxunchecked);
		else
			checkBox.setButtonDrawable(R.drawable.checkboxuncleared);
	}

	public final CheckBox checkBox;
}
