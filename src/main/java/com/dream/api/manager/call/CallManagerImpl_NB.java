/*
 * Bridges call handling on the NB device through DrmCallApi, built in the constructor with a
 * connection listener and a phone state listener. Connection results update apiConnectedStatus and
 * are sent to every registered listener. Key events go to ClassUtil's NB key listener as numeric
 * codes, and call events go to the CallManagerListeners. notifyPocCallStatus keeps a map of active
 * call IDs to device priorities and tells the device the highest priority still running, or idle
 * when none is left.
 */
package com.dream.api.manager.call;

import android.content.Context;
import android.content.Intent;

import com.dream.api.infc.CallManagerListener;
import com.dream.api.utils.ClassUtil;
import com.dream.api.utils.LogUtil;
import com.dream.call.listener.DreamPhoneStateListener;
import com.dream.callapi.DrmCallApi;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class CallManagerImpl_NB extends CallManagerImpl {
    /**
     * Maps each active call ID to its device priority (0 to 2). It is only read or changed inside
     * the synchronized notifyPocCallStatus and its helper.
     */
    private Map<String, Integer> mCallFlagMap=new HashMap<String, Integer>();
    private static final int POC_NORMAL=0;
    private static final int POC_PRE_EMPTIVE=1;
    private static final int POC_EMERGENCY=2;
    
    private DrmCallApi mManager;
    public CallManagerImpl_NB() {
        mManager=new DrmCallApi(mContext,new DrmCallApi.DrmCallApiConnectStateListener() {
            @Override
            public void onApiConnectResult(int paramInt) {
                LogUtil.d("nb device onApiConnectResult result = "+paramInt);

                // A result of 0 is success: 0 gives status 1 and onApiConnected(true); any other
                // value gives status 0 and false.
                apiConnectedStatus =(paramInt==0)?1:0;
                for(CallManagerListener listener:listenerList){
                    listener.onApiConnected(paramInt==0);
                }
            }

            @Override
            public void onApiDisconnected(int arg0) {
                apiConnectedStatus=2;

                LogUtil.d("nb device is disConnected result = "+arg0);
                for(CallManagerListener listener:listenerList){
                    listener.onApiDisconnected();
                }
            }
        });

        mManager.addDreamPhoneStateListener(new DreamPhoneStateListener() {
            @Override
            public void onPTT(boolean b) {
                LogUtil.d("Impl_NB onPTT b:" + b);
                if (ClassUtil.getNbKeyListener() != null) {
                    // The pressed flag is inverted into the value: b false sends 1 and b true
                    // sends 0.
                    ClassUtil.getNbKeyListener().onNbKeyEvent(1001, !b ? 1 : 0);
                }
            }

            @Override
            public void onIncomingCall() {
                LogUtil.d("Impl_NB onIncomingCall listenerList size="+listenerList.size());
                for (CallManagerListener listener: listenerList) {
                    LogUtil.d("onIncomingCall listener="+listener.toString());
                    listener.endAllPocCall();
                }
            }

            @Override
            public void onChannelButtonChanged(boolean b) {
                LogUtil.d("Impl_NB onChannelButtonChanged b:" + b);
                if (ClassUtil.getNbKeyListener() != null) {
                    // Unlike the other keys, this one sends 5 when b is true and 6 when false.
                    ClassUtil.getNbKeyListener().onNbKeyEvent(1006, b ? 5 : 6);
                }
            }

            @Override
            public void onTopButton(boolean b) {
                LogUtil.d("Impl_NB onTopButton b:" + b);
                if (ClassUtil.getNbKeyListener() != null) {
                    ClassUtil.getNbKeyListener().onNbKeyEvent(1002, !b ? 1 : 0);
                }
            }

            @Override
            public void onTopButtonShortClick() {
                LogUtil.d("Impl_NB onTopButtonShortClick");
                if (ClassUtil.getNbKeyListener() != null) {
                    ClassUtil.getNbKeyListener().onNbKeyEvent(1002, 2);
                }
            }

            @Override
            public void onTopButtonLongClick() {
                LogUtil.d("Impl_NB onTopButtonLongClick");
                if (ClassUtil.getNbKeyListener() != null) {
                    ClassUtil.getNbKeyListener().onNbKeyEvent(1002, 4);
                }
            }

            @Override
            public void onCallEnd() {
                LogUtil.d("Impl_NB onCallEnd listenerList size="+listenerList.size());
                for (CallManagerListener listener: listenerList) {
                    LogUtil.d("onIncomingCall listener="+listener.toString());
                    listener.onNbAndPhoneCallEnd();
                }
            }

            @Override
            public void onNBRssiChange(int i) {}

            @Override
            public void onSetDefaultContact(String s) {}

            @Override
            public void onNewCallSetup(String s) {}

            @Override
            public void hangUp() {
            	
            }
        });
    }
    
    
    @Override
    public void addCallManagerListener(CallManagerListener listener) {
        LogUtil.d("impl_nb addCallManagerListener listener="+listener);
        if(listener!=null) {
            listenerList.add(listener);
            // A listener added late gets the last known state replayed; at -1 (no result yet) it
            // gets nothing and waits for the callback.
            if(apiConnectedStatus ==0){
                listener.onApiConnected(false);
            }else if(apiConnectedStatus ==1){
                listener.onApiConnected(true);
            } else if (apiConnectedStatus == 2) {
                listener.onApiDisconnected();
            }
        }
    }
    
    @Override
    public boolean isPocAllowedAcceptCall(int paramInt) {
        // 20 is accepted here besides 1 to 3, and getDevicePriority maps it to 0, the same as 3.
        if (!isPriorityAvailable(paramInt)&&paramInt!=20){
        	 LogUtil.e("the priority input only support 1 ,2 ,3 or 20");
        	return false;
        }
        return mManager.isAllowedAcceptCall(getDevicePriority(paramInt));
    }

    @Override
    public boolean isPocAllowedInitiateCall(int paramInt) {
        if (!isPriorityAvailable(paramInt)&&paramInt!=20){
        	 LogUtil.e("the priority input only support 1 ,2 ,3 or 20");
        	return false;
        }
        return mManager.isAllowedInitiateCall(getDevicePriority(paramInt));
    }

    @Override
    public synchronized void notifyPocCallStatus(String callID,int priority,boolean isEnd){
    	// Unlike the permission checks, 20 is rejected here, so only 1, 2 and 3 are tracked.
    	if (!isPriorityAvailable(priority)){
    		LogUtil.d("the priority input only support 1 ,2 or 3");
    		return;
    	}
        int devicePriority = getDevicePriority(priority);
        if(isEnd){
            // The stored priority of the call matters here, not the one passed in. An unknown call
            // ID removes nothing and sends nothing. Example: map {a:2, b:0}, ending a removes 2;
            // the remaining maximum 0 is below 2, so the state becomes running at 0; ending b next
            // leaves the map empty, giving -1 and idle.
            Integer oldPriority = mCallFlagMap.remove(callID);
            if(oldPriority!=null){
                int maxDevicePriority = getMaxDevicePriority();
                if (maxDevicePriority<0){
                    mManager.setCallStateIdle();
                }else if (maxDevicePriority < oldPriority){
                		mManager.setCallStateRunning(maxDevicePriority);
                }
            }

        }else{
            // The maximum is taken before the put, so the new call is compared only with the
            // others. Example: map {a:1}, new call b with priority 1 maps to 2, and 2 > 1 sends
            // running at 2; with priority 3 (maps to 0) nothing is sent. A repeated call ID
            // overwrites its entry.
            int maxDevicePriority = getMaxDevicePriority();
            mCallFlagMap.put(callID,devicePriority);
            if (devicePriority>maxDevicePriority){
                mManager.setCallStateRunning(devicePriority);
            }

        }

    }

    private int getMaxDevicePriority() {
        if (!mCallFlagMap.isEmpty()) {

            // Values are the device priorities stored above, so the result is 0 to 2, or -1 for an
            // empty map.
            return Collections.max(mCallFlagMap.values());
        }else {
            return -1;
        }
    }

    @Override
    public void notifyPocConnected() {
        mManager.setRegisterStatus(true);
    }

    @Override
    public void notifyPocDisconnected() {
        mManager.setRegisterStatus(false);
    }

    @Override
    public void setCallingContactName(String pocID, String grpID, int pocCallType) {
        mManager.setPocCallingContact(pocID,grpID,pocCallType);
    }

    @Override
    public void setDefaultContactName(String defaultContactName) {
        mManager.setPocContactName(defaultContactName);
    }

    @Override
    public void onAnalysisBroadcast(Context context, Intent intent) {

    }

    private boolean isPriorityAvailable(int priority){
        return priority==1 ||priority==2 || priority==3;
    }

    /**
     * Maps 1→2, 2→1, 3→0 and 20→0, so a higher value is a higher device priority; any other input
     * gives -1.
     */
    @Override
    public int getDevicePriority(int priority) {
        int pocPriority;
        switch (priority) {
            case 1:
                pocPriority = 2;
                break;
            case 2:
                pocPriority = 1;
                break;
            case 3:
                pocPriority = 0;
                break;
            case 20:
                pocPriority = 0;
                break;
            default:
                pocPriority = -1;
        }
        return pocPriority;
    }

    /**
     * Reverses the mapping: 0→3, 1→2, 2→1; anything else gives 0.
     */
    @Override
    public int getPocPriority(int priority) {
        int devicePriority;
        switch (priority) {
            case 0:
                devicePriority = 3;
                break;
            case 1:
                devicePriority = 2;
                break;
            case 2:
                devicePriority = 1;
                break;
            default:
                devicePriority = 0;
        }
        return devicePriority;
    }
}
