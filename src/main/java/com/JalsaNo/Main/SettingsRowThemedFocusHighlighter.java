package com.JalsaNo.Main;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Same focus highlight as the other slider rows, but the unfocused colour comes from the white
 * colour resource.
 */
class SettingsRowThemedFocusHighlighter implements View.OnFocusChangeListener {
    public final JalsaNoMain activity;
    public final RelativeLayout background;

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            background.setBackgroundResource(R.drawable.rectangle_seekbar);
        } else {
            // The colour follows whatever R.color.white defines, not the fixed Color.WHITE.
            background.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }
    }

    public SettingsRowThemedFocusHighlighter(JalsaNoMain activity, RelativeLayout background) {
        this.activity = activity;
        this.background = background;
    }
}
