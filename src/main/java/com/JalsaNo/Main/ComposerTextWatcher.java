package com.JalsaNo.Main;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.MTJavaDialogInfo;

/**
 * Watches the compose field and recolours the send button. On certain keypad devices it also turns
 * sending on or off.
 */
class ComposerTextWatcher implements TextWatcher {
    public ComposerTextWatcher(int dialogNo, JalsaNoMain main) {
        this.main = main;
        this.position = dialogNo;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after onTextChanged and applies the same trimmed, writability-based colour
        // chosen there. A null info greys the button.
        MTJavaDialogInfo info = (MTJavaDialogInfo) main.coreGetDialogInfo(this.position, JalsaNoMain.isArtSupported);
        if (s.toString().trim().length() == 0 || info == null || !info.isWritable) {
            JalsaNoMain.getSendButton(main).setColorFilter(ContextCompat.getColor(JalsaNoMain.getContext(main), R.color.buttons_disable_text_color));
        } else {
            JalsaNoMain.getSendButton(main).setColorFilter(ContextCompat.getColor(JalsaNoMain.getContext(main), R.color.sendIMGreen));
        }

        // The send action itself is toggled only on these models. Elsewhere only the colour
        // changes.
        if ((DeviceModel.isSonimXp5Device() || DeviceModel.isE880Device()) || DeviceModel.isPNC360sHyteraDevice() || DeviceModel.isPNC380sHyteraDevice() || DeviceModel.isTelox320Device() || (Build.MODEL.toLowerCase().contains("rg310")) || JalsaNoMain.IsFlipNonTouchKeypadDevice()) {
            if (s.length() != 0) {
                JalsaNoMain.setSendEnabled(main, true);
            } else {
                JalsaNoMain.setSendEnabled(main, false);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int nStart, int nCount, int nAfter) {
    }

    @Override
    public void onTextChanged(CharSequence s, int nStart, int nBefore, int nCount) {
        // Whitespace-only text counts as empty and greys the button.
        if(s.toString().trim().length()>0){
            // Length minus inserted count <= 0 means the whole content was just inserted. For
            // example, pasting 5 characters into an empty field gives 5 - 5 = 0.
            if ((s.length() - nCount) <= 0) {
                // Green only when the core reports the dialog writable. A null info greys the
                // button.
                MTJavaDialogInfo info = (MTJavaDialogInfo) main.coreGetDialogInfo(this.position, JalsaNoMain.isArtSupported);
                if (info!=null && info.isWritable) {
                    JalsaNoMain.getSendButton(main).setColorFilter(ContextCompat.getColor(JalsaNoMain.getContext(main), R.color.sendIMGreen));
                } else {
                    JalsaNoMain.getSendButton(main).setColorFilter(ContextCompat.getColor(JalsaNoMain.getContext(main), R.color.buttons_disable_text_color));
                }
            } else if (s.toString().trim().length() == 1 && nCount > 0) {// is inserted
                MTJavaDialogInfo info = (MTJavaDialogInfo) main.coreGetDialogInfo(this.position, JalsaNoMain.isArtSupported);
                if ((info!=null) && info.isWritable) {
                    JalsaNoMain.getSendButton(main).setColorFilter(ContextCompat.getColor(JalsaNoMain.getContext(main), R.color.sendIMGreen));
                } else {
                    JalsaNoMain.getSendButton(main).setColorFilter(ContextCompat.getColor(JalsaNoMain.getContext(main), R.color.buttons_disable_text_color));
                }
            }
        }else{
            JalsaNoMain.getSendButton(main).setColorFilter(ContextCompat.getColor(JalsaNoMain.getContext(main), R.color.buttons_disable_text_color));
        }
    }

    public final JalsaNoMain main;
    public final int position;
}
