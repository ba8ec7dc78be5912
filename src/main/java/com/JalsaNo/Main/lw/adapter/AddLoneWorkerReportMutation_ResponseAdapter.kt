package com.JalsaNo.Main.lw.adapter

import com.JalsaNo.Main.lw.AddLoneWorkerReportMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of AddLoneWorkerReport; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object AddLoneWorkerReportMutation_ResponseAdapter {
  object Data : Adapter<AddLoneWorkerReportMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("addLWReport")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddLoneWorkerReportMutation.Data {
      var _addLWReport: AddLoneWorkerReportMutation.AddLWReport? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _addLWReport = AddLWReport.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddLoneWorkerReportMutation.Data(
        addLWReport = _addLWReport
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddLoneWorkerReportMutation.Data) {
      writer.name("addLWReport")
      AddLWReport.obj().nullable().toJson(writer, customScalarAdapters, value.addLWReport)
    }
  }

  object AddLWReport : Adapter<AddLoneWorkerReportMutation.AddLWReport> {
    val RESPONSE_NAMES: List<String> = listOf("name", "_id", "media")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddLoneWorkerReportMutation.AddLWReport {
      var _name: String? = null
      var __id: Any? = null
      var _media: List<AddLoneWorkerReportMutation.Medium>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _media = Medium.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddLoneWorkerReportMutation.AddLWReport(
        name = _name,
        _id = __id!!,
        media = _media
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddLoneWorkerReportMutation.AddLWReport) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("media")
      Medium.obj().list().nullable().toJson(writer, customScalarAdapters, value.media)
    }
  }

  object Medium : Adapter<AddLoneWorkerReportMutation.Medium> {
    val RESPONSE_NAMES: List<String> = listOf("media_id", "media_type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddLoneWorkerReportMutation.Medium {
      var _media_id: String? = null
      var _media_type: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _media_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _media_type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddLoneWorkerReportMutation.Medium(
        media_id = _media_id,
        media_type = _media_type
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddLoneWorkerReportMutation.Medium) {
      writer.name("media_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_id)

      writer.name("media_type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_type)
    }
  }
}
