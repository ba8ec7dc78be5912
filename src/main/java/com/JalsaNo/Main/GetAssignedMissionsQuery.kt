/*
 * Describes a GraphQL query that fetches a user's mission assignments, optionally filtered by
 * startTime, and reads back only each assignment's _id. Both variables are Optional and default to
 * Absent, and the variables adapter writes them. adapter() parses the reply into Data, and
 * rootField() binds the selection set to WfmAppSchema.type as its root type.
 */
package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.GetAssignedMissionsQuery_ResponseAdapter
import com.JalsaNo.Main.adapter.GetAssignedMissionsQuery_VariablesAdapter
import com.JalsaNo.Main.selections.GetAssignedMissionsQuerySelections
import com.JalsaNo.Main.type.WfmAppSchema
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class GetAssignedMissionsQuery(
  val userId: Optional<String?> = Optional.Absent,
  val startTime: Optional<String?> = Optional.Absent,
) : Query<GetAssignedMissionsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = GetAssignedMissionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = GetAssignedMissionsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = WfmAppSchema.type
  ).selections(
    selections = GetAssignedMissionsQuerySelections.__root
  ).build()

  /**
   * There are two levels of null here: the list itself may be null, and so may any entry, so
   * callers check both before reading _id.
   */
  data class Data(
    val missionAssignments: List<MissionAssignment?>?,
  ) : Query.Data

  /**
   * _id is non-null but typed Any, so its runtime type is not fixed here and callers must cast it
   * or compare it as Any.
   */
  data class MissionAssignment(
    val _id: Any,
  )

  companion object {
    /**
     * id() returns this as the fixed identifier for the operation, alongside its name and document
     * text.
     */
    const val OPERATION_ID: String =
        "f980d074282469acdc86c09d2ad4ae61f04a7bec04f8007b2293b35fb1890a62"

    val OPERATION_DOCUMENT: String
      get() =
        "query GetAssignedMissions(${'$'}userId: String, ${'$'}startTime: String) { missionAssignments(user_id: ${'$'}userId, startTime: ${'$'}startTime) { _id } }"

    const val OPERATION_NAME: String = "GetAssignedMissions"
  }
}
