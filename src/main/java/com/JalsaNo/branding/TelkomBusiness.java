package com.JalsaNo.branding;

/** Telkom Business brand: the general settings under its own name. */
public class TelkomBusiness extends GeneralAvailability {

    @Override
    public String getAppName() {
        return "Telkom Business PTT";
    }
}
