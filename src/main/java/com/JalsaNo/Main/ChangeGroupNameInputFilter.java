package com.JalsaNo.Main;

import android.text.InputFilter;
import android.text.Spanned;

class ChangeGroupNameInputFilter implements InputFilter {

    public final JalsaNoMain activity;

    public ChangeGroupNameInputFilter(JalsaNoMain mobiletornadomain) {
        activity = mobiletornadomain;
    }

    // Drops any input that is one of the disallowed characters
    public CharSequence filter(CharSequence charSequence, int i, int j, Spanned spanned, int k, int l) {
        // String.valueOf gives the inserted text. An empty return rejects it, and null accepts it
        // unchanged.
        if (charSequence != null && JalsaNoMain.getInvalidCharacters(activity).contains(String.valueOf(charSequence))) {
            return "";
        } else {
            return null;
        }
    }
}
