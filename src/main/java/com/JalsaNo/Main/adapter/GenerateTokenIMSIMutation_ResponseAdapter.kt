package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.GenerateTokenIMSIMutation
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
 * Reads and writes the response data of GenerateTokenIMSI; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object GenerateTokenIMSIMutation_ResponseAdapter {
  object Data : Adapter<GenerateTokenIMSIMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("loginWithIMSI")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenerateTokenIMSIMutation.Data {
      var _loginWithIMSI: GenerateTokenIMSIMutation.LoginWithIMSI? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _loginWithIMSI = LoginWithIMSI.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GenerateTokenIMSIMutation.Data(
        loginWithIMSI = _loginWithIMSI
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenerateTokenIMSIMutation.Data) {
      writer.name("loginWithIMSI")
      LoginWithIMSI.obj().nullable().toJson(writer, customScalarAdapters, value.loginWithIMSI)
    }
  }

  object LoginWithIMSI : Adapter<GenerateTokenIMSIMutation.LoginWithIMSI> {
    val RESPONSE_NAMES: List<String> = listOf("token", "user_id", "org_id", "isUpdateRequired")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenerateTokenIMSIMutation.LoginWithIMSI {
      var _token: String? = null
      var _user_id: String? = null
      var _org_id: Int? = null
      var _isUpdateRequired: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _token = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _user_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _org_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _isUpdateRequired = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GenerateTokenIMSIMutation.LoginWithIMSI(
        token = _token,
        user_id = _user_id,
        org_id = _org_id,
        isUpdateRequired = _isUpdateRequired
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenerateTokenIMSIMutation.LoginWithIMSI) {
      writer.name("token")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.token)

      writer.name("user_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.user_id)

      writer.name("org_id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.org_id)

      writer.name("isUpdateRequired")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isUpdateRequired)
    }
  }
}
