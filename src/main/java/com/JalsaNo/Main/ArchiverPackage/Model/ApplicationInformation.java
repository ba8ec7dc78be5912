/*
 * Holds two app whitelists, kiosk and IO, that Gson fills from the "kiosk_white_list" and
 * "io_white_list" keys, each entry an AppList of name, package and version string.
 */
package com.JalsaNo.Main.ArchiverPackage.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ApplicationInformation {

    @SerializedName("kiosk_white_list")
    public List<AppList> whiteAppForKisokList;

    @SerializedName("io_white_list")
    public List<AppList> whiteAppForIOList;

    /**
     * Gson runs this no-arg constructor, so a key missing from the JSON leaves an empty list
     * rather than null.
     */
    public ApplicationInformation(){
        this.whiteAppForKisokList = new ArrayList<>();
        this.whiteAppForIOList = new ArrayList<>();
    }

    @NotNull
    @Override
    public String toString() {
        // List.toString prints entries as [a, b] through AppList.toString, so the result reads
        // like JSON.
        return "{ \"kiosk_white_list\": " + whiteAppForKisokList +", \"io_white_list\": " + whiteAppForIOList + "}";
    }


    public static class AppList {
        @SerializedName("name")
        public String name;
        @SerializedName("package")
        public String packageName;
        /**
         * Filled from the JSON key versionCode, not versionName.
         */
        @SerializedName("versionCode")
        @NotNull
        public String versionName;

        @NotNull
        @Override
        public String toString() {
            return "{\"name\": \"" + name +"\", \"packageName\": \"" + packageName + "\", \"versionName\": \"" + versionName + "\"}";
        }
    }

}
