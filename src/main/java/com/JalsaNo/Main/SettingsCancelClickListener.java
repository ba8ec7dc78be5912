package com.JalsaNo.Main;

import android.view.View;
import android.widget.LinearLayout;

import com.JalsaNo.branding.LoginLevel;

// Closes the settings dialog without saving the entered values.
class SettingsCancelClickListener implements View.OnClickListener {
    public final JalsaNoMain mainActivity;
    public final LinearLayout advancedSettingsLayout;
    public final View roamingView;
    public final View autoLoginView;

    public SettingsCancelClickListener(JalsaNoMain mainActivity, LinearLayout advancedSettingsLayout, View roamingView,
            View autoLoginView) {
        this.mainActivity = mainActivity;
        this.advancedSettingsLayout = advancedSettingsLayout;
        this.roamingView = roamingView;
        this.autoLoginView = autoLoginView;
    }

    /**
     * Closes the settings dialog with the same view resets as saving, but the basic layout is not
     * made visible and no preference is written.
     */
    @Override
    public void onClick(View view) {
        if (advancedSettingsLayout.getVisibility() == View.VISIBLE) {
            advancedSettingsLayout.setVisibility(View.GONE);
        }
        if (roamingView.getVisibility() == View.VISIBLE) {
            roamingView.setVisibility(JalsaNoMain.getBrandingConfig(mainActivity).isRoamingShown() ? View.VISIBLE : View.GONE);
        }
        if (autoLoginView.getVisibility() != View.VISIBLE && JalsaNoMain.getBrandingConfig(mainActivity).getLoginLevel() == LoginLevel.AUTOMATIC_LOGIN) {
            autoLoginView.setVisibility(View.VISIBLE);
        }
        // An exception while removing dialog 12 is ignored, as in the save listener.
        try {
            mainActivity.removeDialog(12);
            mainActivity.activeDialogID = -1;
            JalsaNoMain.setSettingsDialogOpen(mainActivity, false);
        } catch (Exception ex) {
        }
    }

}
