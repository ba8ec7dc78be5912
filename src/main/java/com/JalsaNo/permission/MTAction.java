package com.JalsaNo.permission;

/**
 * Work deferred until a permission request has been answered. The listener that receives the
 * answer decides whether to perform it.
 */
public interface MTAction<T> {
    T perform();
}
