package com.JalsaNo.Main.ui;

/** Receives the touch phase codes (MotionEvent actions, 7 for a press held in place) of a movable button. */
public interface TouchActionListener {
    void getActionCode(int actionCode);
}
