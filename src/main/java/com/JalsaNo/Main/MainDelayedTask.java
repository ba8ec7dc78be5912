/*
 * Runnable that hands one timed or queued entry to JalsaNoMain. The constructor chooses which, and
 * run passes the five stored values on unchanged.
 */
package com.JalsaNo.Main;

public final class MainDelayedTask implements Runnable {
    
    public final int mode;
    public final JalsaNoMain activity;
    public final long timestamp;
    public final String text;
    public final int number;
    public final String text2;

    /**
     * Mode 0, used for processTimedEntry.
     */
    public MainDelayedTask(final JalsaNoMain activity, final long timestamp, final String text, final int number, final String text2) {
        this.mode = 0;
        this.activity = activity;
        this.timestamp = timestamp;
        this.text = text;
        this.number = number;
        this.text2 = text2;
    }

    /**
     * Mode 1, used for processQueuedEntry. The parameters come in a different order, strings first
     * and timestamp last, but land in the same fields, so both handlers get activity, timestamp,
     * text, number, text2.
     */
    public MainDelayedTask(final JalsaNoMain activity, final String s, final String s2, final int number, final long n) {
        this.mode = 1;
        this.activity = activity;
        this.text = s;
        this.text2 = s2;
        this.number = number;
        this.timestamp = n;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                final JalsaNoMain activity = this.activity;
                final long timestamp = this.timestamp;
                final int number = this.number;
                final String text2 = this.text2;
                // text is read straight from the field while the other values are copied to locals
                // first; the effect is the same.
                JalsaNoMain.processTimedEntry(activity, timestamp, text, number, text2);
                break;
            default:
                final JalsaNoMain activity2 = this.activity;
                final long timestamp2 = this.timestamp;
                final int number2 = this.number;
                final String text3 = this.text2;
                JalsaNoMain.processQueuedEntry(activity2, timestamp2, text, number2, text3);
        }
    }
}
