/*
 * Gives a button row its "selected" look. Both frames switch to selected drawables, and when
 * branding is on these are overridden with solid branding colours. The label is restyled as bold,
 * single-line, scrolling text, and the channel name is restyled as bold. It runs as a Runnable and
 * changes views, which Android allows only on the thread that created them. ButtonResetRunnable
 * undoes this look on the same four views.
 */
package com.JalsaNo.Main;

import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.branding.OrganizationBranding;

class ButtonHighlightRunnable implements Runnable {
    private final LinearLayout llBtnFrame;
    private final LinearLayout secondlayoutBtnFrame;
    private final TextView subscribe;
    private final TextView channelNName;
    public final JalsaNoMain mainActivity;

    ButtonHighlightRunnable(LinearLayout llBtnFrame, LinearLayout secondlayoutBtnFrame, TextView subscribe, TextView channelNName, JalsaNoMain mainActivity1) {
        this.mainActivity = mainActivity1;
        this.llBtnFrame = llBtnFrame;
        this.secondlayoutBtnFrame = secondlayoutBtnFrame;
        this.subscribe = subscribe;
        this.channelNName = channelNName;
    }

    @Override
    public void run() {
        llBtnFrame.setBackgroundResource(R.drawable.button_background_selected);
        secondlayoutBtnFrame.setBackgroundResource(R.drawable.new_design_button_background_selected);
        // The drawables are set first so that they are the fallback. setBackgroundColor replaces
        // the drawable, so when branding is allowed and a config is loaded, the branding colour
        // and its lighter variant win.
        if ((MTBranding.allowBranding) && OrganizationBranding.getInstance().getConfig() != null) {
            llBtnFrame.setBackgroundColor(JalsaNoMain.getBrandingColor());
            secondlayoutBtnFrame.setBackgroundColor(JalsaNoMain.returnLightColor());
        }
        // A text appearance sets the text size too, so it is applied before any size override. The
        // listed model strings and device checks keep the medium appearance. Any other device
        // whose density value is below 1.0 gets a fixed 22 sp instead.
        subscribe.setTextAppearance(mainActivity, android.R.style.TextAppearance_DeviceDefault_Medium);
        if ((Build.MODEL.toLowerCase().contains("xp6700") || DeviceModel.isPNC360sHyteraDevice() ||
                DeviceModel.isPNC380sHyteraDevice() || DeviceModel.isSonimXp5Device()) ||
                Build.MODEL.toLowerCase().contains("rg310") || JalsaNoMain.IsFlipNonTouchKeypadDevice()) {
            subscribe.setTextAppearance(mainActivity, android.R.style.TextAppearance_DeviceDefault_Medium);
        } else if (mainActivity.screenSizeMeasure.getDensityName() < 1.0f) {
            subscribe.setTextSize(22);
        }
        subscribe.setTypeface(null, Typeface.BOLD);
        // The text colour follows the branding colour: white when isColorDark reports it as dark,
        // black otherwise.
        subscribe.setTextColor(mainActivity.isColorDark(JalsaNoMain.getBrandingColor()) ? mainActivity.getResources().getColor(R.color.white) : mainActivity.getResources().getColor(R.color.black));
        // A marquee only scrolls when the TextView is single-line and selected, so these three
        // calls work together.
        subscribe.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        subscribe.setSelected(true);
        subscribe.setSingleLine(true);
        // The channel name turns white only when the home icon config says the home icons need
        // changing; otherwise it is black.
        channelNName.setTextColor(JalsaNoMain.getHomeIconConfig(mainActivity).needToChangeIconsOnHome() ? mainActivity.getResources().getColor(R.color.white) : mainActivity.getResources().getColor(R.color.black));
        channelNName.setTypeface(null, Typeface.BOLD);
    }
}
