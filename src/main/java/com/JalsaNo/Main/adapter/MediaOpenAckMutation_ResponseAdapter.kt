package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.MediaOpenAckMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the response data of MediaOpenAck; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object MediaOpenAckMutation_ResponseAdapter {
  object Data : Adapter<MediaOpenAckMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("MediaOpenAck")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaOpenAckMutation.Data {
      var _MediaOpenAck: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _MediaOpenAck = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return MediaOpenAckMutation.Data(
        MediaOpenAck = _MediaOpenAck
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediaOpenAckMutation.Data) {
      writer.name("MediaOpenAck")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.MediaOpenAck)
    }
  }
}
