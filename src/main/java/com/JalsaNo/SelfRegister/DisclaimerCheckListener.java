/*
 * Keeps the disclaimer checkbox image and the Next button in step with the check state, so Next
 * can be pressed or focused only while the box is checked.
 */
package com.JalsaNo.SelfRegister;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import com.JalsaNo.Main.R;
import com.JalsaNo.Util.Log;

class DisclaimerCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final CheckBox checkBox;
	private final View view;

	/**
	 * view must contain the R.id.Next image button, since it is looked up again on every change.
	 */
	public DisclaimerCheckListener(CheckBox box, View view) {
		checkBox = box;
		this.view = view;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Log.v("PTT",getClass().getSimpleName() + " showDisclaimer() on check changed");
		if (isChecked)
			checkBox.setButtonDrawable(R.drawable.checkboxchecked);
		else
			checkBox.setButtonDrawable(R.drawable.checkboxcleared);

		ImageButton nextButton = (ImageButton)view.findViewById(R.id.Next);
		if (isChecked == false)
		{
			nextButton.setImageResource(R.drawable.next_disabled);
		}
		else
		{
			nextButton.setImageResource(R.drawable.next);
		}
		// Enabled state and focusability follow the check state directly, so unchecking both
		// disables Next and takes it out of focus navigation.
		nextButton.setEnabled(isChecked);
		nextButton.setFocusable(isChecked);
	}
}
