package com.JalsaNo.branding;

/** Valley Corp brand: the general settings under its own name. */
public class ValleyCorp extends GeneralAvailability {

    @Override
    public String getAppName() {
        return "Valley Corp PTT";
    }
}
