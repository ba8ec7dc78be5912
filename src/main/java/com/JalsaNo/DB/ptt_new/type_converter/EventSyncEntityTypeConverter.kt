/*
 * Room converters that store user event types and work info states by enum name and UUIDs in their
 * standard text form. The enum pairs take only non-null values, while the UUID pair passes null
 * through.
 */
package com.JalsaNo.DB.ptt_new.type_converter

import androidx.room.TypeConverter
import com.JalsaNo.DB.ptt_new.entity.UserEventsType
import com.JalsaNo.DB.ptt_new.entity.WorkInfoStates
import java.util.UUID

class EventSyncEntityTypeConverter {

    @TypeConverter
    fun stringToType(value: String) = enumValueOf<UserEventsType>(value)

    @TypeConverter
    fun stringToUUID(uuidString: String?): UUID? {
        // UUID.fromString throws IllegalArgumentException on malformed text.
        return uuidString?.let { UUID.fromString(it) }
    }

    @TypeConverter
    fun typeToString(type: UserEventsType) = type.name

    @TypeConverter
    fun workInfoStateToString(type: WorkInfoStates) = type.name

    @TypeConverter
    fun stringToWorkInfoState(value: String) = enumValueOf<WorkInfoStates>(value)

    @TypeConverter
    fun uuidToString(type: UUID?) = type?.toString()
}
