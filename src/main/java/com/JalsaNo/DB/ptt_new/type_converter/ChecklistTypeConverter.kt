/*
 * Room converters for checklist columns: the order and question type enums are stored by name, and
 * a list of strings is stored as one comma-joined text value.
 */
package com.JalsaNo.DB.ptt_new.type_converter

import androidx.room.TypeConverter
import com.JalsaNo.DB.ptt_new.entity.OrderType
import com.JalsaNo.Repository.shift.model.QuestionType

class ChecklistTypeConverter {

    @TypeConverter
    fun enumToOrderType(type: OrderType?): String? {
        return type?.name
    }

    @TypeConverter
    fun enumToType(type: QuestionType): String {
        return type.name
    }

    @TypeConverter
    fun nullableListToString(missionIds: List<String>?): String {
        // Null and empty lists both become "", which reads back as an empty list. Items must not
        // contain commas, since stringToArray splits on every comma.
        return missionIds?.takeIf { it.isNotEmpty() }?.joinToString(",") ?: ""
    }

    @TypeConverter
    fun orderTypeToEnum(value: String?): OrderType? {
        return value?.let { OrderType.valueOf(it) }
    }


    @TypeConverter
    fun stringToArray(value: String?): List<String> {
        // Null or blank text yields an empty list, and "m1,m2" yields [m1, m2].
        return value?.takeIf { it.isNotBlank() }
            ?.split(",")
            .orEmpty() // Always returns a non-null list
    }

    @TypeConverter
    fun typeToEnum(value: String): QuestionType {
        return QuestionType.valueOf(value)
    }

}
