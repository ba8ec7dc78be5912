/*
 * A listener with no state that hands each clicked view to FlashButtonToggle.handleClick.
 */
package com.JalsaNo.camera.fragments;

import android.view.View;

public final class ImageCameraUiClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FlashButtonToggle.handleClick(view);
    }
}
