package com.zenlezo.autosdk.user;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the AIDL interface of the vendor's user-management system service
 * "com.zenlezo.HyUserManage.IHyteraUserManager" (part of the vendor SDK that the checkout lacks;
 * the service lives in the device's firmware and is not rebuilt). Only the calls that
 * UserSettingManager makes. Stub.asInterface gives the service a binder carries locally, and null
 * when there is none, which UserSettingManager already allows for.
 */
public interface IHyteraUserManager extends IInterface {
    String DESCRIPTOR = "com.zenlezo.HyUserManage.IHyteraUserManager";

    abstract class Stub extends Binder implements IHyteraUserManager {
        public static IHyteraUserManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IHyteraUserManager ? (IHyteraUserManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    String GetCollectStartTime() throws RemoteException;
    String GetCollectStopTime() throws RemoteException;
    String GetCompanyIC() throws RemoteException;
    String GetConfigVersion() throws RemoteException;
    String GetContinuousShootNum() throws RemoteException;
    String GetDemValue(String p0) throws RemoteException;
    String GetDevCode() throws RemoteException;
    String GetDevID() throws RemoteException;
    String GetDevName() throws RemoteException;
    String GetGpsFrequency() throws RemoteException;
    String GetIMEI() throws RemoteException;
    String GetMdmUpdatePort() throws RemoteException;
    String GetMdmUpdateServer() throws RemoteException;
    String GetMdmValue(String p0) throws RemoteException;
    String GetMeid() throws RemoteException;
    String GetMotionlessAlarm() throws RemoteException;
    String GetPocValue(String p0) throws RemoteException;
    String GetPocValue1(String p0) throws RemoteException;
    String GetPolicePosition() throws RemoteException;
    String GetPoliceRank() throws RemoteException;
    String GetSerialNo() throws RemoteException;
    String GetSeviceHytalk() throws RemoteException;
    String GetSleepSpecial() throws RemoteException;
    String GetUnitName() throws RemoteException;
    String GetUnitNumber() throws RemoteException;
    String GetUserName() throws RemoteException;
    String GetUserNumber() throws RemoteException;
    String GetWiFiPassword(String p0) throws RemoteException;
    String GetWiFiSSID(String p0) throws RemoteException;
    String GetWiFiWorkMode() throws RemoteException;
    String getCharMark() throws RemoteException;
    boolean CheckBWCEnable() throws RemoteException;
    boolean GetAutoCollectByWifi() throws RemoteException;
    boolean GetBtUiStatus() throws RemoteException;
    boolean GetContinuousShoot() throws RemoteException;
    boolean GetDemUiStatus() throws RemoteException;
    boolean GetGPSEnable() throws RemoteException;
    boolean GetGpsStore() throws RemoteException;
    boolean GetMdmForceStatus() throws RemoteException;
    boolean GetMdmUiStatus() throws RemoteException;
    boolean GetMdmUpdateStatus() throws RemoteException;
    boolean GetMpuOfflineVoiceEnable() throws RemoteException;
    boolean GetRecordWithWifi() throws RemoteException;
    boolean GetSSLEnable() throws RemoteException;
    boolean GetVideoPullingVoiceEnable() throws RemoteException;
    boolean GetWlanUiStatus() throws RemoteException;
    boolean UserKeyAuthentification(String p0, String p1) throws RemoteException;
    boolean getDevPwrAutoRec() throws RemoteException;
    boolean getDevPwrPasswdStatus() throws RemoteException;
    boolean getMassStorage() throws RemoteException;
    int GetCollectWay() throws RemoteException;
    int GetPocLandingMode() throws RemoteException;
    int GetUpgradeMSGRemindTime() throws RemoteException;
    int GetUpgradeMSGRepeat() throws RemoteException;
    void DisableBWCMode() throws RemoteException;
    void SetCollectStartTime(String p0) throws RemoteException;
    void SetCollectStopTime(String p0) throws RemoteException;
    void SetCollectWay(int p0) throws RemoteException;
    void SetCompanyIC(String p0) throws RemoteException;
    void SetContinuousShoot(boolean p0) throws RemoteException;
    void SetContinuousShootNum(String p0) throws RemoteException;
    void SetDemValue(String p0, String p1) throws RemoteException;
    void SetGPSEnable(boolean p0) throws RemoteException;
    void SetGpsFrequency(String p0) throws RemoteException;
    void SetGpsStore(boolean p0) throws RemoteException;
    void SetMdmForceStatus(boolean p0) throws RemoteException;
    void SetMdmUpdatePort(String p0) throws RemoteException;
    void SetMdmUpdateServer(String p0) throws RemoteException;
    void SetMdmUpdateStatus(boolean p0) throws RemoteException;
    void SetMdmValue(String p0, String p1) throws RemoteException;
    void SetMpuOfflineVoiceEnable(boolean p0) throws RemoteException;
    void SetPocLandingMode(int p0) throws RemoteException;
    void SetPocValue(String p0, String p1) throws RemoteException;
    void SetPocValue1(String p0, String p1) throws RemoteException;
    void SetPolicePosition(String p0) throws RemoteException;
    void SetPoliceRank(String p0) throws RemoteException;
    void SetSeviceHytalk(String p0) throws RemoteException;
    void SetSleepSpecial(String p0) throws RemoteException;
    void SetUnitName(String p0) throws RemoteException;
    void SetUnitNumber(String p0) throws RemoteException;
    void SetUpgradeMSGRemindTime(int p0) throws RemoteException;
    void SetUpgradeMSGRepeat(int p0) throws RemoteException;
    void SetUserName(String p0) throws RemoteException;
    void SetUserNumber(String p0) throws RemoteException;
    void SetVideoPullingVoiceEnable(boolean p0) throws RemoteException;
    void setDevPwrAutoRec(boolean p0) throws RemoteException;
    void setDevPwrPasswdStatus(boolean p0) throws RemoteException;
    void switchToMassStorage(boolean p0) throws RemoteException;
}
