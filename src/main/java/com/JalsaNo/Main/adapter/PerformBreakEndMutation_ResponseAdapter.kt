package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.PerformBreakEndMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of PerformBreakEnd; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object PerformBreakEndMutation_ResponseAdapter {
  object Data : Adapter<PerformBreakEndMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("userBreakEnd")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformBreakEndMutation.Data {
      var _userBreakEnd: PerformBreakEndMutation.UserBreakEnd? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _userBreakEnd = UserBreakEnd.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformBreakEndMutation.Data(
        userBreakEnd = _userBreakEnd
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformBreakEndMutation.Data) {
      writer.name("userBreakEnd")
      UserBreakEnd.obj().nullable().toJson(writer, customScalarAdapters, value.userBreakEnd)
    }
  }

  object UserBreakEnd : Adapter<PerformBreakEndMutation.UserBreakEnd> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "reportTime", "name", "location")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformBreakEndMutation.UserBreakEnd {
      var __id: Any? = null
      var _reportTime: Any? = null
      var _name: String? = null
      var _location: List<PerformBreakEndMutation.Location>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _reportTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _location = Location.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformBreakEndMutation.UserBreakEnd(
        _id = __id!!,
        reportTime = _reportTime,
        name = _name,
        location = _location
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformBreakEndMutation.UserBreakEnd) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("reportTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.reportTime)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("location")
      Location.obj().list().nullable().toJson(writer, customScalarAdapters, value.location)
    }
  }

  object Location : Adapter<PerformBreakEndMutation.Location> {
    val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformBreakEndMutation.Location {
      var _latitude: Double? = null
      var _longitude: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformBreakEndMutation.Location(
        latitude = _latitude!!,
        longitude = _longitude!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformBreakEndMutation.Location) {
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
  }
}
