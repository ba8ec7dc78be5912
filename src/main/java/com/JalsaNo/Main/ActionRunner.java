/*
 * Wraps one of five static JalsaNoMain$208$1 steps as a Runnable so it can be posted to a thread
 * or handler. The mode picks the step, and target is the object passed to it.
 */
package com.JalsaNo.Main;

public final class ActionRunner implements Runnable {
    
    public final int mode;
    public final JalsaNoMain$208$1 target;

    public ActionRunner(final JalsaNoMain$208$1 target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                JalsaNoMain$208$1.runInitialAction(this.target);
                break;
            case 1:
                JalsaNoMain$208$1.runQueuedAction(this.target);
                break;
            case 2:
                JalsaNoMain$208$1.runPendingAction(this.target);
                break;
            case 3:
                JalsaNoMain$208$1.runFollowUpAction(this.target);
                break;
            // Modes 0 to 3 each have their own case. Mode 4 and any other value, including
            // negatives, run runFinalAction.
            default:
                JalsaNoMain$208$1.runFinalAction(this.target);
        }
    }
}
