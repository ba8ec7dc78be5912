package com.JalsaNo.Main.type.adapter

import com.JalsaNo.Main.type.OneToTenPriority
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads OneToTenPriority by its raw value (an unknown value gives UNKNOWN__) and writes its raw value.
 */
object OneToTenPriority_ResponseAdapter : Adapter<OneToTenPriority> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OneToTenPriority {
    val rawValue = reader.nextString()!!
    return OneToTenPriority.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OneToTenPriority) {
    writer.value(value.rawValue)
  }
}
