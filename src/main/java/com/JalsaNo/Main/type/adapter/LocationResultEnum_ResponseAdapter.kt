package com.JalsaNo.Main.type.adapter

import com.JalsaNo.Main.type.LocationResultEnum
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads LocationResultEnum by its raw value (an unknown value gives UNKNOWN__) and writes its raw value.
 */
object LocationResultEnum_ResponseAdapter : Adapter<LocationResultEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationResultEnum {
    val rawValue = reader.nextString()!!
    return LocationResultEnum.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationResultEnum) {
    writer.value(value.rawValue)
  }
}
