package com.JalsaNo.Main.type.adapter

import com.JalsaNo.Main.type.NFC_Status
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads NFC_Status by its raw value (an unknown value gives UNKNOWN__) and writes its raw value.
 */
object NFC_Status_ResponseAdapter : Adapter<NFC_Status> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NFC_Status {
    val rawValue = reader.nextString()!!
    return NFC_Status.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NFC_Status) {
    writer.value(value.rawValue)
  }
}
