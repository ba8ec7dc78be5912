/*
 * Describes the GetRequestTypes GraphQL query for the Apollo Kotlin runtime. The runtime reads id,
 * document and name to identify the operation, calls serializeVariables to write the single org_id
 * argument, and uses adapter with rootField to parse the reply into Data. Both the reply list and
 * each RequestType in it may be null.
 */
package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.GetRequestTypesQuery_ResponseAdapter
import com.JalsaNo.Main.adapter.GetRequestTypesQuery_VariablesAdapter
import com.JalsaNo.Main.selections.GetRequestTypesQuerySelections
import com.JalsaNo.Main.type.WfmAppSchema
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Optional.Absent keeps org_id out of the sent variables, unlike Optional.Present(null), which
 * sends an explicit null; as a data class, two queries with equal org_id are equal.
 */
data class GetRequestTypesQuery(
  val org_id: Optional<Int?> = Optional.Absent) : Query<GetRequestTypesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    GetRequestTypesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<GetRequestTypesQuery.Data> =
      GetRequestTypesQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named data, typed by the schema root, and given this operation's generated
   * selection tree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = WfmAppSchema.type
    ).selections(GetRequestTypesQuerySelections.__root).build()

  data class Data(
    val requestTypes: List<RequestType?>?
  ) : Query.Data

  /**
   * _id and the three timestamps are held as Any, so readers must cast them; _id is the only field
   * that is never null.
   */
  data class RequestType(
    val _id: Any,
    val name: String?,
    val createdAt: Any?,
    val updatedAt: Any?,
    val deletedAt: Any?,
    val org_id: Int?,
    val createdBy: String?,
    val isDeleted: Boolean?
  )

  companion object {
    /**
     * The operation document.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query GetRequestTypes(${'$'}org_id: Int) { requestTypes(org_id: ${'$'}org_id) { _id name createdAt updatedAt deletedAt org_id createdBy isDeleted } }"

    /**
     * The document id.
     */
    const val OPERATION_ID: String =
        "12173859e1969b691c5f3159fbf2440028b620ef76209de38a8d9d8943329ac4"

    /**
     * A user friendly name for the operation.
     */
    const val OPERATION_NAME: String = "GetRequestTypes"
  }
}
