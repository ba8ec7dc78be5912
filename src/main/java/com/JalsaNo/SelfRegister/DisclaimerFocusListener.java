/*
 * Swaps the close button's image between its hover and normal drawables as focus changes.
 */
package com.JalsaNo.SelfRegister;

import android.view.View;
import android.widget.ImageButton;

import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;

class DisclaimerFocusListener implements View.OnFocusChangeListener {

	private final ImageButton imageButton;

	public DisclaimerFocusListener(ImageButton imageButton) {
		this.imageButton = imageButton;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		// This core UI-event call is made on every focus change, both on gaining and on losing
		// focus, before the image is updated.
		JalsaNoMain.coreonUIEventStaticCall(0,0  );

		if(hasFocus)
			imageButton.setImageResource(R.drawable.close_hov);
		else
			imageButton.setImageResource(R.drawable.close);
	}
}
