package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.DownloadMediaFileQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Serialises the variables of DownloadMediaFileQuery to json. Absent optionals are left out; a Present null
 * is written as json null. Reading them back from json is not supported.
 */
object DownloadMediaFileQuery_VariablesAdapter : Adapter<DownloadMediaFileQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DownloadMediaFileQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DownloadMediaFileQuery) {
    writer.name("mediaId")
    StringAdapter.toJson(writer, customScalarAdapters, value.mediaId)
  }
}
