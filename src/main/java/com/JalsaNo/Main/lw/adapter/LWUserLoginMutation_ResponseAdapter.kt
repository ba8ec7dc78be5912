package com.JalsaNo.Main.lw.adapter

import com.JalsaNo.Main.lw.LWUserLoginMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of LWUserLogin; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object LWUserLoginMutation_ResponseAdapter {
  object Data : Adapter<LWUserLoginMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("lwUserLogin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LWUserLoginMutation.Data {
      var _lwUserLogin: LWUserLoginMutation.LwUserLogin? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _lwUserLogin = LwUserLogin.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LWUserLoginMutation.Data(
        lwUserLogin = _lwUserLogin
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LWUserLoginMutation.Data) {
      writer.name("lwUserLogin")
      LwUserLogin.obj().nullable().toJson(writer, customScalarAdapters, value.lwUserLogin)
    }
  }

  object LwUserLogin : Adapter<LWUserLoginMutation.LwUserLogin> {
    val RESPONSE_NAMES: List<String> = listOf("user_id", "token", "org_id", "server_version")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LWUserLoginMutation.LwUserLogin {
      var _user_id: String? = null
      var _token: String? = null
      var _org_id: String? = null
      var _server_version: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _token = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _org_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _server_version = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LWUserLoginMutation.LwUserLogin(
        user_id = _user_id,
        token = _token,
        org_id = _org_id,
        server_version = _server_version
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LWUserLoginMutation.LwUserLogin) {
      writer.name("user_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.user_id)

      writer.name("token")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.token)

      writer.name("org_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.org_id)

      writer.name("server_version")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.server_version)
    }
  }
}
