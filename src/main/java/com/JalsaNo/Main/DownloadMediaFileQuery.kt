/*
 * Describes a GraphQL query for the Apollo Kotlin runtime that sends one required string, mediaId,
 * and reads back the nullable string field get_media. Outgoing variables are written from this
 * instance by DownloadMediaFileQuery_VariablesAdapter, and the response is parsed by
 * DownloadMediaFileQuery_ResponseAdapter into Data. rootField ties the selection set to the
 * schema's root type WfmAppSchema.
 */
package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.DownloadMediaFileQuery_ResponseAdapter
import com.JalsaNo.Main.adapter.DownloadMediaFileQuery_VariablesAdapter
import com.JalsaNo.Main.selections.DownloadMediaFileQuerySelections
import com.JalsaNo.Main.type.WfmAppSchema
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class DownloadMediaFileQuery(
  val mediaId: String,
) : Query<DownloadMediaFileQuery.Data> {
  data class Data(
    val get_media: String?,
  ) : Query.Data

  /**
   * obj() wraps the Data adapter so it reads and writes a JSON object; get_media is null when the
   * server returns null for it.
   */
  override fun adapter(): Adapter<Data> = DownloadMediaFileQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", WfmAppSchema.type)
    .selections(selections = DownloadMediaFileQuerySelections.__root)
    .build()

  /**
   * The name mediaId must stay in step with the $mediaId variable in OPERATION_DOCUMENT, since the
   * server matches variables by name.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    DownloadMediaFileQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }


  companion object {
    const val OPERATION_ID: String =  "5179aabe3df8a886880c3eeda3e1e041abe756f0b841247f83715c0aa08e21a8"

    const val OPERATION_NAME: String = "downloadMediaFile"

    /**
     * The \$ escape keeps Kotlin from treating $mediaId as a string template, and the getter
     * builds the string again on each call.
     */
    val OPERATION_DOCUMENT: String
      get() = "query downloadMediaFile(\$mediaId: String!) { get_media(_id: \$mediaId) }"
  }

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME
}
