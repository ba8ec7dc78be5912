package com.JalsaNo.Main;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener of the floating PTT button. A press posts a long-press check (PairDispatchRunnable
 * case 3); if the finger is still down when it runs, talking starts. Moving the finger drags the
 * button and cancels the check; lifting it releases the floor or, after a short tap, opens the app.
 */
class FloatingButtonTouchListener implements View.OnTouchListener {
    final FloatingButtonService service;
    private Runnable longClick;
    private int startX, startY;
    private float touchX, touchY;
    private boolean moved;

    FloatingButtonTouchListener(FloatingButtonService service) {
        this.service = service;
    }

    static void runLongClick(FloatingButtonTouchListener listener, FloatingButtonService service) {
        listener.longClick = null;
        if (!listener.moved) {
            service.startTalking();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                startX = service.layoutParams.x;
                startY = service.layoutParams.y;
                touchX = event.getRawX();
                touchY = event.getRawY();
                longClick = new PairDispatchRunnable(3, this, service);
                service.handler.postDelayed(longClick, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getRawX() - touchX);
                int dy = (int) (event.getRawY() - touchY);
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if (!service.isTalking && (moved || Math.abs(dx) > slop || Math.abs(dy) > slop)) {
                    moved = true;
                    cancelLongClick();
                    service.moveButton(startX + dx, startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                cancelLongClick();
                if (!moved) {
                    service.onButtonReleased();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                cancelLongClick();
                if (service.isTalking) {
                    service.onButtonReleased();
                }
                return true;
            default:
                return false;
        }
    }

    private void cancelLongClick() {
        if (longClick != null) {
            service.handler.removeCallbacks(longClick);
            longClick = null;
        }
    }
}
