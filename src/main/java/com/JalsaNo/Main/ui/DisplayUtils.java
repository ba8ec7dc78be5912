package com.JalsaNo.Main.ui;

import android.content.Context;

/** Conversions between density-independent pixels and screen pixels. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static float dpFromPx(final Context context, final float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
