package com.JalsaNo.Main;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * Keeps the button enabled only while the text has non-whitespace content. Text that is only
 * spaces, such as "  ", disables it.
 */
class NonBlankTextButtonEnableWatcher implements TextWatcher {

    public final Button button;

    public NonBlankTextButtonEnableWatcher(Button button) {
        this.button = button;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        if (charsequence.toString().trim().length() > 0) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }
    }
}
