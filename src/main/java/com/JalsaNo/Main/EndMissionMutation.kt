/*
 * Describes the EndMission GraphQL mutation, which ends a user mission identified by _id and
 * selects only that mission's _id in return. Every argument except _id is an Apollo Optional that
 * defaults to Optional.Absent, the marker for an unset variable, which is distinct from
 * Optional.Present(null). EndMission_VariablesAdapter writes these properties as variables, and
 * EndMission_ResponseAdapter parses the reply into Data and EndUserMission. Some property names
 * differ from the server's argument names, and OPERATION_DOCUMENT maps each one to its argument.
 */
package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.EndMissionMutation_ResponseAdapter
import com.JalsaNo.Main.adapter.EndMissionMutation_VariablesAdapter
import com.JalsaNo.Main.selections.EndMissionMutationSelections
import com.JalsaNo.Main.type.LocationResultEnum
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * _id fills the required UUID! variable and is typed Any, so its JSON form depends on the
 * customScalarAdapters passed to serializeVariables.
 */
data class EndMissionMutation(
  val _id: Any,
  val progress: Optional<Int?> = Optional.Absent,
  val endTime: Optional<String?> = Optional.Absent,
  val performance: Optional<Int?> = Optional.Absent,
  val locationResult: Optional<LocationResultEnum?> = Optional.Absent,
  val server_version: Optional<String?> = Optional.Absent,
  val duration: Optional<Int?> = Optional.Absent,
) : Mutation<EndMissionMutation.Data> {
  data class Data(
    val endUserMission: EndUserMission?,
  ) : Mutation.Data

  override fun adapter(): Adapter<Data> = EndMissionMutation_ResponseAdapter.Data.obj()

  /**
   * The schema type is fully qualified because the simple name Mutation already refers to the
   * imported Apollo interface.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.JalsaNo.Main.type.Mutation.type)
    .selections(selections = EndMissionMutationSelections.__root)
    .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    EndMissionMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }


  /**
   * Holds only _id because the selection set requests nothing else from endUserMission.
   */
  data class EndUserMission(
    val _id: Any,
  )

  companion object {
    const val OPERATION_ID: String =
        "e7f928ba4cf31ddcd75f3c5bd9d504b1c5d504ca67169b14b2126995b0abf882"

    const val OPERATION_NAME: String = "EndMission"

    /**
     * ${'$'} yields a literal dollar sign. The variables progress, performance and locationResult
     * are bound to the arguments progress_value, performance_value and location_result, so
     * renaming either side needs the matching edit.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation EndMission(${'$'}_id: UUID!, ${'$'}progress: Int, ${'$'}endTime: String, ${'$'}performance: Int, ${'$'}locationResult: LocationResultEnum, ${'$'}server_version: String, ${'$'}duration: Int) { endUserMission(_id: ${'$'}_id, progress_value: ${'$'}progress, endTime: ${'$'}endTime, performance_value: ${'$'}performance, location_result: ${'$'}locationResult, server_version: ${'$'}server_version, duration: ${'$'}duration) { _id } }"
  }

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME
}
