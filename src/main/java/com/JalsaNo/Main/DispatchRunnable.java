package com.JalsaNo.Main;

import android.content.Context;

/**
 * spId is typed by whichSwitch, not an id. 0 and 1 need inner objects, 2 a Context, 3 a String,
 * and anything else a WebScriptInterface.
 */
public final class DispatchRunnable implements Runnable {
    public final int whichSwitch;
    public final Object spId;

    public DispatchRunnable(Object spId, int whichSwitch) {
        this.whichSwitch = whichSwitch;
        this.spId = spId;
    }

    @Override
    public final void run() {
        switch (whichSwitch) {
            case 0:
                MTBurstLogAdapter.runPause((MTBurstLogAdapter) spId);
                break;
            case 1:
                ((SpeakerDelayTask) spId).runSpeakerCleanup();
                break;
            case 2:
                MTPTTSOSReceiver.selectKnobSlot((Context) spId);
                break;
            case 3:
                MTService.onDetailLogMessage((String) spId);
                break;
            default:
                TermsAndConditionActivity.WebScriptInterface.showContentHideProgress((TermsAndConditionActivity.WebScriptInterface) spId);
                break;
        }
    }
}
