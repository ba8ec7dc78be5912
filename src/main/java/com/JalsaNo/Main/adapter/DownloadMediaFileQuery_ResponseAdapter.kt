package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.DownloadMediaFileQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the response data of downloadMediaFile; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object DownloadMediaFileQuery_ResponseAdapter {
  object Data : Adapter<DownloadMediaFileQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("get_media")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DownloadMediaFileQuery.Data {
      var _get_media: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _get_media = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DownloadMediaFileQuery.Data(
        get_media = _get_media
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DownloadMediaFileQuery.Data) {
      writer.name("get_media")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.get_media)
    }
  }
}
