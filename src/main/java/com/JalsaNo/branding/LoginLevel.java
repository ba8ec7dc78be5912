package com.JalsaNo.branding;

/**
 * How a brand signs its users in: AUTOMATIC_LOGIN brands sign in with the stored (provisioned)
 * credentials without showing the sign-in form; MANUAL_LOGIN brands always show it.
 */
public enum LoginLevel {
    AUTOMATIC_LOGIN,
    MANUAL_LOGIN
}
