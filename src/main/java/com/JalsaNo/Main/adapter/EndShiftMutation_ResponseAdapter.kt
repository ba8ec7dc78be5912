package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.EndShiftMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of EndShift; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object EndShiftMutation_ResponseAdapter {
  object Data : Adapter<EndShiftMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("endMissionList")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndShiftMutation.Data {
      var _endMissionList: EndShiftMutation.EndMissionList? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _endMissionList = EndMissionList.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return EndShiftMutation.Data(
        endMissionList = _endMissionList
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndShiftMutation.Data) {
      writer.name("endMissionList")
      EndMissionList.obj().nullable().toJson(writer, customScalarAdapters, value.endMissionList)
    }
  }

  object EndMissionList : Adapter<EndShiftMutation.EndMissionList> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "startTime", "endTime")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndShiftMutation.EndMissionList {
      var __id: Any? = null
      var _startTime: Any? = null
      var _endTime: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _startTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _endTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return EndShiftMutation.EndMissionList(
        _id = __id!!,
        startTime = _startTime,
        endTime = _endTime
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndShiftMutation.EndMissionList) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("startTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startTime)

      writer.name("endTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endTime)
    }
  }
}
