package com.JalsaNo.Main;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Activity result callback for MTPermissionActivity. Each settings screen launched needs its own
 * instance with the matching delegateSwitch.
 */
public final class PermissionResultCallback implements ActivityResultCallback {
    public final int delegateSwitch;
    public final MTPermissionActivity callback;

    public PermissionResultCallback(MTPermissionActivity activity, int delegateSwitch) {
        this.delegateSwitch = delegateSwitch;
        this.callback = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        // 0 is APK install, 1 all-files access, 2 overlay, 3 usage access and 4 first-time setup.
        // Any other value is handled as the exact-alarm result.
        switch (delegateSwitch) {
            case 0:
                MTPermissionActivity.handleApkInstallResult(callback, activityResult);
                break;
            case 1:
                MTPermissionActivity.handleAllFilesResult(callback, activityResult);
                break;
            case 2:
                MTPermissionActivity.handleOverlayResult(callback, activityResult);
                break;
            case 3:
                MTPermissionActivity.handleUsageResult(callback, activityResult);
                break;
            case 4:
                MTPermissionActivity.handleFirstTimeResult(callback, activityResult);
                break;
            default:
                MTPermissionActivity.handleExactAlarmResult(callback, activityResult);
                break;
        }
    }
}
