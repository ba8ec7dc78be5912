package com.britetia.spcclib.protect;

import android.content.Context;
import android.os.RemoteException;

import com.britetia.spccservice.aidl.IServiceInterface;

/**
 * This class contains methods for managing phone call and call state.
 */
public class SPCCTelephony {

	public final IServiceInterface serviceInterface;

	public SPCCTelephony(IServiceInterface serviceInterface) {
		this.serviceInterface = serviceInterface;
	}

	/**
	 * End any active call or incoming call.
	 * 
	 * @return
	 */
	public boolean endCall() {
		// Methods here return false, or null, when the binder call throws RemoteException, so a
		// failed transaction looks like a refused request.
		boolean result = false;
		try {
			result = serviceInterface.endCall();
		} catch (RemoteException evt) {
		}
		return result;
	}

	/**
	 * Answer or Accept the current ringing call.
	 * 
	 * @return
	 */
	public boolean answerCall() {
		boolean result = false;
		try {
			result = serviceInterface.answerCall();
		} catch (RemoteException evt) {
		}
		return result;
	}

	/**
	 * Places an emergency call to the given number.
	 * @param emergencyNumber
	 * @return
	 */
	public boolean placeEmergencyCall(String emergencyNumber){
		boolean result =  false;
		try {
			// The number is passed through unchecked, so null or empty reaches the service as is.
			result = serviceInterface.placeEmergencyCall(emergencyNumber);
		} catch (RemoteException evt) {
		}
		return result;		
	}
	
	/**
	 * Get the List of Emergency Numbers resides on the current device if any
	 * 
	 * @return
	 */
	public String[] getEmergencyNumbers() {
		String[] result = null;
		try {
			// Null when the call fails; otherwise the service result is returned unchanged.
			result = serviceInterface.getEmergencyNumbers();
		} catch (RemoteException evt) {
		}
		return result;
	}

	public boolean registerPreciseCallStateListener(Context context,
			PreciseCallStateListener preciseCallStateListener, int events) {
		boolean result = false;
		try {
			// Only the Binder stub is sent. Events come back through the listener's Handler.
			result = serviceInterface.registerPreciseCallStateListener(
					context.getPackageName(),
					preciseCallStateListener.callBack, events);
		} catch (RemoteException evt) {
		}
		return result;
	}
}
