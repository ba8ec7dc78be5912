package com.google.android.gms.maps.model;

/** Stand-in for play-services-maps' Marker (not on Maven Central): a marker placed on a GoogleMap. */
public final class Marker {
    private LatLng position;
    final String title;
    boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
