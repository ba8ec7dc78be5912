package com.JalsaNo.Main.lw.type.adapter

import com.JalsaNo.Main.lw.type.EnumType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads EnumType by its raw value (an unknown value gives UNKNOWN__) and writes its raw value.
 */
object EnumType_ResponseAdapter : Adapter<EnumType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnumType {
    val rawValue = reader.nextString()!!
    return EnumType.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnumType) {
    writer.value(value.rawValue)
  }
}
