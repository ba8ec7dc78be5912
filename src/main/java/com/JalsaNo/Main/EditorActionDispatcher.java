/*
 * Forwards an editor action to one of two static JalsaNoMain handlers: actionId 0 picks the
 * primary, any other value the secondary, and the handler's return value tells the TextView
 * whether the action was consumed.
 */
package com.JalsaNo.Main;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
    public final int actionId;

    public EditorActionDispatcher(int action) {
        this.actionId = action;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int i2 = this.actionId;
        if (i2 == 0) {
            return JalsaNoMain.handlePrimaryEditorAction(textView, i, keyEvent);
        }
        return JalsaNoMain.handleSecondaryEditorAction(textView, i, keyEvent);
    }
}
