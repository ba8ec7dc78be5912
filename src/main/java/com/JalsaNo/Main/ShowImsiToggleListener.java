package com.JalsaNo.Main;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * Shows or hides the IMSI as the toggle changes. Unchecking always clears the text. When checked,
 * an IMSI of 0 is shown as "No IMSI" instead of a number.
 */
class ShowImsiToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final JalsaNoMain activity;

    public final View view;

    public ShowImsiToggleListener(JalsaNoMain mobiletornadomain, View view2) {
        this.activity = mobiletornadomain;
        this.view = view2;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        TextView textView = (TextView) this.view.findViewById(R.id.showImsiTV);
        long j = JalsaNoMain.getImsi();
        String l = j == 0 ? "No IMSI" : String.valueOf(j);
        if (!z) {
            l = "";
        }
        textView.setText(l);
        // The background colour follows the same checked state as the text, so a hidden IMSI also
        // loses its highlight.
        if (!z) {
            textView.setBackgroundColor(this.activity.getResources().getColor(R.color.bgColor));
        } else {
            textView.setBackgroundColor(this.activity.getResources().getColor(R.color.text_layout_im));
        }
    }
}
