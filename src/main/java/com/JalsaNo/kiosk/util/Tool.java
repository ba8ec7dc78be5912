package com.JalsaNo.kiosk.util;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

/** Kiosk toasts: a message still on screen is not shown again until it is gone or cleared. */
public class Tool {
    private static Toast toast;
    private static String toastText;
    private static long toastUntil;

    public Tool(Context context) {
    }

    public static synchronized void makeToastOnlyOnce(Context context, String text, int duration) {
        long now = SystemClock.elapsedRealtime();
        if (toast != null && text.equals(toastText) && now < toastUntil) {
            return;
        }
        clearToast(context);
        toastText = text;
        toastUntil = now + (duration == Toast.LENGTH_LONG ? 3500L : 2000L);
        toast = Toast.makeText(context.getApplicationContext(), text, duration);
        toast.show();
    }

    public static synchronized void clearToast(Context context) {
        if (toast != null) {
            toast.cancel();
        }
        toast = null;
        toastText = null;
    }
}
