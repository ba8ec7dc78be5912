package com.JalsaNo.Main;

import com.JalsaNo.permission.MTAction;

/**
 * Mode 0 needs a JalsaNoMain$208$1 target, and other modes a JalsaNoMain$334$1.
 * perform returns whatever the chosen call returns.
 */
public final class ActionPerformer implements MTAction {
    
    public final int mode;
    public final Object target;

    public ActionPerformer(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    public Object perform() {
        switch (this.mode) {
            case 0:
                return JalsaNoMain$208$1.performPermissionAction((JalsaNoMain$208$1)this.target);
            default:
                return JalsaNoMain$334$1.resumeMainFlow((JalsaNoMain$334$1) this.target);
        }
    }
}
