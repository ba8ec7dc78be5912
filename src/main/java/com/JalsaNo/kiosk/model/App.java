package com.JalsaNo.kiosk.model;

import android.graphics.drawable.Drawable;

/** An app the kiosk list can start: its package, its label and its launcher icon. */
public class App {
    public String _packageName;
    public String _label;
    public Drawable _icon;

    public App() {
    }

    public App(String packageName, String label, Drawable icon) {
        _packageName = packageName;
        _label = label;
        _icon = icon;
    }

    public String getPackageName() {
        return _packageName;
    }
}
