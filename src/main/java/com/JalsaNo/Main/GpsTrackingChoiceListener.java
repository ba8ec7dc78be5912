package com.JalsaNo.Main;

import android.content.DialogInterface;

import com.JalsaNo.Position.PositionProvider;

// Called on Activity Context : JalsaNoMain.class
/**
 * Listener that records the user's choice regarding GPS tracking preference.
 * <p>
 * The value given at construction is stored using
 * {@link com.JalsaNo.Position.PositionProvider#setAllowGpsTrackingPrefs(boolean)}
 * when the button is clicked.
 */

class GpsTrackingChoiceListener implements DialogInterface.OnClickListener {
    public final boolean allowGpsTracking;

    public GpsTrackingChoiceListener(boolean allowGpsTracking) {
        this.allowGpsTracking = allowGpsTracking;
    }

    /**
     * The button index is ignored, so the stored choice comes only from the constructor value and
     * each button needs its own instance.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        PositionProvider.setAllowGpsTrackingPrefs(this.allowGpsTracking);
    }
}
