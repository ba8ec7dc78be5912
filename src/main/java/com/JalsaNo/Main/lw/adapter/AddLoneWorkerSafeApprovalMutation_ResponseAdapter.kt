package com.JalsaNo.Main.lw.adapter

import com.JalsaNo.Main.lw.AddLoneWorkerSafeApprovalMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of AddLoneWorkerSafeApproval; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object AddLoneWorkerSafeApprovalMutation_ResponseAdapter {
  object Data : Adapter<AddLoneWorkerSafeApprovalMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("addEvent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddLoneWorkerSafeApprovalMutation.Data {
      var _addEvent: AddLoneWorkerSafeApprovalMutation.AddEvent? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _addEvent = AddEvent.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddLoneWorkerSafeApprovalMutation.Data(
        addEvent = _addEvent
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddLoneWorkerSafeApprovalMutation.Data) {
      writer.name("addEvent")
      AddEvent.obj().nullable().toJson(writer, customScalarAdapters, value.addEvent)
    }
  }

  object AddEvent : Adapter<AddLoneWorkerSafeApprovalMutation.AddEvent> {
    val RESPONSE_NAMES: List<String> = listOf("_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddLoneWorkerSafeApprovalMutation.AddEvent {
      var __id: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddLoneWorkerSafeApprovalMutation.AddEvent(
        _id = __id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddLoneWorkerSafeApprovalMutation.AddEvent) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)
    }
  }
}
