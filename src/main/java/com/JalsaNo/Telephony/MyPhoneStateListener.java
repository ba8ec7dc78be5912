/*
 * Holds the controller and tries to get the hidden ITelephony interface from the TelephonyManager
 * by reflection.
 */
package com.JalsaNo.Telephony;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.JalsaNo.Main.MTController;
import com.JalsaNo.Util.Log;
import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;

public class MyPhoneStateListener extends PhoneStateListener {

	public final MTController controller;
	public final ITelephony telephony;

	public MyPhoneStateListener(MTController controller, TelephonyManager telephonyManager) {
		this.controller = controller;
		ITelephony t = null;
		
		try {       
            // The runtime class of the manager is used, and getDeclaredMethod finds only methods
            // declared on that exact class, not inherited ones.
            Class c = Class.forName(telephonyManager.getClass().getName());
            Method m = c.getDeclaredMethod("getITelephony");
            m.setAccessible(true);
            t = (ITelephony)m.invoke(telephonyManager);
        }
		catch (Exception e)
		{
			Log.e("PTT", getClass().getSimpleName()+" MyPhoneStateListener "+e.getMessage());
		}
		
		// If the reflective lookup fails for any reason, telephony stays null, so callers must
		// check for null before using it.
		telephony = t;
	}
}
