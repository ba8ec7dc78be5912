package com.JalsaNo.Main;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.JalsaNo.Util.Log;

class SyncContactsPermissionYesListener implements View.OnClickListener {
    public final JalsaNoMain activity;

    public SyncContactsPermissionYesListener(JalsaNoMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.v("Contacts to sync", "Syncing : OK CLICKED");
        // Records the read permission and that the question was asked. apply() commits
        // asynchronously.
        SharedPreferences.Editor editor = JalsaNoMain.sharedPreferences.edit();
        editor.putBoolean("readContacts", true);
        editor.putBoolean("askedForSyncPermissions", true);
        editor.apply();
        try {
            // A failing removeDialog is only printed, so the sync still starts.
            this.activity.removeDialog(16);
            this.activity.activeDialogID = -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.v("Contacts to sync", "Syncing : calling async task");
        SpannableString title = new SpannableString(this.activity.getString(R.string.sync_contacts));
        // Colours the whole title, from 0 to title.length(), with the progress title colour.
        title.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(R.color.progress_dialog_title_text_color)), 0, title.length(), 0);
        // The ProgressDialog just shown is handed to startContactSync.
        JalsaNoMain.startContactSync(this.activity, ProgressDialog.show(this.activity, title, this.activity.getString(R.string.getting_phone_contacts)));
    }
}
