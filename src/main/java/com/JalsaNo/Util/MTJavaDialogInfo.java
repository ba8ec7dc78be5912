package com.JalsaNo.Util;

/**
 * A message dialog (a conversation with a contact or a group) as the core keeps it.
 */
public class MTJavaDialogInfo {

    public int mId;
    public String mDialogName;
    public boolean isWritable;

    public MTJavaDialogInfo() {
        mDialogName = "";
    }
}
