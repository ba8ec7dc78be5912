package com.JalsaNo.Util;

/**
 * An instant message as the core hands it up. The dialog id and name are filled from the dialog
 * info when the message reaches the UI.
 */
public class MTJavaMessage {

    public long messageId;
    public int dialogId;
    public String dialogName;
    public long senderId;
    public String senderName;
    public String messageText;
    public long time;

    public MTJavaMessage() {
        dialogName = "";
        senderName = "";
        messageText = "";
    }
}
