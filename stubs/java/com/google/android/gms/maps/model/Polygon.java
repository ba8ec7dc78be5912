package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for play-services-maps' Polygon (not on Maven Central): a polygon drawn on a GoogleMap. */
public final class Polygon {
    final List<LatLng> points;

    public Polygon(PolygonOptions options) {
        this.points = new ArrayList<>(options.points);
    }
}
