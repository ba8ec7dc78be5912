package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.FetchUserTimeSheetQuery
import com.JalsaNo.Main.type.Activity
import com.JalsaNo.Main.type.adapter.Activity_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of FetchUserTimeSheet; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object FetchUserTimeSheetQuery_ResponseAdapter {
  object Data : Adapter<FetchUserTimeSheetQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("userTimeSheet")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchUserTimeSheetQuery.Data {
      var _userTimeSheet: List<FetchUserTimeSheetQuery.UserTimeSheet?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _userTimeSheet = UserTimeSheet.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FetchUserTimeSheetQuery.Data(
        userTimeSheet = _userTimeSheet
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchUserTimeSheetQuery.Data) {
      writer.name("userTimeSheet")
      UserTimeSheet.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.userTimeSheet)
    }
  }

  object UserTimeSheet : Adapter<FetchUserTimeSheetQuery.UserTimeSheet> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "date", "shift_name", "shift_time", "details", "summary")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchUserTimeSheetQuery.UserTimeSheet {
      var __id: Any? = null
      var _date: Any? = null
      var _shift_name: String? = null
      var _shift_time: String? = null
      var _details: List<FetchUserTimeSheetQuery.Detail?>? = null
      var _summary: FetchUserTimeSheetQuery.Summary? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _date = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _shift_name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _shift_time = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _details = Detail.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          5 -> _summary = Summary.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FetchUserTimeSheetQuery.UserTimeSheet(
        _id = __id!!,
        date = _date,
        shift_name = _shift_name!!,
        shift_time = _shift_time,
        details = _details,
        summary = _summary
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchUserTimeSheetQuery.UserTimeSheet) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("date")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.date)

      writer.name("shift_name")
      StringAdapter.toJson(writer, customScalarAdapters, value.shift_name)

      writer.name("shift_time")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shift_time)

      writer.name("details")
      Detail.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.details)

      writer.name("summary")
      Summary.obj().nullable().toJson(writer, customScalarAdapters, value.summary)
    }
  }

  object Detail : Adapter<FetchUserTimeSheetQuery.Detail> {
    val RESPONSE_NAMES: List<String> = listOf("type", "actual", "scheduled", "category")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchUserTimeSheetQuery.Detail {
      var _type: Activity? = null
      var _actual: String? = null
      var _scheduled: String? = null
      var _category: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _type = Activity_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> _actual = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _scheduled = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FetchUserTimeSheetQuery.Detail(
        type = _type,
        actual = _actual,
        scheduled = _scheduled,
        category = _category
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchUserTimeSheetQuery.Detail) {
      writer.name("type")
      Activity_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)

      writer.name("actual")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.actual)

      writer.name("scheduled")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.scheduled)

      writer.name("category")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
    }
  }

  object Summary : Adapter<FetchUserTimeSheetQuery.Summary> {
    val RESPONSE_NAMES: List<String> = listOf("rest_hours", "total_hours", "work_hours")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchUserTimeSheetQuery.Summary {
      var _rest_hours: String? = null
      var _total_hours: String? = null
      var _work_hours: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _rest_hours = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _total_hours = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _work_hours = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FetchUserTimeSheetQuery.Summary(
        rest_hours = _rest_hours,
        total_hours = _total_hours,
        work_hours = _work_hours
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchUserTimeSheetQuery.Summary) {
      writer.name("rest_hours")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.rest_hours)

      writer.name("total_hours")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.total_hours)

      writer.name("work_hours")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.work_hours)
    }
  }
}
