package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.PerformClockOutMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of PerformClockOut; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object PerformClockOutMutation_ResponseAdapter {
  object Data : Adapter<PerformClockOutMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("userClockOut")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockOutMutation.Data {
      var _userClockOut: PerformClockOutMutation.UserClockOut? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _userClockOut = UserClockOut.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockOutMutation.Data(
        userClockOut = _userClockOut
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockOutMutation.Data) {
      writer.name("userClockOut")
      UserClockOut.obj().nullable().toJson(writer, customScalarAdapters, value.userClockOut)
    }
  }

  object UserClockOut : Adapter<PerformClockOutMutation.UserClockOut> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "endTime")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockOutMutation.UserClockOut {
      var __id: Any? = null
      var _endTime: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _endTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockOutMutation.UserClockOut(
        _id = __id!!,
        endTime = _endTime
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockOutMutation.UserClockOut) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("endTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endTime)
    }
  }
}
