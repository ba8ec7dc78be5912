/*
 * Handles LCD tool-key broadcasts on screenless devices. The forward and backward keys step the
 * selected talk group through JalsaNoMain.groupRows and wrap at either end; the confirm key,
 * pressed five times, sends the app to the background. Each press is debounced against
 * JalsaNoMain's channel timestamps. A channel change then runs checkKnobButtonConf,
 * MTPTTSOSReceiver.changeChanel, an LCD label and finally setSelectedSlot. When a type-2 row has
 * multichannel rights and there is more than one scan list, the key starts scanning via
 * addRadioThoughChannel instead. The press counter and timer are static.
 */
package com.JalsaNo.Main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.JalsaNo.Audio.AudioHelper;
import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;
import com.JalsaNo.UI.iprs_ui;
import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;

import java.util.Timer;
import java.util.TimerTask;

/*Class to receive LCD key(ToolKeys) broadcast */
public class KeyEventLCDReceiver  extends BroadcastReceiver {
    /**
     * Created on the first confirm press of a series; it must be non-null for the fifth press to
     * act.
     */
    public static Timer pressTimer = null;
    /**
     * Confirm presses so far; static so the count survives between broadcasts.
     */
    public static int pressCount = 0;
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && DeviceModel.isScreenLessWithLCDDevices()) {
            if (JalsaNoMain.getInstance() != null) {
                // Stamped on every key broadcast, before the package check, and used by the
                // debounce test below.
                JalsaNoMain.getInstance().chanelFirstTime = System.currentTimeMillis();
            }
            String pkg_name = intent.getStringExtra("pkgname");
            Log.d("PTT", "KeyEventLCDReceiver " + intent.getAction());
            // The pkgname extra must equal this app's package, so tool-key events meant for other
            // apps are ignored.
            if (context.getPackageName().equals(pkg_name) && JalsaNoMain.getInstance() != null)
            {
                // Debounce: a press passes if none has been accepted yet (channelLastTime 0) or if
                // more than 800 ms have passed since the last accepted one. With last 1000 and now
                // 1700 the gap is 700, so the press is dropped; now 1900 gives 900 and passes.
                // Dropped presses do not move channelLastTime.
                if (JalsaNoMain.getInstance().channelLastTime == 0 || ((JalsaNoMain.getInstance().chanelFirstTime - JalsaNoMain.getInstance().channelLastTime) > 800L))
                {
                    Log.d("PTT", JalsaNoMain.getInstance().chanelFirstTime + " " + JalsaNoMain.getInstance().channelLastTime);
                    JalsaNoMain.getInstance().channelLastTime = System.currentTimeMillis();
                }
                else {
                    return;
                }
                // check if right button is pressed
                if ("com.android.action.KEYCODE_FORWARD_NEW".equals(intent.getAction()))
                {
                    if(JalsaNoMain.groupRows==null) return ;
                    // Forward is ignored when there is no network or when iprs_ui.state is above
                    // 7.
                    if ( !JalsaNoMain.getInstance().isNetworkAvailable())
                        return;
                    else if (iprs_ui.state > 7)
                        return;
                    // An empty list shows the no-groups text; a single group leaves nothing to
                    // step to; both cases stop here.
                    if(JalsaNoMain.groupRows.isEmpty()) {
                        // if no group log to screen
                        JalsaNoMain.drawTextForLcdScreen(context, 0,20, 128, 20,20, context.getString(R.string.no_groups),16777215, 1, 0);

                        return;
                    }
                    else if (JalsaNoMain.groupRows.size() == 1) {
                        /*if only one channel exists */
                        return;
                    }
                    // A -1 from getSelectedSlot is read as slot 0, so the first forward press goes
                    // to slot 1.
                    int selectedSlot = JalsaNoMain.getSelectedSlot(context);
                    if (selectedSlot == -1) {
                        selectedSlot = 0;
                    }
                    // May point one past the end: size 4 with stored slot 3 gives 4, which the
                    // later branches treat as wrap-around.
                    int callSlot = selectedSlot + 1;


                    // The scan-list check runs only when callSlot is a real index; a slot past the
                    // end goes straight to the wrap logic.
                    if (0 <= callSlot  &&
                            callSlot < JalsaNoMain.groupRows.size()) {
                        int scanListSize = JalsaNoMain.scanListVectorData.scanListVector.size();
                        /*check if the given slot has multichannel ScanList*/
                        int rowType = ((RowData) JalsaNoMain.groupRows.get(callSlot)).type;
                        /*Check if multichannelScanlist exists */
                        if (UserAccessRightsProvider.getMultiChannel().isMultiChannelAllowed() && scanListSize > 1 &&
                                rowType == 2) {
                            /*If there is ScanList start scanning ontheslot*/
                            JalsaNoMain.getInstance().addRadioThoughChannel("up");
                            // Scanning replaces the plain channel change, so the slot is saved and
                            // the method returns before changeChanel.
                            JalsaNoMain.setSelectedSlot(context, callSlot);
                            return;
                        }
                    }

                    // Steps forward while callSlot is at most the last index. Size 4, stored 1:
                    // callSlot 2, 3 >= 2, so slot 2 is selected.
                    if (JalsaNoMain.groupRows.size() - 1 >= callSlot) {

                        Log.d("PTT", "DrawText KEYCODE_FORWARD_NEW GRoup vector: " + JalsaNoMain.groupRows.size() + " selectedSlot "+ callSlot);
                        Log.d("PTT", AudioHelper.appendRowName((RowData) JalsaNoMain.groupRows.get(callSlot), new StringBuilder().append(callSlot).append("group name: ")));
                        // A false checkKnobButtonConf aborts with the channel and the stored slot
                        // unchanged.
                        if (!JalsaNoMain.checkKnobButtonConf(callSlot)) {
                            return;
                        }
                        // The channel changes first, then the 1-based label is drawn (slot 2 shows
                        // "3 ..."), and only then is the slot persisted.
                        MTPTTSOSReceiver.changeChanel(callSlot);
                        Log.d("PTT", AudioHelper.appendRowName((RowData) JalsaNoMain.groupRows.get(callSlot), new StringBuilder("Channel conner press ").append(callSlot).append("group name: ")));
                        //show group name
                        JalsaNoMain.drawTextForLcdScreen(context, 0,20, 128, 20,20, AudioHelper.appendRowName((RowData) JalsaNoMain.groupRows.get(callSlot), new StringBuilder().append(String.valueOf(callSlot + 1)).append(" ")),16777215, 1, 0);
                        JalsaNoMain.setSelectedSlot(context, callSlot);
                    }
                    else if (JalsaNoMain.groupRows.size() - 1 == selectedSlot) {
                        /* reach to end go to first slot */
                        if (!JalsaNoMain.checkKnobButtonConf(0)) {
                            return;
                        }
                        // Wrap case: size 4 with stored slot 3 gives callSlot 4, which fails the
                        // first test; 3 equals the last index, so channel 0 is chosen and labelled
                        // 1.
                        MTPTTSOSReceiver.changeChanel(0);
                        //show group name
                        JalsaNoMain.drawTextForLcdScreen(context, 0,20, 128, 20,20, AudioHelper.appendRowName((RowData) JalsaNoMain.groupRows.get(0), new StringBuilder().append(String.valueOf(1)).append(" ")),16777215, 1, 0);

                        Log.d("PTT", AudioHelper.appendRowName((RowData) JalsaNoMain.groupRows.get(0), new StringBuilder("Channel conner press  knob: 0 group name: ")));

                        JalsaNoMain.setSelectedSlot(context, 0);

                    }
                    else if (JalsaNoMain.getRadioGroupsVector().size() - 1 < selectedSlot) {
                        //start first channel
                        MTPTTSOSReceiver.changeChanel(0); /* go to first channel*/
                        //show group name
                        JalsaNoMain.drawTextForLcdScreen(context, 0,20, 128, 20,20, AudioHelper.appendRowName((RowData) JalsaNoMain.groupRows.get(0), new StringBuilder().append(String.valueOf(1)).append(" ")),16777215, 1, 0);
                        // Reached only when the stored slot lies beyond the last index of
                        // getRadioGroupsVector(); unlike the branches above, it resets to channel
                        // 0 without consulting checkKnobButtonConf.
                        JalsaNoMain.setSelectedSlot(context, 0);
                    }
                }

                else if ("com.android.action.KEYCODE_BACKWARD".equals(intent.getAction()))
                {
                    // check if the left button is pressed
                    if(JalsaNoMain.groupRows==null) return ;
                    // Backward proceeds only when iprs_ui.state is exactly 6, a narrower rule than
                    // the forward key's.
                    if ( !JalsaNoMain.getInstance().isNetworkAvailable())
                        return;
                    else if (iprs_ui.state != 6)
                        return;
                    // As with forward, no groups shows a message and a single group stops here.
                    if(JalsaNoMain.groupRows.isEmpty()) {
                        // if no group log to screen
                        JalsaNoMain.drawTextForLcdScreen(context, 0,20, 128, 20,20, context.getString(R.string.no_groups),16777215, 1, 0);

                        return;
                    }
                    else if (JalsaNoMain.groupRows.size() == 1) {
                        /*if only one channel exists */
                        return;
                    }
                    int scanListSize = JalsaNoMain.scanListVectorData.scanListVector.size();
                    int selectedSlot = JalsaNoMain.getSelectedSlot(context);
                    if (selectedSlot == -1) {
                        selectedSlot = 0;
                    }
                    int callSlot;
                    // Steps down by one and clamps at 0: stored slot 3 gives 2, and stored 0 or -1
                    // gives 0.
                    if (selectedSlot != 0) {
                        callSlot = selectedSlot - 1;
                    } else {
                        callSlot = 0;
                    }

                    // Slot 0 is never tested for a scan list here, so moving onto slot 0 always
                    // takes the plain change path.
                    if (callSlot > 0) {
                        /*check if th given slot has Scanlsit */
                        int rowType = ((RowData) JalsaNoMain.groupRows.get(callSlot)).type;
                        if (UserAccessRightsProvider.getMultiChannel().isMultiChannelAllowed() && scanListSize > 1 &&
                                rowType == 2) {
                            /*If there is ScanList start scanning ontheslot*/
                            JalsaNoMain.getInstance().addRadioThoughChannel("down");
                            // As with forward, scanning takes over and the stored slot is updated
                            // directly; the direction passed is "down".
                            JalsaNoMain.setSelectedSlot(context, callSlot);
                            return;
                        }
                    }

                    // Ordinary step for a callSlot from 1 to size - 2: size 4 with stored slot 2
                    // gives callSlot 1, which passes and selects slot 1, labelled 2.
                    if (JalsaNoMain.groupRows.size() - 1 > callSlot && callSlot!=0) {

                        // Logs the whole groupRows list, not just its size.
                        Log.d("PTT", "DrawText KEYCODE_BACKWARD  GRoup vector: " + JalsaNoMain.groupRows+ " selectedSlot "+ callSlot);
                        Log.d("PTT", AudioHelper.appendRowName((RowData) JalsaNoMain.groupRows.get(callSlot), new StringBuilder().append(callSlot).append("group name: ")));
                        // A false checkKnobButtonConf leaves the channel and the slot unchanged.
                        if (!JalsaNoMain.checkKnobButtonConf(callSlot)) {
                            return;
                        }

                        MTPTTSOSReceiver.changeChanel(callSlot);
                        //show group name
                        JalsaNoMain.drawTextForLcdScreen(context, 0,20, 128, 20,20, AudioHelper.appendRowName((RowData) JalsaNoMain.groupRows.get(callSlot), new StringBuilder().append(callSlot+1).append(" ")) ,16777215, 1, 0);
                        JalsaNoMain.setSelectedSlot(context, callSlot);

                    }
                    else if (JalsaNoMain.groupRows.size() - 1  == callSlot || callSlot==0) {

                        /*
                        if the current Channel selected is 0 go to the end
                        else selectedSlot is the next(down) slot
                         * */
                        int selectedChanelSlot = selectedSlot==0?(JalsaNoMain.groupRows.size() - 1):
                                (selectedSlot - 1);
                        // selectedSlot 0 targets the last index (size 4 gives 3); otherwise
                        // selectedSlot - 1, which equals callSlot.
                        if (!JalsaNoMain.checkKnobButtonConf(selectedChanelSlot)) {
                            return;
                        }

                        // Stored slot 1 arrives here with callSlot 0 and moves to slot 0; the
                        // last-index test matches only when the stored slot was one past the end.
                        MTPTTSOSReceiver.changeChanel(selectedChanelSlot);
                        //show group name
                        JalsaNoMain.drawTextForLcdScreen(context, 0,20, 128, 20,20, AudioHelper.appendRowName((RowData) JalsaNoMain.groupRows.get(selectedChanelSlot), new StringBuilder().append(String.valueOf((selectedChanelSlot + 1))).append(" ")),16777215, 1, 0);


                        // Persisted after the LCD label is drawn, matching the forward path.
                        JalsaNoMain.setSelectedSlot(context, selectedChanelSlot);

                    }
                    else if (JalsaNoMain.getRadioGroupsVector().size() - 1 < selectedSlot) {
                        //start first channel
                        MTPTTSOSReceiver.changeChanel(0); /* go to first channel*/
                        //show group name
                        JalsaNoMain.drawTextForLcdScreen(context, 0,20, 128, 20,20, AudioHelper.appendRowName((RowData) JalsaNoMain.groupRows.get(0), new StringBuilder().append(String.valueOf(1)).append(" ")),16777215, 1, 0);
                        // Fallback for a stored slot beyond the last index of
                        // getRadioGroupsVector(); it resets to channel 0 without the knob check.
                        JalsaNoMain.setSelectedSlot(context, 0);
                    }
                }
                    // check if the response button is pressed
                else if("com.android.action.KEYCODE_SURE".equals(intent.getAction())) {

                    // The first press of a series creates pressTimer with a 10-second scheduled
                    // task.
                    if(0 == pressCount)
                    {
                        pressTimer = new Timer();
                        pressTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {

                            }
                        }, 10000);
                    }
                    pressCount += 1;
                    // The fifth press ends the series when a timer exists: the count is reset, the
                    // timer is cancelled and the app is sent to the background.
                    if(pressCount >= 5)
                    {
                        if(null != pressTimer)
                        {
                            pressCount = 0;
                            pressTimer.cancel();
                            // Any exception from gotoBackgroundAfterReleasingLCD is printed; the
                            // count and the timer were already reset before the call.
                            try {
                                JalsaNoMain.gotoBackgroundAfterReleasingLCD();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        pressTimer = null;
                    }
                    // Logs the running count after each confirm press.
                    AudioHelper.appendIntAndLog(new StringBuilder("button pressCount : "), "PTT", pressCount);

                }
            }

        }
    }
}
