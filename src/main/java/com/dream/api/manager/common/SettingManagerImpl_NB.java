/*
 * Forwards settings queries to the common manager and handles one asynchronous radio-information
 * request. getRadioInformation checks operate, registers a broadcast receiver for the reply
 * action, stores the listener and sends the request. The receiver passes result, operate and value
 * to the stored listener, then unregisters itself. Only one listener is held at a time. If a
 * second request is made before a reply, the first reply goes to the second listener and the
 * receiver is then gone for the second reply.
 */
package com.dream.api.manager.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dream.api.base.BaseManagerImpl;
import com.dream.api.infc.GetRadioInfoListener;
import com.dream.api.infc.SettingManager;
import com.dream.api.utils.LogUtil;

class SettingManagerImpl_NB extends BaseManagerImpl implements SettingManager {
    private GetRadioInfoListener mRadioInfoListener = null;
    private RadioInformationReceiver mRadioInformationReceiver;
    @Override
    public void getRadioInformation(int operate, GetRadioInfoListener listener) {
        // operate must be 0 to 12 inclusive; any other value is logged and dropped, and no
        // callback follows.
        if (operate < 0 || operate > 12){
            LogUtil.e("addRadioInfoListener operate invalid parameter!");
            return;
        }
        // With a null listener nothing is sent and no receiver is registered.
        if (listener != null){
            // The receiver is registered and the listener stored before the request goes out, so a
            // reply cannot arrive with nothing ready for it.
            initReceive();
            mRadioInfoListener = listener;
            this.mCommonManager.getRadioInfomation(operate);
        }
    }

    private void initReceive() {
        // Registers only when no receiver is active; the receiver sets the field back to null
        // after a reply, so the next request registers a new one.
        if (mRadioInformationReceiver == null) {
            mRadioInformationReceiver = new RadioInformationReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.dream.action.common_get_radio_info_reply");
            mContext.registerReceiver(mRadioInformationReceiver, intentFilter);
        }
    }

    @Override
    @Deprecated
    public byte[] getEsnNumber() {
        try {
            // Any exception from the common manager is logged and null returned.
            return this.mCommonManager.getESNNumber();
        } catch (Exception e) {
            LogUtil.e("getEsnNumber exception: " + e.getMessage());
        }
        return null;
    }

    @Override
    public String getRadioAlias() {
        return this.mCommonManager.getRadioAlias();
    }

    @Override
    public void initManager() {
        initCommonManager();
    }

    @Override
    public void sendWBCallStatus(int callType, int command, int status, int reason, String sourceId, String targetId) {
        this.mCommonManager.sendWBCallStatus(callType, command, status, reason, sourceId, targetId);
    }

    @Override
    public int getSceneMode() {
        return this.mCommonManager.getSceneMode();
    }

    @Override
    public boolean getNBNetworkEnable() {
        // Only a platform value of 1 counts as enabled; every other value returns false.
        if (this.mCommonManager.getNBNetworkEnable() == 1) {
            return true;
        }
        return false;
    }

    public class RadioInformationReceiver extends BroadcastReceiver {
        /**
         * Private constructor, so only this outer class creates receivers.
         */
        private RadioInformationReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts arriving while no listener is stored are ignored, and the receiver stays
            // registered.
            if (intent != null && mRadioInfoListener != null) {
                // Missing extras come through as -1 for the numbers and null for the value.
                int result = intent.getIntExtra("result", -1);
                int operate = intent.getIntExtra("radio_info_reply_operate", -1);
                String value = intent.getStringExtra("radio_info_reply_version");
                mRadioInfoListener.onCallback(result, operate, value);
                // Unregisters after the first reply is delivered. The stored listener is not
                // cleared and is replaced by the next request.
                if (mRadioInformationReceiver != null){
                    mContext.unregisterReceiver(mRadioInformationReceiver);
                    mRadioInformationReceiver = null;
                }
            }
        }
    }
}
