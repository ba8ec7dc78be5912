/*
 * Routes activity-result, contact-item click and touch-action callbacks into static JalsaNoMain
 * handlers, passing along the activity given at construction. callbackKind selects the result
 * handler: 0 to 4 map to the first through fifth, and any other value to the sixth.
 */
package com.JalsaNo.Main;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.JalsaNo.Main.ui.TouchActionListener;

public final class MainCallback implements ActivityResultCallback, RecyclerViewContactsAdapter.OnItemClick, TouchActionListener {
    public final int callbackKind;
    public final JalsaNoMain activity;

    public MainCallback(int i, JalsaNoMain activity) {
        callbackKind = i;
        this.activity = activity;
    }

    // ActivityResultCallback
    public final void onActivityResult(Object result) {
        switch (callbackKind) {
            // The result is cast to ActivityResult, so any other result type throws
            // ClassCastException.
            case 0: JalsaNoMain.onFirstLauncherResult(activity, (ActivityResult) result); return;
            case 1: JalsaNoMain.onSecondLauncherResult(activity, (ActivityResult) result); return;
            case 2: JalsaNoMain.onThirdLauncherResult(activity, (ActivityResult) result); return;
            case 3: JalsaNoMain.onFourthLauncherResult(activity, (ActivityResult) result); return;
            case 4: JalsaNoMain.onFifthLauncherResult(activity, (ActivityResult) result); return;
            default: JalsaNoMain.onSixthLauncherResult(activity, (ActivityResult) result); return;
        }
    }

    // OnItemClick
    public final void onClick(RowData rowData) {
        JalsaNoMain.onContactItemClick(activity, rowData);
    }

    @Override
    public void getActionCode(int i) {
        JalsaNoMain.onTouchActionCode(i, activity);
    }
}
