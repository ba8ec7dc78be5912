/*
 * Runnable that runs one of several static, argument-free app actions picked by mode, so each can
 * be posted without its own class.
 */
package com.JalsaNo.Main;

public final class ServiceTaskRunner implements Runnable {
    public final int mode;

    public ServiceTaskRunner(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        // Modes 0 to 7 map one-to-one to the calls below. Mode 8, any larger value or any negative
        // value runs TermsAndConditionActivity.WebScriptInterface.doNothing.
        switch(this.mode) {
            case 0:
                LoginCountdownTask.signInNow();
                break;
            case 1:
                SosTimerTask.triggerSos();
                break;
            case 2:
                MTService.runRemoteVideoInfoCallback();
                break;
            case 3:
                MTService.runNetworkStrengthCallback();
                break;
            case 4:
                MTService.resetNetworkStrength();
                break;
            case 5:
                JalsaNoMain.refreshMainScreen();
                break;
            case 6:
                JalsaNoMain.refreshStatusViews();
                break;
            case 7:
                SettingsContentObserver.refreshSpeakerButton();
                break;
            default:
                TermsAndConditionActivity.WebScriptInterface.doNothing();
        }

    }
}
