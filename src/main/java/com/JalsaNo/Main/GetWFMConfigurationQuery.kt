/*
 * Describes the GetWFMConfiguration GraphQL query, which takes no variables and fetches host_ip,
 * host_port and mongo_primary_ip under the wfmConfigrations alias. The Apollo runtime reads its
 * id, document and name, and parses the reply into Data through the response adapter and root
 * field. It has nothing to write when it serializes variables.
 */
package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.GetWFMConfigurationQuery_ResponseAdapter
import com.JalsaNo.Main.selections.GetWFMConfigurationQuerySelections
import com.JalsaNo.Main.type.WfmAppSchema
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class GetWFMConfigurationQuery : Query<GetWFMConfigurationQuery.Data> {
  /**
   * With no variables, every instance carries the same query, so any two objects of this exact
   * class are equal; hashCode returns the class hash to stay consistent with that.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class.java != other::class.java) return false
    return true
  }

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Left empty because the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
  }

  override fun adapter(): Adapter<GetWFMConfigurationQuery.Data> =
      GetWFMConfigurationQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = WfmAppSchema.type
    ).selections(GetWFMConfigurationQuerySelections.__root).build()

  data class Data(
    val wfmConfigrations: WfmConfigrations?
  ) : Query.Data

  data class WfmConfigrations(
    val host_ip: String?,
    val host_port: String?,
    val mongo_primary_ip: String?
  )

  companion object {
    /**
     * The operation document.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query GetWFMConfiguration { wfmConfigrations: WfmConfigrations { host_ip host_port mongo_primary_ip } }"

    /**
     * The document id.
     */
    const val OPERATION_ID: String =
        "f2bb1dbf015c0675ae2b1ef8bf4e0ef05d39cd0ee0b949807a3432af1370c0c1"

    /**
     * A user friendly name for the operation.
     */
    const val OPERATION_NAME: String = "GetWFMConfiguration"
  }
}
