package com.JalsaNo.Main.interfaces;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;

/**
 * A screen that can open the "install unknown apps" settings and get the answer back.
 */
public interface ApkUnknownSourceProvider {
    @Nullable
    ActivityResultLauncher<Intent> getApkInstallPermissionLauncher();
}
