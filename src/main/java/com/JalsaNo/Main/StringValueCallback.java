package com.JalsaNo.Main;

import android.webkit.ValueCallback;

/**
 * Receives the string result of a WebView script evaluation and passes it to the
 * TermsAndConditionActivity logger chosen by the switch.
 */
public final class StringValueCallback implements ValueCallback {
    public final int bridgeLogCallbackSwitch;

    public StringValueCallback(int i) {
        this.bridgeLogCallbackSwitch = i;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        String str = (String) obj;
        // Values outside 0 to 4 go to logEndConferenceResult.
        switch (bridgeLogCallbackSwitch) {
            case 0:
                TermsAndConditionActivity.logHideNotificationResult(str);
                break;
            case 1:
                TermsAndConditionActivity.checkJavaScriptError(str);
                break;
            case 2:
                TermsAndConditionActivity.logHangupByCommandResult(str);
                break;
            case 3:
                TermsAndConditionActivity.logUpdateNotificationResult(str);
                break;
            case 4:
                TermsAndConditionActivity.logEndCallResult(str);
                break;
            default:
                TermsAndConditionActivity.logEndConferenceResult(str);
                break;
        }
    }
}
