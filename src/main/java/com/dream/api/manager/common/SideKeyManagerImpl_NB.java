/*
 * Side key manager that takes key events from three sources and maps them to SDK codes. The
 * sources are broadcasts on ACTION_NB_SIDE_KEY through dealReceiveData, a CommonManager listener
 * for keys 22 and 23, and ClassUtil's NbKeyListener callback. The first two run through
 * changeValue, which applies changeKeyCode and changeOperation before callBackKey; the third
 * passes codes on unmapped. The CommonManager listener is registered when the first side key
 * listener is added and unregistered when the last one is removed, so the listener count drives
 * its lifetime.
 */
package com.dream.api.manager.common;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.dsp.proxy.CommonManager;
import android.dsp.proxy.CommonManagerListener;
import android.dsp.proxy.DspManager;
import android.os.Looper;

import com.dream.api.infc.SideKeyListener;
import com.dream.api.manager.SDKManager;
import com.dream.api.utils.ClassUtil;
import com.dream.api.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

class SideKeyManagerImpl_NB extends SideKeyManagerImpl_Default implements ClassUtil.NbKeyListener {
    /**
     * Raw operation codes from the broadcast and CommonManager sources, translated by
     * changeOperation.
     */
    private final int ACTION_SHORT_PRESS = 0x00;
    private final int ACTION_LONG_PRESS = 0x02;
    private final int ACTION_DOUBLE_CLICK = 0x05;

    private static final String ACTION_NB_SIDE_KEY = "com.dream.thirdpartyDefine";

    private static final int KEY_SK2 = 11;
    private static final int KEY_SK3 = 12;
    private static final int KEY_P1 = 0xE0;
    private static final int KEY_P2 = 0xE1;
    private static final int KEY_P3 = 0xE2;

    private CommonManagerListener blueRingKeyListener;
    // keys handled by the call manager; their broadcasts are ignored here
    private List callManagerControlKey = new ArrayList();
    private Context mContext;
    /**
     * Checked by blueRingKeyListener before forwarding; it starts true.
     */
    private boolean shouldBTKey = true;
    private static final int KEY_VOICE_UP = 22;
    private static final int KEY_VOICE_DOWN = 23;
    private CommonManager commonManager;

    @Override
    public void onNbKeyEvent(int keycode, int keyAction) {
        callBackKey(keycode, keyAction);
    }

    /**
     * The base constructor has already registered the broadcast receiver by the time this body and
     * the field initializers run.
     */
    public SideKeyManagerImpl_NB() {
        mContext = SDKManager.getApplicationContext();
        ClassUtil.setNbKeyListener(this);
        initControlData();
        // If getSystemService returns null, commonManager stays null and the CommonManager
        // listener is never registered.
        DspManager mDspManager = (DspManager) SDKManager.getApplicationContext().getSystemService("dsp_service");
        if (mDspManager != null) {
            commonManager = mDspManager.getCommonManager();
        }
        blueRingKeyListener = new CommonManagerListener() {
            public void unsolKeyStatus(int keyCode, int operation) {
                // Only long presses of keys 22 and 23 are forwarded; e.g. key 22 with operation
                // 0x02 becomes callBackKey(1010, 4). Other operations on these keys are dropped.
                if ((keyCode == 22 || keyCode == 23) && operation == ACTION_LONG_PRESS && shouldBTKey) {
                    changeValue(keyCode, operation);
                }
            }
        };

    }


    /**
     * Keys 16, 17, 90 to 93 and 103 are filtered out of dealReceiveData. Clearing first keeps
     * repeated calls from adding duplicates.
     */
    private void initControlData() {
        callManagerControlKey.clear();
        callManagerControlKey.add(Integer.valueOf(16));
        callManagerControlKey.add(Integer.valueOf(17));
        callManagerControlKey.add(Integer.valueOf(90));
        callManagerControlKey.add(Integer.valueOf(91));
        callManagerControlKey.add(Integer.valueOf(92));
        callManagerControlKey.add(Integer.valueOf(93));
        callManagerControlKey.add(Integer.valueOf(103));
    }

    private void changeValue(int keycode, int action) {
        callBackKey(changeKeyCode(keycode), changeOperation(action));
    }


    @Override
    public void addAction(IntentFilter intentFilter) {
        intentFilter.addAction(ACTION_NB_SIDE_KEY);
    }

    @Override
    public void addSideKeyListener(SideKeyListener listener) {
        // mListeners.size() is read before super adds the listener, so registration happens only
        // for the first non-null listener. A thread with no Looper gets the callbacks on the main
        // looper instead.
        if (listener != null && mListeners.size() == 0) {
            if (commonManager != null) {
                if (Looper.myLooper() != null) {
                    commonManager.registerCommonManagerListener(blueRingKeyListener);
                } else {
                    commonManager.registerCommonManagerListener(blueRingKeyListener, mContext.getMainLooper());
                }
            }
        }
        super.addSideKeyListener(listener);
    }

    @Override
    public void dealReceiveData(Intent intent) {
        // Extras are named key and operation here, unlike the base action's keyCode and operator.
        // The defaults 0 and -1 have no mapping and pass through.
        int keycode = intent.getIntExtra("key", 0);
        int keyAction = intent.getIntExtra("operation", -1);
        LogUtil.d("SideKeyManager keycode= " + keycode + " doAction: " + keyAction);
        // keycode is autoboxed to Integer, which equals the Integer entries in the raw list.
        if (callManagerControlKey.contains(keycode)) {
            LogUtil.d("CallManager control current keycode= " + keycode + ", so return it from broadcastReceiver ");
            return;
        }
        changeValue(keycode, keyAction);
    }


    @Override
    public void removeSideKeyListener(SideKeyListener listener) {
        super.removeSideKeyListener(listener);
        // The size is checked after removal, so the CommonManager listener is dropped once the
        // list becomes empty.
        if (listener != null && mListeners.size() == 0) {
            if (commonManager != null) {
                commonManager.unregisterCommonManagerListener(blueRingKeyListener);
            }
        }
    }


    private int changeKeyCode(int keycode) {
        // SK2 and SK3 become 1004 and 1005, P1 to P3 become 1007 to 1009, and keys 22 and 23
        // become 1010 and 1011. Other codes pass through.
        switch (keycode) {
            case KEY_SK3:
                keycode = 1005;
                break;
            case KEY_SK2:
                keycode = 1004;
                break;
            case KEY_P1:
                keycode = 1007;
                break;
            case KEY_P2:
                keycode = 1008;
                break;
            case KEY_P3:
                keycode = 1009;
                break;
            case KEY_VOICE_UP:
                keycode=1010;
                break;
            case KEY_VOICE_DOWN:
                keycode=1011;
                break;
            default:
                break;
        }

        return keycode;
    }

    private int changeOperation(int operation) {
        // Short press 0x00 becomes 2, long press 0x02 becomes 4 and double click 0x05 becomes 3.
        // The 2 and 4 match what the Business manager reports for smart-key presses.
        switch (operation) {
            case ACTION_SHORT_PRESS:
                operation = 2;
                break;
            case ACTION_LONG_PRESS:
                operation = 4;
                break;
            case ACTION_DOUBLE_CLICK:
                operation = 3;
                break;
            default:
                break;
        }

        return operation;
    }
}
