package com.JalsaNo.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.ArrayDeque;

/**
 * Transparent helper that asks the system for the missing permissions of queued
 * {@link Permission} requests, one request at a time, and finishes when the queue is empty. A
 * request made from a listener while this screen is open joins the queue.
 */
public class PermissionActivity extends Activity {
    private static final int REQUEST_CODE = 1001;
    private static final ArrayDeque<Permission> queue = new ArrayDeque<>();
    private static boolean active = false;
    private static Permission current;

    static void request(Permission permission) {
        boolean start;
        synchronized (queue) {
            queue.add(permission);
            start = !active;
            active = true;
        }
        if (start) {
            Intent intent = new Intent(permission.context, PermissionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            permission.context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the system still delivers the pending answer, so nothing is re-asked.
        if (savedInstanceState == null || current == null) {
            askNext();
        }
    }

    private void askNext() {
        synchronized (queue) {
            current = queue.poll();
            if (current == null) {
                active = false;
            }
        }
        if (current == null) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        ActivityCompat.requestPermissions(this, current.missing, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || current == null) {
            return;
        }
        Permission answered = current;
        current = null;
        answered.deliver();
        askNext();
    }
}
