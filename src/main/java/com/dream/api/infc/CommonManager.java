package com.dream.api.infc;

/**
 * Top level common api
 */
public interface CommonManager {

    /**
     * Get sd card management interface
     *
     * @return SD card management
     */
    @LimitDevice({"PDM680","PDC760", "PTC760", "PDC680", "PTC680"})
    TFCardManager getTFCardManager();

    /**
     * Device management interface
     *
     * @return device management
     */
    DeviceManager getDeviceManager();

    /**
     * Get radio interface
     *
     * @return radio management
     */
    @LimitDevice({"PDM680","PDC760", "PTC760", "PDC680", "PTC680"})
    RadioManager getRadioManager();

    /**
     * Get led and vibration management interface
     *
     * @return led and vibration management
     */
    @LimitDevice({"PDM680","PDC760", "PTC760", "PDC680", "PTC680","PDC550"})
    LedVibrationManager getLedVibrationManager();

    /**
     * Get battery management interface
     *
     * @return battery management
     */
    @LimitDevice({"PDM680","PDC760", "PTC760", "PDC680", "PTC680"})
    BatteryManager getBatteryManager();

    /**
     * Get accessory management interface
     *
     * @return accessory management
     */
    @LimitDevice({"PDM680","PDC760", "PTC760", "PDC680", "PTC680"})
    AccessoryManager getAccessoryManager();

    /**
     * Get side key manager
     *
     * @return side key manager
     */
    SideKeyManager getSideKeyManager();

    /**
     * Get security manager
     *
     * @return security manager
     */
    @LimitDevice({"PDM680","PDC760", "PTC760", "PDC680", "PTC680"})
    SecurityManager getSecurityManager();

    /**
     * Get setting manager
     *
     * @return setting manager
     */
    @LimitDevice({"PDM680","PDC760", "PTC760", "PDC680", "PTC680"})
    SettingManager getSettingManager();
}
