package com.JalsaNo.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission request builder. check() answers at once when every permission is already
 * granted; otherwise the missing ones are asked through {@link PermissionActivity}, which may be
 * started from any context. The listener always gets the full requested list split into allowed
 * and denied.
 */
public final class Permission {
    final Context context;
    private PermissionListener listener;
    @StringRes
    private int deniedMessage;
    private String[] permissions = new String[0];
    private MTAction action;
    String[] missing = new String[0];

    private Permission(Context context) {
        this.context = context;
    }

    public static Permission with(Context context) {
        return new Permission(context);
    }

    public Permission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shown as a toast when the answer leaves any permission denied; 0 shows nothing. */
    public Permission setDeniedMessage(@StringRes int deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public Permission setPermissions(String... permissions) {
        this.permissions = permissions != null ? permissions : new String[0];
        return this;
    }

    public Permission setAction(MTAction action) {
        this.action = action;
        return this;
    }

    public void check() {
        List<String> notGranted = new ArrayList<>();
        for (String permission : permissions) {
            if (permission != null && !isGranted(permission)) {
                notGranted.add(permission);
            }
        }
        if (notGranted.isEmpty()) {
            deliver();
        } else {
            missing = notGranted.toArray(new String[0]);
            PermissionActivity.request(this);
        }
    }

    /** Reports the current grant state of every requested permission to the listener. */
    void deliver() {
        List<String> allowed = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (permission == null) {
                continue;
            }
            if (isGranted(permission)) {
                allowed.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (!denied.isEmpty() && deniedMessage != 0) {
            Toast.makeText(context, deniedMessage, Toast.LENGTH_LONG).show();
        }
        if (listener != null) {
            listener.onPermissionResult(allowed, denied, action);
        }
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
