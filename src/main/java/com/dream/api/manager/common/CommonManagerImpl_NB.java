/*
 * Overrides every manager getter of the default except the battery manager, so each returns a
 * proxy around its NB implementation. That proxy is created on first request and cached in the
 * inherited protected field. Every getter follows the same steps: check the field, lock the
 * interface's Class object, check again, construct, wrap through ProxyFactory, and store. The
 * battery manager is inherited unchanged and still comes from BatteryManagerImpl. The caches
 * belong to each instance while the locks are shared class objects, so separate instances each
 * build their own managers but serialize their creation on the same locks.
 */
package com.dream.api.manager.common;

import com.dream.api.infc.AccessoryManager;
import com.dream.api.infc.DeviceManager;
import com.dream.api.infc.LedVibrationManager;
import com.dream.api.infc.RadioManager;
import com.dream.api.infc.SecurityManager;
import com.dream.api.infc.SettingManager;
import com.dream.api.infc.SideKeyManager;
import com.dream.api.infc.TFCardManager;
import com.dream.api.utils.ProxyFactory;

class CommonManagerImpl_NB extends CommonManagerImpl_Default {

    @Override
    public AccessoryManager getAccessoryManager() {
        // Unlike the default, which returns a new accessory manager on every call, repeated calls
        // here return the one cached proxy.
        if (mAccessoryManager == null) {
            synchronized (AccessoryManager.class) {
                if (mAccessoryManager == null) {
                    AccessoryManagerImpl_NB instance = new AccessoryManagerImpl_NB();
                    // Only the proxy is stored; the raw NB instance is reachable only through it.
                    mAccessoryManager = (AccessoryManager) ProxyFactory.newInstance()
                            .getProxyManager(instance, AccessoryManager.class);
                }
            }
        }
        return mAccessoryManager;
    }

    @Override
    public DeviceManager getDeviceManager() {
        // Replaces the default device getter, so this manager never builds the default device
        // implementation; both use mDeviceManager and the DeviceManager.class lock.
        if (mDeviceManager == null) {
            synchronized (DeviceManager.class) {
                if (mDeviceManager == null) {
                    DeviceManagerImpl_NB instance = new DeviceManagerImpl_NB();
                    mDeviceManager = (DeviceManager) ProxyFactory.newInstance()
                            .getProxyManager(instance, DeviceManager.class);
                }
            }
        }
        return mDeviceManager;
    }

    @Override
    public LedVibrationManager getLedVibrationManager() {
        // The default builds a new object per call; here the first call fixes the instance for the
        // life of this manager.
        if (mLedVibrationManager == null) {
            synchronized (LedVibrationManager.class) {
                if (mLedVibrationManager == null) {
                    LedVibrationManagerImpl_NB instance = new LedVibrationManagerImpl_NB();
                    mLedVibrationManager = (LedVibrationManager) ProxyFactory.newInstance()
                            .getProxyManager(instance, LedVibrationManager.class);
                }
            }
        }
        return mLedVibrationManager;
    }

    @Override
    public RadioManager getRadioManager() {
        // Caching matters here because the NB radio manager keeps its listener lists per instance.
        // Callers that register and later unregister through separate calls reach the same lists
        // only because the same proxy is returned.
        if (mRadioManager == null) {
            synchronized (RadioManager.class) {
                if (mRadioManager == null) {
                    RadioManagerImpl_NB instance = new RadioManagerImpl_NB();
                    mRadioManager = (RadioManager) ProxyFactory.newInstance()
                            .getProxyManager(instance, RadioManager.class);
                }
            }
        }
        return mRadioManager;
    }

    @Override
    public SecurityManager getSecurityManager() {
        // Same pattern, keyed on SecurityManager.class; the field stays null until the first call.
        if (mSecurityManager == null) {
            synchronized (SecurityManager.class) {
                if (mSecurityManager == null) {
                    SecurityManagerImpl_NB instance = new SecurityManagerImpl_NB();
                    mSecurityManager = (SecurityManager) ProxyFactory.newInstance()
                            .getProxyManager(instance, SecurityManager.class);
                }
            }
        }
        return mSecurityManager;
    }

    @Override
    public SettingManager getSettingManager() {
        // The NB setting manager holds the pending radio-info listener and its receiver, so
        // reusing one instance keeps that state together across calls.
        if (mSettingManager == null) {
            synchronized (SettingManager.class) {
                if (mSettingManager == null) {
                    SettingManagerImpl_NB instance = new SettingManagerImpl_NB();
                    mSettingManager = (SettingManager) ProxyFactory.newInstance()
                            .getProxyManager(instance, SettingManager.class);
                }
            }
        }
        return mSettingManager;
    }

    @Override
    public SideKeyManager getSideKeyManager() {
        // Shares mSideKeyManager and the SideKeyManager.class lock with the business variant's
        // getter.
        if (mSideKeyManager == null) {
            synchronized (SideKeyManager.class) {
                if (mSideKeyManager == null) {
                    SideKeyManagerImpl_NB instance = new SideKeyManagerImpl_NB();
                    mSideKeyManager = (SideKeyManager) ProxyFactory.newInstance()
                            .getProxyManager(instance, SideKeyManager.class);
                }
            }
        }
        return mSideKeyManager;
    }

    @Override
    public TFCardManager getTFCardManager() {
        // TF card manager cached the same way, under the TFCardManager.class lock.
        if (mTFCardManager == null) {
            synchronized (TFCardManager.class) {
                if (mTFCardManager == null) {
                    TFCardManagerImpl_NB instance = new TFCardManagerImpl_NB();
                    mTFCardManager = (TFCardManager) ProxyFactory.newInstance()
                            .getProxyManager(instance, TFCardManager.class);
                }
            }
        }
        return mTFCardManager;
    }
}
