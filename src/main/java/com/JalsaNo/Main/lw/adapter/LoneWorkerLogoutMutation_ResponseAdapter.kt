package com.JalsaNo.Main.lw.adapter

import com.JalsaNo.Main.lw.LoneWorkerLogoutMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of LoneWorkerLogout; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object LoneWorkerLogoutMutation_ResponseAdapter {
  object Data : Adapter<LoneWorkerLogoutMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("lwUserLogout")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoneWorkerLogoutMutation.Data {
      var _lwUserLogout: LoneWorkerLogoutMutation.LwUserLogout? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _lwUserLogout = LwUserLogout.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoneWorkerLogoutMutation.Data(
        lwUserLogout = _lwUserLogout
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoneWorkerLogoutMutation.Data) {
      writer.name("lwUserLogout")
      LwUserLogout.obj().nullable().toJson(writer, customScalarAdapters, value.lwUserLogout)
    }
  }

  object LwUserLogout : Adapter<LoneWorkerLogoutMutation.LwUserLogout> {
    val RESPONSE_NAMES: List<String> = listOf("user_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoneWorkerLogoutMutation.LwUserLogout {
      var _user_id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user_id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoneWorkerLogoutMutation.LwUserLogout(
        user_id = _user_id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoneWorkerLogoutMutation.LwUserLogout) {
      writer.name("user_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.user_id)
    }
  }
}
