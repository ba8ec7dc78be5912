package com.google.android.gms.maps.model;

/** Stand-in for play-services-maps' Circle (not on Maven Central): a circle drawn on a GoogleMap. */
public final class Circle {
    final LatLng center;
    final double radius;

    public Circle(CircleOptions options) {
        this.center = options.center;
        this.radius = options.radius;
    }
}
