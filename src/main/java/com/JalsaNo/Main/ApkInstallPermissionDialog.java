package com.JalsaNo.Main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.JalsaNo.Main.interfaces.ApkUnknownSourceProvider;
import com.JalsaNo.Util.Log;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Asks the user to let this app install packages. OK opens the system "install unknown apps"
 * screen through the host's launcher, so the host gets the answer; Cancel drops the pending APK
 * (argument and pref "apkName"); Dismiss only closes the dialog.
 */
@AndroidEntryPoint(DialogFragment.class)
public class ApkInstallPermissionDialog extends Hilt_ApkInstallPermissionDialog {

    @Inject
    SharedPreferences sharedPreferences;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.app_name)
                .setMessage(R.string.apk_install_permission_message)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .setNeutralButton(R.string.dismiss, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The buttons get their listeners here, once the dialog has created them.
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener(this, 0));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DialogClickListener(this, 1));
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new DialogClickListener(this, 2));
        }
    }

    private void openInstallSettings() {
        FragmentActivity activity = requireActivity();
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName()));
        ActivityResultLauncher<Intent> launcher = activity instanceof ApkUnknownSourceProvider
                ? ((ApkUnknownSourceProvider) activity).getApkInstallPermissionLauncher() : null;
        try {
            if (launcher != null) {
                launcher.launch(intent);
            } else {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            Log.e("PTT", "ApkInstallPermissionDialog " + e.getMessage());
        }
    }

    public static void onGrantClick(ApkInstallPermissionDialog dialog, View view) {
        dialog.openInstallSettings();
        dialog.dismissAllowingStateLoss();
    }

    public static void onCancelClick(ApkInstallPermissionDialog dialog, View view) {
        String apkName = dialog.getArguments() != null ? dialog.getArguments().getString("apkName", "") : "";
        Log.i("PTT", "ApkInstallPermissionDialog install refused for " + apkName);
        dialog.sharedPreferences.edit().remove("apkName").apply();
        dialog.dismissAllowingStateLoss();
    }

    public static void onDismissClick(ApkInstallPermissionDialog dialog, View view) {
        dialog.dismissAllowingStateLoss();
    }
}
