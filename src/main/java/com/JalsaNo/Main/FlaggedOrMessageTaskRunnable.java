/*
 * Posts one of two JalsaNoMain tasks as a Runnable. The constructor used fixes the mode and what
 * payload holds.
 */
package com.JalsaNo.Main;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FlaggedOrMessageTaskRunnable implements Runnable {
    
    public final int mode;
    public final JalsaNoMain activity;
    /**
     * Holds an AtomicBoolean in mode 0 and a String in mode 1. Serializable is only a type the two
     * share, and run casts back according to mode.
     */
    public final Serializable payload;
    public final int count;

    public FlaggedOrMessageTaskRunnable(final JalsaNoMain activity, final int count, final AtomicBoolean atomicBoolean) {
        this.mode = 0;
        this.activity = activity;
        this.count = count;
        this.payload = atomicBoolean;
    }

    /**
     * Argument order here, with count before activity, matches the parameter order of
     * runMessageTask.
     */
    public FlaggedOrMessageTaskRunnable(final int count, final JalsaNoMain activity, final String s) {
        this.mode = 1;
        this.activity = activity;
        this.payload = s;
        this.count = count;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                JalsaNoMain.runFlaggedTask(this.activity, this.count, (AtomicBoolean)this.payload);
                break;
            default:
                JalsaNoMain.runMessageTask(this.count, this.activity, (String)this.payload);
        }
    }
}
