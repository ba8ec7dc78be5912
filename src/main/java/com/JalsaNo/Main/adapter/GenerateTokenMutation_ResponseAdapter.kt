package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.GenerateTokenMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GenerateToken; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object GenerateTokenMutation_ResponseAdapter {
  object Data : Adapter<GenerateTokenMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("wfmUserLogin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenerateTokenMutation.Data {
      var _wfmUserLogin: GenerateTokenMutation.WfmUserLogin? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _wfmUserLogin = WfmUserLogin.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GenerateTokenMutation.Data(
        wfmUserLogin = _wfmUserLogin
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenerateTokenMutation.Data) {
      writer.name("wfmUserLogin")
      WfmUserLogin.obj().nullable().toJson(writer, customScalarAdapters, value.wfmUserLogin)
    }
  }

  object WfmUserLogin : Adapter<GenerateTokenMutation.WfmUserLogin> {
    val RESPONSE_NAMES: List<String> = listOf("status", "token", "user_id", "isAdmin", "org_id", "isUpdateRequired")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenerateTokenMutation.WfmUserLogin {
      var _status: String? = null
      var _token: String? = null
      var _user_id: String? = null
      var _isAdmin: Boolean? = null
      var _org_id: Int? = null
      var _isUpdateRequired: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _token = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _user_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _isAdmin = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _org_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _isUpdateRequired = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GenerateTokenMutation.WfmUserLogin(
        status = _status,
        token = _token,
        user_id = _user_id,
        isAdmin = _isAdmin,
        org_id = _org_id,
        isUpdateRequired = _isUpdateRequired
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenerateTokenMutation.WfmUserLogin) {
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)

      writer.name("token")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.token)

      writer.name("user_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.user_id)

      writer.name("isAdmin")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isAdmin)

      writer.name("org_id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.org_id)

      writer.name("isUpdateRequired")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isUpdateRequired)
    }
  }
}
