package com.JalsaNo.Main;

import android.text.InputFilter;
import android.text.Spanned;

class EditPGroupNameInputFilter implements InputFilter {

    public final JalsaNoMain activity;

    public EditPGroupNameInputFilter(JalsaNoMain mobiletornadomain) {
        activity = mobiletornadomain;
    }

    // Drops any input that is one of the disallowed characters
    public CharSequence filter(CharSequence charsequence, int i, int j, Spanned spanned, int k, int l) {
        // The inserted text is checked whole against the invalid set. Returning "" drops it;
        // returning null keeps it unchanged.
        if (charsequence != null && JalsaNoMain.getInvalidCharacters(activity).contains((new StringBuilder()).append("").append(charsequence).toString())) {
            return "";
        } else {
            return null;
        }
    }
}
