/*
 * Touch listener that forwards each event to one of seven static JalsaNoMain handlers chosen by
 * mode. It returns that handler's result, which tells Android whether the touch was consumed.
 */
package com.JalsaNo.Main;

import android.view.MotionEvent;
import android.view.View;

public final class TouchDispatcher implements View.OnTouchListener {
    
    public final int mode;
    public final JalsaNoMain activity;

    public TouchDispatcher(final int mode, final JalsaNoMain activity) {
        this.mode = mode;
        this.activity = activity;
    }

    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Modes 0 to 5 each select their own handler. Mode 6 and every other value, including
        // negatives, use onDefaultViewTouch.
        switch (this.mode) {
            case 0:
                return JalsaNoMain.onMainViewTouch(this.activity, view, motionEvent);
            case 1:
                return JalsaNoMain.onHeaderViewTouch(this.activity, view, motionEvent);
            case 2:
                return JalsaNoMain.onListViewTouch(this.activity, view, motionEvent);
            case 3:
                return JalsaNoMain.onFooterViewTouch(this.activity, view, motionEvent);
            case 4:
                return JalsaNoMain.onOverlayViewTouch(this.activity, view, motionEvent);
            case 5:
                return JalsaNoMain.onPanelViewTouch(this.activity, view, motionEvent);
            default:
                return JalsaNoMain.onDefaultViewTouch(this.activity, view, motionEvent);
        }
    }
}
