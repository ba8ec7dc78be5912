package com.JalsaNo.branding;

/** How a brand signs in: by itself, with the stored credentials. */
public enum LoginLevel {
    AUTOMATIC_LOGIN
}
