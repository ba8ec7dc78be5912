package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.StartMissionMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of StartMission; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object StartMissionMutation_ResponseAdapter {
  object Data : Adapter<StartMissionMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("startUserMission")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartMissionMutation.Data {
      var _startUserMission: StartMissionMutation.StartUserMission? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _startUserMission = StartUserMission.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return StartMissionMutation.Data(
        startUserMission = _startUserMission
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartMissionMutation.Data) {
      writer.name("startUserMission")
      StartUserMission.obj().nullable().toJson(writer, customScalarAdapters, value.startUserMission)
    }
  }

  object StartUserMission : Adapter<StartMissionMutation.StartUserMission> {
    val RESPONSE_NAMES: List<String> = listOf("_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartMissionMutation.StartUserMission {
      var __id: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return StartMissionMutation.StartUserMission(
        _id = __id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartMissionMutation.StartUserMission) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)
    }
  }
}
