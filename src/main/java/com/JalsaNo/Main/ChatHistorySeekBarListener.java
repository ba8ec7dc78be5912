package com.JalsaNo.Main;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Label for the history range. At the bar's maximum, or whenever alwaysWholeHistory is set, it
 * shows the whole-history text instead of a day count.
 */
class ChatHistorySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final JalsaNoMain main;

    public final boolean alwaysWholeHistory;

    public final TextView label;

    public ChatHistorySeekBarListener(JalsaNoMain jalsaNoMain, boolean z, TextView textView) {
        this.main = jalsaNoMain;
        this.alwaysWholeHistory = z;
        this.label = textView;
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TextView textView = this.label;
        StringBuilder append = new StringBuilder().append("(");
        // E.g. with max 30, progress 7 gives "(7 <days text>)" and progress 30 gives "(<whole
        // history text>)". Programmatic changes update it too.
        String string = (this.alwaysWholeHistory || progress == seekBar.getMax()) ? this.main.getString(R.string.whole_history) : progress + " " + this.main.getString(R.string.days_history);
        textView.setText(append.append(string).append(")").toString());
    }
}
