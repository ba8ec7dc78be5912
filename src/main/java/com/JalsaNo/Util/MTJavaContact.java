package com.JalsaNo.Util;

/**
 * A contact as the core reports it. State 1 and 2 mean online and available; IsSelected is 1 for a
 * selected contact.
 */
public class MTJavaContact {

    public long ContactId;
    public String DisplayName;
    public int State;
    public int IsSelected;

    public MTJavaContact() {
        ContactId = 0;
        DisplayName = "";
        State = 0;
        IsSelected = 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Like MTJavaGroup, equality rests on the id alone.
        return obj instanceof MTJavaContact && ((MTJavaContact) obj).ContactId == this.ContactId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(ContactId);
    }
}
