package com.JalsaNo.Main;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * Restyles an inflated menu item: white background, black 18sp text. The view must be a TextView.
 */
class MenuItemStyleRunnable implements Runnable {
    public MenuItemStyleRunnable(View v) {
        this.view = v;
    }

    @Override
    public void run() {
        view.setBackgroundResource(R.color.white);
        ((TextView) view).setTextColor(Color.BLACK);
        ((TextView) view).setTextSize(18);
    }

    public final View view;
}
