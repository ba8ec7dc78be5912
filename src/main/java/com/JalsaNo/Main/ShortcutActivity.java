/*
 * Creates a home-screen shortcut labelled Priority Alert that opens JalsaNoMain with the action
 * SEND_SOS, then closes itself without setting any content view. From API 26 it asks
 * ShortcutManager, through ComponentHelper, to pin a shortcut with the id SEND_SOS. On older
 * versions it sends the launcher's install-shortcut broadcast instead.
 */
package com.JalsaNo.Main;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.JalsaNo.KeepAlive.ComponentHelper;

public class ShortcutActivity extends FragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent shortcutIntent = new Intent(this, JalsaNoMain.class);

            shortcutIntent.setAction("SEND_SOS");

            Icon icon = Icon.createWithResource(this, R.drawable.ic_sos);
            ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(this, "SEND_SOS").setIcon(icon).setShortLabel("Priority Alert")
                    .setIntent(shortcutIntent)
                    .build();
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            // finish is called only when the manager is available, so a null manager leaves this
            // activity open with no shortcut requested.
            if (shortcutManager != null) {
                ComponentHelper.requestPinShortcut(shortcutManager, shortcutInfo);
                finish();
            }
        } else {
            // Before API 26 the launcher broadcast is the route used. The shortcut starts
            // JalsaNoMain with action SEND_SOS.
            Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_sos);

            Intent shortcutIntentHolder = new Intent();

            Intent startTo = new Intent(this, JalsaNoMain.class);
            startTo.setAction("SEND_SOS");
            shortcutIntentHolder.putExtra(Intent.EXTRA_SHORTCUT_INTENT, startTo);

            shortcutIntentHolder.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Priority Alert");

            shortcutIntentHolder.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);

            // False asks the launcher not to add a second copy when the shortcut already exists.
            shortcutIntentHolder.putExtra("duplicate", false);
            shortcutIntentHolder.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            sendBroadcast(shortcutIntentHolder);

            finish();
        }
    }
}
