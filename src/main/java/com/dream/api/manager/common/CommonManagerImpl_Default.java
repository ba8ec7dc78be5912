/*
 * Factory for the device sub-managers. The battery and device managers are created on first
 * request, wrapped in a proxy from ProxyFactory, and cached in protected fields for the life of
 * this object. Every other getter builds a new, unproxied object on each call. Subclasses override
 * getters to fill the same protected fields with their own implementations, guarded by the same
 * per-interface class locks.
 */
package com.dream.api.manager.common;

import android.content.Intent;
import android.content.IntentFilter;

import com.dream.api.infc.AccessoryManager;
import com.dream.api.infc.BatteryManager;
import com.dream.api.infc.CommonManager;
import com.dream.api.infc.DeviceManager;
import com.dream.api.infc.LedVibrationManager;
import com.dream.api.infc.RadioManager;
import com.dream.api.infc.SecurityManager;
import com.dream.api.infc.SettingManager;
import com.dream.api.infc.SideKeyManager;
import com.dream.api.infc.TFCardManager;
import com.dream.api.utils.ProxyFactory;

class CommonManagerImpl_Default implements CommonManager {

    /**
     * Cache fields shared with subclasses. In this class only mBatteryManager and mDeviceManager
     * are ever assigned; the rest stay null unless a subclass getter fills them.
     */
    protected AccessoryManager mAccessoryManager;
    protected BatteryManager mBatteryManager;
    protected DeviceManager mDeviceManager;
    protected LedVibrationManager mLedVibrationManager;
    protected RadioManager mRadioManager;
    protected SecurityManager mSecurityManager;
    protected SettingManager mSettingManager;
    protected SideKeyManager mSideKeyManager;
    protected TFCardManager mTFCardManager;

    @Override
    public AccessoryManager getAccessoryManager() {
        // Each call returns a new object and nothing is stored in mAccessoryManager, so two calls
        // never return the same instance.
        AccessoryManagerImpl_Default instance = new AccessoryManagerImpl_Default();
        return instance;
    }

    @Override
    public BatteryManager getBatteryManager() {
        if (mBatteryManager == null) {
            // The lock is the interface's Class object, not this instance. The second null check
            // inside it stops two threads that both saw null from each creating and storing a
            // manager.
            synchronized (BatteryManager.class) {
                if (mBatteryManager == null) {
                    BatteryManagerImpl instance = new BatteryManagerImpl();
                    // The cached value is the proxy returned by ProxyFactory, cast to the
                    // interface; the raw BatteryManagerImpl is not kept in any field.
                    mBatteryManager = (BatteryManager) ProxyFactory.newInstance()
                            .getProxyManager(instance, BatteryManager.class);
                }
            }
        }

        return mBatteryManager;
    }

    @Override
    public DeviceManager getDeviceManager() {
        if (mDeviceManager == null) {
            synchronized (DeviceManager.class) {
                if (mDeviceManager == null) {
                    // The NB subclass overrides this getter and fills mDeviceManager with its own
                    // implementation under the same lock instead.
                    DeviceManagerImpl_Default instance = new DeviceManagerImpl_Default();
                    mDeviceManager = (DeviceManager) ProxyFactory.newInstance()
                            .getProxyManager(instance, DeviceManager.class);
                }
            }
        }

        return mDeviceManager;
    }

    @Override
    public LedVibrationManager getLedVibrationManager() {
        LedVibrationManagerImpl_Default instance = new LedVibrationManagerImpl_Default();
        return instance;
    }

    @Override
    public RadioManager getRadioManager() {
        RadioManagerImpl_Default instance = new RadioManagerImpl_Default();
        return instance;
    }

    @Override
    public SecurityManager getSecurityManager() {
        SecurityManagerImpl_Default instance = new SecurityManagerImpl_Default();
        return instance;
    }

    @Override
    public SettingManager getSettingManager() {
        SettingManagerImpl_Default instance = new SettingManagerImpl_Default();
        return instance;
    }

    @Override
    public SideKeyManager getSideKeyManager() {
        // Anonymous subclass whose addAction and dealReceiveData are empty, so it adds nothing to
        // a filter it is given and ignores any intent passed to it. A new one is built on every
        // call.
        SideKeyManager instance = new SideKeyManagerImpl_Default() {
            @Override
            public void addAction(IntentFilter intentFilter) {
            }

            @Override
            public void dealReceiveData(Intent intent) {
            }
        };
        return instance;
    }

    @Override
    public TFCardManager getTFCardManager() {
        TFCardManagerImpl_Default instance = new TFCardManagerImpl_Default();
        return instance;
    }

}
