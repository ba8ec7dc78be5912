package com.JalsaNo.Main;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.JalsaNo.Util.Log;

/**
 * Done-key handler for the password field. A correct password unlocks settings and opens dialog
 * 12; any other input just closes dialog 41.
 */
class EnterPinDoneActionListener implements TextView.OnEditorActionListener {
    public final LinearLayout layout;
    public final JalsaNoMain main;

    public EnterPinDoneActionListener(JalsaNoMain jalsaNoMain, LinearLayout linearLayout) {
        this.main = jalsaNoMain;
        this.layout = linearLayout;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE. Other actions return false, so the default editor
        // handling applies.
        if (actionId == 6) {
            // The toast appears only for a non-empty wrong password. An empty field closes without
            // a message.
            if (!(this.main.isPasswordCorrced(JalsaNoMain.getPasswordField(this.main)) || TextUtils.isEmpty(JalsaNoMain.getPasswordField(this.main).getText().toString()))) {
                Toast.makeText(this.main, R.string.wrong_password, 0).show();
                ((InputMethodManager) this.main.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(JalsaNoMain.getPasswordField(this.main).getWindowToken(), 0);
            }
            // On success, settings are unlocked before dialog 12 is shown, and the layout is
            // hidden (8 is View.GONE).
            if (this.main.isPasswordCorrced(JalsaNoMain.getPasswordField(this.main))) {
                ((InputMethodManager) this.main.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(JalsaNoMain.getPasswordField(this.main).getWindowToken(), 0);
                this.main.removeDialog(41);
                this.main.activeDialogID = -1;
                JalsaNoMain.setSettingsUnlocked(this.main, true);
                this.main.showDialog(12);
                this.layout.setVisibility(View.GONE);
            }
            // This runs on every Done, so dialog 41 is closed whether or not the password matched.
            try {
                ((InputMethodManager) this.main.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(JalsaNoMain.getPasswordField(this.main).getWindowToken(), 0);
                this.main.removeDialog(41);
                this.main.activeDialogID = -1;
            } catch (Exception ex) {
                Log.d("PTT", ex.getMessage());
            }
            return true;
        }
        return false;
    }
}
