/*
 * Room converters for shift columns: the location constraint and phase enums are stored by name,
 * and a single coordinate is stored as "lat:long" text.
 */
package com.JalsaNo.DB.ptt_new.type_converter

import androidx.room.TypeConverter
import com.JalsaNo.DB.ptt_new.entity.Phases
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint
import com.JalsaNo.Repository.shift.model.GeoCords

class ShiftEntityTypeConverter {

    @TypeConverter
    fun gcToString(gc: GeoCords?): String? {
        // For lat 12.5 and long -3.25 this writes "12.5:-3.25", which stringToGc splits back at
        // the colon.
        return gc?.let { "${gc.lat}:${gc.long}" }
    }

    @TypeConverter
    fun lcToString(lc: WfmUserGeoConstraint.LocationConstraint?): String? {
        return lc?.name
    }

    @TypeConverter
    fun phasesToString(phases: Phases?): String? {
        return phases?.name
    }

    @TypeConverter
    fun stringToGc(value: String?): GeoCords? {
        return value?.let {
            val c = value.split(":")
            // Text without a colon throws IndexOutOfBoundsException at c[1], and non-numeric parts
            // throw NumberFormatException.
            GeoCords(c[0].toDouble(), c[1].toDouble())
        }
    }

    @TypeConverter
    fun stringToLocationConstraint(value: String?): WfmUserGeoConstraint.LocationConstraint? {
        return value?.let { WfmUserGeoConstraint.LocationConstraint.valueOf(it) }
    }

    @TypeConverter
    fun stringToPhases(value: String?): Phases? {
        return value?.let { Phases.valueOf(it) }
    }

}
