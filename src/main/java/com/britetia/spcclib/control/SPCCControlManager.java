/*
 * Forwards device-control requests, such as radio, USB, camera, location and other lock and state
 * settings, to the SPCC service interface and turns failed remote calls into fixed fallback
 * values. Apart from the Bluetooth whitelist pair and the SSID list helpers, each method makes one
 * call on the interface, catches RemoteException and returns false, 0, -1 or true depending on the
 * method. The Bluetooth whitelist pair lets RemoteException reach the caller. Wi-Fi SSID
 * whitelists are built locally in the inner SSIDList and reach the service only when
 * enableSSIDWhiteListing turns them into JSON, so createSSIDList and setActiveSSIDList must come
 * before that call for their data to be sent.
 */
package com.britetia.spcclib.control;

import android.content.Context;
import android.os.RemoteException;

import com.britetia.spccservice.aidl.IServiceInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SPCCControlManager {
    /**
     * Only RemoteException is caught below, so any other exception reaches the caller; if this
     * reference is null, each call throws NullPointerException to the caller.
     */
    public final IServiceInterface service;
    /**
     * Each manager holds its own lists, and getSpccService creates a new manager per call, so
     * lists built on one manager are not seen by another.
     */
    public final SSIDList ssidList;

    public SPCCControlManager(IServiceInterface paramIServiceInterface, Context paramContext) {
        this.service = paramIServiceInterface;
        this.ssidList = new SSIDList();
    }

    /**
     * A failed call returns false, the same value as a refusal by the service; the other boolean
     * setters follow this pattern.
     */
    public boolean allowFactoryReset(boolean paramBoolean) {
        try {
            return this.service.allowFactoryReset(paramBoolean);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean allowSafeMode(boolean paramBoolean) {
        try {
            return this.service.allowSafeMode(paramBoolean);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    /**
     * Stores the list locally only; nothing reaches the service until enableSSIDWhiteListing.
     */
    public void createSSIDList(String paramString, List<String> paramList) {
        this.ssidList.createSSIDList(paramString, paramList);
    }

    /**
     * RemoteException is declared rather than swallowed, as in enableBluetoothWhiteListing, so
     * callers must handle a failed call themselves.
     */
    public boolean disableBluetoothWhiteListing() throws RemoteException {
        return this.service.disableBluetoothWhiteListing();
    }

    /**
     * Local SSID lists are left untouched, so a later enableSSIDWhiteListing sends the same data
     * again.
     */
    public boolean disableSSIDWhiteListing() {
        boolean disableSSIDWhiteListing = false;
        try {
            disableSSIDWhiteListing = this.service.disableSSIDWhiteListing();
        } catch (RemoteException localRemoteException) {
            localRemoteException.printStackTrace();
        }
        return disableSSIDWhiteListing;
    }

    public boolean enableBluetoothWhiteListing(List<String> paramList) throws RemoteException {
        return this.service.enableBluetoothWhiteListing(paramList);
    }

    /**
     * The local lists are turned into JSON at call time, so edits made afterwards need another
     * call. When building the JSON fails, the service receives null.
     */
    public boolean enableSSIDWhiteListing() {
        try {
            return this.service.enableSSIDWhiteListing(this.ssidList.getSSIDListJsonString());
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    /**
     * Failure returns 0, which the caller cannot tell apart from a service reply of 0; most int
     * lock-state getters share this fallback.
     */
    public int getAirplaneModeLockState() {
        try {
            return this.service.getAirplaneModeLockState();
        } catch (RemoteException localRemoteException) {
        }
        return 0;
    }

    /**
     * Unlike the other int lock-state getters, a failed call gives -1 instead of 0.
     */
    public int getBluetoothLockState() {
        try {
            return this.service.getBluetoothLockState();
        } catch (RemoteException localRemoteException) {
        }
        return -1;
    }

    /**
     * Boolean getters in this class report false when the call fails, except isFactoryResetAllowed
     * and isSafeModeAllowed.
     */
    public boolean getCameraLockState() {
        try {
            return this.service.getCameraLockState();
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    /**
     * Same false fallback as the other boolean getters, but the failure is also printed.
     */
    public boolean getCameraShutterSoundState() {
        boolean getCameraShutterSoundState = false;
        try {
            getCameraShutterSoundState = this.service.getCameraShutterSoundState();
        } catch (RemoteException localRemoteException) {
            localRemoteException.printStackTrace();
        }
        return getCameraShutterSoundState;
    }

    public int getDeveloperOptionLockState() {
        try {
            return this.service.getDeveloperOptionLockState();
        } catch (RemoteException localRemoteException) {
        }
        return 0;
    }

    public boolean getDeviceAdminLockState() {
        try {
            return this.service.getDeviceAdminLockState();
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public int getLocationLockState() {
        try {
            return this.service.getLocationLockState();
        } catch (RemoteException localRemoteException) {
        }
        return 0;
    }

    public int getMobileDataLockState() {
        try {
            return this.service.getMobileDataLockState();
        } catch (RemoteException localRemoteException) {
        }
        return 0;
    }

    public int getNfcLockState() {
        try {
            return this.service.getNfcLockState();
        } catch (RemoteException localRemoteException) {
        }
        return 0;
    }

    public boolean getScreenshotLockState() {
        try {
            return this.service.getScreenshotLockState();
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean getShutdownLockState() {
        try {
            return this.service.getShutdownLockState();
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean getStealthModeState() {
        try {
            return this.service.getStealthModeState();
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public int getUsbConnectionLockState() {
        try {
            return this.service.getUsbConnectionLockState();
        } catch (RemoteException localRemoteException) {
        }
        return 0;
    }

    public int getUsbDebuggingLockState() {
        try {
            return this.service.getUsbDebuggingLockState();
        } catch (RemoteException localRemoteException) {
        }
        return 0;
    }

    public int getWifiLockState() {
        try {
            return this.service.getWifiLockState();
        } catch (RemoteException localRemoteException) {
        }
        return 0;
    }

    /**
     * Failure reports true here, unlike the other boolean getters, so a lost connection reads as
     * allowed; isSafeModeAllowed does the same.
     */
    public boolean isFactoryResetAllowed() {
        try {
            return this.service.isFactoryResetAllowed();
        } catch (RemoteException localRemoteException) {
        }
        return true;
    }

    public boolean isSafeModeAllowed() {
        try {
            return this.service.isSafeModeAllowed();
        } catch (RemoteException localRemoteException) {
        }
        return true;
    }

    public void setActiveSSIDList(String paramString) {
        this.ssidList.setActiveSSIDList(paramString);
    }

    /**
     * The int lock-state setters pass the value through unchecked, so the service decides which
     * values it accepts.
     */
    public boolean setAirplaneModeLockState(int paramInt) {
        try {
            return this.service.setAirplaneModeLockState(paramInt);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean setAirplaneModeState(boolean paramBoolean) {
        try {
            return this.service.setAirplaneModeState(paramBoolean);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean setBatterySaverMode(boolean paramBoolean) {
        try {
            return this.service.setBatterySaverMode(paramBoolean);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean setBluetoothLockState(int paramInt) {
        try {
            return this.service.setBluetoothLockState(paramInt);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean setBluetoothScanMode(boolean paramBoolean) {
        try {
            return this.service.setBluetoothScanMode(paramBoolean);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean setBluetoothState(boolean paramBoolean) {
        try {
            return this.service.setBluetoothState(paramBoolean);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean setBluetoothVisibility(boolean paramBoolean) {
        try {
            return this.service.setBluetoothVisibility(paramBoolean);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean setCameraLockState(boolean paramBoolean) {
        try {
            return this.service.setCameraLockState(paramBoolean);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    /**
     * Prints the failure and then returns false, like the other setters.
     */
    public boolean setCameraShutterSoundState(boolean paramBoolean) {
        boolean setCameraShutterSoundState = false;
        try {
            setCameraShutterSoundState = this.service.setCameraShutterSoundState(paramBoolean);
        } catch (RemoteException localRemoteException) {
            localRemoteException.printStackTrace();
        }
        return setCameraShutterSoundState;
    }

    public boolean setDeveloperOptionLockState(int paramInt) {
        try {
            return this.service.setDeveloperOptionLockState(paramInt);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean setDeveloperOptionState(boolean paramBoolean) {
        try {
            return this.service.setDeveloperOptionState(paramBoolean);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean setDeviceAdminLockState(boolean paramBoolean) {
        try {
            return this.service.setDeviceAdminLockState(paramBoolean);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    /**
     * The PIN string goes to the service as given, with no local check for null or format.
     */
    public boolean setFactoryResetPin(String paramString) {
        try {
            return this.service.setFactoryResetPin(paramString);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean setLocationLockState(int paramInt) {
        try {
            return this.service.setLocationLockState(paramInt);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean setLocationState(boolean paramBoolean) {
        try {
            return this.service.setLocationState(paramBoolean);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean setMobileDataLockState(int paramInt) {
        try {
            return this.service.setMobileDataLockState(paramInt);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean setMobileDataState(boolean paramBoolean) {
        try {
            return this.service.setMobileDataState(paramBoolean);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean setMockLocationEnable(boolean paramBoolean) {
        try {
            return this.service.setMockLocationEnable(paramBoolean);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean setNfcLockState(int paramInt) {
        try {
            return this.service.setNfcLockState(paramInt);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean setNfcState(boolean paramBoolean) {
        try {
            return this.service.setNfcState(paramBoolean);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean setScreenshotLockState(boolean paramBoolean) {
        try {
            return this.service.setScreenshotLockState(paramBoolean);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean setShutdownLockState(boolean paramBoolean) {
        try {
            return this.service.setShutdownLockState(paramBoolean);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean setStealthModeState(boolean paramBoolean) {
        try {
            return this.service.setStealthModeState(paramBoolean);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean setUsbConnectionLockState(int paramInt) {
        try {
            return this.service.setUsbConnectionLockState(paramInt);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean setUsbConnectionState(boolean paramBoolean) {
        try {
            return this.service.setUsbConnectionState(paramBoolean);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean setUsbDebuggingLockState(int paramInt) {
        try {
            return this.service.setUsbDebuggingLockState(paramInt);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean setUsbDebuggingState(boolean paramBoolean) {
        try {
            return this.service.setUsbDebuggingState(paramBoolean);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    /**
     * Both strings go to the service unchanged; a failed call gives -1.
     */
    public int setWifiConnection(String paramString1, String paramString2) {
        try {
            return this.service.setWifiConnection(paramString1, paramString2);
        } catch (RemoteException localRemoteException) {
        }
        return -1;
    }

    public boolean setWifiLockState(int paramInt) {
        try {
            return this.service.setWifiLockState(paramInt);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    public boolean setWifiState(boolean paramBoolean) {
        try {
            return this.service.setWifiState(paramBoolean);
        } catch (RemoteException localRemoteException) {
        }
        return false;
    }

    /**
     * An inner class with a private constructor, so only the enclosing manager creates one, and
     * each manager owns exactly one.
     */
    public class SSIDList {
        private static final String ENABLED_LIST_KEY = "enabledList";
        /**
         * Maps a list name to its SSIDs. The caller's List object is stored, not copied, so later
         * changes to it show up in the JSON.
         */
        private Map<String, List<String>> mSSIDList;
        /**
         * Null until setActiveSSIDList is called, and nothing checks that it names a list in the
         * map.
         */
        private String mEnabledSSIDListName;

        private SSIDList() {
            this.mSSIDList = new HashMap();
        }

        /**
         * A name already present has its list replaced.
         */
        public void createSSIDList(String paramString, List<String> paramList) {
            this.mSSIDList.put(paramString, paramList);
        }

        /**
         * Builds one object in which enabledList holds the active name and each map key holds its
         * SSIDs as an array. For example, active name office with office mapped to A and B gives
         * {"enabledList":"office","office":["A","B"]}; the order of list keys follows the HashMap
         * and is not fixed.
         */
        public String getSSIDListJsonString() {
            try {

                JSONObject basJsonObj = new JSONObject();
                // JSONObject.put with a null value removes the key, so with no active list set the
                // output has no enabledList entry.
                basJsonObj.put(ENABLED_LIST_KEY, this.mEnabledSSIDListName);

                // A list named enabledList would overwrite the active-name entry written above,
                // because put replaces an existing key.
                for (Map.Entry<String, List<String>> entry : this.mSSIDList.entrySet()) {
                    JSONArray ssidList = new JSONArray(entry.getValue());

                    // A null list name makes put throw JSONException, and the whole method then
                    // returns null.
                    basJsonObj.put(entry.getKey(), ssidList);
                }

                return basJsonObj.toString();
            } catch (JSONException localJSONException) {
            }
            // Reached only after a JSONException; enableSSIDWhiteListing then passes null to the
            // service.
            return null;
        }

        /**
         * Records the name only; the service sees it on the next enableSSIDWhiteListing.
         */
        public void setActiveSSIDList(String paramString) {
            this.mEnabledSSIDListName = paramString;
        }
    }
}
