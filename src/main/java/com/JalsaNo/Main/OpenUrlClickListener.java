package com.JalsaNo.Main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

// Called on Activity Context : JalsaNoMain.class
/**
 * Handles user interaction when the URL button of dialog {@code 109} is tapped.
 * <p>
 * When triggered, it initiates an {@link Intent#ACTION_VIEW} to open
 * the URL returned by {@link JalsaNoMain#getDialogUrl(JalsaNoMain)} in
 * an app capable of handling it.
 * <p>
 * Additional actions performed:
 * <ul>
 *   <li>Dismisses the dialog identified by ID {@code 109}.</li>
 *   <li>Resets {@link JalsaNoMain#activeDialogID} to {@code -1}.</li>
 * </ul>
 * <p>
 * Exceptions during Intent launch are silently ignored.
 */

class OpenUrlClickListener implements View.OnClickListener {
    public final JalsaNoMain mainActivity;

    public OpenUrlClickListener(JalsaNoMain mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // A URL that fails to parse or that no app can open is ignored.
        try {
            Intent consent = new Intent(Intent.ACTION_VIEW, Uri.parse(JalsaNoMain.getDialogUrl(mainActivity)));
            this.mainActivity.startActivity(consent);
        } catch (Exception e) {
        }
        // Dialog 109 is removed and activeDialogID reset even when the launch failed.
        this.mainActivity.removeDialog(109);
        this.mainActivity.activeDialogID = -1;
    }
}
