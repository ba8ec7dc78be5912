/*
 * Map cluster item for one user's location, giving the maps clustering library the stored
 * coordinates and user name as the title. getPosition builds a new LatLng on each call, the
 * snippet is always empty and the z-index is always 0.
 */
package com.JalsaNo.Main;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class RowGPSData implements ClusterItem {
    public double latitude;
    public double longitude;
    public String userName;
    public long userId;
    /**
     * Stored for callers; none of the ClusterItem methods here read it.
     */
    public boolean isLastSpeaker;

    public RowGPSData(double latitude, double longitude, long userId, String userName, boolean isLastSpeaker) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.userId = userId;
        this.userName = userName;
        this.isLastSpeaker = isLastSpeaker;
    }

    @NonNull
    @Override
    public LatLng getPosition() {
        return new LatLng(latitude, longitude);
    }

    @Nullable
    @Override
    public String getTitle() {
        return userName;
    }

    @Nullable
    @Override
    public String getSnippet() {
        return "";
    }

    @Nullable
    @Override
    public Float getZIndex() {
        return 0.0f;
    }
}
