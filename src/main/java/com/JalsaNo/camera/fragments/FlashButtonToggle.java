package com.JalsaNo.camera.fragments;

import android.view.View;

/**
 * The flash button of ImageCameraFragment's camera UI: each click turns the flash on or off; the
 * button's selected state is the setting that the next capture reads.
 */
public final class FlashButtonToggle {
    private FlashButtonToggle() {
    }

    public static void handleClick(View view) {
        view.setSelected(!view.isSelected());
        if (view instanceof android.widget.Button) {
            ((android.widget.Button) view).setText(view.isSelected() ? "Flash on" : "Flash");
        }
    }
}
