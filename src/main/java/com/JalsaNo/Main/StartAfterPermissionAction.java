package com.JalsaNo.Main;

import com.JalsaNo.permission.MTAction;

/**
 * Permission action that continues startup and always returns null.
 */
class StartAfterPermissionAction implements MTAction {
    public StartAfterPermissionAction(JalsaNoMain activity) {
        this.activity = activity;
    }

    @Override
    public Object perform() {
        JalsaNoMain.startAfterPermission(this.activity);
        return null;
    }

    public final JalsaNoMain activity;
}
