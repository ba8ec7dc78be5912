package com.JalsaNo.branding;

/** How a brand lets the user add a contact: by id only, or by id and from the phone book. */
public enum ContactAddingOptions {
    ADD_BY_ID,
    BOTH
}
