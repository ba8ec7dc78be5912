package com.JalsaNo.Main;

import com.JalsaNo.permission.MTAction;

/**
 * Deferred MTAction. 0 runs the service creation callback, 1 the main action, and anything else
 * the default action.
 */
public final class PerformAction implements MTAction {
    public final int switchingId;

    public PerformAction(int switchingId) {
        this.switchingId = switchingId;
    }

    @Override
    public final Object perform() {
        switch (switchingId) {
            case 0:
                return MTService.runOnCreateCallback();
            case 1:
                return JalsaNoMain.performMainAction();
            default:
                return JalsaNoMain.performDefaultAction();
        }
    }
}
