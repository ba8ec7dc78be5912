/*
 * Routes hardware key events to push-to-talk and SOS handling. The outer listener takes callbacks
 * from HardKeyManager, while the nested SideKeyListenerPNC holds a SideKeyListener lambda keyed by
 * numeric codes. Both paths send PTT presses and releases to MTPTTSOSReceiver with the application
 * context, and send SOS events to hardSosKeyPress on the JalsaNoMain instance. Audio, shutter and
 * video keys are only logged.
 */
package com.JalsaNo.Main

import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Util.Log
import com.dream.api.infc.SideKeyListener
import com.zenlezo.autosdk.hardkey.HardKeyManager

class HyteraHardKeyListener : HardKeyManager.HardKeyListener {
    class SideKeyListenerPNC {
        val mtpttsosReceiver = MTPTTSOSReceiver()
        val PTTKEYCODE = 1001
        val SOSKEYCODE = 1002
        /**
         * Code 1001 is handled as PTT and 1002 as SOS, and other codes are ignored; a keyOperator
         * of 0 counts as a press and any other value as a release.
         */
        var sideKeyListener =
            SideKeyListener { keyCode, keyOperator ->
                Log.d("PTT", "unsolKeyStatus: keyCode" + keyCode + " keyOperator " + keyOperator)
                if (keyCode == PTTKEYCODE) {
                    if (keyOperator == 0) {
                        MTPTTSOSReceiver.onPTTHardKeyPress(JalsaNoApplication.getAppContext())
                    } else {
                        Log.d("PTT", "onPTTInputKeyEvent: release")
                        MTPTTSOSReceiver.onPTTHardKeyRelease(JalsaNoApplication.getAppContext(), null)
                    }
                } else if (keyCode == SOSKEYCODE) {
                    if (keyOperator == 0) {

                        // An SOS press sends 1 and a release sends 2; the null check skips the
                        // call when JalsaNoMain has no instance.
                        if(JalsaNoMain.getInstance() != null)
                            JalsaNoMain.getInstance().hardSosKeyPress(1)
                    } else
                    {
                        if(JalsaNoMain.getInstance() != null)
                            JalsaNoMain.getInstance().hardSosKeyPress(2)
                    }
                }
            }
    }

    override fun onPTTInputKeyEvent(longPress: Boolean, down: Boolean) {
        Log.d("PTT", "onPTTInputKeyEvent: long Press " + longPress + " down " + down)
        // A long-press event while the key is held is dropped, so only plain down events start
        // PTT, while a release, long or not, still ends it.
        if (longPress && down) {
            return
        }
        if (down) {
            Log.d("PTT", "onPTTInputKeyEvent: press")
            MTPTTSOSReceiver.onPTTHardKeyPress(JalsaNoApplication.getAppContext())
        } else {
            Log.d("PTT", "onPTTInputKeyEvent: release")
            MTPTTSOSReceiver.onPTTHardKeyRelease(JalsaNoApplication.getAppContext(), null)
        }
    }

    override fun onAlarmInputKeyEvent(longPress: Boolean, down: Boolean) {
        Log.d("PTT", "onAlarmInputKeyEvent: long press " + longPress + " down " + down)
        // The mapping here is the reverse of the side-key lambda: a release sends 1 and a press
        // sends 2.
        if (!down) {
            if(JalsaNoMain.getInstance() != null)
            JalsaNoMain.getInstance().hardSosKeyPress(1)
        } else
        {
            if(JalsaNoMain.getInstance() != null)
            JalsaNoMain.getInstance().hardSosKeyPress(2)
        }
    }

    /**
     * Only logged; these keys trigger nothing.
     */
    override fun onRecordAudioInputKeyEvent(longPress: Boolean, down: Boolean) {
        Log.d("PTT", "onRecordAudioInputKeyEvent: long press " + longPress + " down " + down)
    }

    override fun onShutterInputKeyEvent(longPress: Boolean, down: Boolean) {
        Log.d("PTT", "onShutterInputKeyEvent: long press " + longPress + " down " + down)
    }

    override fun onRecordVideoInputKeyEvent(longPress: Boolean, down: Boolean) {
        Log.d("PTT", "onRecordVideoInputKeyEvent: long press " + longPress + " down " + down)
    }
}
