package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.AddReportMutation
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
 * Reads and writes the response data of AddReport; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object AddReportMutation_ResponseAdapter {
  object Data : Adapter<AddReportMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("addReport")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddReportMutation.Data {
      var _addReport: AddReportMutation.AddReport? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _addReport = AddReport.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddReportMutation.Data(
        addReport = _addReport
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddReportMutation.Data) {
      writer.name("addReport")
      AddReport.obj().nullable().toJson(writer, customScalarAdapters, value.addReport)
    }
  }

  object AddReport : Adapter<AddReportMutation.AddReport> {
    val RESPONSE_NAMES: List<String> = listOf("name", "_id", "media")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddReportMutation.AddReport {
      var _name: String? = null
      var __id: Any? = null
      var _media: List<AddReportMutation.Medium>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _media = Medium.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddReportMutation.AddReport(
        name = _name,
        _id = __id!!,
        media = _media
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddReportMutation.AddReport) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("media")
      Medium.obj().list().nullable().toJson(writer, customScalarAdapters, value.media)
    }
  }

  object Medium : Adapter<AddReportMutation.Medium> {
    val RESPONSE_NAMES: List<String> = listOf("media_id", "media_type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddReportMutation.Medium {
      var _media_id: String? = null
      var _media_type: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _media_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _media_type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddReportMutation.Medium(
        media_id = _media_id,
        media_type = _media_type
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddReportMutation.Medium) {
      writer.name("media_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_id)

      writer.name("media_type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_type)
    }
  }
}
