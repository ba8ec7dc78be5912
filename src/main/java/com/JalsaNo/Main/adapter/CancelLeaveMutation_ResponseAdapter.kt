package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.CancelLeaveMutation
import com.JalsaNo.Main.type.LeaveStatus
import com.JalsaNo.Main.type.adapter.LeaveStatus_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of CancelLeave; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object CancelLeaveMutation_ResponseAdapter {
  object Data : Adapter<CancelLeaveMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("cancelLeave")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelLeaveMutation.Data {
      var _cancelLeave: CancelLeaveMutation.CancelLeave? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _cancelLeave = CancelLeave.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CancelLeaveMutation.Data(
        cancelLeave = _cancelLeave
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelLeaveMutation.Data) {
      writer.name("cancelLeave")
      CancelLeave.obj().nullable().toJson(writer, customScalarAdapters, value.cancelLeave)
    }
  }

  object CancelLeave : Adapter<CancelLeaveMutation.CancelLeave> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelLeaveMutation.CancelLeave {
      var __id: Any? = null
      var _status: LeaveStatus? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _status = LeaveStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CancelLeaveMutation.CancelLeave(
        _id = __id!!,
        status = _status
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelLeaveMutation.CancelLeave) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("status")
      LeaveStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
    }
  }
}
