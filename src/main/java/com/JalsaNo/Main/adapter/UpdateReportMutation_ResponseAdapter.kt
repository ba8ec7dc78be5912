package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.UpdateReportMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of UpdateReport; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object UpdateReportMutation_ResponseAdapter {
  object Data : Adapter<UpdateReportMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("updateReport")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateReportMutation.Data {
      var _updateReport: UpdateReportMutation.UpdateReport? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _updateReport = UpdateReport.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateReportMutation.Data(
        updateReport = _updateReport
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateReportMutation.Data) {
      writer.name("updateReport")
      UpdateReport.obj().nullable().toJson(writer, customScalarAdapters, value.updateReport)
    }
  }

  object UpdateReport : Adapter<UpdateReportMutation.UpdateReport> {
    val RESPONSE_NAMES: List<String> = listOf("name", "_id", "media", "reportUpdateCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateReportMutation.UpdateReport {
      var _name: String? = null
      var __id: Any? = null
      var _media: List<UpdateReportMutation.Medium>? = null
      var _reportUpdateCount: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _media = Medium.obj().list().nullable().fromJson(reader, customScalarAdapters)
          3 -> _reportUpdateCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateReportMutation.UpdateReport(
        name = _name,
        _id = __id!!,
        media = _media,
        reportUpdateCount = _reportUpdateCount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateReportMutation.UpdateReport) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("media")
      Medium.obj().list().nullable().toJson(writer, customScalarAdapters, value.media)

      writer.name("reportUpdateCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.reportUpdateCount)
    }
  }

  object Medium : Adapter<UpdateReportMutation.Medium> {
    val RESPONSE_NAMES: List<String> = listOf("media_id", "media_type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateReportMutation.Medium {
      var _media_id: String? = null
      var _media_type: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _media_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _media_type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateReportMutation.Medium(
        media_id = _media_id,
        media_type = _media_type
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateReportMutation.Medium) {
      writer.name("media_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_id)

      writer.name("media_type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_type)
    }
  }
}
