package com.JalsaNo.Main;

import androidx.appcompat.app.AppCompatActivity;

import dalvik.system.DelegateLastClassLoader;

public abstract class ActivityWindowUtil {
    /**
     * Apart from platform classes, classes found in dexPath take precedence over those in the
     * given parent loader.
     */
    public static DelegateLastClassLoader createClassLoader(ClassLoader classLoader, String dexPath) {
        return new DelegateLastClassLoader(dexPath, classLoader);
    }

    public static void noOp() {
    }

    /**
     * setShowWhenLocked and setTurnScreenOn exist only from API level 27 on.
     */
    public static void showWhenLocked(AppCompatActivity appCompatActivity) {
        appCompatActivity.setShowWhenLocked(true);
    }

    public static void turnScreenOnActivity(AppCompatActivity appCompatActivity) {
        appCompatActivity.setTurnScreenOn(true);
    }

    public static void turnScreenOnMain(JalsaNoMain jalsaNoMain) {
        jalsaNoMain.setTurnScreenOn(true);
    }
}
