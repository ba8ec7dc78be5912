package com.JalsaNo.Main;

import com.JalsaNo.permission.MTAction;

/**
 * Mode 0 needs a StartAfterPermissionAction target, and other modes a WifiRetryClickListener.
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
                return ((StartAfterPermissionAction) this.target).perform();
            default:
                return WifiRetryClickListener.resumeMainFlow((WifiRetryClickListener) this.target);
        }
    }
}
