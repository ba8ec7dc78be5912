package com.JalsaNo.branding;

/** Pager brand: the general settings under its own name. */
public class Pager extends GeneralAvailability {

    @Override
    public String getAppName() {
        return "Pager PTT";
    }
}
