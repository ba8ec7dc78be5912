/*
 * Forwards package-privilege and install-lock requests to the remote service, one service call per
 * method. The enable and disable methods change one package's privileges, and enableService
 * switches the whole feature. The get and set lock pairs read and write global install and
 * uninstall locks. Some methods log a RemoteException's stack trace and others drop it silently,
 * but every failure comes back as false or 0.
 */
package com.britetia.spcclib.sentrify;

import android.os.RemoteException;
import android.util.Log;

import com.britetia.spccservice.aidl.IServiceInterface;

public class SPCCSentrifyManager {

	/**
	 * The three values are distinct bits, so they can be combined: NO_UNINSTALL_FEATURE |
	 * RESTART_ON_CRASH_FEATURE is 1 | 4 = 5.
	 */
	public static final int NO_UNINSTALL_FEATURE = 1;
	public static final int DO_NOT_KILL_FEATURE = 2;
	public static final int RESTART_ON_CRASH_FEATURE = 4;

	private IServiceInterface mServiceInterface;
	private final static String TAG = "SPCCSentrify";

	public SPCCSentrifyManager(IServiceInterface serviceInterface) {
		mServiceInterface = serviceInterface;
	}

	/**
	 * Takes three separate booleans rather than a combined flag value, and returns nothing, so a
	 * caller cannot see whether the service accepted the request.
	 */
	public void enable(String apkName, boolean mNoUninstall, boolean mDoNotKill, boolean mRestartOnCrash) {
		try {
			Log.d(TAG, "spcclib enable: " + apkName + ' ' + mNoUninstall + ' ' + mDoNotKill + ' ' + mRestartOnCrash);
			mServiceInterface.enableSentrifyPrivileges(apkName, mNoUninstall, mDoNotKill, mRestartOnCrash);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void disable(String apkName) {
		try {
			Log.d(TAG, "spcclib disable sentrify previlages " + apkName);
			mServiceInterface.disableSentrifyPrivileges(apkName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void enableService(boolean enable) {
		Log.d(TAG, "spcclib enableService = " + enable);
		try {
			mServiceInterface.enableSentrifyService(enable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public boolean isEnabled() {
		try {
			return mServiceInterface.isSentrifyEnabled();
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns 0 when the remote call fails, which looks the same to callers as a service reply of
	 * 0.
	 */
	public int getAppPrivileges(String apkName) {
		try {
			return mServiceInterface.getAppPrivileges(apkName);
		} catch (RemoteException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * False means either that the service refused or that the remote call failed; nothing is
	 * logged in the second case.
	 */
	public boolean setAppInstallLock(boolean enable) {
		boolean ret = false;
		try {
			ret = mServiceInterface.setAppInstallLock(enable);
		} catch(RemoteException re) {
		}
		return ret;
	}

	public boolean getAppInstallLock() {
		boolean ret = false;
		try {
			ret = mServiceInterface.getAppInstallLock();
		} catch (RemoteException re) {
		}
		return ret;
	}

	public boolean setAppUninstallLock(boolean enable) {
		boolean ret = false;
		try {
			ret = mServiceInterface.setAppUninstallLock(enable);
		} catch(RemoteException re) {
		}
		return ret;
	}

	public boolean getAppUninstallLock() {
		boolean ret = false;
		try {
			ret = mServiceInterface.getAppUninstallLock();
		} catch (RemoteException re) {
		}
		return ret;
	}

	public boolean setApplicationEnabled(String pkgName, boolean enable) {
		boolean ret = false;
		try {
			ret = mServiceInterface.setApplicationEnabled(pkgName, enable);
		} catch(RemoteException re) {
		}
		return ret;
	}

	public boolean isPrivilegedApplication(String apkName) {
		try {
			return mServiceInterface.isPrivilegedApplication(apkName);
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
	}
}
