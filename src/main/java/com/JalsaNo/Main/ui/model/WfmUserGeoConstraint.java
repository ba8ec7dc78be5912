package com.JalsaNo.Main.ui.model;

import com.google.android.gms.maps.model.LatLng;

import kotlin.Pair;

/**
 * Where the user stood when a clock-in, clock-out or mission was done, against the mission's
 * geofence: MATCH inside it, NOT_MATCH outside, N_A when there was no fence or no location.
 */
public class WfmUserGeoConstraint {

    public enum LocationConstraint {
        MATCH,
        NOT_MATCH,
        N_A
    }

    private Pair<LocationConstraint, LatLng> locationConstraint = new Pair<>(LocationConstraint.N_A, null);

    /** The result of the last check and the location it was made at (null for N_A). */
    public Pair<LocationConstraint, LatLng> getLocationConstraint() {
        return locationConstraint;
    }

    /** Records the result of a check; without coordinates only N_A is kept. */
    public void updateLocationConstraint(Double latitude, Double longitude, LocationConstraint constraint) {
        if (latitude == null || longitude == null) {
            locationConstraint = new Pair<>(LocationConstraint.N_A, null);
        } else {
            locationConstraint = new Pair<>(constraint, new LatLng(latitude, longitude));
        }
    }
}
