/*
 * Gives an empty body to each callback it overrides from
 * TftsbConfigurationManager.TftsbConfigurationManagerListenerInternal, so every reply,
 * acknowledgement and broadcast that reaches a plain instance is dropped. Being concrete, it can
 * be created directly as a no-op listener, or subclassed so that only the wanted callbacks are
 * overridden. It keeps no state, and no callback depends on another being called first.
 */
package com.dream.api.infc;

import android.dsp.proxy.TftsbConfigurationManager;
import android.dsp.tftsb.bean.DuTftsbDDeviceList;
import android.os.Bundle;

public class TftsbConfigurationManagerListenerInternalImpl implements TftsbConfigurationManager.TftsbConfigurationManagerListenerInternal {

	/**
	 * The net-mode callbacks (the unsolicited current mode, the change and query acknowledgements,
	 * and the mode switch with its reason) are all ignored here.
	 */
	@Override
	public void unsolCurrentNetMode(int currentMode) {
	}

	@Override
	public void changeNetModeAck(int result, int currentMode) {
	}

	@Override
    public void queryNetModeAck(int status, int currentMode){
		
	}

	@Override
	public void unsolNetModeSwitch(int oldMode, int newMode, int resaon) {
	}

	@Override
	public void sendTftsbTSetBroadcastCallEnableAck(int status) {
	}

	@Override
	public void unsolEmgAlarmStatus(int type, int action) {
	}

	/**
	 * The HRCPP-named replies and broadcasts below discard every result, mode and level argument,
	 * so a caller that needs a value must override the matching method.
	 */
	@Override
	public void HRCPP_TFTSB_T_SetEnergyEconomyMode_Reply(int result, int mode, int poweramplifier) {

	}

	@Override
	public void HRCPP_TFTSB_T_Set_PABXGateway_Reply(int result) {

	}

	@Override
	public void HRCPP_TFTSB_R_SetMonitorConfig_Reply(int result) {

	}

	@Override
	public void HRCPP_TFTSB_T_Broadcast_EnergyEconomyStatus(int mode) {

	}

	@Override
	public void HRCPP_TFTSB_T_Set_PSTNGateway_Reply(int result) {

	}

	@Override
	public void HRCPP_TFTSB_P_Broadcast_TxInhibitMode(int MerDMR) {

	}

	@Override
	public void HRCPP_TFTSB_T_BroadcastEnergyEconomyMode(int mode, int Level4, int Poweramplifier) {

	}

	@Override
	public void HRCPP_TFTSB_P_BroadcastMaxTxPower(int Power, int Level, int Mode) {

	}

	@Override
	public void HRCPP_TFTSB_P_BroadcastFeatureControl(int Roaming, int Autoprint, int CompressVoiceCode,
			int AutolastUserid, int DisplayFreequency) {

	}

	@Override
	public void HRCPP_TFTSB_P_Broadcast_HornLightAlert(int Horn, int Light) {

	}

	@Override
	public void HRCPP_TFTSB_P_SetTxInhibitMode_Reply(int result) {

	}

	@Override
	public void HRCPP_TFTSB_P_Broadcast_TxInhibitExited(int result) {

	}

	@Override
	public void HRCPP_TFTSB_P_SetFeatureControl_Reply(int result) {

	}

	@Override
	public void HRCPP_TFTSB_P_SetMaxTxPower_Reply(int result) {

	}

	@Override
	public void HRCPP_TFTSB_P_Set_E2EEMode_Reply(int result) {

	}

	@Override
	public void HRCPP_TFTSB_D_SetWorkType_Reply(int result) {

	}

	@Override
	public void HRCPP_TFTSB_D_SetDeviceSelectMode_Reply(int result) {

	}

	/**
	 * The device list object is neither read nor kept, so its contents are lost unless a subclass
	 * overrides this.
	 */
	@Override
	public void HRCPP_TFTSB_D_BroadcastDeviceList(DuTftsbDDeviceList mTftsbDDeviceList) {

	}

	@Override
	public void HRCPP_TFTSB_D_SetFixedGateway_Reply(int result) {

	}

	@Override
	public void HRCPP_TFTSB_D_SetFixedRepeater_Reply(int result) {

	}

	@Override
	public void HRCPP_TFTSB_D_GetWorkType_Reply(int result, int Worktype) {

	}

	@Override
	public void HRCPP_TFTSB_D_BroadcastWorkType(int Worktype) {

	}

	@Override
	public void getKSGTypeAck(int mResult,String type){
		
	}

	@Override
	public void queryDefSimDuplexCallAck(int status, int simid) {

	}
	@Override
	public void setDefSimDuplexCallAck(int status, int simid){
		
	}

	/**
	 * The Bundle passed with this acknowledgement is not read. Overriding is the only way to see
	 * it together with the result code.
	 */
	@Override
	public void setTftsbCMDataRoutingControlAck(Bundle bundle, int result) {
		
	}

	@Override
	public void setTftsbE2EEModeAck(Bundle bundle, int result) {
		
	}

	@Override
	public void unsolTftsbE2EEMode(int type, int mode, int status) {
		
	}
	
}
