/*
 * Radio manager with no radio behind it. Queries return fixed fallbacks: a null frequency map, and
 * -1 for RSSI and disable status. Register and unregister calls store nothing, so no listener
 * passed here is ever called.
 */
package com.dream.api.manager.common;

import com.dream.api.infc.NetModeChangeListener;
import com.dream.api.infc.RadioCommonListener;
import com.dream.api.infc.RadioManager;

import java.util.Map;

class RadioManagerImpl_Default implements RadioManager {

    @Override
    public Map getFrequency() {
        return null;
    }

    @Override
    public int getRssiValue(int sidTimer) {
        // -1 whatever sidTimer is.
        return -1;
    }

    @Override
    public int queryDisableStatus() {
        return -1;
    }

    @Override
    public void registerNetModeChangeListener(NetModeChangeListener netModeChangeListener) {
    }

    @Override
    public void registerRadioManagerListener(RadioCommonListener radioCommonListener) {
    }

    @Override
    public void unRegisterNetModeChangeListener(NetModeChangeListener netModeChangeListener) {
    }

    @Override
    public void unRegisterRadioManagerListener(RadioCommonListener radioCommonListener) {

    }
}
