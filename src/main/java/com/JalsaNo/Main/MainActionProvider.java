/*
 * Adapts JalsaNoMain's permission callbacks to MTAction. perform() with caseId 0 runs
 * performFirstPermissionAction, and any other id runs performSecondPermissionAction; each receives
 * the stored activity and returns its result.
 */
package com.JalsaNo.Main;

import com.JalsaNo.permission.MTAction;

public final class MainActionProvider implements MTAction {
    public final int caseId;
    public final JalsaNoMain main;

    public MainActionProvider(int i, JalsaNoMain jalsaNoMain) {
        this.caseId = i;
        this.main = jalsaNoMain;
    }

    @Override // com.JalsaNo.permission.MTAction
    public final Object perform() {
        switch (this.caseId) {
            case 0:
                return JalsaNoMain.performFirstPermissionAction(this.main);
            default:
                return JalsaNoMain.performSecondPermissionAction(this.main);
        }
    }
}
