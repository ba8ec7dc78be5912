package com.JalsaNo.Main.type.adapter

import com.JalsaNo.Main.type.TaskCategoryEnum
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads TaskCategoryEnum by its raw value (an unknown value gives UNKNOWN__) and writes its raw value.
 */
object TaskCategoryEnum_ResponseAdapter : Adapter<TaskCategoryEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskCategoryEnum {
    val rawValue = reader.nextString()!!
    return TaskCategoryEnum.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaskCategoryEnum) {
    writer.value(value.rawValue)
  }
}
