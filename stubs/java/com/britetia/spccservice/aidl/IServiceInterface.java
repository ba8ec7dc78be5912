package com.britetia.spccservice.aidl;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Stand-in for the AIDL interface of the rugged-phone vendor's "spccsystemservice" system service
 * (part of the vendor SDK that the checkout lacks; the service itself lives in the device's
 * firmware and is not rebuilt). Only the calls the SDK wrappers make. Stub.asInterface gives the
 * service that a binder carries locally, and null for a null binder (no such service on this
 * device), which the wrappers already allow for.
 */
public interface IServiceInterface extends IInterface {
    String DESCRIPTOR = "com.britetia.spccservice.aidl.IServiceInterface";

    abstract class Stub extends Binder implements IServiceInterface {
        public static IServiceInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IServiceInterface ? (IServiceInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    List<RunningTaskDetail> getRunningTaskDetail(int p0) throws RemoteException;
    String getPackageAssignedToKey(int p0) throws RemoteException;
    String[] getEmergencyNumbers() throws RemoteException;
    boolean addPolygonGeoFence(String p0, String p1, double[] p2, double[] p3, PendingIntent p4) throws RemoteException;
    boolean addRectangularGeoFence(String p0, String p1, double[] p2, double[] p3, PendingIntent p4) throws RemoteException;
    boolean allowFactoryReset(boolean p0) throws RemoteException;
    boolean allowSafeMode(boolean p0) throws RemoteException;
    boolean answerCall() throws RemoteException;
    boolean createApnDefault(String p0, String p1, String p2, String p3, boolean p4) throws RemoteException;
    boolean deleteApn(String p0, String p1) throws RemoteException;
    boolean disableBluetoothWhiteListing() throws RemoteException;
    boolean disableHideSentSMS(String p0) throws RemoteException;
    boolean disableSSIDWhiteListing() throws RemoteException;
    boolean enableBluetoothWhiteListing(List<String> p0) throws RemoteException;
    boolean enableHideSentSMS(String p0) throws RemoteException;
    boolean enableSSIDWhiteListing(String p0) throws RemoteException;
    boolean endCall() throws RemoteException;
    boolean getAppInstallLock() throws RemoteException;
    boolean getAppUninstallLock() throws RemoteException;
    boolean getCameraLockState() throws RemoteException;
    boolean getCameraShutterSoundState() throws RemoteException;
    boolean getDeviceAdminLockState() throws RemoteException;
    boolean getScreenshotLockState() throws RemoteException;
    boolean getShutdownLockState() throws RemoteException;
    boolean getStealthModeState() throws RemoteException;
    boolean getVolumeKeyEventStatus() throws RemoteException;
    boolean isApnExists(String p0, String p1) throws RemoteException;
    boolean isFactoryResetAllowed() throws RemoteException;
    boolean isPrivilegedApplication(String p0) throws RemoteException;
    boolean isPttKeyWakeupAllowed() throws RemoteException;
    boolean isSafeModeAllowed() throws RemoteException;
    boolean isSentrifyEnabled() throws RemoteException;
    boolean placeEmergencyCall(String p0) throws RemoteException;
    boolean registerPreciseCallStateListener(String p0, IPreciseCallStateListener p1, int p2) throws RemoteException;
    boolean registerSensorEventListener(String p0, ISensorEventListener p1, int p2, int p3, int p4) throws RemoteException;
    boolean registerSystemEventListener(String p0, ISystemEventListener p1, int p2) throws RemoteException;
    boolean removePolygonGeofence(int p0, String p1) throws RemoteException;
    boolean removeRectangularGeofence(int p0, String p1) throws RemoteException;
    boolean setAirplaneModeLockState(int p0) throws RemoteException;
    boolean setAirplaneModeState(boolean p0) throws RemoteException;
    boolean setAppInstallLock(boolean p0) throws RemoteException;
    boolean setAppUninstallLock(boolean p0) throws RemoteException;
    boolean setApplicationEnabled(String p0, boolean p1) throws RemoteException;
    boolean setBatterySaverMode(boolean p0) throws RemoteException;
    boolean setBluetoothLockState(int p0) throws RemoteException;
    boolean setBluetoothScanMode(boolean p0) throws RemoteException;
    boolean setBluetoothState(boolean p0) throws RemoteException;
    boolean setBluetoothVisibility(boolean p0) throws RemoteException;
    boolean setCameraLockState(boolean p0) throws RemoteException;
    boolean setCameraShutterSoundState(boolean p0) throws RemoteException;
    boolean setDefaultApn(String p0, String p1) throws RemoteException;
    boolean setDeveloperOptionLockState(int p0) throws RemoteException;
    boolean setDeveloperOptionState(boolean p0) throws RemoteException;
    boolean setDeviceAdminLockState(boolean p0) throws RemoteException;
    boolean setFactoryResetPin(String p0) throws RemoteException;
    boolean setGPSState(boolean p0) throws RemoteException;
    boolean setLocationLockState(int p0) throws RemoteException;
    boolean setLocationState(boolean p0) throws RemoteException;
    boolean setMobileDataLockState(int p0) throws RemoteException;
    boolean setMobileDataState(boolean p0) throws RemoteException;
    boolean setMockLocationEnable(boolean p0) throws RemoteException;
    boolean setNfcLockState(int p0) throws RemoteException;
    boolean setNfcState(boolean p0) throws RemoteException;
    boolean setScreenshotLockState(boolean p0) throws RemoteException;
    boolean setShutdownLockState(boolean p0) throws RemoteException;
    boolean setStealthModeState(boolean p0) throws RemoteException;
    boolean setUsbConnectionLockState(int p0) throws RemoteException;
    boolean setUsbConnectionState(boolean p0) throws RemoteException;
    boolean setUsbDebuggingLockState(int p0) throws RemoteException;
    boolean setUsbDebuggingState(boolean p0) throws RemoteException;
    boolean setWifiLockState(int p0) throws RemoteException;
    boolean setWifiState(boolean p0) throws RemoteException;
    boolean stopCapturingIncomingSMS(String p0, String p1) throws RemoteException;
    int createApn(String p0, String p1, String p2, String p3) throws RemoteException;
    int getAirplaneModeLockState() throws RemoteException;
    int getAppPrivileges(String p0) throws RemoteException;
    int getBluetoothLockState() throws RemoteException;
    int getDeveloperOptionLockState() throws RemoteException;
    int getLocationLockState() throws RemoteException;
    int getMobileDataLockState() throws RemoteException;
    int getNfcLockState() throws RemoteException;
    int getUsbConnectionLockState() throws RemoteException;
    int getUsbDebuggingLockState() throws RemoteException;
    int getWifiLockState() throws RemoteException;
    int setWifiConnection(String p0, String p1) throws RemoteException;
    int startCapturingIncomingSMS(String p0, String p1) throws RemoteException;
    boolean allowPttKeyWakeup(boolean p0) throws RemoteException;
    void disableInetStatusUpdate() throws RemoteException;
    void disableSentrifyPrivileges(String p0) throws RemoteException;
    void enableInetStatusUpdate(int p0) throws RemoteException;
    void enableSentrifyPrivileges(String p0, boolean p1, boolean p2, boolean p3) throws RemoteException;
    void enableSentrifyService(boolean p0) throws RemoteException;
    boolean enableVolumeKeyEvent(boolean p0) throws RemoteException;
    void onSystemEventTaskComplete(String p0, int p1) throws RemoteException;
    void registerDeathRecepient(IBinder p0, String p1) throws RemoteException;
    void setDebugMockLocation(String p0, int p1, double p2, double p3, boolean p4) throws RemoteException;
    void startActivity(Intent p0) throws RemoteException;
}
