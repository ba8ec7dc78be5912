/*
 * On each global layout pass, estimates the soft keyboard height as the root view's height minus
 * the bottom of the visible display frame. It sets the shared JalsaNoMain.isKeyboardShowing flag
 * when that height is more than 15% of the root view's height and clears it otherwise. The flag is
 * written only when its value changes.
 */
package com.JalsaNo.Main;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.JalsaNo.Util.Log;

 class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final View rootView;

        KeyboardVisibilityListener(View rootView) {
            this.rootView = rootView;
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int screenHeight = rootView.getRootView().getHeight();
            // Example: height 2000 and r.bottom 1200 give 800, which is above the 300 threshold,
            // so the keyboard counts as shown. r.bottom 1950 gives 50, so it counts as hidden.
            int keypadHeight = screenHeight - r.bottom;
            Log.d("PROXIMITY_TAG", "keypadHeight = " + keypadHeight);
            if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                if (!JalsaNoMain.isKeyboardShowing) {
                    JalsaNoMain.isKeyboardShowing = true;

                }
            } else {
                if (JalsaNoMain.isKeyboardShowing) {
                    JalsaNoMain.isKeyboardShowing = false;


                }

            }
        }
    }
