package com.JalsaNo.branding;

/** Zain brand: the general settings under its own name. */
public class Zain extends GeneralAvailability {

    @Override
    public String getAppName() {
        return "Zain PTT";
    }
}
