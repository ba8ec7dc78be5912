package com.JalsaNo.Main;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.JalsaNo.UI.iprs_ui;
import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;

/**
 * Keyboard send/done handler for one dialog's input. It returns false only when sending isn't
 * allowed, leaving the action to the editor's default handling.
 */
class ComposerEditorActionListener implements TextView.OnEditorActionListener {
    public ComposerEditorActionListener(int dialogNo, JalsaNoMain main) {
        this.main = main;
        this.position = dialogNo;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

        if (!JalsaNoMain.isSendAllowed(this.position, main)) return false;

        // For IME_NULL (hardware Enter) only the key-up event sends, so one press sends once.
        if (((actionId == EditorInfo.IME_NULL && event.getAction() == KeyEvent.ACTION_UP) || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND)) {
            String message = view.getText().toString().trim();
            if (message != null && message.length() > 0) {
                JalsaNoMain.getInputEditText(main).setText(null);
                if (DeviceModel.isSonimDevice() || DeviceModel.isTelox320Device()) {
                    if (message.length() > 0) {
                        JalsaNoMain.getInputEditText(main).setFocusable(true);
                        JalsaNoMain.getInputEditText(main).requestFocus();
                    }
                }
                // The soft keyboard is hidden even when the state then blocks sending.
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(JalsaNoMain.getInputEditText(main).getWindowToken(), 0);

                Log.v("PTT", this.getClass().getSimpleName() + " IM_Message onEditorAction " + this.position);
                // Text messages cannot be sent in states 9 and 10
                int state = iprs_ui.state;
                if (state == 9 || state == 10) {
                    main.makeText(R.string.UIM_NO_SEND_TEXT_MESSAGE, Toast.LENGTH_SHORT);
                    JalsaNoMain.getSendButton(main).setColorFilter(ContextCompat.getColor(JalsaNoMain.getContext(main), R.color.buttons_disable_text_color));

                } else {

                    if (message.length() > 0) {
                        // The button is greyed before sending because the field was just cleared.
                        JalsaNoMain.getSendButton(main).setColorFilter(ContextCompat.getColor(JalsaNoMain.getContext(main), R.color.buttons_disable_text_color));
                        JalsaNoMain.sendTextMessage(this.position, main, message);
                    }
                }
            }
        }
        // Any other action is consumed too, once sending is allowed.
        return true;
    }

    public final JalsaNoMain main;
    public final int position;
}
