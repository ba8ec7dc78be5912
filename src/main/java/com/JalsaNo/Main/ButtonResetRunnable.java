/*
 * Returns a button row to its unselected look: white frame backgrounds, black normal-weight text,
 * and the same single-line marquee label as the highlighted state. It is the counterpart of
 * ButtonHighlightRunnable, but its device list differs: it checks "rp350" and has no Hytera
 * checks. It also leaves the second frame untouched on devices where the Sonim XP5 check is true.
 */
package com.JalsaNo.Main;

import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.JalsaNo.Util.DeviceModel;

class ButtonResetRunnable implements Runnable {
    private final LinearLayout llBtnFrame;
    private final LinearLayout secondlayoutBtnFrame;
    private final TextView subscribe;
    private final TextView channelNName;
    public final JalsaNoMain mainActivity;

    ButtonResetRunnable(LinearLayout llBtnFrame, LinearLayout secondlayoutBtnFrame, TextView subscribe, TextView channelNName, JalsaNoMain mainActivity1) {
        this.mainActivity = mainActivity1;
        this.llBtnFrame = llBtnFrame;
        this.subscribe = subscribe;
        this.secondlayoutBtnFrame = secondlayoutBtnFrame;
        this.channelNName = channelNName;
    }

    @Override
    public void run() {
        llBtnFrame.setBackgroundResource(R.drawable.new_design_background_white);
        // The appearance is applied before the size override. Listed devices keep the medium
        // appearance, and others with a density value below 1.0 get 22 sp.
        subscribe.setTextAppearance(mainActivity, android.R.style.TextAppearance_DeviceDefault_Medium);
        if (Build.MODEL.toLowerCase().contains("xp6700") || Build.MODEL.toLowerCase().contains("rp350") || DeviceModel.isSonimXp5Device() || Build.MODEL.toLowerCase().contains("rg310") || JalsaNoMain.IsFlipNonTouchKeypadDevice()) {
            subscribe.setTextAppearance(mainActivity, android.R.style.TextAppearance_DeviceDefault_Medium);
        } else if (mainActivity.screenSizeMeasure.getDensityName() < 1.0f) {
            subscribe.setTextSize(22);
        }
        subscribe.setTextColor(mainActivity.getResources().getColor(R.color.black));
        subscribe.setTypeface(null, Typeface.NORMAL);
        subscribe.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        subscribe.setSelected(true);
        subscribe.setSingleLine(true);
        // On devices where the Sonim XP5 check is true, the second frame keeps whatever background
        // it last had, for example the selected drawable set by ButtonHighlightRunnable.
        if (!DeviceModel.isSonimXp5Device()) {
            secondlayoutBtnFrame.setBackgroundResource(R.drawable.new_design_background_white_);
        }
        channelNName.setTextColor(mainActivity.getResources().getColor(R.color.black));
        channelNName.setTypeface(null, Typeface.NORMAL);
    }
}
