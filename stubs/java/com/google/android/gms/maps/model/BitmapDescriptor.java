package com.google.android.gms.maps.model;

/** Stand-in for play-services-maps' BitmapDescriptor (not on Maven Central): a marker icon, by hue. */
public final class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
