/*
 * Exposes settings and identity values held by a system binder service through one shared
 * instance. Each public method asks getStub() for a proxy, which either reuses the cached proxy
 * after a liveness check or looks the service up again by name, then forwards a single remote
 * call. Any exception from that call is printed to standard error and replaced by a per-method
 * fallback value, and setters whose first stub check fails return without sending anything. The
 * cached proxy is the only state shared between calls, and getStub() replaces it whenever it finds
 * it missing or dead.
 */
package com.zenlezo.autosdk.user;

import android.content.Context;
import android.os.IInterface;
import android.os.ServiceManager;
import android.util.Log;

/**
 * Client-side wrapper around the IHyteraUserManager binder service. Every public method forwards
 * one call and turns any failure into a log entry plus a fixed fallback value, so callers never
 * see a RemoteException. The first getStub() call in each method is outside the try; it returns
 * null rather than throwing when the service is not registered.
 */
public class UserSettingManager {
    /**
     * Registration name used both by the field initializer and by getNewStub(), so every lookup in
     * this class depends on this exact string.
     */
    private static final String SERVER = "com.zenlezo.HyUserManage.IHyteraUserManager";
    /**
     * Log tag for getStub(), getNewStub() and every 'stub is null' message.
     */
    public static final String TAG = "UserSettingManager";
    /**
     * Single shared instance, created lazily by getInstance() and kept for the life of the
     * process.
     */
    private static UserSettingManager mInstance;
    private Context mContext;
    /**
     * Looked up once, while the singleton is constructed. If nothing is registered under SERVER
     * yet, getService yields null and asInterface of null gives null, so this can start out null
     * and be filled in later by getStub().
     */
    private IHyteraUserManager mHyteraUserManager = IHyteraUserManager.Stub.asInterface(ServiceManager.getService(SERVER));

    /**
     * Builds the instance on the first call and returns that same object on every later call; the
     * private constructor leaves this as the only way to get one.
     */
    public static UserSettingManager getInstance() {
        if (mInstance == null) {
            mInstance = new UserSettingManager();
        }
        return mInstance;
    }

    /**
     * Private so that instances come only from getInstance(); the field initializer above does the
     * first service lookup here.
     */
    private UserSettingManager() {
    }

    /**
     * Overwrites the cached proxy with a fresh lookup even when that lookup yields null, then
     * returns what it stored. getStub() relies on this write to the field, not only on the return
     * value.
     */
    private IHyteraUserManager getNewStub() {
        Log.i(TAG, "getNewStub() invoked");
        this.mHyteraUserManager = IHyteraUserManager.Stub.asInterface(ServiceManager.getService(SERVER));
        return this.mHyteraUserManager;
    }

    /**
     * Returns a stub whose binder was alive and answered a ping, or the result of a fresh lookup.
     * Returns null when both the cached stub and one retry are null. A
     * stub that is present but dead triggers a re-lookup whose result can be null, so callers
     * still check for null.
     */
    private IHyteraUserManager getStub() {
        // A null cache gets exactly one retry before the check below. Example: the service
        // registers after construction, so the field is null, this retry finds the service, and
        // the proxy is cached for later calls.
        if (this.mHyteraUserManager == null) {
            getNewStub();
        }
        // Read back from the field because getNewStub() may have just replaced it.
        IInterface hyteraUserManager = this.mHyteraUserManager;
        if (hyteraUserManager == null) {
            Log.e(TAG, "HyteraUserManager service doesn't start");
            return null;
        } else if (hyteraUserManager.asBinder().isBinderAlive() && this.mHyteraUserManager.asBinder().pingBinder()) {
            Log.d(TAG, "HyteraUserManager.asBinder().isBinderAlive() true");
            return this.mHyteraUserManager;
        } else {
            // Binder died or no longer answers: look the service up again
            Log.d(TAG, "HyteraUserManager.asBinder().isBinderAlive() false");
            // As in the null case above, this result is not checked, so getStub() can return null
            // here.
            return getNewStub();
        }
    }

    /**
     * Pattern shared by every setter: a null first check returns before sending anything.
     * Otherwise getStub() runs a second time inside the try, so each call makes two liveness
     * checks and may use a proxy obtained by a re-lookup between them.
     */
    public void SetMpuOfflineVoiceEnable(boolean enabled) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            // If the service dies between the two checks, this second getStub() can return null;
            // the resulting NullPointerException is caught together with any RemoteException.
            getStub().SetMpuOfflineVoiceEnable(enabled);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlike the setters, this getter only logs when the first check fails and still enters the
     * try. There getStub() runs again, so a service that appeared in between is used; a still-null
     * stub throws NullPointerException, and the catch turns it into false.
     */
    public boolean GetMpuOfflineVoiceEnable() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            return getStub().GetMpuOfflineVoiceEnable();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public void SetVideoPullingVoiceEnable(boolean enabled) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetVideoPullingVoiceEnable(enabled);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same fall-through as GetMpuOfflineVoiceEnable, so an unreachable service yields false
     * through the catch.
     */
    public boolean GetVideoPullingVoiceEnable() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            return getStub().GetVideoPullingVoiceEnable();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Key and value go to the service unchanged, with no null or empty check on this side.
     */
    public void SetDemValue(String key, String value) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetDemValue(key, value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the empty string both when the service is unreachable (through the caught exception)
     * and when the remote call fails, so an empty result alone does not show whether the service
     * answered.
     */
    public String GetDemValue(String key) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            return getStub().GetDemValue(key);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public void SetPocValue(String key, String value) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetPocValue(key, value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String GetPocValue(String key) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            return getStub().GetPocValue(key);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Forwards to SetPocValue1, a separate remote method from SetPocValue, with the same early
     * return when the service is missing.
     */
    public void SetPocValue1(String key, String value) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetPocValue1(key, value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fall-through getter for the SetPocValue1 counterpart; any failure gives the empty string.
     */
    public String GetPocValue1(String key) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            return getStub().GetPocValue1(key);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public void SetMdmValue(String key, String value) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetMdmValue(key, value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same fall-through form as GetDemValue: a null stub reaches the catch and yields the empty
     * string.
     */
    public String GetMdmValue(String key) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            return getStub().GetMdmValue(key);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * The fallback here is true, not false, so an unreachable service or a failed call makes this
     * report true.
     */
    public boolean GetGPSEnable() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            return getStub().GetGPSEnable();
        } catch (Exception ex) {
            ex.printStackTrace();
            return true;
        }
    }

    public void SetGPSEnable(boolean enabled) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetGPSEnable(enabled);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Identity getters in this form return early with the empty string when the first check fails,
     * so they skip the second lookup that the fall-through getters make.
     */
    public String GetIMEI() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return "";
        }
        try {
            return getStub().GetIMEI();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public String GetDevName() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return "";
        }
        try {
            return getStub().GetDevName();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Same early-return form as GetIMEI; an empty string comes back both when no service is found
     * and when the call fails.
     */
    public String GetDevID() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return "";
        }
        try {
            return getStub().GetDevID();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public String GetSerialNo() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return "";
        }
        try {
            return getStub().GetSerialNo();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public String GetDevCode() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return "";
        }
        try {
            return getStub().GetDevCode();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Early-return identity getter; both failure paths give the empty string.
     */
    public String GetMeid() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return "";
        }
        try {
            return getStub().GetMeid();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Fall-through getter; with no service the caught NullPointerException makes it return false.
     */
    public boolean GetContinuousShoot() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            return getStub().GetContinuousShoot();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public void SetContinuousShoot(boolean enabled) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetContinuousShoot(enabled);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The count travels as a String in both directions; nothing here parses it or checks its
     * range.
     */
    public String GetContinuousShootNum() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return "";
        }
        try {
            return getStub().GetContinuousShootNum();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * The number is sent as the caller's String, with no parsing or validation on this side.
     */
    public void SetContinuousShootNum(String number) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetContinuousShootNum(number);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Also a String; with no service the fall-through into the try yields the empty string through
     * the catch.
     */
    public String GetGpsFrequency() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            return getStub().GetGpsFrequency();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public void SetGpsFrequency(String param) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetGpsFrequency(param);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fallback true, reached through the catch when the stub is null or the call fails.
     */
    public boolean GetGpsStore() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            return getStub().GetGpsStore();
        } catch (Exception ex) {
            ex.printStackTrace();
            return true;
        }
    }

    public void SetGpsStore(boolean enabled) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetGpsStore(enabled);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Early-return getter; the empty string covers both a missing service and a failed call.
     */
    public String GetSleepSpecial() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return "";
        }
        try {
            return getStub().GetSleepSpecial();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public void SetSleepSpecial(String param) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetSleepSpecial(param);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns 1 when the service is missing and when the call fails, so a fallback cannot be told
     * apart from a real answer of 1.
     */
    public int GetPocLandingMode() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return 1;
        }
        try {
            return getStub().GetPocLandingMode();
        } catch (Exception ex) {
            ex.printStackTrace();
            return 1;
        }
    }

    public void SetPocLandingMode(int num) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetPocLandingMode(num);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Early-return getter with the empty string as the value for both failure paths.
     */
    public String GetConfigVersion() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return "";
        }
        try {
            return getStub().GetConfigVersion();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public String GetMotionlessAlarm() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return "";
        }
        try {
            return getStub().GetMotionlessAlarm();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Fallback true through the catch; the first check only logs, it does not return.
     */
    public boolean GetWlanUiStatus() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            return getStub().GetWlanUiStatus();
        } catch (Exception ex) {
            ex.printStackTrace();
            return true;
        }
    }

    /**
     * Starts from true and overwrites it only when the remote call returns. A null stub or a
     * remote failure leaves true, the same outcome as the try-return form used elsewhere.
     */
    public boolean GetBtUiStatus() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        boolean ret = true;
        try {
            ret = getStub().GetBtUiStatus();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    /**
     * Same default-true pattern as GetBtUiStatus.
     */
    public boolean GetMdmUiStatus() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        boolean ret = true;
        try {
            ret = getStub().GetMdmUiStatus();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    /**
     * Same default-true pattern as GetBtUiStatus.
     */
    public boolean GetDemUiStatus() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        boolean ret = true;
        try {
            ret = getStub().GetDemUiStatus();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    public String GetWiFiWorkMode() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return "";
        }
        try {
            return getStub().GetWiFiWorkMode();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * The key is passed straight through; the result is the service's string, or the empty string
     * on any exception, including a null stub.
     */
    public String GetWiFiSSID(String key) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            return getStub().GetWiFiSSID(key);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Fall-through getter; the key goes through unchanged and every failure gives the empty
     * string.
     */
    public String GetWiFiPassword(String key) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            return getStub().GetWiFiPassword(key);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Fall-through getter whose failures give false.
     */
    public boolean GetAutoCollectByWifi() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            return getStub().GetAutoCollectByWifi();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public String GetSeviceHytalk() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            return getStub().GetSeviceHytalk();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * The value is sent as given; nothing is sent if the first check finds no service.
     */
    public void SetSeviceHytalk(String value) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetSeviceHytalk(value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fallback false, reached through the catch when the service is missing.
     */
    public boolean CheckBWCEnable() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            return getStub().CheckBWCEnable();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * A void method with no early return: when no service is found, the call in the try throws
     * NullPointerException, which is swallowed, so the caller sees no difference from success.
     */
    public void DisableBWCMode() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            getStub().DisableBWCMode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fall-through getter; false covers both a missing service and a remote failure.
     */
    public boolean GetMdmForceStatus() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            return getStub().GetMdmForceStatus();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public void SetMdmForceStatus(boolean status) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetMdmForceStatus(status);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Server and port are read as strings; the empty string comes back on any failure.
     */
    public String GetMdmUpdateServer() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            return getStub().GetMdmUpdateServer();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public void SetMdmUpdateServer(String value) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetMdmUpdateServer(value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String GetMdmUpdatePort() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            return getStub().GetMdmUpdatePort();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * The port is forwarded as the caller's String with no numeric check here.
     */
    public void SetMdmUpdatePort(String value) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetMdmUpdatePort(value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fall-through getter returning false on any failure.
     */
    public boolean GetMdmUpdateStatus() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            return getStub().GetMdmUpdateStatus();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public void SetMdmUpdateStatus(boolean status) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetMdmUpdateStatus(status);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns 0 on a missing service and on a failed call.
     */
    public int GetUpgradeMSGRemindTime() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return 0;
        }
        try {
            return getStub().GetUpgradeMSGRemindTime();
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public void SetUpgradeMSGRemindTime(int time) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetUpgradeMSGRemindTime(time);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fallback 3 is used both in the early return and in the catch, so both failure paths give the
     * same value.
     */
    public int GetUpgradeMSGRepeat() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return 3;
        }
        try {
            return getStub().GetUpgradeMSGRepeat();
        } catch (Exception ex) {
            ex.printStackTrace();
            return 3;
        }
    }

    public void SetUpgradeMSGRepeat(int repeat) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetUpgradeMSGRepeat(repeat);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Early-return getter; the empty string covers both failure paths.
     */
    public String getCharMark() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return "";
        }
        try {
            return getStub().getCharMark();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Sends both keys in one call and returns the service's answer. false covers a missing service
     * and any exception as well, so false alone does not say which of these happened.
     */
    public boolean UserKeyAuthentification(String oldUserKey, String newUserKey) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return false;
        }
        try {
            return getStub().UserKeyAuthentification(oldUserKey, newUserKey);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public String GetUserNumber() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return "";
        }
        try {
            return getStub().GetUserNumber();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * The user and unit setters that follow all forward the string as given and return with
     * nothing sent when the service is missing.
     */
    public void SetUserNumber(String userNumber) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetUserNumber(userNumber);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The user and unit getters that follow use the early-return form, giving the empty string on
     * both failure paths.
     */
    public String GetUserName() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return "";
        }
        try {
            return getStub().GetUserName();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public void SetUserName(String userName) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetUserName(userName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String GetUnitNumber() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return "";
        }
        try {
            return getStub().GetUnitNumber();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public void SetUnitNumber(String unitNumber) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetUnitNumber(unitNumber);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String GetUnitName() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return "";
        }
        try {
            return getStub().GetUnitName();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public void SetUnitName(String unitName) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetUnitName(unitName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String GetPoliceRank() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return "";
        }
        try {
            return getStub().GetPoliceRank();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public void SetPoliceRank(String policeRank) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetPoliceRank(policeRank);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String GetPolicePosition() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return "";
        }
        try {
            return getStub().GetPolicePosition();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public void SetPolicePosition(String policePosition) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetPolicePosition(policePosition);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlike the neighbouring getters, this one falls through into the try, so a missing service
     * reaches the catch and gives the empty string.
     */
    public String GetCompanyIC() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            return getStub().GetCompanyIC();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public void SetCompanyIC(String icCompany) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetCompanyIC(icCompany);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The lower-case name matches the remote method it calls; a null stub or a failed call gives
     * false.
     */
    public boolean getDevPwrPasswdStatus() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            return getStub().getDevPwrPasswdStatus();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public void setDevPwrPasswdStatus(boolean status) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().setDevPwrPasswdStatus(status);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fall-through getter returning false on any failure.
     */
    public boolean getDevPwrAutoRec() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            return getStub().getDevPwrAutoRec();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public void setDevPwrAutoRec(boolean status) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().setDevPwrAutoRec(status);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean getMassStorage() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            return getStub().getMassStorage();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Forwards the flag to switchToMassStorage on the service, so any switching happens there; a
     * failure here is only printed and not reported to the caller.
     */
    public void switchToMassStorage(boolean status) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().switchToMassStorage(status);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fall-through getter returning false on any failure.
     */
    public boolean GetRecordWithWifi() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            return getStub().GetRecordWithWifi();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Start and stop times are passed as strings in both directions, with no format check on this
     * side.
     */
    public String GetCollectStartTime() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return "";
        }
        try {
            return getStub().GetCollectStartTime();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public void SetCollectStartTime(String time) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetCollectStartTime(time);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String GetCollectStopTime() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return "";
        }
        try {
            return getStub().GetCollectStopTime();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public void SetCollectStopTime(String time) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetCollectStopTime(time);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fallback 3 on both failure paths, matching the value GetUpgradeMSGRepeat uses.
     */
    public int GetCollectWay() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return 3;
        }
        try {
            return getStub().GetCollectWay();
        } catch (Exception ex) {
            ex.printStackTrace();
            return 3;
        }
    }

    public void SetCollectWay(int way) {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
            return;
        }
        try {
            getStub().SetCollectWay(way);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fall-through getter: a missing service gives false through the caught exception.
     */
    public boolean GetSSLEnable() {
        if (getStub() == null) {
            Log.e(TAG, "stub is null");
        }
        try {
            return getStub().GetSSLEnable();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
