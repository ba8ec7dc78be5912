/*
 * Stores a chat message's timestamp, label, position and text when the dialog is built, then
 * passes them with the clicked button to one of two static JalsaNoMain handlers.
 */
package com.JalsaNo.Main;

import android.content.DialogInterface;

public final class ChatMessageDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the handler in onClick, and only 0 has its own branch.
     */
    public final int callbackId;
    public final JalsaNoMain activity;
    public final long timestamp;
    public final String label;
    public final int position;
    public final String message;

    public ChatMessageDialogClickListener(JalsaNoMain activity, long timestamp, String nodeLabel, int position, String str, int id) {
        this.callbackId = id;
        this.activity = activity;
        this.timestamp = timestamp;
        this.label = nodeLabel;
        this.position = position;
        this.message = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.callbackId) {
            case 0:
                JalsaNoMain.handleDialogClick(this.activity, this.timestamp, this.label, this.position, this.message, dialogInterface, i);
                return;
            // Every id other than 0, negative ones included, ends up here, so a new id needs a
            // case above this one.
            default:
                JalsaNoMain.handleOtherDialogClick(this.activity, this.timestamp, this.label, this.position, this.message, dialogInterface, i);
                return;
        }
    }
}
