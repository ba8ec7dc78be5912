/*
 * Adapts one of two settings actions to MTAction by kind: 0 calls ImageUtils.enableKioskSetting,
 * any other value calls VideoUtils.enableSettingIfKiosk, and perform returns that call's result.
 */
package com.JalsaNo.Util;

import com.JalsaNo.permission.MTAction;

public final class UtilsTaskAction implements MTAction {
    public final int kind;
    public UtilsTaskAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object perform() {
        switch(kind) {
            case 0:
                return ImageUtils.enableKioskSetting();
            default:
                return VideoUtils.enableSettingIfKiosk();
        }
    }
}
