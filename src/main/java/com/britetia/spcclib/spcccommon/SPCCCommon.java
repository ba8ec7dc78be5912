package com.britetia.spcclib.spcccommon;

import android.content.Context;
import android.os.RemoteException;

import com.britetia.spccservice.aidl.IServiceInterface;

public class SPCCCommon {

	public final IServiceInterface serviceInterface;

	public final Context context;

	public SPCCCommon(IServiceInterface serviceInterface, Context context) {
		this.serviceInterface = serviceInterface;
		this.context = context;
	}
	
	/**
	 * Registers a listener for SRC events.
	 * 
	 * @param listener Listener.
	 * @param events The events for which the listener needs registration.
	 * 
	 * @return 'True' on success else 'False'.
	 */
	public boolean registerSystemEventListener(
			SystemEventListener listener, int events) {
		// False both when the service refuses and on RemoteException.
		boolean result = false;
		try {
			result = serviceInterface.registerSystemEventListener(
					context.getPackageName(), listener.systemEventCallback,
					events);
		} catch (RemoteException evt) {
		}
		return result;
	}
	
	/**
	 * Notifies SPCC that application has completed its SRC task.
	 * 
	 * @param taskId Task Id.
	 * 
	 * @throws RemoteException.
	 */
	public void onSystemEventTaskComplete(int taskId) throws RemoteException {
		// Unlike the other calls, RemoteException propagates here, so the caller must handle a
		// failed notification. The package name goes along with taskId.
		serviceInterface.onSystemEventTaskComplete(context.getPackageName(), taskId);
	}
}
