/*
 * Reports device identity: the model and serial number come from PropUtil, the IMEI from a
 * reflective call on the platform TelephonyManager, and the device type is a fixed value.
 */
package com.dream.api.manager.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.telephony.TelephonyManager;


import com.dream.api.infc.DeviceManager;
import com.dream.api.manager.SDKManager;
import com.dream.api.utils.ClassUtil;
import com.dream.api.utils.LogUtil;
import com.dream.api.utils.PropUtil;

class DeviceManagerImpl_Default implements DeviceManager {

    /**
     * Taken from SDKManager once, when the object is constructed; the IMEI lookup uses it to reach
     * the telephony service.
     */
    protected Context mContext = SDKManager.getApplicationContext();

    @Override
    public String getCurrentDevice() {
        return PropUtil.getDeviceMode();
    }

    @TargetApi(23)
    @Override
    public String getDeviceImei() {
        TelephonyManager telephonyManager = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE));
        try {
            // Calls getFirstImei by name with no arguments. When the method does not exist,
            // NoSuchMethodException is caught and logged, and the result is null.
            String serialInfo = (String) ClassUtil.reflectMethod(telephonyManager, "getFirstImei", null, null);
            LogUtil.d("getDeviceImei " + serialInfo);
            return serialInfo;
        } catch (NoSuchMethodException e) {
            LogUtil.e("NoSuchMethodError: " + e.getMessage());
            return null;
        }
    }

    @Override
    public String getDeviceSN() {
        return PropUtil.getDeviceSN();
    }

    @Override
    public int getDeviceType() {
        // Always -1 in this implementation.
        int type = -1;
        return type;
    }
}
