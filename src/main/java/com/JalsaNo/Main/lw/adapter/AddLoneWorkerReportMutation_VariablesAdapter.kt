package com.JalsaNo.Main.lw.adapter

import com.JalsaNo.Main.lw.AddLoneWorkerReportMutation
import com.JalsaNo.Main.lw.type.adapter.LocationInputPair_InputAdapter
import com.JalsaNo.Main.lw.type.adapter.NFCDetailInputPair_InputAdapter
import com.JalsaNo.Main.lw.type.adapter.Priority_ResponseAdapter
import com.JalsaNo.Main.lw.type.adapter.QRDetailInputPair_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.UploadAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Serialises the variables of AddLoneWorkerReportMutation to json. Absent optionals are left out; a Present null
 * is written as json null. Reading them back from json is not supported.
 */
object AddLoneWorkerReportMutation_VariablesAdapter : Adapter<AddLoneWorkerReportMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddLoneWorkerReportMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddLoneWorkerReportMutation) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("incidentname")
    StringAdapter.toJson(writer, customScalarAdapters, value.incidentname)
    writer.name("report_time")
    StringAdapter.toJson(writer, customScalarAdapters, value.report_time)
    if (value.files is Optional.Present) {
      writer.name("files")
      UploadAdapter.list().present().toJson(writer, customScalarAdapters, value.files)
    }
    if (value.qrCodes is Optional.Present) {
      writer.name("qrCodes")
      QRDetailInputPair_InputAdapter.obj().list().present().toJson(writer, customScalarAdapters, value.qrCodes)
    }
    if (value.nfcCodes is Optional.Present) {
      writer.name("nfcCodes")
      NFCDetailInputPair_InputAdapter.obj().list().present().toJson(writer, customScalarAdapters, value.nfcCodes)
    }
    if (value.textData is Optional.Present) {
      writer.name("textData")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.textData)
    }
    if (value.priority is Optional.Present) {
      writer.name("priority")
      Priority_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.priority)
    }
    if (value.location is Optional.Present) {
      writer.name("location")
      LocationInputPair_InputAdapter.obj().list().present().toJson(writer, customScalarAdapters, value.location)
    }
  }
}
