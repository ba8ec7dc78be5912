/*
 * Wraps one of two activity jobs as a Runnable, chosen by the kind given at construction: kind 0
 * runs MediaUtils.runActivityTask and any other value runs KioskKt.runTurnDeviceOnLock, each on
 * the stored activity.
 */
package com.JalsaNo.Util;

import androidx.appcompat.app.AppCompatActivity;

import com.JalsaNo.kiosk.KioskKt;

public final class ActivityTaskRunnable implements Runnable {
    public final int kind;
    public final AppCompatActivity activity;
    public ActivityTaskRunnable(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0:
                MediaUtils.runActivityTask(this.activity);
                return;
            default:
                KioskKt.runTurnDeviceOnLock(this.activity);
        }
    }
}
