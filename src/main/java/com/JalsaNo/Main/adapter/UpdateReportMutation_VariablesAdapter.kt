package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.UpdateReportMutation
import com.JalsaNo.Main.type.adapter.LocationInputPair_InputAdapter
import com.JalsaNo.Main.type.adapter.NFCDetailInputPair_InputAdapter
import com.JalsaNo.Main.type.adapter.Priority_ResponseAdapter
import com.JalsaNo.Main.type.adapter.QRDetailInputPair_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.UploadAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Serialises the variables of UpdateReportMutation to json. Absent optionals are left out; a Present null
 * is written as json null. Reading them back from json is not supported.
 */
object UpdateReportMutation_VariablesAdapter : Adapter<UpdateReportMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateReportMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateReportMutation) {
    writer.name("id")
    AnyAdapter.toJson(writer, customScalarAdapters, value.id)
    if (value.isDeleted is Optional.Present) {
      writer.name("isDeleted")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isDeleted)
    }
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("report_time")
    StringAdapter.toJson(writer, customScalarAdapters, value.report_time)
    if (value.mission_id is Optional.Present) {
      writer.name("mission_id")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.mission_id)
    }
    if (value.shift_id is Optional.Present) {
      writer.name("shift_id")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.shift_id)
    }
    writer.name("incidentname")
    StringAdapter.toJson(writer, customScalarAdapters, value.incidentname)
    if (value.priority is Optional.Present) {
      writer.name("priority")
      Priority_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.priority)
    }
    if (value.location is Optional.Present) {
      writer.name("location")
      LocationInputPair_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.location)
    }
    if (value.files is Optional.Present) {
      writer.name("files")
      UploadAdapter.nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.files)
    }
    if (value.qrCodes is Optional.Present) {
      writer.name("qrCodes")
      QRDetailInputPair_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.qrCodes)
    }
    if (value.nfcCodes is Optional.Present) {
      writer.name("nfcCodes")
      NFCDetailInputPair_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.nfcCodes)
    }
    if (value.textData is Optional.Present) {
      writer.name("textData")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.textData)
    }
  }
}
