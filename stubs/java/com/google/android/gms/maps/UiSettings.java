package com.google.android.gms.maps;

/** Stand-in for play-services-maps' UiSettings (not on Maven Central). */
public final class UiSettings {
    private boolean myLocationButtonEnabled = true;

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
