/*
 * Play services failure callback that logs the exception's text under the "PTT" tag. It does
 * nothing else.
 */
package com.JalsaNo.Main;

import androidx.annotation.NonNull;

import com.JalsaNo.Util.Log;
import com.google.android.gms.tasks.OnFailureListener;

 class LogFailureListener implements OnFailureListener {
        @Override
        public void onFailure(@NonNull Exception e) {
            Log.e("PTT", "onFailure " + e);
        }
    }
