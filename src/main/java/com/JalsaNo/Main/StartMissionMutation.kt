/*
 * Defines a GraphQL mutation for the Apollo client that calls startUserMission with a mission _id
 * plus optional startTime, locationResult and server_version, and reads back the mission's _id.
 * serializeVariables hands the constructor values to the variables adapter. The response adapter
 * parses the reply into Data, where startUserMission is null if the server returns none.
 */
package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.StartMissionMutation_ResponseAdapter
import com.JalsaNo.Main.adapter.StartMissionMutation_VariablesAdapter
import com.JalsaNo.Main.selections.StartMissionMutationSelections
import com.JalsaNo.Main.type.LocationResultEnum
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class StartMissionMutation(
  val _id: Any,
  val startTime: Optional<String> = Optional.Absent,
  val locationResult: Optional<LocationResultEnum?> = Optional.Absent,
  val server_version: Optional<String> = Optional.Absent
) : Mutation<StartMissionMutation.Data> {
  data class Data(
    val startUserMission: StartUserMission?
  ) : Mutation.Data

  data class StartUserMission(
    val _id: Any
  )

  companion object {
    const val OPERATION_ID: String =
        "d99f83bda98307c5e8d07a56e806dc43b751b396fa9047fef5784da3ddc88308"

    val OPERATION_DOCUMENT: String
      get() =
        "mutation StartMission(\$_id: UUID!, \$startTime: String, \$locationResult: LocationResultEnum, \$server_version: String) { startUserMission(_id: \$_id, startTime: \$startTime, location_result: \$locationResult, server_version: \$server_version) { _id } }"

    const val OPERATION_NAME: String = "StartMission"
  }

  override fun adapter(): Adapter<Data> = StartMissionMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.JalsaNo.Main.type.Mutation.type
  ).selections(StartMissionMutationSelections.__root).build()

  /**
   * Passing this makes the adapter serialize exactly the current constructor values, including
   * which Optionals are present.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    StartMissionMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }
}
