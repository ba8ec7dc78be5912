package com.JalsaNo.Main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

// Called on Caller Activity Context : JalsaNoMain.class
/**
 * <p>
 * A {@link TextWatcher} implementation that automatically enables or disables
 * a {@link Button} based on the length of the text entered by the user.
 * </p>
 *
 * <p><b>Behavior:</b></p>
 *
 * <ul>
 *   <li>When the input text contains characters, the associated button is enabled.</li>
 *   <li>When the input text becomes empty, the button is automatically disabled.</li>
 * </ul>
 */

class ButtonEnablingTextWatcher implements TextWatcher {
    public final Button button;

    public ButtonEnablingTextWatcher(Button button) {
        this.button = button;
    }

    /**
     * The before and after callbacks do nothing; all the work happens in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the length counts, so a single space enables the button. The check also runs for
        // text set from code, not just typing.
        int length = s.length();
        View view = this.button;
        if (length > 0) {
            view.setEnabled(true);
        } else {
            view.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
