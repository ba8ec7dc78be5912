package com.JalsaNo.branding;

/** Pushcom brand: the general settings under its own name. */
public class Pushcom extends GeneralAvailability {

    @Override
    public String getAppName() {
        return "Pushcom PTT";
    }
}
