package com.britetia.spcclib.protect;

import android.content.Context;
import android.os.RemoteException;

import com.britetia.spccservice.aidl.IServiceInterface;

public class SPCCSensorManager {

	public final IServiceInterface serviceInterface;

	public final Context context;

	public SPCCSensorManager(IServiceInterface serviceInterface, Context context) {
		this.serviceInterface = serviceInterface;
		this.context = context;
	}

	/**
	 * Register the listener to get different sensor events and we can also
	 * define the fall height and impact threshold or use the previous set
	 * values. FALL_HEIGHT and IMPACT_THRESHOLD are independent values and you
	 * can set only what you need on a certain time.
	 * 
	 * @param listener
	 * @param interests
	 * @return
	 */
	public boolean registerSensorEventListener(SensorEventListener listener,
			int interests) {

		// Stays false when the service call throws RemoteException.
		boolean result = false;
		try {

			// Fall height and impact threshold are read from the listener only here, and 0 means
			// the setter was never called. Setter calls made after registration are not sent
			// unless this is called again.
			result = serviceInterface.registerSensorEventListener(
					context.getPackageName(), listener.callBack, interests,
					listener.getFallHeight(), listener.getImpactThreshold());
		} catch (RemoteException evt) {
		}

		return result;
	}

}
