/*
 * Forwards hardware push-to-talk key broadcasts to MTPTTSOSReceiver, ignoring them while the
 * sign-in progress indicator is shown.
 */
package com.JalsaNo.Main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.JalsaNo.Audio.AudioHelper

class MTPTTKeyReceiver : BroadcastReceiver(){
    override fun onReceive(context: Context?, intent: Intent?) {
        if (JalsaNoMain.isSignInProgressVisible)
            return
        AudioHelper.logConcatenated("MTPTTKeyReceiver BroadcastReceiver ",intent?.action,"PTT")
        // A null intent or action becomes the string "null", which matches neither action, so the
        // broadcast is dropped.
        if (intent?.action.toString() == "android.intent.action.PTT.up"){
            MTPTTSOSReceiver.onPTTHardKeyRelease(context,intent)
        } else if (intent?.action.toString() == "android.intent.action.PTT.down"){
            MTPTTSOSReceiver.onPTTHardKeyPress(context)
        }

    }
}
