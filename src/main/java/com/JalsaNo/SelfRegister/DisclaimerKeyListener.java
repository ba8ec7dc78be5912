/*
 * Moves focus from the disclaimer web view to the button when D-pad right is pressed.
 */
package com.JalsaNo.SelfRegister;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageButton;

class  DisclaimerKeyListener implements DialogInterface.OnKeyListener {

	private final WebView webView;
	private final ImageButton button;

	public DisclaimerKeyListener(WebView webView, ImageButton button) {
		this.webView = webView;
		this.button = button;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
		{
			if(webView.hasFocus())
			{
				button.requestFocus();
			}
		}
		// Returning false leaves the key unconsumed, so the dialog still processes it after the
		// focus move.
		return false;
	}

}
