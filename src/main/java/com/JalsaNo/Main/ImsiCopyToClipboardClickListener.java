package com.JalsaNo.Main;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

/**
 * Tap handler for the IMSI text view. It copies the shown value to the clipboard and confirms with
 * a toast.
 */
class ImsiCopyToClipboardClickListener implements View.OnClickListener {
    public final JalsaNoMain activity;

    public final TextView textView;

    public final ToggleButton toggleButton;

    public ImsiCopyToClipboardClickListener(JalsaNoMain mobiletornadomain, TextView textView2, ToggleButton toggleButton2) {
        this.activity = mobiletornadomain;
        this.textView = textView2;
        this.toggleButton = toggleButton2;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.showImsiTV) {
            String str = this.textView.getText().toString();
            // Empty text or an unchecked toggle means the IMSI is hidden, so nothing is copied,
            // recoloured or announced.
            if (!TextUtils.isEmpty(str) && this.toggleButton.isChecked()) {
                this.textView.setBackgroundColor(this.activity.getResources().getColor(R.color.quickdial_background));
                JalsaNoMain.copyTextToClipboard(this.activity, this.textView.getText().toString());
                // A toast length of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.activity, this.activity.getString(R.string.copy_to_clipboard) + str, 0).show();
            }
        }
    }
}
