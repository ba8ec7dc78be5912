package com.google.android.gms.maps;

/** Stand-in for play-services-maps' OnMapReadyCallback (not on Maven Central). */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
