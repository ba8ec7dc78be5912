package com.britetia.spcclib.spcccommon;

/**
 * Stand-in for the SPCC SDK's geofence description (part of the vendor SDK that the checkout
 * lacks): an id and the corner coordinates of the fence.
 */
public class GeoFenceInfo {
    public String geoId;
    public double[] latitudes;
    public double[] longitudes;
}
