package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.EndMissionMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of EndMission; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object EndMissionMutation_ResponseAdapter {
  object Data : Adapter<EndMissionMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("endUserMission")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndMissionMutation.Data {
      var _endUserMission: EndMissionMutation.EndUserMission? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _endUserMission = EndUserMission.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return EndMissionMutation.Data(
        endUserMission = _endUserMission
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndMissionMutation.Data) {
      writer.name("endUserMission")
      EndUserMission.obj().nullable().toJson(writer, customScalarAdapters, value.endUserMission)
    }
  }

  object EndUserMission : Adapter<EndMissionMutation.EndUserMission> {
    val RESPONSE_NAMES: List<String> = listOf("_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndMissionMutation.EndUserMission {
      var __id: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return EndMissionMutation.EndUserMission(
        _id = __id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndMissionMutation.EndUserMission) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)
    }
  }
}
