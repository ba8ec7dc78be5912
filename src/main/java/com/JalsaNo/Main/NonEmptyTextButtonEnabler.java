package com.JalsaNo.Main;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * Enables the button only while the field holds at least one character. The state is not set until
 * the first change.
 */
class NonEmptyTextButtonEnabler implements TextWatcher {
    public final Button button;

    public NonEmptyTextButtonEnabler(Button button) {
        this.button = button;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            this.button.setEnabled(true);
        } else {
            this.button.setEnabled(false);
        }
    }

    public void afterTextChanged(Editable s) {
    }
}
