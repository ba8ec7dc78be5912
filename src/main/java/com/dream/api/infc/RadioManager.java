package com.dream.api.infc;

import java.util.Map;

/**
 * Radio function interface
 */
public interface RadioManager
{
    /**
     * Both sides match these action strings literally, so changing a value breaks the match with
     * the other side.
     */
    public static final String ACTION_ENCRYPTION_STATE = "com.dream.action.common_encryption_state";
    public static final String ACTION_DISABLE_STATUS = "com.dream.action.common_disable_status";
    /**
     * These short key names sit next to the actions above. Sender and receiver must use exactly
     * these strings.
     */
    public static final String ENCRYPTION_TYPE = "type";
    public static final String ENCRYPTION_STATE = "encrypt_enable";
    public static final String DISABLE_STATUS = "disable_status";

    /**
     * Register network mode change listener
     */
    void registerNetModeChangeListener(NetModeChangeListener netModeChangeListener);

    /**
     * Un register network mode change listener
     */
    void unRegisterNetModeChangeListener(NetModeChangeListener netModeChangeListener);

    /**
     * Register listener
     */
    void registerRadioManagerListener(RadioCommonListener radioCommonListener);

    /**
     * Un Register listener
     */
    void unRegisterRadioManagerListener(RadioCommonListener radioCommonListener);

    /**
     * Disable query status
     * @return disable status
     */
    int queryDisableStatus();

    /**
     * Get channel frequency
     * @return map of channel frequencies
     */
    Map getFrequency();

    /**
     * Get radio rssi value
     */
    int getRssiValue(int rssiType);
}
