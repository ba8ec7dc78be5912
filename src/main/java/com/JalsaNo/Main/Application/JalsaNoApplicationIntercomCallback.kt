/*
 * Implements the intercom status callback of PocBridgeManager by logging each event and its
 * arguments under the "PTT" tag. None of the handlers changes state or calls other code.
 */
package com.JalsaNo.Main.Application

import com.JalsaNo.Util.Log
import com.inrico.bridge.PocBridgeManager

class JalsaNoApplicationIntercomCallback : PocBridgeManager.IIntercomStatusCallback {
    override fun onIntercomStatusChange(intercomStatus: PocBridgeManager.INTERCOM_STATUS) {
        Log.d("PTT", "onIntercomStatusChange: intercomStatus " + intercomStatus)
    }

    override fun onMasterChange(isPocMaster: Boolean) {
        Log.d("PTT", "onMasterChange: isPocMaster " + isPocMaster)
    }

    override fun onRequestPocPtt(b: Boolean, s: String) {
        Log.d("PTT", "onRequestPocPtt: " + b + " s " + s)
    }

    override fun onTtyMT0UseChange(b: Boolean) {
        Log.d("PTT", "onTtyMT0UseChange: " + b)
    }
}
