/*
 * Permission-gated action that opens a file picker through MediaUtils on the current activity
 * context, passing the request code. Kiosk builds set MTService.isMediaSelectionAndViewOn first.
 * perform() always returns null.
 */
package com.JalsaNo.Main;

import androidx.appcompat.app.AppCompatActivity;

import com.JalsaNo.Util.MediaUtils;
import com.JalsaNo.Util.UtilFunation;
import com.JalsaNo.permission.MTAction;

class PickFileAction implements MTAction {

    private final int requestCode;

    public final JalsaNoMain mainActivity;

    PickFileAction(int requestCode1, JalsaNoMain mainActivity1) {
        this.mainActivity = mainActivity1;
        requestCode = requestCode1;
    }

    @Override
    public Object perform() {
        // The flag is raised before the picker starts, so it is already set while the picker is
        // showing.
        if (UtilFunation.isKioskVersion()) {
            MTService.isMediaSelectionAndViewOn = true;
        }
        MediaUtils.pickFile((AppCompatActivity) JalsaNoMain.getActivityContext(mainActivity), requestCode);
        return null;
    }
}
