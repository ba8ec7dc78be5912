/*
 * Bridges call handling on the PDC550 device through calljar's CallManager, created right after
 * the base constructor has registered the receiver. Most POC calls are passed straight to that
 * CallManager after their priority is mapped with getDevicePriority. Call status comes back two
 * ways: as broadcasts, turned into listener callbacks in onAnalysisBroadcast, and as system
 * properties read through PropUtil and mapped back with getPocPriority.
 */
package com.dream.api.manager.call;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dream.api.infc.CallManagerListener;
import com.dream.api.utils.LogUtil;
import com.dream.api.utils.PropUtil;
import com.dream.calljar.callapi.CallManager;
import com.dream.calljar.callapi.DrmCallApi;

class CallManagerImpl_PDC550 extends CallManagerImpl{
    private static final String ACTION_DREAM_CALL_STATUS = "com.dream.action.DREAM_CALL_STATUS";
    private static final String ACTION_END_ALL_POC_CALL="com.dream.action.END_ALL_POC_CALL";
    private static final String ACTION_NB_AND_PHONE_CALL_END="com.dream.action.DREAM_NB_AND_PHONE_CALL_END";
    private static final String ACTION_HAS_ONE_MORE_CALL="com.dream.action.DREAM_NB_OR_PHONE_CALL_ENTER";

    private static final int NONE=0;
    private static final int COMMON=1;
    private static final int EMERGENCY=2;
    private static final int ADVANCE=3;
    private static final int ENVIRONMENT=4;
    private CallManager callManager;

    /**
     * The constructor is private, so no other class can create this with new.
     */
    private CallManagerImpl_PDC550() {
        super();
        init();
    }


    /**
     * The receiver is already registered when this runs, so callManager is null until it returns;
     * the broadcast handling shown reads only PropUtil and listeners.
     */
    private void init() {
        callManager=new CallManager(mContext,new DrmCallApi.DrmCallApiConnectStateListener() {
            @Override
            public void onApiConnectFailed() {
                apiConnectedStatus =0;
                for(CallManagerListener listener:listenerList){
                    listener.onApiConnected(false);
                }
            }

            @Override
            public void onApiConnected() {
                apiConnectedStatus =1;
                for(CallManagerListener listener:listenerList){
                    listener.onApiConnected(true);
                }
            }

            @Override
            public void onApiDisconnected() {
                apiConnectedStatus=2;
                for(CallManagerListener listener:listenerList){
                    listener.onApiDisconnected();
                }
            }
        });
    }

    @Override
    public void addBroadcastActions(IntentFilter filter){
        // The base actions are added first, so this receiver also gets the environment-break
        // broadcast, which the base class sends to releaseEnvironmentCall.
        super.addBroadcastActions(filter);
        filter.addAction(ACTION_THIRD_CALL_STATUS);
        filter.addAction(ACTION_END_ALL_POC_CALL);
        filter.addAction(ACTION_NB_AND_PHONE_CALL_END);
        filter.addAction(ACTION_HAS_ONE_MORE_CALL);
        filter.addAction(ACTION_DREAM_CALL_STATUS);
    }

    @Override
    public void addCallManagerListener(CallManagerListener listener) {
        LogUtil.d("impl_pdc550 addCallManagerListener listener=" + listener);
        if (listener != null) {
            listenerList.add(listener);
            // The last known connection state is replayed to a new listener; before any callback
            // (status -1) nothing is sent.
            if(apiConnectedStatus ==0){
                listener.onApiConnected(false);
            }else if(apiConnectedStatus ==1){
                listener.onApiConnected(true);
            }else if (apiConnectedStatus == 2) {
                listener.onApiDisconnected();
            }
        }
    }

    @Override
    public int getNbCallStatus() {
        return PropUtil.getDreamCallStatus();
    }

    @Override
    public int getPocCallStatus() {
        // The raw property value is turned back into POC numbering. Example: a property of 3 gives
        // 2, and 4 gives 20.
        return getPocPriority(PropUtil.getThirdCallStatus());
    }

    @Override
    public boolean isPocAllowedAcceptCall(int callPriority) {
        // No range check is made here; an unknown priority reaches CallManager as 0.
        return callManager.isPocAllowedAcceptCall(getDevicePriority(callPriority));
    }

    @Override
    public boolean isPocAllowedInitiateCall(int callPriority) {
        return callManager.isPocAllowedInitiateCall(getDevicePriority(callPriority));
    }

    @Override
    public void notifyPocActivityStatus(boolean isActive){
        callManager.notifyPocActivityStatus(isActive);
    }

    @Override
    public void notifyPocCallStatus(String callID, int priority, boolean isEnd) {
        callManager.notifyPocCallStatus(callID,getDevicePriority(priority),isEnd);
    }

    @Override
    public void notifyPocConnected() {
        callManager.notifyPocConnected();
    }

    @Override
    public void notifyPocDisconnected() {
        callManager.notifyPocDisconnected();
    }

    @Override
    public void onAnalysisBroadcast(Context context, Intent intent) {
        String action = intent.getAction();
        // The checks are separate ifs, and each action matches at most one of them; the
        // environment-break action matches none.
        if(ACTION_THIRD_CALL_STATUS.equals(action)){
            for (CallManagerListener listener: listenerList) {
                listener.unsolPocCallStatus(getPocCallStatus());
            }
        }
        if(ACTION_END_ALL_POC_CALL.equals(action)){
            for (CallManagerListener listener: listenerList) {
                listener.endAllPocCall();
            }
        }
        if (ACTION_NB_AND_PHONE_CALL_END.equals(action)){
            for (CallManagerListener listener: listenerList) {
                listener.onNbAndPhoneCallEnd();
            }
        }
        if (ACTION_HAS_ONE_MORE_CALL.equals(action)){
            for (CallManagerListener listener: listenerList) {
                // Both flags default to false when the broadcast omits them.
                listener.onNbOrPhoneCallEnter(intent.getBooleanExtra("call_in_nb_call",false),intent.getBooleanExtra("call_in_phone_call",false));
            }
        }
        if (ACTION_DREAM_CALL_STATUS.equals(action)){
            for (CallManagerListener listener: listenerList) {
                listener.unsolNbCallStatus(getNbCallStatus());
            }
        }

    }

    /**
     * Maps 1→2, 2→3, 3→1 and 20→4; anything else gives 0. getPocPriority undoes this for these
     * values, e.g. 2 becomes 3 and maps back to 2.
     */
    @Override
    public int getDevicePriority(int priority) {
        int callPriority;
        switch (priority) {
            case 1:
                callPriority = 2;
                break;
            case 2:
                callPriority = 3;
                break;
            case 3:
                callPriority = 1;
                break;
            case 20:
                callPriority = 4;
                break;
            default:
                callPriority = 0;
        }
        return callPriority;
    }

    @Override
    public int getPocPriority(int priority) {
        int callPriority;
        switch (priority) {
            case 1:
                callPriority = 3;
                break;
            case 2:
                callPriority = 1;
                break;
            case 3:
                callPriority = 2;
                break;
            case 4:
                callPriority = 20;
                break;
            default:
                callPriority = 0;
        }
        return callPriority;
    }
}
