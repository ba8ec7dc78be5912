package com.JalsaNo.Main.lw.type.adapter

import com.JalsaNo.Main.lw.type.NFCDetailInputPair
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

/**
 * Writes the NFCDetailInputPair input object; Absent fields are left out.
 */
object NFCDetailInputPair_InputAdapter : Adapter<NFCDetailInputPair> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NFCDetailInputPair {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NFCDetailInputPair) {
    if (value.NFC_Status is Optional.Present) {
      writer.name("NFC_Status")
      NFC_Status_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.NFC_Status)
    }
    if (value.NFC_Code is Optional.Present) {
      writer.name("NFC_Code")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.NFC_Code)
    }
  }
}
