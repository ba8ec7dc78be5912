package com.JalsaNo.Main.type.adapter

import com.JalsaNo.Main.type.QRDetailInputPair
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

/**
 * Writes the QRDetailInputPair input object; Absent fields are left out.
 */
object QRDetailInputPair_InputAdapter : Adapter<QRDetailInputPair> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QRDetailInputPair {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QRDetailInputPair) {
    if (value.QR_type is Optional.Present) {
      writer.name("QR_type")
      QR_Type_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.QR_type)
    }
    if (value.QR_Status is Optional.Present) {
      writer.name("QR_Status")
      QR_Status_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.QR_Status)
    }
    if (value.QR_Code is Optional.Present) {
      writer.name("QR_Code")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.QR_Code)
    }
  }
}
