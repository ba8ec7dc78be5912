package com.JalsaNo.SelfRegister;

import android.view.View;
import android.widget.ImageButton;

import com.JalsaNo.Main.R;

class SelfRegistration$30
	implements android.view.View.OnFocusChangeListener
{

	public SelfRegistration$30(ImageButton imagebutton)
	{
		button = imagebutton;
		
	}

	public void onFocusChange(View view, boolean flag)
	{
		// Focus shows close_hov, losing focus shows close; nothing else runs on focus change.
		if(flag)
			button.setImageResource(R.drawable.close_hov);
		else
			button.setImageResource(R.drawable.close);
	}

	public final ImageButton button;
}
