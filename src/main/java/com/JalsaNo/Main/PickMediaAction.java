/*
 * Permission-gated action that opens the media picker through MediaUtils on the current activity
 * context with the given request code. Kiosk builds first set MTService.isMediaSelectionAndViewOn.
 * It matches PickFileAction except for the picker it opens, and perform() always returns null.
 */
package com.JalsaNo.Main;

import androidx.appcompat.app.AppCompatActivity;

import com.JalsaNo.Util.MediaUtils;
import com.JalsaNo.Util.UtilFunation;
import com.JalsaNo.permission.MTAction;

class PickMediaAction implements MTAction {

        private final int requestCode;

        public final JalsaNoMain mainActivity;

        PickMediaAction(int requestCode1, JalsaNoMain mainActivity1) {
            this.mainActivity = mainActivity1;
            requestCode = requestCode1;
        }

        @Override
        public Object perform() {
            if (UtilFunation.isKioskVersion()) {
                MTService.isMediaSelectionAndViewOn = true;
            }
            MediaUtils.pickMedia((AppCompatActivity) JalsaNoMain.getActivityContext(mainActivity), requestCode);
            return null;
        }
    }
