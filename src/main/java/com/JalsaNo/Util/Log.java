/*
 * Logging facade with Android-style methods whose bodies are empty, so every call produces no
 * output. logMessage joins tag and message with " :: " and forwards to d.
 */
package com.JalsaNo.Util;

public class Log {
    public static void d(String tag, String msg, Object... params) {
    }

    public static void e(String tag, String msg, Object... params) {
    }

    public static void w(String tag, String msg, Object... params) {
    }

    public static void i(String tag, String msg, Object... params) {
    }

    public static void v(String tag, String msg) {
    }

    public static void logMessage(String tag, String message) {
        d("PTT", tag + " :: " + message);
    }
}
