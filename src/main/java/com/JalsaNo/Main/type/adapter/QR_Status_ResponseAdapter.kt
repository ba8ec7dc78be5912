package com.JalsaNo.Main.type.adapter

import com.JalsaNo.Main.type.QR_Status
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads QR_Status by its raw value (an unknown value gives UNKNOWN__) and writes its raw value.
 */
object QR_Status_ResponseAdapter : Adapter<QR_Status> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QR_Status {
    val rawValue = reader.nextString()!!
    return QR_Status.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QR_Status) {
    writer.value(value.rawValue)
  }
}
