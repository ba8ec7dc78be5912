package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.PerformBreakStartMutation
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
 * Reads and writes the response data of PerformBreakStart; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object PerformBreakStartMutation_ResponseAdapter {
  object Data : Adapter<PerformBreakStartMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("userBreakStart")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformBreakStartMutation.Data {
      var _userBreakStart: PerformBreakStartMutation.UserBreakStart? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _userBreakStart = UserBreakStart.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformBreakStartMutation.Data(
        userBreakStart = _userBreakStart
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformBreakStartMutation.Data) {
      writer.name("userBreakStart")
      UserBreakStart.obj().nullable().toJson(writer, customScalarAdapters, value.userBreakStart)
    }
  }

  object UserBreakStart : Adapter<PerformBreakStartMutation.UserBreakStart> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "reportTime", "name", "location")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformBreakStartMutation.UserBreakStart {
      var __id: Any? = null
      var _reportTime: Any? = null
      var _name: String? = null
      var _location: List<PerformBreakStartMutation.Location>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _reportTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _location = Location.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformBreakStartMutation.UserBreakStart(
        _id = __id!!,
        reportTime = _reportTime,
        name = _name,
        location = _location
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformBreakStartMutation.UserBreakStart) {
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

  object Location : Adapter<PerformBreakStartMutation.Location> {
    val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformBreakStartMutation.Location {
      var _latitude: Double? = null
      var _longitude: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformBreakStartMutation.Location(
        latitude = _latitude!!,
        longitude = _longitude!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformBreakStartMutation.Location) {
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
  }
}
