package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.RefreshTokenMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of RefreshToken; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object RefreshTokenMutation_ResponseAdapter {
  object Data : Adapter<RefreshTokenMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("refreshToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshTokenMutation.Data {
      var _refreshToken: RefreshTokenMutation.RefreshToken? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _refreshToken = RefreshToken.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RefreshTokenMutation.Data(
        refreshToken = _refreshToken
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshTokenMutation.Data) {
      writer.name("refreshToken")
      RefreshToken.obj().nullable().toJson(writer, customScalarAdapters, value.refreshToken)
    }
  }

  object RefreshToken : Adapter<RefreshTokenMutation.RefreshToken> {
    val RESPONSE_NAMES: List<String> = listOf("newToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshTokenMutation.RefreshToken {
      var _newToken: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _newToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RefreshTokenMutation.RefreshToken(
        newToken = _newToken
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshTokenMutation.RefreshToken) {
      writer.name("newToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.newToken)
    }
  }
}
