package com.JalsaNo.Main;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Button;

class DialogButtonsDpadFocusKeyListener implements DialogInterface.OnKeyListener {
    public final JalsaNoMain activity;

    public final Button leftButton;

    public final Button rightButton;

    public DialogButtonsDpadFocusKeyListener(JalsaNoMain mobiletornadomain, Button button, Button button2) {
        this.activity = mobiletornadomain;
        this.leftButton = button;
        this.rightButton = button2;
    }

    // Moves focus between the two buttons on DPAD left (21) / right (22)
    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (i == 21 || i == 22) {
            if (this.leftButton.hasFocus() && i == 22) {
                this.rightButton.requestFocus();
            } else if (this.rightButton.hasFocus() && i == 21) {
                this.leftButton.requestFocus();
            } else if (this.activity.contactListView.hasFocus() && i == 22) {
                this.rightButton.requestFocus();
            } else if (this.activity.contactListView.hasFocus() && i == 21) {
                this.leftButton.requestFocus();
            }
        }
        // Returning false leaves the key unconsumed, so default dialog key handling still runs
        // after focus moves.
        return false;
    }
}
