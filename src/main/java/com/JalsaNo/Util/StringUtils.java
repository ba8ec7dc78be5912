package com.JalsaNo.Util;

public class StringUtils {

    /** True for null and for a string of length 0. */
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
