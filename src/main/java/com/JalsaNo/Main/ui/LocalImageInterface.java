package com.JalsaNo.Main.ui;

/** Told when the stored "splash_changed" flag of LocalImage changes. */
public interface LocalImageInterface {
    void onValueChanged(boolean value);
}
