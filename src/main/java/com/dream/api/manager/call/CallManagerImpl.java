/*
 * Base for the call managers: on construction it registers one broadcast receiver whose actions
 * come from addBroadcastActions. Each broadcast is handled here first and then passed to the
 * subclass's onAnalysisBroadcast. Registered CallManagerListeners are kept in a copy-on-write
 * list, so broadcasts and device callbacks can loop over it while listeners are added or removed.
 * Most interface methods are no-ops or return -1 or false, and each subclass overrides the ones
 * its device supports.
 */
package com.dream.api.manager.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.dream.api.infc.CallManager;
import com.dream.api.infc.CallManagerListener;
import com.dream.api.manager.SDKManager;
import com.dream.api.utils.LogUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

abstract class CallManagerImpl implements CallManager {
    private final String TAG = getClass().getSimpleName();
    protected static final String ACTION_NEED_ENVIRONMENT_BREAK = "com.dream.REQUEST_HARDWARE_ACTION";
    protected static final String ACTION_THIRD_CALL_STATUS = "com.dream.action.DREAM_POC_CALL_STATUS";
    protected static final String ACTION_DREAM_ACTIVE_CALL_TYPE_CHANGED = "com.dream.action.ACTIVE_CALL_TYPE_CHANGED";
    protected static final String ACTION_RECORD_VIDEO_RELEASE="com.media.release";
    /**
     * A copy-on-write list lets the receiver iterate without locking while other threads add or
     * remove listeners; a duplicate add is kept twice and notified twice.
     */
    protected List<CallManagerListener> listenerList=new CopyOnWriteArrayList<CallManagerListener>();
    /**
     * -1 means no connect result yet; the subclasses shown set 0 for a failed connect, 1 for
     * connected and 2 for disconnected, and replay it to new listeners.
     */
    protected int apiConnectedStatus=-1;
    private CallTypeReceiver callTypeReceiver;
    protected Context mContext;

    @Override
    public void notifyPocActivityStatus(boolean isActive){}

    @Override
    public void notifyPocConnected() {}

    @Override
    public void notifyPocDisconnected() {}
    @Override
    public void setCallingContactName(String name, String number, int place) {}

    @Override
    public void setDefaultContactName(String name) {}


    @Override
    public void notifyPocCallStatus(String callID, int pocIPCCallStatus, boolean isEnd) {}

    @Override
    public int getPocCallStatus() {
        return -1;
    }

    @Override
    public int getNbCallStatus() {
        return -1;
    }

    @Override
    public boolean isPocAllowedAcceptCall(int callPriority) {
        return false;
    }

    @Override
    public boolean isPocAllowedInitiateCall(int callPriority) {
        return false;
    }


    /**
     * initReceiver calls the overridable addBroadcastActions before the subclass's own field
     * initializers and constructor body run, so an override may only use static data.
     */
    public CallManagerImpl() {
        mContext = SDKManager.getApplicationContext();
        initReceiver();
    }

    private void initReceiver() {
        if (callTypeReceiver == null) {
            callTypeReceiver = new CallTypeReceiver();
            IntentFilter filter = new IntentFilter();
            addBroadcastActions(filter);
            mContext.registerReceiver(callTypeReceiver,filter);
        }
    }
    
	public void addBroadcastActions(IntentFilter filter){
        filter.addAction(ACTION_THIRD_CALL_STATUS);
        filter.addAction(ACTION_NEED_ENVIRONMENT_BREAK);
    }

    public abstract void onAnalysisBroadcast(Context context, Intent intent);

    public class CallTypeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG," action= "+intent.getAction());
            if (ACTION_NEED_ENVIRONMENT_BREAK.equals(action)) {
                for (CallManagerListener listener : listenerList) {
                    // A missing "type" extra is passed to listeners as 0.
                    listener.releaseEnvironmentCall(intent.getIntExtra("type", 0));
                }
            }
            // Every received action reaches the subclass, including the environment-break action
            // already handled above.
            onAnalysisBroadcast(context, intent);
        }
    }
    @Override
    public void addCallManagerListener(CallManagerListener listener) {
        LogUtil.d("impl addCallManagerListener listener="+listener);
        if(listener!=null) {
            listenerList.add(listener);
            // The base version reports connected at once, whatever the real state.
            listener.onApiConnected(true);
        }
    }

    @Override
    public void removeCallManagerListener(CallManagerListener listener) {
        if(listener!=null){
            LogUtil.d("removeCallManagerListener listener="+listener.toString());
            listenerList.remove(listener);
        }
    }

    /**
     * Both priority mappings are identity here; subclasses replace them with their device's
     * numbering.
     */
    public int getDevicePriority(int priority) {
        return priority;
    }

    public int getPocPriority(int priority) {
        return priority;
    }


}
