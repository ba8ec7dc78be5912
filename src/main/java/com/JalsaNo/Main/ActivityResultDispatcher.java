/*
 * Routes an activity result to one of the static JalsaNoMain handlers, chosen by the integer id
 * fixed at construction, so one callback class can serve several registered launchers.
 */
package com.JalsaNo.Main;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

public final class ActivityResultDispatcher implements ActivityResultCallback {
    public final int callbackId;

    public ActivityResultDispatcher(int id) {
        this.callbackId = id;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Ids 0 to 5 map to specific handlers, and any other id goes to handleDefaultResult. Id 4
        // expects a Map of permission results and the rest expect an ActivityResult, so a payload
        // of the other type fails the cast.
        switch (this.callbackId) {
            case 0:
                JalsaNoMain.handleStartResult((ActivityResult) obj);
                return;
            case 1:
                JalsaNoMain.handleRequestResult((ActivityResult) obj);
                return;
            case 2:
                JalsaNoMain.handleIntentResult((ActivityResult) obj);
                return;
            case 3:
                JalsaNoMain.handleReturnResult((ActivityResult) obj);
                return;
            case 4:
                JalsaNoMain.handlePermissionsResult((Map) obj);
                return;
            case 5:
                JalsaNoMain.handleLaunchResult((ActivityResult) obj);
                return;
            default:
                JalsaNoMain.handleDefaultResult((ActivityResult) obj);
                return;
        }
    }
}
