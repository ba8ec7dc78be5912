/*
 * Records the outcome of an FCM subscription task. The result is stored in shared preferences as
 * "prefsFcmSupport": true when the task succeeded, false otherwise. The status is then logged.
 * apply() writes asynchronously, so a reader straight after may still see the old value.
 */
package com.JalsaNo.Main;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.JalsaNo.Util.Log;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class FcmSubscribeListener implements OnCompleteListener<Void> {
    @Override
    public void onComplete(@NonNull Task<Void> task) {
        SharedPreferences.Editor editor = JalsaNoMain.sharedPreferences.edit();
        String status;
        if (!task.isSuccessful()) {
            editor.putBoolean("prefsFcmSupport", false).apply();
            status = "msg subscribe failed";
        } else {
            editor.putBoolean("prefsFcmSupport", true).apply();
            status = "msg subscribed";
        }
        Log.d("PTT", "status: " + status);
    }
}
