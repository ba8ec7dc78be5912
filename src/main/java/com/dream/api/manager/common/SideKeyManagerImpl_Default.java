/*
 * Base for the side key managers. It registers one broadcast receiver for the base side-key action
 * plus whatever actions a subclass adds, and fans each key event out to the registered listeners
 * and to a local broadcast. Intents on the base action already carry SDK codes and go straight to
 * callBackKey. All other intents go to the subclass's dealReceiveData, which in both subclasses
 * here translates the codes and then calls callBackKey.
 */
package com.dream.api.manager.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dream.api.broadcast.LocalBroadcastManager;
import com.dream.api.infc.SideKeyListener;
import com.dream.api.infc.SideKeyManager;
import com.dream.api.manager.SDKManager;
import com.dream.api.utils.LogUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

abstract class SideKeyManagerImpl_Default implements SideKeyManager {
    protected static final int ACTION_DOWN = 0;
    protected static final int ACTION_UP = 1;
    private Context mContext;
    private static final String BASE_SIDE_KEY_ACTION = "com.dream.side.key.action";
    /**
     * The copy-on-write list lets listeners be added or removed while callBackKey iterates.
     * Duplicates are allowed, and remove drops one occurrence.
     */
    protected List<SideKeyListener> mListeners = new CopyOnWriteArrayList<>();

    public abstract void addAction(IntentFilter intentFilter);

    public abstract void dealReceiveData(Intent intent);

    private SideKeyReceiver mSideKeyReceiver;

    /**
     * The null check limits registration to one receiver, so the later call from
     * addSideKeyListener does nothing.
     */
    private void initReceiver() {
        if (mSideKeyReceiver == null) {
            mSideKeyReceiver = new SideKeyReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BASE_SIDE_KEY_ACTION);
            addAction(intentFilter);
            mContext.registerReceiver(mSideKeyReceiver, intentFilter);
        }
    }

    /**
     * initReceiver runs here, so the subclass's addAction override is invoked before that
     * subclass's own fields are set.
     */
    public SideKeyManagerImpl_Default() {
        mContext = SDKManager.getApplicationContext();
        initReceiver();
    }

    public class SideKeyReceiver extends BroadcastReceiver {
        private SideKeyReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                LogUtil.d("SideKeyManager action= " + action);
                if (BASE_SIDE_KEY_ACTION.equals(action)) {
                    // Extras here are named keyCode and operator, unlike in the subclass
                    // broadcasts; missing values default to 0 and -1.
                    int keyCode = intent.getIntExtra("keyCode", 0);
                    int keyOperation = intent.getIntExtra("operator", -1);
                    callBackKey(keyCode, keyOperation);
                } else {
                    dealReceiveData(intent);
                }
            }
        }
    }

    @Override
    public void addSideKeyListener(SideKeyListener listener) {
        initReceiver();
        if (listener != null) mListeners.add(listener);
    }

    /**
     * Listeners are called in list order on the caller's thread. The local broadcast is sent every
     * time, even when there are no listeners.
     */
    public void callBackKey(int keycode, int action) {
        LogUtil.d("callBackKey, keycode: " + keycode + " keyOperation: " + action);
        for (SideKeyListener listener : mListeners) {
            listener.unsolKeyStatus(keycode, action);
        }
        sendKeyBroadcast(keycode,action);
    }

    private void sendKeyBroadcast(int keyCode,int operation){
        Intent intent = new Intent();
        // Receivers of this local broadcast read the same keyCode and operator extras that the
        // base action uses.
        intent.setAction("com.dream.api.keyEvent");
        intent.putExtra("keyCode", keyCode);
        intent.putExtra("operator", operation);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
    
    @Override
    public void removeSideKeyListener(SideKeyListener listener) {
        if (listener != null) mListeners.remove(listener);
    }

}
