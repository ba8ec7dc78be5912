/*
 * Describes a GraphQL query that reads a user's time sheet between two dates, optionally for a
 * given user, through Apollo Kotlin's Query interface. The Apollo runtime writes fromDate, toDate
 * and user_id with serializeVariables and sends the text from document(). It then parses the reply
 * with adapter() into Data, whose nested classes mirror the selection set in OPERATION_DOCUMENT.
 */
package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.FetchUserTimeSheetQuery_ResponseAdapter
import com.JalsaNo.Main.adapter.FetchUserTimeSheetQuery_VariablesAdapter
import com.JalsaNo.Main.selections.FetchUserTimeSheetQuerySelections
import com.JalsaNo.Main.type.Activity
import com.JalsaNo.Main.type.WfmAppSchema
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class FetchUserTimeSheetQuery(
  val fromDate: String,
  val toDate: String,
  val user_id: Optional<String?> = Optional.Absent,
) : Query<FetchUserTimeSheetQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = WfmAppSchema.type
    ).selections(FetchUserTimeSheetQuerySelections.__root)
    .build()
  }

  override fun adapter(): Adapter<Data> = FetchUserTimeSheetQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = FetchUserTimeSheetQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Both the list and each entry may be null, so callers must handle both cases.
   */
  data class Data(
    val userTimeSheet: List<UserTimeSheet?>?,
  ) : Query.Data

  data class UserTimeSheet(
    val _id: Any,
    val date: Any?,
    val shift_name: String,
    val shift_time: String?,
    val details: List<Detail?>?,
    val summary: Summary?,
  )

  data class Detail(
    val type: Activity?,
    val actual: String?,
    val scheduled: String?,
    val category: String?,
  )

  data class Summary(
    val rest_hours: String?,
    val total_hours: String?,
    val work_hours: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "53c83840ca5609d14298d333eb2d4fbc5d3e6e233b810b19f90d8e35a0a36e85"

    /**
     * The ${'$'} escapes put literal dollar signs into the GraphQL variables, and the fields
     * selected here must stay in step with the data classes and the response adapter.
     */
    val OPERATION_DOCUMENT: String
      get() = "query FetchUserTimeSheet(${'$'}fromDate: String!, ${'$'}toDate: String!, ${'$'}user_id: String) { userTimeSheet(fromDate: ${'$'}fromDate, toDate: ${'$'}toDate, user_id: ${'$'}user_id) { _id date shift_name shift_time details { type actual scheduled category } summary { rest_hours total_hours work_hours } } }"

    const val OPERATION_NAME: String = "FetchUserTimeSheet"
  }
}
