/*
 * Holds client branding and settings parsed by Gson from the server's JSON. The getters for name,
 * the two colors and last_updated turn null into an empty string; the other fields are read
 * directly.
 */
package com.JalsaNo.Main.ArchiverPackage.Model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ClientInfo {
    @SerializedName("name")
    @NonNull
    private String name;
    public String getName() {
        return name == null? "" : name;
    }

    @SerializedName("sec_color")
    @NonNull
    private String sec_color;
    public String getSec_color() {
        return sec_color == null? "" : sec_color;    // secondary color
    }

    @SerializedName("color")
    @NonNull
    private String color;                         // primary color
    public String getColor() {
        return color == null ? "" : color;
    }
    @SerializedName("last_updated")
    public String last_updated = "";
    public String getLast_updated() {
        return last_updated == null? "": last_updated;
    }

    @SerializedName("fqdn")
    @Nullable
    public String fqdn;

    @SerializedName("endBlockTime")
    public long end_block_time;

    @SerializedName("openSettingsTime")
    public long open_settings_time;

    @SerializedName("latest_android_version")
    @Nullable
    public String latest_android_version;

    @SerializedName("override_branding_image")
    public boolean override_branding_image;

    @SerializedName("override_branding_name")
    public boolean override_branding_name;

    @SerializedName("override_branding_color1")
    public boolean override_branding_color1;

    @SerializedName("override_branding_color2")
    public boolean override_branding_color2;
}
