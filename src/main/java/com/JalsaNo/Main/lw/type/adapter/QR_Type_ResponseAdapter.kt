package com.JalsaNo.Main.lw.type.adapter

import com.JalsaNo.Main.lw.type.QR_Type
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads QR_Type by its raw value (an unknown value gives UNKNOWN__) and writes its raw value.
 */
object QR_Type_ResponseAdapter : Adapter<QR_Type> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QR_Type {
    val rawValue = reader.nextString()!!
    return QR_Type.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QR_Type) {
    writer.value(value.rawValue)
  }
}
