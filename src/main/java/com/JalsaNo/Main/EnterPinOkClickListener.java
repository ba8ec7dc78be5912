package com.JalsaNo.Main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * Confirm-button version of the Done-key handler, with the same checks and outcome. Exceptions in
 * the final cleanup are swallowed without logging.
 */
class EnterPinOkClickListener implements android.view.View.OnClickListener {
    public final LinearLayout layout;
    public final JalsaNoMain main;

    public EnterPinOkClickListener(JalsaNoMain jalsaNoMain, LinearLayout linearLayout) {
        this.main = jalsaNoMain;
        this.layout = linearLayout;
    }

    public void onClick(View v) {
        // The wrong-password toast is shown only when the field is non-empty.
        if (!(this.main.isPasswordCorrced(JalsaNoMain.getPasswordField(this.main)) || TextUtils.isEmpty(JalsaNoMain.getPasswordField(this.main).getText().toString()))) {
            Toast.makeText(this.main, R.string.wrong_password, 0).show();
            ((InputMethodManager) this.main.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(JalsaNoMain.getPasswordField(this.main).getWindowToken(), 0);
        }
        // The unlock flag must be set before dialog 12 is shown.
        if (this.main.isPasswordCorrced(JalsaNoMain.getPasswordField(this.main))) {
            ((InputMethodManager) this.main.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(JalsaNoMain.getPasswordField(this.main).getWindowToken(), 0);
            this.main.removeDialog(41);
            this.main.activeDialogID = -1;
            JalsaNoMain.setSettingsUnlocked(this.main, true);
            this.main.showDialog(12);
            this.layout.setVisibility(View.GONE);
        }
        // This runs on every click, so dialog 41 closes even after a wrong password.
        try {
            ((InputMethodManager) this.main.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(JalsaNoMain.getPasswordField(this.main).getWindowToken(), 0);
            this.main.removeDialog(41);
            this.main.activeDialogID = -1;
        } catch (Exception e) {
        }
    }
}
