package com.JalsaNo.Main;

/**
 * Runs one TermsAndConditionActivity action on the given activity. 0 rejects, 1 runs the creation
 * step, and anything else releases the WebView.
 */
public final class TermsActivityRunnable implements Runnable {
    public final int switchingId;
    public final TermsAndConditionActivity callback;

    public TermsActivityRunnable(TermsAndConditionActivity termsAndConditionActivity, int switchingId) {
        this.switchingId = switchingId;
        this.callback = termsAndConditionActivity;
    }

    @Override
    public final void run() {
        switch (switchingId) {
            case 0:
                TermsAndConditionActivity.sendRejectResponse(callback);
                break;
            case 1:
                TermsAndConditionActivity.runOnCreate(callback);
                break;
            default:
                TermsAndConditionActivity.releaseWebView(callback);
                break;
        }
    }
}
