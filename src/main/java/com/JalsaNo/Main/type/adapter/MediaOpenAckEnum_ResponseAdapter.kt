package com.JalsaNo.Main.type.adapter

import com.JalsaNo.Main.type.MediaOpenAckEnum
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads MediaOpenAckEnum by its raw value (an unknown value gives UNKNOWN__) and writes its raw value.
 */
object MediaOpenAckEnum_ResponseAdapter : Adapter<MediaOpenAckEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaOpenAckEnum {
    val rawValue = reader.nextString()!!
    return MediaOpenAckEnum.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediaOpenAckEnum) {
    writer.value(value.rawValue)
  }
}
