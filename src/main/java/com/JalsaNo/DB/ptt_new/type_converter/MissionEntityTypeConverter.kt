/*
 * Room converters for mission columns. Lists of geo coordinates and location details are
 * serialized to JSON arrays with Gson. The activity type, status, priority and task category enums
 * are stored by name. Each JSON converter builds a fresh Gson per call, and the readers parse into
 * an array class and then wrap the result as a list.
 */
package com.JalsaNo.DB.ptt_new.type_converter

import androidx.room.TypeConverter
import com.JalsaNo.DB.ptt_new.entity.MissionActivityType
import com.JalsaNo.DB.ptt_new.entity.MissionEntityStatus
import com.JalsaNo.DB.ptt_new.entity.MissionPriority
import com.JalsaNo.DB.ptt_new.entity.TaskCategory
import com.JalsaNo.Repository.shift.model.GeoCords
import com.JalsaNo.Repository.shift.model.LocationOutPutDetails
import com.google.gson.GsonBuilder

class MissionEntityTypeConverter {

    @TypeConverter
    fun jsonToListOfGeoCords(value: String?): List<GeoCords>? {
        val type = Array<GeoCords>::class.java
        val gson = GsonBuilder().create()
        // Parsing goes through Array<GeoCords> because a plain List class carries no element type
        // for Gson. asList wraps that array as a fixed-size list, and a null column stays null.
        return if (value != null) gson.fromJson(value, type).asList() else null
    }

    @TypeConverter
    fun jsonToListOfLocationDetails(value: String?): List<LocationOutPutDetails>? {
        val type = Array<LocationOutPutDetails>::class.java
        val gson = GsonBuilder().create()
        // Unlike the GeoCords reader, null or blank text gives an empty list instead of null, so
        // this field never reads back as null.
        return value?.takeIf { it.isNotBlank() }
            ?.let { gson.fromJson(it, type).asList() }
            .orEmpty() // Ensures a non-null safe empty list
    }

    @TypeConverter
    fun listOfGeoCordsToJson(type: List<GeoCords>?): String? {
        val gson = GsonBuilder().create()
        // A null list is written as SQL NULL, while an empty list becomes "[]", which
        // jsonToListOfGeoCords reads back as an empty list.
        return if (type != null) gson.toJson(type) else null
    }

    @TypeConverter
    fun listOfLocationDetailsToJson(type: List<LocationOutPutDetails>?): String? {
        val gson = GsonBuilder().create()
        return if (type != null) gson.toJson(type) else null
    }


    @TypeConverter
    fun missionActivityTypeToString(type: MissionActivityType?): String? {
        return type?.name
    }

    @TypeConverter
    fun missionStatusToString(missionEntityStatus: MissionEntityStatus?): String? {
        return missionEntityStatus?.name
    }

    @TypeConverter
    fun oneToTenPriorityToString(type: MissionPriority?): String? {
        return type?.name
    }

    @TypeConverter
    fun stringToMissionActivityType(value: String?): MissionActivityType? {
        return value?.let { MissionActivityType.valueOf(it) }
    }

    @TypeConverter
    fun stringToMissionStatus(value: String?): MissionEntityStatus? {
        return value?.let { MissionEntityStatus.valueOf(it) }
    }

    @TypeConverter
    fun stringToPriority(value: String?): MissionPriority? {
        // Like every enum reader here, this throws IllegalArgumentException from valueOf when the
        // stored name matches no constant.
        return value?.let { MissionPriority.valueOf(it) }
    }

    @TypeConverter
    fun stringToTaskCategory(value: String?): TaskCategory? {
        return value?.let { TaskCategory.valueOf(it) }
    }

    /**
     * Converts an enum type to its string representation.
     */
    @TypeConverter
    fun taskCategotyToString(type: TaskCategory?): String? {
        return type?.name
    }

}
