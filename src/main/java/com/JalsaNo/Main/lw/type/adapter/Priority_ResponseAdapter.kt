package com.JalsaNo.Main.lw.type.adapter

import com.JalsaNo.Main.lw.type.Priority
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads Priority by its raw value (an unknown value gives UNKNOWN__) and writes its raw value.
 */
object Priority_ResponseAdapter : Adapter<Priority> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Priority {
    val rawValue = reader.nextString()!!
    return Priority.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Priority) {
    writer.value(value.rawValue)
  }
}
