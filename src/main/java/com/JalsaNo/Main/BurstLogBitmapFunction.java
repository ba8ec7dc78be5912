package com.JalsaNo.Main;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function1;

/**
 * Takes a loaded Bitmap and stores it in the adapter slot chosen by whichSwitch. It returns
 * whatever that setter returns.
 */
public final class BurstLogBitmapFunction implements Function1 {
    public final int whichSwitch;
    public final MTBurstLogAdapter adapter;

    public BurstLogBitmapFunction(MTBurstLogAdapter adapter, int whichSwitch) {
        this.whichSwitch = whichSwitch;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Bitmap argument throws ClassCastException here, before any slot is chosen.
        Bitmap bitmap = (Bitmap) obj;
        // Cases 0 to 5 set the call-state bitmaps and 6 sets the play icon. Any other value sets
        // the pause icon.
        switch (whichSwitch) {
            case 0:
                return MTBurstLogAdapter.setIncomingBitmap(adapter, bitmap);
            case 1:
                return MTBurstLogAdapter.setMissedBitmap(adapter, bitmap);
            case 2:
                return MTBurstLogAdapter.setOutgoingBitmap(adapter, bitmap);
            case 3:
                return MTBurstLogAdapter.setIncomingAlertBitmap(adapter, bitmap);
            case 4:
                return MTBurstLogAdapter.setOutgoingAlertBitmap(adapter, bitmap);
            case 5:
                return MTBurstLogAdapter.setMissedAlertBitmap(adapter, bitmap);
            case 6:
                return MTBurstLogAdapter.setPlayIcon(adapter, bitmap);
            default:
                return MTBurstLogAdapter.setPauseIcon(adapter, bitmap);
        }
    }
}
