/*
 * Setting manager with no radio behind it. The queries return fixed fallbacks: null ESN and alias,
 * -1 scene mode, false for the NB network. The radio-info request and call status report do
 * nothing, so the radio-info listener is never called.
 */
package com.dream.api.manager.common;

import com.dream.api.infc.GetRadioInfoListener;
import com.dream.api.infc.SettingManager;

class SettingManagerImpl_Default implements SettingManager {
    @Override
    public void getRadioInformation(int operate, GetRadioInfoListener listener) {

    }

    @Override
    @Deprecated
    public byte[] getEsnNumber() {
        return null;
    }

    @Override
    public String getRadioAlias() {
        return null;
    }

    @Override
    public void sendWBCallStatus(int callType, int command, int status, int reason, String sourceId, String targetId) {

    }

    @Override
    public  int getSceneMode() {
        return -1;
    }

    @Override
    public boolean getNBNetworkEnable() {
        return false;
    }
}
