/*
 * Translates vendor key broadcasts from several device models into the SDK's own key codes and
 * operations, then hands them to callBackKey from SideKeyManagerImpl_Default. The base class
 * builds its receiver filter through addAction. It sends every intent that is not its own base
 * action into dealReceiveData. dealReceiveData picks a branch by device model, and changeValue
 * runs the raw key code through changeKeyCode and the raw action through changeOperation before
 * the callback. Values with no mapping pass through unchanged.
 */
package com.dream.api.manager.common;

import android.content.Intent;
import android.content.IntentFilter;

import com.dream.api.utils.LogUtil;
import com.dream.api.utils.PropUtil;

class SideKeyManagerImpl_Business extends SideKeyManagerImpl_Default {
    /**
     * Holds the same string as ACTION_SIDE_KEY, so the action registered in addAction is the one
     * dealReceiveData tests against.
     */
    private static final String ACTION_SIDE_KEY_DEFAULT = "key.intent.action.onkeyevent";
    private static final String ACTION_SIDE_KEY = "key.intent.action.onkeyevent";
    private static final String ACTION_OPERATION_SHORT_PRESS = "key.intent.action.smartkey.shortdefine";
    private static final String ACTION_OPERATION_LONG_PRESS = "key.intent.action.smartkey.longdefine";

    private static final int KEY_TOP_BUTTON = 132;
    private static final int KEY_PDC550_TOP_BUTTON = 285;
    private static final int KEY_PTT = 142;
    private static final int KEY_PDC550_SK1 = 288;
    private static final int KEY_PDC550_SK2 = 289;
    private static final int KEY_PDC550_CHANNEL_SWITCH = 292;
    private static final int KEY_LOCK = 134;
    private static final int KEY_PNC560_SK1 = 338;
    /**
     * Used only by the PNC550 and PNC560 branch; it is registered for every model but ignored by
     * the other branches.
     */
    private static final String ACTION_SIDE_KEY_MEIG="com.meigsmart.meigkeyaccessibility.onkeyevent";
    private static final int KEY_HAND_MICROPHONE=138;
    private static final int KEY_PDC550_BLUETOOTH_RING=139;
    private static final int KEY_PDC550_WIRELESS_HEADSET=140;
    private static final int KEY_PDC550_WIRE_HEADSET=141;
    private static final int KEY_PDC550_CHANNEL_DOWN=167;
    private static final int KEY_PDC550_CHANNEL_UP=166;

    public SideKeyManagerImpl_Business() {}

    /**
     * Maps both parts before the callback; e.g. keycode 288 with action 0 becomes
     * callBackKey(1004, 0).
     */
    private void changeValue(int keycode, int action) {
        callBackKey(changeKeyCode(keycode), changeOperation(action));
    }

    /**
     * Runs from the base constructor, before any instance field of this class is initialized, so
     * it may use only static constants such as these action strings.
     */
    @Override
    public void addAction(IntentFilter intentFilter) {
        intentFilter.addAction(ACTION_OPERATION_SHORT_PRESS);
        intentFilter.addAction(ACTION_OPERATION_LONG_PRESS);
        intentFilter.addAction(ACTION_SIDE_KEY);
        intentFilter.addAction(ACTION_SIDE_KEY_MEIG);
    }

    @Override
    public void dealReceiveData(Intent intent) {
        String actionReceive = intent.getAction();
        // Missing extras default to keycode 0 and action -1. Neither value has a mapping, so both
        // reach callBackKey unchanged.
        int keycode = intent.getIntExtra("keycode", 0);
        int doAction = intent.getIntExtra("action", -1);
        LogUtil.d("SideKeyManager keycode= " + keycode + " doAction: " + doAction);

        // The model checks never overlap, so at most one branch runs, and intents from models not
        // named here produce no callback. In this branch both smart-key intents report key 1003,
        // with operation 2 for a short press and 4 for a long press, without reading the extras.
        if(PropUtil.getDeviceMode().startsWith("PNC380")||"PNC360S".equals(PropUtil.getDeviceMode())||"PNC370SE".equals(PropUtil.getDeviceMode())||"MNC360".equals(PropUtil.getDeviceMode())){
            if (ACTION_OPERATION_SHORT_PRESS.equals(actionReceive)) {
                callBackKey(1003, 2);
            }
            if (ACTION_OPERATION_LONG_PRESS.equals(actionReceive)) {
                callBackKey(1003, 4);
            }

            if (ACTION_SIDE_KEY_DEFAULT.equals(actionReceive)) {
                changeValue(keycode, doAction);
            }
        }
        if("PDC550".equals(PropUtil.getDeviceMode())){
            if (ACTION_SIDE_KEY_DEFAULT.equals(actionReceive)) {
                // The channel switch key is dropped with no callback. For channel up or down, the
                // key code replaces the action so changeOperation can tell the direction: keycode
                // 166 yields callBackKey(1006, 5) and 167 yields callBackKey(1006, 6), whatever
                // action arrived.
                if (keycode==KEY_PDC550_CHANNEL_SWITCH) return;
                else if(keycode==KEY_PDC550_CHANNEL_DOWN||keycode==KEY_PDC550_CHANNEL_UP) {
                    // channel keys carry their direction in the operation
                    doAction=keycode;
                }
                changeValue(keycode, doAction);
            }
        }
        if("PNC550".equals(PropUtil.getDeviceMode())||"PNC560".equals(PropUtil.getDeviceMode())){
            // These models report keys only through the MEIG action; the shared onkeyevent action
            // is ignored for them.
            if (ACTION_SIDE_KEY_MEIG.equals(actionReceive)) {
                changeValue(keycode, doAction);
            }
        }
    }

    private int changeKeyCode(int keycode) {
        // Several physical keys collapse to one SDK code: 132 and 285 both become 1002, and the
        // PTT, hand microphone and headset keys all become 1001. Unlisted codes are returned as
        // they are.
        switch (keycode) {
            case KEY_TOP_BUTTON:
            case KEY_PDC550_TOP_BUTTON:
                keycode = 1002;
                break;
            case KEY_PTT:
            case KEY_HAND_MICROPHONE:
            case KEY_PDC550_BLUETOOTH_RING:
            case KEY_PDC550_WIRELESS_HEADSET:
            case KEY_PDC550_WIRE_HEADSET:
                keycode=1001;
                break;
            case KEY_PDC550_SK1:
                keycode = 1004;
                break;
            case KEY_PDC550_SK2:
                keycode = 1005;
                break;
            case KEY_PDC550_CHANNEL_UP:
            case KEY_PDC550_CHANNEL_DOWN:
                keycode = 1006;
                break;
            case KEY_LOCK:
            case KEY_PNC560_SK1:
                keycode = 1003;
                break;
            default:
                break;
        }

        return keycode;
    }

    private int changeOperation(int operation) {
        // 0 and 1 map onto ACTION_DOWN and ACTION_UP, which hold the same values, so only the
        // channel cases 166 and 167 change the number. Anything else, including -1, passes
        // through.
        switch (operation) {
            case 0:
                operation = ACTION_DOWN;
                break;
            case 1:
                operation = ACTION_UP;
                break;
            case KEY_PDC550_CHANNEL_UP:
                operation=5;
                break;
            case KEY_PDC550_CHANNEL_DOWN:
                operation=6;
                break;
            default:
                break;
        }

        return operation;
    }
}
