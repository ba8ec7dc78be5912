/*
 * A TabHost that reports tab switches and key presses to the hosting MTController; its context
 * must be that controller. Keys reach the TabHost only when the controller does not consume them.
 * setCurrentTab ignores a switch in four cases: media is open, the user speaks in an emergency on
 * tab 0, a switch away from tab 0 on some Sonim devices lacks canOpen, or an XP5 switch to tab 7
 * or 8 lacks the keyboard flag.
 */
package com.JalsaNo.Main;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TabHost;

import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;

public class MTTabHost extends TabHost
{
	public MTController controller;
	public MTTabHost(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		if (isInEditMode()) return;
		controller = (MTController)context; // cast to the app
		setLongClickable(true);
		// add listener that handles when tab was switched
		OnTabChangeListener onTabChanged = new OnTabChangeListener()
		{
			public void onTabChanged(String tabId) 
			{
				Log.v("PTT",getClass().getSimpleName() + " onTabChanged tabId=" + tabId);
				controller.onTabChanged(tabId);
				controller.onUIEvent(0,0);
			};
		};
		setOnTabChangedListener(onTabChanged);
	}

	/**
	 * Unlike the attribute constructor, this one has no edit-mode check, so the context must be an
	 * MTController even in a layout preview.
	 */
	public MTTabHost(Context context)
	{
		super(context); 
		OnTabChangeListener onTabChanged = new OnTabChangeListener()
		{
			public void onTabChanged(String tabId) 
			{
				Log.v("PTT",getClass().getSimpleName() + " onTabChanged tabId=" + tabId);
				controller.onTabChanged(tabId);
				controller.onUIEvent(0,0); // update menu texts
			};
		};		
		controller = (MTController)context; // cast to the app
		setLongClickable(true);
		setOnTabChangedListener(onTabChanged);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (controller.onKeyPressed(keyCode, event))
			return true;
		return super.onKeyDown(keyCode, event);
	}	
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (controller.onKeyReleased(keyCode, event))
			return true;
		return super.onKeyUp(keyCode, event);
	}
	@Override 
	public void setCurrentTab(int index){
		if(MTService.isMediaOpen) {
			Log.v("PTT","setcurrentTab return bcz ismediaopen is true");
			return;
		}
		if(MTService.isUserInEmergencyAndSpeaking() && getCurrentTab()==0) {
			return;
		}
		// Example: on a non-rugged Sonim device with density 2.0, tab 0 showing and index 3, the
		// switch is dropped unless canOpen is true. Index 7 and index 0 always pass this check.
		if((getCurrentTab()==0 &&index!=7)&&DeviceModel.isSonimDevice()&&!DeviceModel.isRuggedDevice()&&(!(JalsaNoMain.screenSizeMeasure.getDensityName() <= 1.5) || Build.MANUFACTURER.toLowerCase().contains("britetia") || !DeviceModel.isManufacturerCertificate())){
			if(index!=0 && JalsaNoMain.getInstance() != null && !JalsaNoMain.getInstance().canOpen){
				return;
			}
		}
		if(DeviceModel.isSonimXp5Device() && JalsaNoMain.getInstance() != null){
			// tabs 7 and 8 may only be switched to from the keyboard
			if((index == 7 || (getCurrentTab() == 7 && index == 8)) && !JalsaNoMain.getInstance().isTabCalledByKeyboard){
				return;
			}
			// Reset after every XP5 switch that gets this far, so each keyboard-driven switch to 7
			// or 8 must set isTabCalledByKeyboard again.
			JalsaNoMain.getInstance().isTabCalledByKeyboard = false;
		}
		super.setCurrentTab(index);
	}
}
