package com.JalsaNo.Main;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.JalsaNo.UI.iprs_ui;
import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;

/**
 * Send-button click for one dialog. position is the dialog number passed to every core call.
 */
class SendMessageClickListener implements View.OnClickListener {
    public SendMessageClickListener(int dialogNo, JalsaNoMain main) {
        this.main = main;
        this.position = dialogNo;
    }

    @Override
    public void onClick(View v) {
        // Both guards return silently before any text is read or cleared.
        if (JalsaNoMain.checkAllAudioDisable()) {
            return;
        }

        if (!JalsaNoMain.isSendAllowed(this.position, main)) return;

        TextView textView = main.findViewById(R.id.edit_text_out);
        textView.setKeepScreenOn(true);


        // The text is trimmed, so whitespace-only input falls to the discard branch below.
        String message = textView.getText().toString().trim();
        if (message != null && message.length() > 0) {
            // The input is cleared before the state check, so text typed in states 9 or 10 is gone
            // after the toast.
            JalsaNoMain.getInputEditText(main).setText(null);
            // On these device models focus is explicitly put back on the cleared input.
            if (DeviceModel.isSonimDevice() || DeviceModel.isTelox320Device()) {
                JalsaNoMain.getInputEditText(main).setFocusable(true);
                JalsaNoMain.getInputEditText(main).requestFocus();
            }

            JalsaNoMain.resetComposer(this.position, main);

            Log.v("PTT", this.getClass().getSimpleName() + " IM_Message onClick " + this.position + "," + JalsaNoMain.getLogTag(main));

            // Text messages cannot be sent in states 9 and 10
            int state = iprs_ui.state;
            if (state == 9 || state == 10) {
                main.makeText(R.string.UIM_NO_SEND_TEXT_MESSAGE, Toast.LENGTH_SHORT);
            } else {

                // prepareSend always runs before sendTextMessage on this path.
                JalsaNoMain.prepareSend(main);

                JalsaNoMain.sendTextMessage(this.position, main, message);
            }
        } else {
            String failMsg = this.getClass().getSimpleName() + " IM_Message onClick : sending only whitespaces so discarding. " + this.position + "," + JalsaNoMain.getLogTag(main);
            Log.v("PTT", failMsg);
        }
    }

    public final JalsaNoMain main;
    public final int position;
}
