package com.JalsaNo.Main;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.MediaUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;

/**
 * Shows a media preview for the given path in a title-less dialog. Tapping outside or the cancel
 * button dismisses it.
 */
class MediaPreviewDialogRunnable implements Runnable {
    public MediaPreviewDialogRunnable(JalsaNoMain main, String mediaPath) {
        this.main = main;
        this.mediaPath = mediaPath;
    }

    static void invokeDismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void run() {
        String messageBody = mediaPath;

        Log.d("PTT", "displayPreViewImagewDialog: " + messageBody);
        File imgFile = new File(messageBody);

        final Dialog dialog = new Dialog(JalsaNoMain.getContext(main));
        // requestWindowFeature must be called before setContentView, otherwise it throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.image_preview_card);

        ImageView imagePreview = dialog.findViewById(R.id.image_preview_dialog);
        FloatingActionButton buttonCancel = dialog.findViewById(R.id.BtnCancel);

        dialog.setCanceledOnTouchOutside(true);

        // The preview is loaded from the path as given; the file is not checked for existence
        // first.
        MediaUtils.loadMediaPreview(JalsaNoMain.getContext(main), imgFile, imagePreview);

        dialog.show();
        buttonCancel.setOnClickListener(v -> dialog.dismiss());
    }

    public final JalsaNoMain main;
    public final String mediaPath;
}
