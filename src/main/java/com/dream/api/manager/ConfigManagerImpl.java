/*
 * Turns device settings requests into system broadcasts on the application context, plus one
 * platform service call. Each broadcast method builds a new Intent with a fixed action and at most
 * one extra, sends it, and reads no reply, so the caller cannot tell whether anything received it.
 * The serial number is read through PropUtil.
 */
package com.dream.api.manager;

import android.content.Context;
import android.content.Intent;
import android.dream.DreamInterfaceManager;

import com.dream.api.infc.ConfigManager;
import com.dream.api.utils.PropUtil;

public class ConfigManagerImpl implements ConfigManager {
    private static final String ACTION_CHANNEL_TIPS_ENABLE="com.dream.channel.tips.enable";
    private static final String ACTION_ENVIRONMENT_CALL_RELEASE="com.dream.environment.call.release";
    private static final String LOCATION_SETTING_ACTION="com.dream.setting.LOCATION_SETTING";
	// 锁屏功能
	private static final String ACTION_SLEEP_SCREEN = "com.dream.sleep.screen";
    private Context mContext;
	
    public ConfigManagerImpl() {
        // The context comes from SDKManager, which throws if SDKManager.init has not run, so this
        // class can only be built after init.
        mContext = SDKManager.getApplicationContext();
    }
	// 锁屏功能
	@Override
	public void setScreenSleep(){
	  Intent intent=new Intent();
	  intent.setAction(ACTION_SLEEP_SCREEN);
      mContext.sendBroadcast(intent);
	
	}

    @Override
    public void setGpsStatus(boolean enabled){
        Intent intent=new Intent();
        intent.setAction(LOCATION_SETTING_ACTION);
        // The receiver reads the flag under the key "location_status", so the key must stay in
        // step with it.
        intent.putExtra("location_status",enabled);
        mContext.sendBroadcast(intent);
    }

    @Override
    public void releaseMedia(int type) {
        Intent intent=new Intent();
        intent.setAction(ACTION_ENVIRONMENT_CALL_RELEASE);
        // The type value is passed through unchanged; no range is checked here.
        intent.putExtra("type",type);
        mContext.sendBroadcast(intent);
    }

    @Override
    public void setHomeKeyDisable(boolean disable) {
        // The service is looked up by its registered name rather than through a Context constant,
        // and the result is cast straight to DreamInterfaceManager.
        DreamInterfaceManager dreamInterfaceManager = (DreamInterfaceManager)mContext.getSystemService("dream_interface_service");
        dreamInterfaceManager.handup_setHomeKeyDisable(disable);
    }

    @Override
    public String getDeviceSN() {
        return PropUtil.getDeviceSN();
    }

    @Override
    public void applyCamera() {
        Intent intent=new Intent();
        // Unlike the other actions, this one is written inline instead of as a class constant.
        intent.setAction("com.dream.RELEASE_CAMERA_ACTION");
        mContext.sendBroadcast(intent);
    }

    @Override
    public void setChannelTipsEnable(boolean isEnable) {
        Intent intent=new Intent();
        intent.setAction(ACTION_CHANNEL_TIPS_ENABLE);
        intent.putExtra("channel_tips_enable",isEnable);
        mContext.sendBroadcast(intent);
    }

}
