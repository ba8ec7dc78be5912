/*
 * Wraps the remote service's APN and GPS calls behind boolean results. A method returns false
 * without calling the service when a required name is null or empty. Every RemoteException is
 * swallowed and also reported as false, so callers cannot tell a refusal from a failed remote
 * call.
 */
package com.britetia.spcclib.protect;

import android.os.RemoteException;

import com.britetia.spccservice.aidl.IServiceInterface;

public class SPCCSettings {

	public final IServiceInterface serviceInterface;

	public SPCCSettings(IServiceInterface serviceInterface) {
		this.serviceInterface = serviceInterface;
	}

	public boolean createApn(String name, String apn, String type, String mms) {

		// Only name and apn are checked; type and mms are passed to the service as given, even
		// when null.
		if (!(name == null || name.isEmpty() || apn == null || apn.isEmpty())) {
			try {
				// The service returns an int here, and any value of zero or more counts as
				// success: 0 gives true and -1 gives false.
				return serviceInterface.createApn(name, apn, type, mms) >= 0;	
			} catch (RemoteException evt) {

			}			
		}

		return false;
	}

	public boolean createApn(String name, String apn, String type, String mmsc,
			boolean setDefault) {
		
		// Same argument rule as the four-argument overload, but the service itself returns the
		// boolean.
		if (name != null && !name.isEmpty() && apn != null && !apn.isEmpty()) {
			try {
				return serviceInterface.createApnDefault(name, apn, type, mmsc, setDefault);
			} catch (RemoteException evt) {

			}			
		}

		return false;
	}

	/**
	 * Set the APN as the default
	 */
	public boolean setDefaultApn(String mobileOperatorName, String apnName) {

		if (mobileOperatorName == null || mobileOperatorName.isEmpty()
				|| apnName == null || apnName.isEmpty())
			return false;

		try {
			return serviceInterface
					.setDefaultApn(mobileOperatorName, apnName);
		} catch (RemoteException evt) {
			return false;
		}
	}

	/**
	 * Check whether the APN exists.true if APN is existing else false
	 * 
	 * @param name
	 * @param value
	 * @return
	 */
	public boolean isApnExists(String name, String value) {
		if (name != null && !name.isEmpty() && value != null && !value.isEmpty()) {
			try {
				return serviceInterface.isApnExists(name, value);
			} catch (RemoteException evt) {

			}			
		}

		return false;
	}

	/**
	 * Delete the APN
	 */
	public boolean deleteApn(String name, String value) {

		if (name != null && !name.isEmpty() && value != null && !value.isEmpty()) {
			try {
				return serviceInterface.deleteApn(name, value);
			} catch (RemoteException evt) {

			}			
		}

		return false;
	}

	/**
	 * No argument check; a remote failure leaves the default false.
	 */
	public boolean setGPSState(boolean flag) {
		boolean return_value = false;
		try {
			return_value = serviceInterface.setGPSState(flag);
		} catch (RemoteException evt) {
		}

		return return_value;
	}

}
