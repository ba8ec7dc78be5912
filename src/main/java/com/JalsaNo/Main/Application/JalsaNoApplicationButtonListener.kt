/*
 * Turns Flic 2 button press and release events into push-to-talk or SOS actions. Each event that
 * passes the age and sign-in checks starts a coroutine that reads the saved button list and
 * compares each entry's address with the button's address. A matching entry with hasPTT drives the
 * PTT press or release in MTPTTSOSReceiver. Any other matching entry calls JalsaNoMain's SOS
 * handler.
 */
package com.JalsaNo.Main.Application

import android.util.Log

import com.JalsaNo.Main.MTPTTSOSReceiver
import com.JalsaNo.Main.MTService
import com.JalsaNo.Main.JalsaNoMain
import com.JalsaNo.Main.ui.model.FlicButtonData
import com.JalsaNo.Main.ui.model.FlicButtonRepository

import io.flic.flic2libandroid.Flic2Button
import io.flic.flic2libandroid.Flic2ButtonListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

import java.util.concurrent.Executors

/**
 * Declared at file level, so every listener instance shares this one worker thread.
 */
private val buttonEventDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

class JalsaNoApplicationButtonListener : Flic2ButtonListener() {
    override fun onButtonUpOrDown(button: Flic2Button, wasQueued: Boolean, lastQueued: Boolean, timestamp: Long, isUp: Boolean, isDown: Boolean) {
        // Ignore queued events that are too old
        if (wasQueued && button.getReadyTimestamp() - timestamp > 3000) return

        // Events that arrive before core sign-in succeeds are dropped, not kept for later.
        if (!MTService.isCoreSigninSuccess)
            return

        // This empty list is only a starting value; the coroutine replaces it.
        var flicButtons: List<FlicButtonData.FlicButton> = ArrayList<FlicButtonData.FlicButton>()

        // Reading the saved button list runs on a single background thread, off the Flic callback thread;
        // each event starts its own coroutine, handled in arrival order.
        CoroutineScope(buttonEventDispatcher).launch {
            var buttonReposity: FlicButtonRepository = FlicButtonRepository(JalsaNoApplication.getInstance())

            // A null result from the repository counts as no saved buttons, so the event does
            // nothing.
            flicButtons = buttonReposity.readFlicButtonsList() ?: ArrayList()

            // The loop does not stop at the first match, so an address saved twice fires its
            // action once for each entry.
            for (i in flicButtons.indices)
            {
                // Only isDown picks the press actions; every other event goes to the release
                // branch.
                if (isDown)
                {
                    if (flicButtons[i].hasPTT && button.getBdAddr() == flicButtons[i].address)
                    {
                        Log.d("PTT", "MTA onButtonUpOrDown PTT Press " + flicButtons[i].address)
                        MTPTTSOSReceiver.onPTTHardKeyPress(JalsaNoMain.getInstance())
                    }
                    else if (!flicButtons[i].hasPTT && button.getBdAddr() == flicButtons[i].address)
                    {
                        com.JalsaNo.Util.Log.d("PTT", "MTA onButtonUpOrDown: SOS PRESSED " + flicButtons[i].address)
                        if ( JalsaNoMain.getInstance() != null)
                            // The SOS handler gets 1 for a press here and 2 for a release below.
                            JalsaNoMain.getInstance().hardSosKeyPress(1)
                    }
                }
                else
                {
                    if (flicButtons[i].hasPTT && button.getBdAddr() == flicButtons[i].address)
                    {
                        // The release call passes null as its second argument.
                        MTPTTSOSReceiver.onPTTHardKeyRelease(JalsaNoMain.getInstance(), null)
                    }
                    else if (!flicButtons[i].hasPTT && button.getBdAddr() == flicButtons[i].address)
                    {
                        if ( JalsaNoMain.getInstance() != null)
                            JalsaNoMain.getInstance().hardSosKeyPress(2)
                    }
                }
            }
        }
    }
}
