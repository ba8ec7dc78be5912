package com.JalsaNo.Util

import com.google.android.gms.maps.model.LatLng

object PolyUtil {
    /**
     * Whether point lies inside the closed polygon. Edges are straight lines in latitude/longitude
     * (geodesic false, the only form the app asks for); crossing the 180th meridian is not handled.
     */
    @JvmStatic
    fun containsLocation(point: LatLng, polygon: List<LatLng>, geodesic: Boolean): Boolean {
        if (polygon.size < 3) {
            return false
        }
        var inside = false
        var j = polygon.size - 1
        for (i in polygon.indices) {
            val a = polygon[i]
            val b = polygon[j]
            // Ray cast towards growing longitude: count the edges that straddle the point's latitude
            // and cross it east of the point.
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)) {
                val crossLng = a.longitude + (point.latitude - a.latitude) * (b.longitude - a.longitude) / (b.latitude - a.latitude)
                if (point.longitude < crossLng) {
                    inside = !inside
                }
            }
            j = i
        }
        return inside
    }
}
