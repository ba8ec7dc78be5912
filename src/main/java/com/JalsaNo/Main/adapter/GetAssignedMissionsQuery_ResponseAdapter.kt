package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.GetAssignedMissionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetAssignedMissions; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object GetAssignedMissionsQuery_ResponseAdapter {
  object Data : Adapter<GetAssignedMissionsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("missionAssignments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAssignedMissionsQuery.Data {
      var _missionAssignments: List<GetAssignedMissionsQuery.MissionAssignment?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _missionAssignments = MissionAssignment.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAssignedMissionsQuery.Data(
        missionAssignments = _missionAssignments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAssignedMissionsQuery.Data) {
      writer.name("missionAssignments")
      MissionAssignment.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.missionAssignments)
    }
  }

  object MissionAssignment : Adapter<GetAssignedMissionsQuery.MissionAssignment> {
    val RESPONSE_NAMES: List<String> = listOf("_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAssignedMissionsQuery.MissionAssignment {
      var __id: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAssignedMissionsQuery.MissionAssignment(
        _id = __id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAssignedMissionsQuery.MissionAssignment) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)
    }
  }
}
